/*
 * Holds a shared error message string constant.
 */
package com.cyrovo.core;

public class Constances {
    public static final String ERROR_STRING = "网络异常，请稍后重试";
}
