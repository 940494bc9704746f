package com.cyrovo.healthbase.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class TaskUtil {

    /**
     * True when the top activity of this app's task is the named activity class.
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && className.equals(top.getClassName());
        }
        return false;
    }
}
