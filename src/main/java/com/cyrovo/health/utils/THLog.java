package com.cyrovo.health.utils;

/**
 * The legacy classes' log helper: com.cyrovo.core.THLog, plus the form that logs a message with
 * the error that came with it.
 */
public class THLog extends com.cyrovo.core.THLog {

    public static void d(String msg, Throwable e) {
        d(msg);
        if (e != null) {
            d(e);
        }
    }
}
