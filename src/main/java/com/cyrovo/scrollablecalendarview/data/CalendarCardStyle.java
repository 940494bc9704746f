/*
 * Holds per-day display settings for a calendar card: text, background, selection-circle and point
 * colours, a point-visibility flag, a clickable flag and an integer top type, layered on the date
 * fields inherited from DateData. The instance initializer gives each new object a green scheme
 * with hidden, transparent points. setColorStyle then overwrites the seven colours from a
 * CardColorStyle preset, and copy transfers the colours and showPoint from another instance. The
 * two newInstance factories build either a dated style with default colours or an undated style
 * with a preset.
 */
package com.cyrovo.scrollablecalendarview.data;

import android.graphics.Color;

import com.cyrovo.scrollablecalendarview.util.DateUtil;

import java.io.Serializable;

/**
 * @Introduce Card style info, you can change default style by this class
 */
public class CalendarCardStyle extends DateData implements Serializable {

    /**
     * Only stored and read back here; no factory, preset or copy sets it, so it stays 0 unless
     * setTopType is called.
     */
    private int topType;

    public int getTopType() {
        return topType;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }

    /**
     * Starts as false and is left alone by copy and setColorStyle.
     */
    private boolean isClickable;

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    //Text color
    private int defaultTextColor;
    private int checkedTextColor;
    private int disabledTextColor;

    //bg color
    private int backgroundColor;
    private int checkedCircleColor;

    public int getDefaultTextColor() {
        return defaultTextColor;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public int getCheckedTextColor() {
        return checkedTextColor;
    }

    public void setCheckedTextColor(int checkedTextColor) {
        this.checkedTextColor = checkedTextColor;
    }

    public int getDisabledTextColor() {
        return disabledTextColor;
    }

    public void setDisabledTextColor(int disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getCheckedCircleColor() {
        return checkedCircleColor;
    }

    public void setCheckedCircleColor(int checkedCircleColor) {
        this.checkedCircleColor = checkedCircleColor;
    }

    public int getDefaultPointColor() {
        return defaultPointColor;
    }

    public void setDefaultPointColor(int defaultPointColor) {
        this.defaultPointColor = defaultPointColor;
    }

    public int getCheckedPointColor() {
        return checkedPointColor;
    }

    public void setCheckedPointColor(int checkedPointColor) {
        this.checkedPointColor = checkedPointColor;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    //show point color
    private int defaultPointColor;
    private int checkedPointColor;

    //is show point
    private boolean showPoint;

    {
        // Runs after the field declarations, so these are the starting values on every
        // construction path; they match STYLE_GREEN except that points are hidden and
        // defaultPointColor is transparent.
        defaultTextColor = Color.parseColor("#333333");
        checkedTextColor = Color.WHITE;
        // An eight-digit string is read as #AARRGGBB, so the leading byte 0x9A (154 of 255) makes
        // disabled text partly transparent.
        disabledTextColor = Color.parseColor("#9AAAAAAA");
        backgroundColor = Color.WHITE;
        checkedCircleColor = Color.parseColor("#09D0BB");
        showPoint = false;
        defaultPointColor = Color.TRANSPARENT;
        checkedPointColor = Color.WHITE;
    }

    /**
     * Produces a dated card with the initializer's default colours; the unix value comes from
     * DateUtil.getTimeUnix with the same year, month and day, so both date forms agree.
     */
    public static CalendarCardStyle newInstance(int year, int month, int day) {
        final CalendarCardStyle calendarCardStyle = new CalendarCardStyle();
        calendarCardStyle.setYear(year);
        calendarCardStyle.setMonth(month);
        calendarCardStyle.setDay(day);
        calendarCardStyle.setUnix(DateUtil.getTimeUnix(year, month, day));
        return calendarCardStyle;
    }

    /**
     * No date fields are set here, so the result carries only colours; showPoint stays false even
     * though the preset gives points a visible colour.
     */
    public static CalendarCardStyle newInstance(CardColorStyle colorStyle) {
        final CalendarCardStyle calendarCardStyle = new CalendarCardStyle();
        calendarCardStyle.setColorStyle(colorStyle);
        return calendarCardStyle;
    }

    //You can directly select the card style
    public void setColorStyle(CardColorStyle colorStyle) {
        // Switching on a null enum throws NullPointerException. Each case rewrites all seven
        // colour fields but leaves showPoint, topType and isClickable untouched. Only
        // checkedCircleColor and defaultPointColor differ between presets; for example, STYLE_RED
        // sets both to #F46555.
        switch (colorStyle) {
            case STYLE_GREEN:
                defaultTextColor = Color.parseColor("#333333");
                checkedTextColor = Color.WHITE;
                disabledTextColor = Color.parseColor("#9AAAAAAA");
                backgroundColor = Color.WHITE;
                checkedCircleColor = Color.parseColor("#09D0BB");
                defaultPointColor = Color.parseColor("#09D0BB");
                checkedPointColor = Color.WHITE;
                break;
            case STYLE_RED:
                defaultTextColor = Color.parseColor("#333333");
                checkedTextColor = Color.WHITE;
                disabledTextColor = Color.parseColor("#9AAAAAAA");
                backgroundColor = Color.WHITE;
                checkedCircleColor = Color.parseColor("#F46555");
                defaultPointColor = Color.parseColor("#F46555");
                checkedPointColor = Color.WHITE;
                break;
            case STYLE_BLUE:
                defaultTextColor = Color.parseColor("#333333");
                checkedTextColor = Color.WHITE;
                disabledTextColor = Color.parseColor("#9AAAAAAA");
                backgroundColor = Color.WHITE;
                checkedCircleColor = Color.parseColor("#0000FF");
                defaultPointColor = Color.parseColor("#0000FF");
                checkedPointColor = Color.WHITE;
                break;

        }
    }

    /**
     * Copy CalendarCardStyle properties, do not modify the original data
     *
     * @param ccs deal with style obj
     */
    public CalendarCardStyle copy(CalendarCardStyle ccs) {
        // Writes into this object rather than a new one and returns this. Only showPoint and the
        // seven colours are copied, while the date fields, topType and isClickable keep this
        // object's values; a null argument throws NullPointerException on the first read.
        setShowPoint(ccs.isShowPoint());
        setDefaultTextColor(ccs.defaultTextColor);
        setCheckedTextColor(ccs.checkedTextColor);
        setDisabledTextColor(ccs.disabledTextColor);
        setBackgroundColor(ccs.backgroundColor);
        setCheckedCircleColor(ccs.checkedCircleColor);
        setDefaultPointColor(ccs.defaultPointColor);
        setCheckedPointColor(ccs.checkedPointColor);
        return this;
    }

    @Override
    public String toString() {
        // Colours print as signed ints, so Color.WHITE (0xFFFFFFFF) shows as -1; DateData's own
        // text follows after the closing brace.
        return "CalendarCardStyle{"
                + "topType = " + topType
                + "showPoint = " + showPoint
                + "isClickable = " + isClickable
                + "defaultTextColor = " + defaultTextColor
                + "checkedTextColor = " + checkedTextColor
                + "disabledTextColor = " + disabledTextColor
                + "backgroundColor = " + backgroundColor
                + "checkedCircleColor = " + checkedCircleColor
                + "defaultPointColor = " + defaultPointColor
                + "checkedPointColor = " + checkedPointColor
                + "}" + super.toString();
    }
}
