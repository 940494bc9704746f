// Stand-in for the gsh calendar library's DateUtil (no artifact of it is published): the one
// formatter the app calls, for the calendar's month title.
package com.gsh.calendar.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /** Seconds since the epoch as "yyyy年MM月", the title of the month shown. */
    public static String formatDataTime(long unixSeconds) {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(unixSeconds * 1000L));
    }
}
