// Stand-in for MPAndroidChart's ScatterDataSet: a series drawn as separate points.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterDataSet extends DataSet implements IScatterDataSet {
    private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.SQUARE;
    private float shapeSize = 15f;
    private float holeRadius = 0f;
    /**
     * The library's default is ColorTemplate.COLOR_NONE, not -1.
     */
    private int holeColor = -1;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        this.shape = shape;
    }

    @Override
    public ScatterChart.ScatterShape getScatterShape() {
        return shape;
    }

    public void setScatterShapeSize(float size) {
        shapeSize = size;
    }

    @Override
    public float getScatterShapeSize() {
        return shapeSize;
    }

    public void setScatterShapeHoleRadius(float radius) {
        holeRadius = radius;
    }

    @Override
    public float getScatterShapeHoleRadius() {
        return holeRadius;
    }

    public void setScatterShapeHoleColor(int color) {
        holeColor = color;
    }

    @Override
    public int getScatterShapeHoleColor() {
        return holeColor;
    }
}
