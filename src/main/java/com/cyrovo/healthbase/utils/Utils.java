/*
 * Adds app-level helpers to the core Utils: broadcasts that receivers match only by these exact
 * action strings, login intents built on Config URIs, a foreground check, keyboard hiding, and a
 * day offset measured against the NTP-corrected clock.
 */
package com.cyrovo.healthbase.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.cyrovo.core.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.http.NtpTimeHelper;

import java.util.List;

public class Utils extends com.cyrovo.core.Utils {

    // send login in broadcast
    public static void sendLoginIn(Context context) {
        // Delivered to any receiver registered for exactly this action string; no extras are
        // attached.
        context.sendBroadcast(new Intent("com.cyrovo.health.login.in"));
    }

    // send login out broadcast
    public static void sendLoginOut(Context context) {
        context.sendBroadcast(new Intent("com.cyrovo.health.login.out"));
    }

    // send notification broadcast
    public static void sendNotification(Context context) {
        context.sendBroadcast(new Intent("com.cyrovo.health.notification"));
    }

    // send doctor consult broadcast
    public static void sendDoctorConsult(Context context) {
        context.sendBroadcast(new Intent("com.cyrovo.health.doctor.consult"));
    }

    // 切换成功
    public static void sendDoctorChange(Context context) {
        context.sendBroadcast(new Intent("com.cyrovo.health.doctor.change1"));
    }

    // 取消绑定
    public static void sendDoctorCancel(Context context) {
        context.sendBroadcast(new Intent("com.cyrovo.health.doctor.cancel"));
    }


    // intent for the login main page
    public static Intent loginNavigationIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_LOGIN_Main);
        // With FLAG_ACTIVITY_SINGLE_TOP, a login page already at the top of the task is not
        // launched again and receives onNewIntent instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        return intent;
    }

    // intent for the login page
    public static Intent loginMainIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_LOGIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        return intent;
    }

    /**
     * Returns true only when a process named exactly like the package is at IMPORTANCE_FOREGROUND.
     * A null process list, or a process named with a suffix such as ":remote", yields false.
     */
    public static boolean isAppOnForeground(Context context) {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return result;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static void hideKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view in the
        // window holds focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Any Throwable from parsing or from DateTime, including one from a null date, leaves
     * defaultOffset as the result, and "now" comes from the NTP-corrected clock rather than the
     * raw device time.
     */
    public static int dayOffset(String src, String format, int defaultOffset) {
        int day = defaultOffset;
        try {
            long date1 = DateTime.shortTimeToDate(src, format).getTime();
            long date2 = NtpTimeHelper.getRealTime(System.currentTimeMillis());
            day = DateTime.dayOffset(date1, date2);
        } catch (Throwable t) {
        }
        return day;
    }
}
