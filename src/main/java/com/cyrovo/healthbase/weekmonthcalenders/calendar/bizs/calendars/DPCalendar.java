package com.cyrovo.healthbase.weekmonthcalenders.calendar.bizs.calendars;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendar arithmetic shared by the date pickers.
 */
public abstract class DPCalendar {

    /**
     * The number of days of a month (1-12) of the Gregorian calendar, e.g. 29 for 2020/2.
     */
    public static int getMonthDays(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
