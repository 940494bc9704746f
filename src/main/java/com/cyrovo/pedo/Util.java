package com.cyrovo.pedo;

import java.util.Calendar;

/**
 * Day helpers of the step counter: a day is kept as the milliseconds of its local midnight.
 */
public class Util {

    /**
     * Today's local midnight, in milliseconds.
     */
    public static long getToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
