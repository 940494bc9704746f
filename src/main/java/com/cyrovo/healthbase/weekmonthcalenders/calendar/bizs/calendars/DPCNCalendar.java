package com.cyrovo.healthbase.weekmonthcalenders.calendar.bizs.calendars;

/**
 * The Chinese-locale calendar of the date pickers; its month lengths are DPCalendar's.
 */
public class DPCNCalendar extends DPCalendar {
}
