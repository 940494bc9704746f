// Stand-in for MPAndroidChart's BarLineChartBase: draws the grid, limit lines, line and scatter
// series and axis labels of a chart with an x axis and a left and right y axis, from the data and
// settings the app gives.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.AxisMark;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(this, YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(this, YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragEnabled = true, scaleEnabled = true, pinchZoom, drawGridBackground;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        viewPortHandler.setMinimumScale(scaleX, scaleY);
    }

    public void setScaleMaximum(float scaleX, float scaleY) {
        viewPortHandler.setMaximumScale(scaleX, scaleY);
    }

    /** The series in the order they are drawn. */
    protected List<IDataSet> orderedDataSets() {
        List<IDataSet> sets = new ArrayList<>();
        if (mData != null) sets.addAll(mData.getDataSets());
        return sets;
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void calcAxes(List<IDataSet> sets) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE}, right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (IDataSet set : sets) {
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            float[] y = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
            y[0] = Math.min(y[0], set.getYMin());
            y[1] = Math.max(y[1], set.getYMax());
        }
        if (xMin > xMax) xMin = xMax = 0f;
        if (left[0] > left[1]) left = right[0] > right[1] ? new float[]{0f, 0f} : right;
        if (right[0] > right[1]) right = left;
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(left[0], left[1]);
        axisRight.calculate(right[0], right[1]);
    }

    private float toX(float x) {
        android.graphics.RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xAxis.mAxisMinimum) / (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * c.width();
    }

    private float toY(YAxis axis, float y) {
        android.graphics.RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * c.height();
    }

    private void textStyle(AxisBase axis, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setTextSize(px(axis.getTextSize()));
        paint.setTypeface(axis.getTypeface());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<IDataSet> sets = orderedDataSets();
        calcAxes(sets);
        float pad = px(8);
        float left = pad + (axisLeft.isEnabled() ? px(axisLeft.getTextSize()) * 3 : 0);
        float right = getWidth() - pad - (axisRight.isEnabled() ? px(axisRight.getTextSize()) * 3 : 0);
        boolean xLabels = xAxis.isEnabled();
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = !xTop || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        float top = pad + (xLabels && xTop ? px(xAxis.getTextSize()) * 1.5f : 0);
        float bottom = getHeight() - pad - (xLabels && xBottom ? px(xAxis.getTextSize()) * 1.5f : 0);
        viewPortHandler.setContent(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
        android.graphics.RectF c = viewPortHandler.getContentRect();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(c, paint);
        }
        drawGrid(canvas, c);
        drawLimitLines(canvas, c, true);
        for (IDataSet set : sets) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
            if (set instanceof LineDataSet) drawLine(canvas, (LineDataSet) set, axis);
            else if (set instanceof IScatterDataSet) drawScatter(canvas, (IScatterDataSet) set, axis);
            if (set.isDrawValuesEnabled() && mData != null) drawValues(canvas, set, axis);
        }
        drawLimitLines(canvas, c, false);
        drawLabels(canvas, c);
    }

    private void gridPaint(AxisBase axis, int index, boolean halfDivider) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        boolean group = axis.isGroupEnabled() && index % axis.getGroupSize() == 0;
        paint.setColor(halfDivider ? ((XAxis) axis).getHalfDividerColor() : group ? axis.getGroupColor() : axis.getGridColor());
        paint.setStrokeWidth(px(group ? axis.getGroupLineWidth() : axis.getGridLineWidth()));
    }

    private void drawGrid(Canvas canvas, android.graphics.RectF c) {
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            float[] values = xAxis.getLabelValues();
            float middle = (xAxis.mAxisMinimum + xAxis.mAxisMaximum) / 2f;
            for (int i = 0; i < values.length; i++) {
                gridPaint(xAxis, i, xAxis.getHalfDividerColor() != null && Math.abs(values[i] - middle) < 1e-3);
                float x = toX(values[i]);
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            if (axis.isDrawGridLinesEnabled()) {
                float[] values = axis.getLabelValues();
                for (int i = 0; i < values.length; i++) {
                    gridPaint(axis, i, false);
                    float y = toY(axis, values[i]);
                    canvas.drawLine(c.left, y, c.right, y, paint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
                gridPaint(axis, 1, false);
                canvas.drawLine(c.left, toY(axis, 0), c.right, toY(axis, 0), paint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, android.graphics.RectF c, boolean behind) {
        for (AxisBase axis : new AxisBase[]{xAxis, axisLeft, axisRight}) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behind || !axis.isEnabled()) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.getLineColor());
                paint.setStrokeWidth(px(line.getLineWidth()));
                paint.setPathEffect(line.getDashPathEffect());
                Path path = new Path();
                float labelX, labelY;
                boolean rightSide = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean topSide = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                if (axis == xAxis) {
                    float x = toX(line.getLimit());
                    path.moveTo(x, c.top);
                    path.lineTo(x, c.bottom);
                    labelX = x + (rightSide ? px(4) : -px(4));
                    labelY = topSide ? c.top + px(line.getTextSize()) : c.bottom - px(4);
                } else {
                    float y = toY((YAxis) axis, line.getLimit());
                    path.moveTo(c.left, y);
                    path.lineTo(c.right, y);
                    labelX = rightSide ? c.right : c.left;
                    labelY = topSide ? y - px(4) : y + px(line.getTextSize()) + px(2);
                }
                canvas.drawPath(path, paint);
                if (line.getLabel() != null && line.getLabel().length() > 0) {
                    paint.setPathEffect(null);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(line.getTextColor());
                    paint.setTextSize(px(line.getTextSize()));
                    paint.setTypeface(line.getTypeface());
                    paint.setTextAlign(rightSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(line.getLabel(), labelX, labelY, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, YAxis axis) {
        int n = set.getEntryCount();
        if (set.isDrawLinesEnabled() && n > 1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(px(set.getLineWidth()));
            Path path = new Path();
            float px0 = 0, py0 = 0;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(e.getX()), y = toY(axis, e.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, py0);
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else {
                    float mid = (px0 + x) / 2f;
                    path.cubicTo(mid, py0, mid, y, x, y);
                }
                px0 = x;
                py0 = y;
            }
            canvas.drawPath(path, paint);
        }
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(e.getX()), y = toY(axis, e.getY());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, px(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, px(set.getCircleHoleRadius()), paint);
                }
            }
        }
    }

    private void drawScatter(Canvas canvas, IScatterDataSet set, YAxis axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        float half = px(set.getScatterShapeSize()) / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toX(e.getX()), y = toY(axis, e.getY());
            paint.setColor(set.getColor());
            if (set.getScatterShape() == ScatterChart.ScatterShape.CIRCLE) {
                canvas.drawCircle(x, y, half, paint);
            } else {
                canvas.drawRect(x - half, y - half, x + half, y + half, paint);
            }
            if (set.getScatterShapeHoleRadius() > 0 && set.getScatterShapeHoleColor() != -1) {
                paint.setColor(set.getScatterShapeHoleColor());
                canvas.drawCircle(x, y, Math.min(half, px(set.getScatterShapeHoleRadius())), paint);
            }
        }
    }

    private void drawValues(Canvas canvas, IDataSet set, YAxis axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mData.getValueTextColor());
        paint.setTextSize(px(mData.getValueTextSize()));
        paint.setTypeface(mData.getValueTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            canvas.drawText(axis.getFormattedLabel(e.getY(), 0.1f), toX(e.getX()), toY(axis, e.getY()) - px(6), paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLabels(Canvas canvas, android.graphics.RectF c) {
        if (xAxis.isEnabled()) {
            textStyle(xAxis, xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            float step = xAxis.isGranularityEnabled() ? xAxis.getGranularity() : 1f;
            boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
            boolean bottom = !top || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
            for (float v : xAxis.getLabelValues()) {
                String text = xAxis.getFormattedLabel(v, step);
                if (bottom) canvas.drawText(text, toX(v), c.bottom + paint.getTextSize() * 1.2f, paint);
                if (top) canvas.drawText(text, toX(v), c.top - paint.getTextSize() * 0.4f, paint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setStrokeWidth(px(1));
                canvas.drawLine(c.left, bottom ? c.bottom : c.top, c.right, bottom ? c.bottom : c.top, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            boolean leftSide = axis == axisLeft;
            float step = axis.isGranularityEnabled() ? axis.getGranularity() : 1f;
            float[] values = axis.getLabelValues();
            if (values.length > 1) step = Math.min(step, Math.abs(values[1] - values[0]));
            for (float v : values) {
                String text = axis.getFormattedLabel(v, step);
                int color = axis.getTextColor();
                if (axis.isMarkEnabled()) {
                    for (AxisMark mark : axis.getMarkList()) {
                        if (mark.getMark() != null && mark.getMark().equals(text)) color = mark.getColor();
                    }
                }
                textStyle(axis, color);
                paint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = leftSide ? c.left - px(4) : c.right + px(4);
                canvas.drawText(text, x, toY(axis, v) + paint.getTextSize() / 3f, paint);
            }
            if (axis.isDrawAxisLineEnabled()) {
                textStyle(axis, axis.getTextColor());
                paint.setStrokeWidth(px(1));
                float x = leftSide ? c.left : c.right;
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
