// Stand-in for Tencent mars' Xlog, the JNI side of xlog (libmarsxlog, not served and not loadable on
// the JVM). It appends each line as plain text to <logDir>/<namePrefix>_<yyyyMMdd>.xlog, the file
// names xlog uses, from appenderOpen until appenderClose; the pubkey (log encryption) is not used.
package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements THXLog.LogImp {
    private static boolean consoleOpen;
    private static int minLevel;
    private static String logDir;
    private static String namePrefix;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, String pubKey) {
        new File(logDir).mkdirs();
        Xlog.minLevel = level;
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (consoleOpen) {
            Log.println(Log.INFO, tag, msg);
        }
        synchronized (Xlog.class) {
            if (logDir == null || level < minLevel) {
                return;
            }
            Date now = new Date();
            File file = new File(logDir, namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
            try (Writer out = new FileWriter(file, true)) {
                out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " " + level + " " + tag + " " + msg + "\n");
            } catch (IOException e) {
                Log.w("Xlog", "cannot write " + file, e);
            }
        }
    }

    /** Every line is written through, so there is nothing to flush. */
    @Override
    public void appenderFlush(boolean isSync) {
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            logDir = null;
        }
    }
}
