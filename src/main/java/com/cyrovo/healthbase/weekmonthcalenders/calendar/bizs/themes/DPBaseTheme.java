/*
 * Theme that returns a fixed ARGB colour int for each calendar role. colorF, colorPrimary and
 * colorTitleBG share one opaque colour. colorToday and colorBGCircle use the same RGB with a lower
 * alpha byte, so they draw translucent. colorHoliday, colorWeekend and colorRed share one value,
 * and the title and chosen-text colours are opaque white.
 */
package com.cyrovo.healthbase.weekmonthcalenders.calendar.bizs.themes;

/**
 * The calendar's colours in the app's palette; DPCNTheme adds the lunar-calendar ones.
 */
public class DPBaseTheme extends DPTheme {
    @Override
    public int colorF() {
        return 0xFF1DB88A;
    }

    @Override
    public int colorHoliday() {
        return 0xFFE84A4A;
    }

    @Override
    public int colorG() {
        return 0xFFEEEEEE;
    }

    @Override
    public int colorToday() {
        return 0x881DB88A;
    }

    @Override
    public int colorTodayText() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorWeekend() {
        return 0xFFE84A4A;
    }

    @Override
    public int colorChooseText() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorDisable() {
        return 0xFFDDDDDD;
    }

    @Override
    public int colorPrimary() {
        return 0xFF1DB88A;
    }

    @Override
    public int colorBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorBGCircle() {
        return 0x441DB88A;
    }

    @Override
    public int colorTitleBG() {
        return 0xFF1DB88A;
    }

    @Override
    public int colorTitle() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorTextNormal() {
        return 0xFF333333;
    }

    @Override
    public int colorRed() {
        return 0xFFE84A4A;
    }
}
