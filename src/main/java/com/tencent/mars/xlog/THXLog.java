package com.tencent.mars.xlog;

import android.util.Log;

import com.component.ExceptionListener;

/**
 * The app's log on top of xlog. Lines go to the LogImp that XLogUtils.initXLog sets (the xlog
 * appender), or to logcat before that, prefixed with the user id once setUID ran. h() records an
 * error worth an early log upload and tells the exception listener.
 */
public class THXLog {
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    private static final String TAG = "THXLog";

    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    private static LogImp logImp;
    private static String uid = "";
    private static ExceptionListener exceptionListener;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setUID(String userId) {
        uid = userId == null ? "" : userId;
    }

    public static void setExceptionListener(ExceptionListener listener) {
        exceptionListener = listener;
    }

    public static void debug(String msg) {
        log(LEVEL_DEBUG, msg);
    }

    public static void i(String msg) {
        log(LEVEL_INFO, msg);
    }

    public static void w(String msg) {
        log(LEVEL_WARNING, msg);
    }

    public static void h(String msg) {
        log(LEVEL_ERROR, msg);
        if (exceptionListener != null) {
            exceptionListener.onExceptionLog("h", "E", msg);
        }
    }

    public static void appenderFlush(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }

    private static void log(int level, String msg) {
        String line = "[" + uid + "] " + msg;
        if (logImp != null) {
            logImp.log(level, TAG, line);
        } else {
            Log.println(level == LEVEL_ERROR ? Log.ERROR : level == LEVEL_WARNING ? Log.WARN
                    : level == LEVEL_INFO ? Log.INFO : Log.DEBUG, TAG, line);
        }
    }
}
