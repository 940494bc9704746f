// Stand-in for MPAndroidChart's YAxis (with the fork's marks): a vertical axis, left or right.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.AxisMark;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT, RIGHT}

    private final AxisDependency side;
    private float spacePercentTop = 10f;
    private float spacePercentBottom = 10f;
    private boolean drawZeroLine;
    private boolean markEnable;
    private List<AxisMark> markList = new ArrayList<>();

    public YAxis(Chart<?> chart, AxisDependency side) {
        super(chart);
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public void setSpaceTop(float percent) {
        spacePercentTop = percent;
    }

    public void setSpaceBottom(float percent) {
        spacePercentBottom = percent;
    }

    @Override
    protected float spaceTop() {
        return spacePercentTop / 100f;
    }

    @Override
    protected float spaceBottom() {
        return spacePercentBottom / 100f;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    /** With marks enabled, a label that is a mark's text is drawn in that mark's colour. */
    public void setMarkEnable(boolean enabled) {
        markEnable = enabled;
    }

    public boolean isMarkEnabled() {
        return markEnable;
    }

    public void setMarkList(List<AxisMark> marks) {
        markList = marks == null ? new ArrayList<AxisMark>() : marks;
    }

    public List<AxisMark> getMarkList() {
        return markList;
    }
}
