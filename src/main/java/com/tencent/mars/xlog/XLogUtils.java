/*
 * Starts Xlog file logging, reacts to upload-status broadcasts, and schedules urgent log uploads
 * when an exception is logged. initXLog builds the log and cache paths and opens the appender. It
 * then registers a local receiver and installs an exception listener on THXLog. The listener's
 * messages go to a lazily started background handler, which flushes the log and broadcasts an
 * upload request. The receiver stores the isUpLoading flag, and when uploading ends it reopens the
 * appender from the stored paths. initXLog must run first, because the receiver, reopenXlog and
 * LogHandler read the context and paths it saves.
 */
package com.tencent.mars.xlog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.component.ExceptionListener;
import com.component.PhoneStatusListener;
import com.cyrovo.core.FileUtils;
import com.cyrovo.core.THLog;
import com.zallario.PutMonitor;

public class XLogUtils {
    private static final String TAG = XLogUtils.class.getSimpleName();

    /**
     * Defaults that initXLog overwrites with its arguments.
     */
    private static String CACHE_DIR_SUB_FIX = "/xlog";
    private static String LOG_DIR_SUB_FIX = "/thhealth/xlog";
    private static String NAME_PREFIX;
    private static String KEY;
    private static String OSS_DIR = "android/THhealth/"; // 上传到oss固定的目录
    /**
     * Built once at class load from the default LOG_DIR_SUB_FIX, so a different logDirSubFix
     * passed to initXLog does not change this value.
     */
    private static String UPLOAD_DIR = LOG_DIR_SUB_FIX + "/upload"; // 暂存文件的地方
    private static Context mContext;

    static {
        // Both native libraries load when the class is first used. Where they are missing (a JVM
        // host), Xlog writes the log without them.
        try {
            System.loadLibrary("stlport_shared");
            System.loadLibrary("marsxlog");
        } catch (UnsatisfiedLinkError e) {
            THLog.d("rl_log_no native xlog: " + e.getMessage());
        }
    }

    /**
     * Kept static so unregisterReceiver can find the same instance that initXLog registered.
     */
    static AcceptOnLineMonitorReceiver acceptOnLineMonitorReceiver;

    public static ExceptionListener exceptionListener;

    /**
     * Full paths are stored so reopenXlog can reopen the appender without the original arguments.
     */
    private static String FULL_LOG_PATH;
    private static String FULL_CACHE_PATH;

    /**
     * @param context
     * @param isDEBUG         是否是调试模式，可以使用当前的buildConfig
     * @param cacheDirSubFix  指定在/data/data/下的目录，例如 "/xlog"
     * @param logDirSubFix    日志文件保存的位置，拼接在应用缓存目录之后
     * @param nameprefix      appenderopen里的nameprefix
     * @param pubkey          用于加码的public key
     */
    public static void initXLog(Context context, boolean isDEBUG, String cacheDirSubFix, String logDirSubFix,
                                String nameprefix, String pubkey) {
        if (context != null) {
            mContext = context;
            CACHE_DIR_SUB_FIX = cacheDirSubFix;
            LOG_DIR_SUB_FIX = logDirSubFix;
            NAME_PREFIX = nameprefix;
            KEY = pubkey;

            // 日志文件的路径
            String appCacheDir = FileUtils.getAppCacheDir(context);
            // For example, a cache dir "/c" with logDirSubFix "/xlog" gives "/c/xlog".
            String logPath = appCacheDir + logDirSubFix;
            FULL_LOG_PATH=logPath;

            THLog.d("rl_log_init log path....." + logPath);
            // 在/data/data/下创建的路径
            final String cacheDir = context.getFilesDir() + cacheDirSubFix;
            FULL_CACHE_PATH=cacheDir;

            // Both branches open the appender with the same arguments. Debug turns console output
            // on before opening, and release turns it off after.
            if (isDEBUG) {
                Xlog.setConsoleLogOpen(true);
                Xlog.appenderOpen(0, 1, cacheDir, logPath, nameprefix, pubkey);
            } else {
                Xlog.appenderOpen(0, 1, cacheDir, logPath, nameprefix, pubkey);
                Xlog.setConsoleLogOpen(false);
            }
            // Drops any receiver from an earlier init so that a repeated init leaves only one
            // registered.
            unregisterReceiver();
            PutMonitor.getInstance(context);
            acceptOnLineMonitorReceiver = new AcceptOnLineMonitorReceiver();
            IntentFilter intentFilter = new IntentFilter("com.cyrovo.health.INTENT_LOG_UPLOADED_ACTION");
            LocalBroadcastManager.getInstance(context).registerReceiver(acceptOnLineMonitorReceiver, intentFilter);
            // 出现异常日志时，延迟5秒刷新日志并请求紧急上传（上传中则跳过）
            exceptionListener = new ExceptionListener() {
                @Override
                public void onExceptionLog(String type, String priority, String msg) {
                    // While an upload is in progress, exception logs schedule nothing.
                    if (!isUpLoading) {
                        if (handler == null) {
                            // Double-checked locking on the volatile handler, so the background
                            // thread is created and started only once.
                            synchronized (XLogUtils.class) {
                                if (handler == null) {
                                    HandlerThread handlerThread = new HandlerThread("logHandler");
                                    handlerThread.start();
                                    handler = new LogHandler(handlerThread.getLooper());
                                }
                            }
                        }
                        // Exceptions that arrive within the 5-second window share one pending
                        // message, so a burst of exceptions causes one flush and one upload
                        // request.
                        if (!handler.hasMessages(0)) {
                            handler.sendEmptyMessageDelayed(0, 5000);
                        }
                    }
                }
            };
            Xlog xlog = new Xlog();
            // The listener is set before the Xlog implementation is installed.
            THXLog.setExceptionListener(exceptionListener);
            THXLog.setLogImp(xlog);
            PhoneStatusListener.getInstance().startTask();
        }
    }

