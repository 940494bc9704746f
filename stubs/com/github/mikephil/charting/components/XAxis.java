// Stand-in for MPAndroidChart's XAxis (with the fork's half divider): the horizontal axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.charts.Chart;

public class XAxis extends AxisBase {
    public enum XAxisPosition {TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE}

    private XAxisPosition position = XAxisPosition.TOP;
    private Integer halfDividerColor;

    public XAxis(Chart<?> chart) {
        super(chart);
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Colour of the grid line in the middle of the axis's range. */
    public void setHalfDividerColor(int color) {
        halfDividerColor = color;
    }

    public Integer getHalfDividerColor() {
        return halfDividerColor;
    }
}
