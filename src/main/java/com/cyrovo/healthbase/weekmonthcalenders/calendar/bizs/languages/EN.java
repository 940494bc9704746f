/*
 * English titles for the calendar: three-letter weekday names from Sunday to Saturday, upper-case
 * month abbreviations, the B.C. era label and OK for the confirm button.
 */
package com.cyrovo.healthbase.weekmonthcalenders.calendar.bizs.languages;

/**
 * The calendar's English titles.
 */
public class EN extends DPLManager {
    @Override
    public String[] titleWeek() {
        return new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    }

    @Override
    public String[] titleMonth() {
        return new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    }

    @Override
    public String titleBC() {
        return "B.C.";
    }

    @Override
    public String titleEnsure() {
        return "OK";
    }
}
