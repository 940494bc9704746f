package com.cyrovo.healthbase.bean;

import com.github.mikephil.charting.data.Entry;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The y range of a trend chart: wide enough for the normal band (normalLow to normalHigh) and every
 * reading, with a fifth of the span as margin on each side, kept within min and max. Also counts
 * the days or minutes between two times for the x slots.
 */
public class ChartAlgorithm {
    private final float normalLow, normalHigh, min, max;
    private float topLimit, lowLimit;

    public ChartAlgorithm(float normalLow, float normalHigh, float min, float max) {
        this.normalLow = normalLow;
        this.normalHigh = normalHigh;
        this.min = min;
        this.max = max;
        calculate(null);
    }

    public void calculate(List<Entry> entries) {
        float low = normalLow, high = normalHigh;
        if (entries != null) {
            for (Entry e : entries) {
                low = Math.min(low, e.getY());
                high = Math.max(high, e.getY());
            }
        }
        float margin = (high - low) / 5f;
        topLimit = Math.min(max, high + margin);
        lowLimit = Math.max(min, low - margin);
    }

    public float getTopLimit() {
        return topLimit;
    }

    public float getLowLimit() {
        return lowLimit;
    }

    /** Calendar days from start to end: 0 on the same day, 1 for the day before, negative after. */
    public static int getGapCount(Date start, Date end) {
        return (int) Math.round((dayStart(end) - dayStart(start)) / (24 * 3600 * 1000.0));
    }

    /** Whole minutes from start to end, negative when start is later. */
    public static int getGapCountMin(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / (60 * 1000L));
    }

    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
