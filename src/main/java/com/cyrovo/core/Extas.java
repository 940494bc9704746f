/*
 * Holds shared static request codes and a callback key string.
 */
package com.cyrovo.core;

public class Extas {
    public static int ACTIVITY_CALLBACK_INTENT = 0x101;

    public static final String ACI_NAME = "ACI_CALLBACK";

    public static final int LOGIN_FROM_ADD_ADVISORY = 0x100;
}
