// Stand-in for the app's MPAndroidChart fork's AxisMark (not in the published library): a labelled
// value on an axis, drawn in its own colour when the axis's marks are enabled.
package com.github.mikephil.charting.data;

public class AxisMark {
    private final float value;
    private final String mark;
    private final int color;

    public AxisMark(float value, String mark, int color) {
        this.value = value;
        this.mark = mark;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public String getMark() {
        return mark;
    }

    public int getColor() {
        return color;
    }
}
