package com.cyrovo.health.utils;

import android.text.TextUtils;

import com.cyrovo.core.DateTime;

/**
 * The legacy classes' helpers: com.cyrovo.core.Utils, plus number and time texts of the old
 * screens.
 */
public class Utils extends com.cyrovo.core.Utils {

    /**
     * A positive whole number, a number with at most one decimal ("0.5", "12.3") or an optionally
     * negative integer not starting with 0. Empty text is not.
     */
    public static boolean isDecimal(String str) {
        if (TextUtils.isEmpty(str)) return false;
        return str.matches("^(([1-9]+)|([0-9]+\\.[0-9]{0,1}))$") || str.matches("-?[1-9]\\d*");
    }

    /**
     * A server date ("2017-03-01T08:30:00.000+08:00", "2017-03-01 08:30:00", "2017-03-01") in the
     * app's form "yyyy-MM-dd HH:mm:ss" (a date alone stays a date).
     */
    public static String toValidDateTime(String time) {
        if (time == null) return null;
        String t = time.trim().replace('T', ' ');
        return t.length() > 19 ? t.substring(0, 19) : t;
    }

    /**
     * How long ago a moment (seconds) was, seen from now (seconds).
     */
    public static String timeToSentence(long now, long time) {
        long seconds = now - time;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 3600) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30L * 24 * 3600) {
            return seconds / (24 * 3600) + "天前";
        }
        return DateTime.dateToShortDateTime(new java.util.Date(time * 1000));
    }
}
