package com.cyrovo.scrollablecalendarview.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic of the calendar, in unix seconds of the device's time zone.
 */
public class DateUtil {
    private static final String SHOW_FORMAT = "yyyy年MM月dd日";

    /**
     * Start of the given day (month 1-12).
     */
    public static long getTimeUnix(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 1000L;
    }

    /**
     * Start of the day that holds the given time.
     */
    public static long dayUnix(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getTimeUnix(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatDataTime(long unix) {
        return new SimpleDateFormat(SHOW_FORMAT, Locale.CHINA).format(new Date(unix * 1000L));
    }

    /**
     * A server day ("yyyy-MM-dd", possibly with a time after it) as the screens show it; other text as it came.
     */
    public static String parseDate(String dateTime) {
        if (dateTime == null || dateTime.length() < 10) {
            return dateTime == null ? "" : dateTime;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateTime.substring(0, 10));
            return new SimpleDateFormat(SHOW_FORMAT, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
