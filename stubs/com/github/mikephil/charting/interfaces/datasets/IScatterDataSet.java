// Stand-in for MPAndroidChart's IScatterDataSet: a series drawn as points.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.charts.ScatterChart;

public interface IScatterDataSet extends IDataSet {
    ScatterChart.ScatterShape getScatterShape();

    float getScatterShapeSize();

    float getScatterShapeHoleRadius();

    int getScatterShapeHoleColor();
}
