/*
 * Abstract color palette in which each method returns one color as a packed ARGB int. A concrete
 * subclass has to supply all fifteen values before it can be instantiated.
 */
package com.cyrovo.healthbase.weekmonthcalenders.calendar.bizs.themes;

public abstract class DPTheme {
    public abstract int colorF();

    public abstract int colorHoliday();

    public abstract int colorG();

    public abstract int colorToday();

    public abstract int colorTodayText();

    public abstract int colorWeekend();

    public abstract int colorChooseText();

    public abstract int colorDisable();

    public abstract int colorPrimary();

    public abstract int colorBG();

    public abstract int colorBGCircle();

    public abstract int colorTitleBG();

    public abstract int colorTitle();

    public abstract int colorTextNormal();

    public abstract int colorRed();
}
