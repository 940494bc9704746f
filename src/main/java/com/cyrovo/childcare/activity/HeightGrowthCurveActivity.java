/*
 * Builds a month-age versus height growth chart for a boy or girl. It draws five reference
 * percentile curves and turns the child's recorded measurements into chart points. initChart sets
 * up the shared mChart and its three axes, then loads the 3rd, 10th, 50th, 90th and 97th
 * percentile lists from the boyCurve or girlCurve folder chosen by mIsGirl. It hands these lists
 * to generateLineData, which turns each one into a styled line set and records a labelled mark at
 * each curve's last value. generateEntry keeps single GrownDataBean records to the 30–150 height
 * range the axes show. generateLineData must run after the axis setup because it replaces the
 * right axis formatter.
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

public class HeightGrowthCurveActivity extends ChildCurveBaseActivity {
    private TextView mUnit;

    /**
     * Light typeface loaded from assets in initChart and applied to all three axes and to the
     * chart data values.
     */
    private Typeface mTfLight;


    @Override
    protected void initChart() {

        mTfLight = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
        mChart = (CombinedChart) findView(R.id.chart);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(true);

        // enable touch gestures
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        // Zoom is limited to between 1x and 1.8x on both axes. The right-axis percentile labels
        // set up in generateLineData appear only at exactly 1x.
        mChart.setScaleMinima(1f, 1f);
        mChart.setScaleMaximum(1.8f, 1.8f);

        // Highlighting is off for both drags and taps, so touches only pan and zoom.
        mChart.setHighlightPerDragEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.WHITE);

        // draw bars behind lines
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        // Set up like the left axis apart from a larger text size and its formatter. No line set
        // depends on it, so it only carries labels and grid.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setTextColor(getResources().getColor(R.color.btn_lightPurple));
        rightAxis.setTextSize(14.0f);
        rightAxis.setGroupEnable(true);
        rightAxis.setGroupSize(5);
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setGroupLineWidth(groupLineWidth);
        rightAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.removeAllLimitLines();
        rightAxis.setAxisMaximum(150f);
        rightAxis.setAxisMinimum(30);
        // The 30–150 range with 121 labels and granularity 1 gives one label slot for every whole
        // unit (150 − 30 + 1 = 121). The formatter then decides which slots show text.
        rightAxis.setLabelCount(121);
        rightAxis.setSpaceTop(25);
        rightAxis.setSpaceBottom(25);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setGranularity(1.0f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setDrawAxisLine(false);
        // generateLineData, called at the end of initChart, replaces this formatter with the
        // percentile-mark one, so this one is only in effect until then.
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only multiples of 12 get text: 36 gives "36", 37 gives an empty label.
                return value % 12 == 0 ? String.valueOf((int) value) : "";
            }
        });

        // All percentile line sets are scaled against this axis. It uses the same 30–150 range and
        // one-unit slots as the right axis.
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
        leftAxis.setAxisMaximum(150f);
        leftAxis.setAxisMinimum(30);
        leftAxis.setLabelCount(121);
        leftAxis.setSpaceTop(25);
        leftAxis.setSpaceBottom(25);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1.0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels every 10 units (30, 40, … 150); the other slots stay blank.
                return value % 10 == 0 ? String.valueOf((int) value) : "";
            }
        });

        // X values are month ages, spanning 0 to 72 with one slot per month. generateEntry uses
        // the month age as x, and generateLineData uses the list index.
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
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(72f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1.0f);
        xAxis.setLabelCount(72);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setEnabled(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels 0, 12, 24, … 72, so a label appears every 12 months.
                return value % 12 == 0 ? String.valueOf((int) value) : "";
            }
        });
        // A thicker vertical line at month 36, the midpoint of the 0–72 range, drawn in the
        // half-divider colour behind the data.
        LimitLine ll1 = new LimitLine(36f, "");
        ll1.setLineWidth(2f);
        ll1.setLineColor(getResources().getColor(R.color.halfDivider));
        xAxis.addLimitLine(ll1);

        // Only the folder name depends on mIsGirl; the five file names under Height are the same
        // for both.
        String curvePath = "boyCurve";
        if (mIsGirl)
            curvePath = "girlCurve";

        List<Float> lowestList = getFloatListFromAssets(curvePath + "/Height/3rd.txt");
        List<Float> lowerList = getFloatListFromAssets(curvePath + "/Height/10th.txt");
        List<Float> normalList = getFloatListFromAssets(curvePath + "/Height/50th.txt");
        List<Float> higherList = getFloatListFromAssets(curvePath + "/Height/90th.txt");
        List<Float> highestList = getFloatListFromAssets(curvePath + "/Height/97th.txt");

        // Argument order matters: generateLineData assigns styling and percentile labels by
        // position, starting with the 97th list and ending with the 3rd.
        mChartData = new CombinedData();
        mChartData.setData(generateLineData(highestList, higherList, normalList, lowerList, lowestList));
        mChartData.setValueTypeface(mTfLight);
        mChart.setData(mChartData);
        mChart.invalidate();
    }


    @Override
    protected Entry generateEntry(GrownDataBean bean) {
        // Heights below 30 or above 150 fall outside both y-axis ranges, so null is returned
        // instead of an entry. For example, height 28 yields null, while height 95 at month 20
        // yields Entry(20, 95).
        if (bean.getHeight() < 30 || bean.getHeight() > 150)
            return null;
        return new Entry(bean.getMonthAge(), bean.getHeight());
    }


    /**
     * Turns each percentile list into a LineDataSet and collects, for the right axis, one AxisMark
     * per curve at that curve's last y value. Each list must be non-empty, because its final entry
     * is read for the mark.
     */
    private LineData generateLineData(List<Float>... valueList) {
        if (valueList == null || valueList.length == 0)
            return null;
        List<List<Entry>> listCollection = new ArrayList<List<Entry>>();
        for (List<Float> floatList : valueList) {
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            for (int i = 0; i < floatList.size(); i++) {
                // The list index is used as x, so the value at index i is plotted at month i. A
                // 73-value list would cover months 0 to 72.
                int xValue = i;
                yVals1.add(new Entry(xValue, floatList.get(i)));
            }
            listCollection.add(yVals1);
        }


        LineData data = new LineData();
        // Declared final so the anonymous formatter below can capture it. The same list is also
        // given to the right axis through setMarkList.
        final List<AxisMark> markList = new ArrayList<>();
        for (int i = 0; i < listCollection.size(); i++) {
            final List<Entry> entry = listCollection.get(i);
            LineDataSet set1 = new LineDataSet(entry, "");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setLineWidth(ineWidth);
            set1.setCircleRadius(6f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setColor(Color.GREEN);
            set1.setCircleColor(getResources().getColor(R.color.red));
            set1.setDrawLines(true);
            // Curves are drawn as plain lines, with no circles and no value text.
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);
            data.addDataSet(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            // Index i follows the argument order from initChart: 0 is the 97th, 1 the 90th, 2 the
            // 50th, 3 the 10th and 4 the 3rd. The median gets width 1.5 and its own colour, while
            // each outer pair shares a colour.
            switch (i) {
                case 0:        //97
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    // The mark sits at the curve's final y value. For example, a 97th list ending
                    // at 120.0 puts "97%" beside 120 on the right axis.
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "97%", getResources().getColor(R.color.growCurve1)));
                    break;
                case 1:    //90
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "90%", getResources().getColor(R.color.growCurve2)));
                    break;
                case 3:    //10
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "10%", getResources().getColor(R.color.growCurve2)));
                    break;
                case 2:    //50
                    set1.setLineWidth(1.5f);
                    set1.setColor(getResources().getColor(R.color.growCurve3));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "50%", getResources().getColor(R.color.growCurve3)));
                    break;
                case 4:    //3
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "3%", getResources().getColor(R.color.growCurve1)));
                    break;


            }
        }
        // Turning marks on and swapping the formatter makes the right axis print percentile names
        // next to the curve ends instead of numbers.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setMarkEnable(true);
        rightAxis.setMarkList(markList);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                for (int i = 0; i < markList.size(); i++) {
                    AxisMark mark = markList.get(i);
                    // With whole-number label values, the half-open ±0.5 window picks the nearest one.
                    // For example, a mark at 110.3 labels 110. If two marks fall in the window,
                    // the first in the list wins.
                    if (value <= mark.getValue() + 0.5 && value > mark.getValue() - 0.5) {
                        // A mark label shows only while the chart is unzoomed on both axes; at any
                        // other scale the label is empty.
                        return axis.getChart().getViewPortHandler().getScaleX() == 1 && axis.getChart().getViewPortHandler().getScaleY() == 1 ? mark.getMark() : "";
                    }
                }
                // Slots with no mark near them get no label.
                return "";
            }
        });
        return data;
    }

}
