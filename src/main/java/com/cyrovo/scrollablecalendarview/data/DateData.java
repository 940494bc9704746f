/*
 * Holds one calendar day with plain getters and setters; nothing links the four fields, so unix
 * matches year, month and day only if the caller sets it so. Being Serializable, it can be put
 * into an Intent or Bundle.
 */
package com.cyrovo.scrollablecalendarview.data;

import java.io.Serializable;

/**
 * A calendar day; month is 1-12 and unix the day's start in seconds.
 */
public class DateData implements Serializable {
    private int year;
    private int month;
    private int day;
    private long unix;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getUnix() {
        return unix;
    }

    public void setUnix(long unix) {
        this.unix = unix;
    }

    @Override
    public String toString() {
        // Prints all four fields, so a log line shows whether unix agrees with the day fields.
        return "DateData{year = " + year + ", month = " + month + ", day = " + day + ", unix = " + unix + "}";
    }
}
