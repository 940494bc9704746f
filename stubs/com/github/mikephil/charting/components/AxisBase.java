// Stand-in for MPAndroidChart's AxisBase (with the fork's group lines): an axis's range, grid, labels
// and limit lines. The range is the one the app sets, else the data's bounds.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private final Chart<?> chart;
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLimitLinesBehindData;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean customMin, customMax;
    public float mAxisMinimum, mAxisMaximum;
    private boolean groupEnable;
    private int groupSize = 5;
    private float groupLineWidth = 1f;
    private int groupColor = Color.GRAY;

    protected AxisBase(Chart<?> chart) {
        this.chart = chart;
    }

    /** The chart this axis belongs to. */
    public Chart<?> getChart() {
        return chart;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        // Gives null when no formatter was set, unlike the library, which then returns a default
        // formatter.
        return valueFormatter;
    }

    /** The label of one value: the formatter's text, else the value with as many decimals as the step needs. */
    public String getFormattedLabel(float value, float step) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        int digits = step >= 1 || step <= 0 ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format(java.util.Locale.US, "%." + digits + "f", value);
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setLabelCount(int count, boolean force) {
        // Only the lower bound of 2 is kept here; the library also caps the count at 25.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Sets the range from the data's bounds where the app set none. */
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        // An empty range counts as 1 here. So data 5..5 with 10% spacing gives 4.9..5.1, while the
        // library first widens it to 4..6 and then gives 3.8..6.2.
        if (range == 0f) range = 1f;
        if (!customMin) mAxisMinimum = dataMin - range * spaceBottom();
        if (!customMax) mAxisMaximum = dataMax + range * spaceTop();
        if (mAxisMaximum <= mAxisMinimum) mAxisMaximum = mAxisMinimum + 1f;
    }

    protected float spaceTop() {
        return 0f;
    }

    protected float spaceBottom() {
        return 0f;
    }

    /** The values that get a label and a grid line: forced ones spread evenly, else granularity steps. */
    public float[] getLabelValues() {
        float min = mAxisMinimum, max = mAxisMaximum, range = max - min;
        if (forceLabels) {
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) values[i] = min + range * i / (labelCount - 1);
            return values;
        }
        // The step is used unrounded, unlike the library, which rounds it to a round number. For
        // example, range 0..7 with six labels gives a step of 1.4 and labels at 0, 1.4, 2.8, 4.2,
        // 5.6 and 7.
        float step = range / (labelCount - 1);
        if (granularityEnabled && step < granularity) step = granularity;
        if (step <= 0) return new float[]{min};
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-4) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) values[i] = (float) (first + i * step);
        return values;
    }

    public void setGroupEnable(boolean enabled) {
        groupEnable = enabled;
    }

    public boolean isGroupEnabled() {
        return groupEnable;
    }

    /** Every groupSize-th grid line is drawn as a group line. */
    public void setGroupSize(int size) {
        groupSize = Math.max(1, size);
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupLineWidth(float width) {
        groupLineWidth = width;
    }

    public float getGroupLineWidth() {
        return groupLineWidth;
    }

    public void setGroupColor(int color) {
        groupColor = color;
    }

    public int getGroupColor() {
        return groupColor;
    }
}
