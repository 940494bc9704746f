/*
 * Holds one global mutable flag, needRestartToFix, which starts false.
 */
package com.cyrovo.eventtracker.utils;

public class HotFixConfig {
    public static boolean needRestartToFix = false;

}
