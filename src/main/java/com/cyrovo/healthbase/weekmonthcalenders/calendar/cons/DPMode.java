package com.cyrovo.healthbase.weekmonthcalenders.calendar.cons;

/**
 * Calendar view display mode:
 * SINGLE
 * MULTIPLE
 */
public enum DPMode {
    /**
     * Click on the date to get a single date
     */
    SINGLE,
    /**
     * Click the date to get multiple dates
     */
    MULTIPLE,
    /**
     * No mode
     */
    NONE
}