    /**
     * Called when an upload ends. It flushes and closes the current appender, then reopens it with
     * the paths stored by initXLog. The console setting is not touched here.
     */
    private static void reopenXlog(){
        THXLog.appenderFlush(true);
        THXLog.appenderClose();
        Xlog.appenderOpen(0, 1, FULL_CACHE_PATH, FULL_LOG_PATH, NAME_PREFIX, KEY);
    }

    public static void unregisterReceiver() {
        // Any exception is swallowed, so this can be called before anything was registered without
        // raising an error.
        try {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(acceptOnLineMonitorReceiver);
        } catch (Exception e) {
            //do nothing
        }

    }

    /**
     * 关闭log组件
     */
    public static void close() {
        unregisterReceiver();
        // Undoes initXLog's receiver registration and the phone-status task, then flushes and
        // closes the appender.
        PhoneStatusListener.getInstance().stopTask();
        appenderClose();
    }

    /**
     * 只关闭log组件
     */
    public static void appenderClose() {
        THLog.d("rl_log_close log ....." + getLogDirSubFix());
        THXLog.appenderFlush(true);
        THXLog.appenderClose();
    }

    public static String getOssDir() {
        return OSS_DIR;
    }

    public static String getCacheDirSubFix() {
        return CACHE_DIR_SUB_FIX;
    }

    public static String getLogDirSubFix() {
        return LOG_DIR_SUB_FIX;
    }

    public static String getUploadDir() {
        return UPLOAD_DIR;
    }


    public static class AcceptOnLineMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.cyrovo.health.INTENT_LOG_UPLOADED_ACTION".equals(action)) {
                // A missing extra counts as false, which also triggers a reopen.
                isUpLoading = intent.getBooleanExtra("isUpLoading", false);
                if (!isUpLoading) {
                    reopenXlog();
                }
            }
        }
    }

    /**
     * Volatile because the receiver writes these fields while exception logging and the handler
     * thread read them.
     */
    private static volatile boolean isUpLoading = false;
    private static volatile Handler handler;

    public static class LogHandler extends Handler {

        public LogHandler() {
            super();
        }

        public LogHandler(Callback callback) {
            super(callback);
        }

        public LogHandler(Looper looper) {
            super(looper);
        }

        public LogHandler(Looper looper, Callback callback) {
            super(looper, callback);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message does the same work: a synchronous flush so the files are complete,
            // then a broadcast asking for an urgent upload.
            THXLog.appenderFlush(true);
            Intent intent = new Intent();
            intent.setAction("com.cyrovo.health.INTENT_URGENCY_LOG_UPLOAD_ACTION");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }
}
