package com.cyrovo.core;

import android.util.Log;

/**
 * Log helper. d/e write only in test builds (Config.IS_TEST); dd/ee always write.
 */
public class THLog {
    private static final String TAG = "THLog";

    public static void d(String msg) {
        if (Config.IS_TEST) dd(msg);
    }

    public static void d(Throwable e) {
        if (Config.IS_TEST) Log.d(TAG, "", e);
    }

    public static void dd(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        if (Config.IS_TEST) ee(e);
    }

    public static void ee(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
