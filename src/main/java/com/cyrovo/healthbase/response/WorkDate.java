/*
 * Holds one day's bookable slots as plain strings: the date and each slot's begin and end are kept
 * as text and never parsed here, and TimeRange.toString joins a slot's two ends into the label the
 * screens use.
 */
package com.cyrovo.healthbase.response;

import java.io.Serializable;
import java.util.List;

/**
 * A day the doctor serves on ("yyyy-MM-dd") and its free half-hour slots.
 */
public class WorkDate implements Serializable {
    private String date;
    /**
     * No default list, so this is null until set rather than empty.
     */
    private List<TimeRange> timeRange;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<TimeRange> getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(List<TimeRange> timeRange) {
        this.timeRange = timeRange;
    }

    public static class TimeRange implements Serializable {
        private String begin;
        private String end;

        public String getBegin() {
            return begin;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        /**
         * "08:00~08:30", as the slot tabs show and the booking sends it.
         */
        @Override
        public String toString() {
            // Plain concatenation, so a missing end prints as "null": begin "08:00" with no end
            // gives "08:00~null".
            return begin + "~" + end;
        }
    }
}
