/*
 * Keeps one process-wide holder of an Android Context, created by the first init call that passes
 * a non-null context, and derives cache and image directory paths from it. The static getters
 * return null until init has succeeded. The remaining methods react to a Throwable by logging it
 * and wiping the app's user data. Before the wipe they may schedule a relaunch or pass the error,
 * serialized as JSON, to a service looked up by class name.
 */
package com.cyrovo.core;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class DiskStorage {
    private Context mContext;
    private static DiskStorage mDiskStorage;
    public static String IMAGE_PATH = "/IMAGES";

    private DiskStorage(Context context) {
        mContext = context;
    }

    /**
     * Later calls ignore their context and return the first instance; a null context before
     * initialisation returns null.
     */
    public static synchronized DiskStorage init(Context context) {
        if (mDiskStorage == null && context != null) {
            mDiskStorage = new DiskStorage(context);
        }

        return mDiskStorage;
    }

    public static String getCacheDirectory() {

        return mDiskStorage == null ? null : StorageUtils.getCacheDirectory(mDiskStorage.mContext).getPath();
    }

    public static String getImageDirectory() {

        // The image path is the cache path with IMAGE_PATH appended as plain text; the directory
        // is not created here.
        return mDiskStorage == null ? null : (StorageUtils.getCacheDirectory(mDiskStorage.mContext).getPath() + IMAGE_PATH);
    }

    public static void clearAppData(Context context, Throwable e) {
        THLog.d("clearAppData ---------------------" + e.getMessage());
        THLog.e(e);
        Log.e("clearAppData", " ---------------------clearAppData");

        ActivityManager loActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (loActivityManager != null) {
            // clearApplicationUserData wipes the app's data and ends its process, so any follow-up
            // work has to be arranged before this call.
            loActivityManager.clearApplicationUserData();
        }
    }

    private static boolean startJobScheduler(Context context, Throwable e) {
        if (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) != null) {
            try {
                // The service class is resolved by name at run time; if it cannot be loaded or
                // started, the exception is logged and false is returned.
                Class loAssistantService = Class.forName("com.cyrovo.healthbase.service.AssistantService");
                Intent loIntent = new Intent(context, loAssistantService);
                loIntent.putExtra("Throwable", JSON.toJSONString(e));
                context.startService(loIntent);
            } catch (Exception ein) {
                THLog.d(ein.getMessage());
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private static void startAlarmManager(Context context, Throwable e) {
        THLog.d("alarmManager start");
        Intent loStartIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_SPLASH);
        loStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loStartIntent.putExtra("FIRSTLOAD", false);
        loStartIntent.putExtra("Throwable", JSON.toJSONString(e));
        PendingIntent startActivity = PendingIntent.getActivity(context, 0, loStartIntent, 0);
        AlarmManager loAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (loAlarmManager != null) {
            // The relaunch is scheduled 2 seconds ahead on the elapsed-realtime clock before the
            // data wipe below ends the process.
            loAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 2000L, startActivity);
        }

        ActivityManager loActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (loActivityManager != null) {
            loActivityManager.clearApplicationUserData();
        }
    }
}
