/*
 * Draws a child's weight-for-age growth chart. initChart lays out both Y axes over 0–34 and the X
 * axis over 0–72 months, then picks the boy or girl asset folder from mIsGirl. It loads five
 * percentile curves and passes them to generateLineData, which turns each into a smooth line and
 * pins a percentile label to the right axis at that curve's last value. generateEntry turns one
 * recorded measurement into a chart point, or null when the weight is outside the plotted range.
 * mChart, mChartData, mIsGirl, groupLineWidth and ineWidth are inherited from
 * ChildCurveBaseActivity and shared by these methods.
 */
package com.cyrovo.childcare.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.AxisMark;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.bean.GrownDataBean;

import java.util.ArrayList;
import java.util.List;

public class WeightGrowthCurveActivity extends ChildCurveBaseActivity {
    /**
     * Light typeface used for every axis label and for the data value text.
     */
    private Typeface mTfLight;
    private TextView mUnit;
    @Override
    protected void initChart() {


        // Must be loaded before the axis setup below, since each axis's setTypeface reads this
        // field.
        mTfLight = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");

        mChart = findView(R.id.chart);
        mUnit = findView(R.id.unit);
        mUnit.setText(R.string.weight_unit);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        // Minimum scale 1 stops zooming out past the full chart; the maximum of 1.42 limits
        // zoom-in on both axes.
        mChart.setScaleMinima(1f, 1f);
        mChart.setScaleMaximum(1.42f, 1.42f);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // With the legend disabled it is not drawn, so the alignment settings above only matter if
        // it is re-enabled.
        l.setEnabled(false);
        //添加右边百分比轴的显示
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setTextColor(getResources().getColor(R.color.btn_lightPurple));
        rightAxis.setTextSize(12f);
        rightAxis.setGroupEnable(true);
        rightAxis.setGroupSize(5);
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setGroupLineWidth(groupLineWidth);
        rightAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.removeAllLimitLines();
        // Range 0–34 with 35 labels and granularity 1 puts one tick on every whole unit from 0 to
        // 34, matching the left axis so both sides line up.
        rightAxis.setAxisMaximum(34);
        rightAxis.setAxisMinimum(0);
        rightAxis.setLabelCount(35);
        rightAxis.setSpaceTop(25f);
        rightAxis.setSpaceBottom(25f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setGranularity(1f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only multiples of 12 get a label, e.g. 24 shows "24" and 13 shows nothing;
                // generateLineData later replaces this formatter with one that shows percentile
                // marks.
                if (value % 12 == 0) {
                    return String.valueOf((int) value);
                } else {
                    return "";
                }
            }
        });
        //左边轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setTextColor(getResources().getColor(R.color.btn_lightPurple));
        leftAxis.setTextSize(10f);
        leftAxis.setGroupEnable(true);
        leftAxis.setGroupSize(5);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGroupLineWidth(groupLineWidth);
        leftAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        leftAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaximum(34);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(35);
        leftAxis.setSpaceTop(25f);
        leftAxis.setSpaceBottom(25f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels every 10 units, so only 0, 10, 20 and 30 are printed out of the 35 ticks.
                if (value % 10 == 0) {
                    return String.valueOf((int) value);
                } else {
                    return "";
                }
            }
        });
        //底部月龄轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(getResources().getColor(R.color.btn_lightPurple));
        xAxis.setGroupEnable(true);
        xAxis.setGroupSize(6);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGroupLineWidth(groupLineWidth);
        xAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        xAxis.setHalfDividerColor(getResources().getColor(R.color.halfDivider));
        xAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        xAxis.setDrawAxisLine(false);
        // X is month age from 0 to 72 with one tick per month; the formatter below labels only 0,
        // 12, 24 … 72, one label per year.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(72);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(72);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value % 12 == 0) {
                    return String.valueOf((int) value);
                } else {
                    return "";
                }
            }
        });
        // Vertical line at month 36, halfway across the 72-month range, drawn thicker in the
        // halfDivider color.
        LimitLine ll1 = new LimitLine(36f, "");
        ll1.setLineWidth(2f);
        ll1.setLineColor(getResources().getColor(R.color.halfDivider));
        xAxis.addLimitLine(ll1);
        String curvePath = "boyCurve";
        if (mIsGirl) {
            curvePath = "girlCurve";
        }
        // Five reference curves from the 3rd to the 97th percentile; position i in each list is
        // plotted at month i.
        List<Float> lowestList = getFloatListFromAssets(curvePath + "/Weight/3rd.txt");
        List<Float> lowerList = getFloatListFromAssets(curvePath + "/Weight/10th.txt");
        List<Float> normalList = getFloatListFromAssets(curvePath + "/Weight/50th.txt");
        List<Float> higherList = getFloatListFromAssets(curvePath + "/Weight/90th.txt");
        List<Float> highestList = getFloatListFromAssets(curvePath + "/Weight/97th.txt");
        mChartData = new CombinedData();
        // Lists are passed highest to lowest, and the switch in generateLineData depends on this
        // order: index 0 is labelled 97% and index 4 is labelled 3%.
        mChartData.setData(generateLineData(highestList, higherList, normalList, lowerList, lowestList));
        mChartData.setValueTypeface(mTfLight);
        // invalidate forces a redraw with the new data.
        mChart.setData(mChartData);
        mChart.invalidate();
    }

    @Override
    protected Entry generateEntry(GrownDataBean bean) {
        // Weights below 0.1 or above 34 give null, keeping points inside the 0–34 axis; e.g. 12.5
        // at month 18 becomes Entry(18, 12.5), while 0 or 40 gives null.
        if (bean.getWeight() < 0.1f || bean.getWeight() > 34f) return null;
        return new Entry(bean.getMonthAge(), bean.getWeight());
    }

    /**
     * Returns null when no lists are given; otherwise one LineDataSet per list, in the order
     * given.
     */
    private LineData generateLineData(List<Float>... valueList) {
        if (valueList == null || valueList.length == 0)
            return null;
        List<List<Entry>> listCollection = new ArrayList<>();
        for (List<Float> floatList : valueList) {
            ArrayList<Entry> yVals1 = new ArrayList<>();
            for (int i = 0; i < floatList.size(); i++) {
                // The list position becomes the x value, so the value at index 24 is drawn at
                // month 24.
                int xValue = i;
                yVals1.add(new Entry(xValue, floatList.get(i)));
            }
            listCollection.add(yVals1);
        }
        LineData data = new LineData();
        /**
         *  添加数据集
         *   97%                highestList
         *   90%                higherList
         *   50%                normalList
         *   10%                lowerList
         *   3%                 lowestList
         * **/
        final List<AxisMark> markList = new ArrayList<>();
        for (int i = 0; i < listCollection.size(); i++) {
            List<Entry> entry = listCollection.get(i);
            // Empty label because the legend is disabled.
            LineDataSet set1 = new LineDataSet(entry, "");
            // Every curve is bound to the left axis; the right axis has the same 0–34 range, so
            // marks placed on it line up with the curves.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            // Default width from ineWidth; each case of the switch below overrides it.
            set1.setLineWidth(ineWidth);
            set1.setCircleRadius(6f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setColor(Color.GREEN);
            set1.setCircleColor(getResources().getColor(R.color.red));
            set1.setDrawLines(true);
            // Circles and values are off, so only the Bezier curve itself is drawn.
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);
            data.addDataSet(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            // Cases follow the argument order, not numeric case order: 0 is 97%, 1 is 90%, 2 is
            // the median, drawn thicker at 1.5, 3 is 10% and 4 is 3%.
            switch (i) {
                case 0:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    // The mark uses the curve's last y value, so each input list must be
                    // non-empty; an empty list would make size() - 1 equal -1 and throw.
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "97%", getResources().getColor(R.color.growCurve1)));
                    break;
                case 1:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "90%", getResources().getColor(R.color.growCurve2)));
                    break;
                case 3:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "10%", getResources().getColor(R.color.growCurve2)));
                    break;
                case 2:
                    set1.setLineWidth(1.5f);
                    set1.setColor(getResources().getColor(R.color.growCurve3));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "50%", getResources().getColor(R.color.growCurve3)));
                    break;
                case 4:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "3%", getResources().getColor(R.color.growCurve1)));
                    break;
                default:
                    break;
            }
        }
        //添加百分比显示
        YAxis rightAxis = mChart.getAxisRight();
        // Hands the five percentile marks to the right axis, where this formatter decides which
        // ticks display them.
        rightAxis.setMarkEnable(true);
        rightAxis.setMarkList(markList);
        // Replaces the multiples-of-12 formatter set in initChart, so the right axis shows only
        // percentile names.
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                for (int i = 0; i < markList.size(); i++) {
                    AxisMark mark = markList.get(i);
                    // A tick shows a mark when it lies in (mark − 0.5, mark + 0.5]; e.g. a mark at
                    // 14.3 labels tick 14, since 13.8 < 14 ≤ 14.8. That window holds exactly one
                    // integer tick, and the first matching mark in list order wins. Labels appear
                    // only at scale 1 on both axes, so they vanish once the chart is zoomed.
                    if (value <= mark.getValue() + 0.5 && value > mark.getValue() - 0.5)
                        return axis.getChart().getViewPortHandler().getScaleX() == 1 && axis.getChart().getViewPortHandler().getScaleY() == 1 ? mark.getMark() : "";
                }
                // Ticks near no percentile end value stay blank.
                return "";
            }
        });
        return data;
    }
}
