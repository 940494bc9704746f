/*
 * Draws a height growth chart for a child: five reference percentile curves over month ages 0 to
 * 72 and heights 30 to 150, on the inherited mChart and mChartData. initChart first configures the
 * chart and its three axes. It then picks the boy or girl asset folder from the inherited mIsGirl
 * flag, loads the five curves, and hands them to generateLineData. That call builds the line sets
 * and replaces the right axis labels with percentile names placed at each curve's final height. A
 * tap on the chart opens HeightGrowthCurveActivity for the same baby. generateEntry turns a
 * measurement into a chart point and drops heights outside the axis range.
 */
package com.cyrovo.childcare.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.activity.HeightGrowthCurveActivity;
import com.cyrovo.childcare.bean.GrownDataBean;

import java.util.ArrayList;
import java.util.List;

public class HeightGrowthCurveFragment extends ChildCurveBaseFragment implements View.OnClickListener {

    /**
     * Unit caption under the chart; initChart sets its text from a string resource.
     */
    private TextView mUnit;

    //adjust fonts
    private Typeface mTfLight;

    @Override
    protected void initChart() {
        // Loads the light font from assets; this needs the fragment attached, because
        // getActivity() supplies the asset manager.
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");

        mChart = (CombinedChart) findView(R.id.chart);
        mUnit = (TextView) findView(R.id.unit);
        mUnit.setText(R.string.head_unit);
        mChart.getDescription().setEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);

        mChart.setHighlightFullBarEnabled(true);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragDecelerationFrictionCoef(0.9f);
        // Dragging, scaling and highlighting are all turned off, so the chart stays fixed at its
        // full range.
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setScaleMinima(1f, 1f);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        // Taps on the chart go to onClick, which opens the full-screen curve activity.
        mChart.setOnClickListener(this);

        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.TRANSPARENT);

        // Only line data is set on this chart, so in practice LINE is the only entry of this draw
        // order that is used.
        CombinedChart.DrawOrder[] orders = new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        };

        mChart.setDrawOrder(orders);


        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        // The right axis shares the left axis range. The formatter set below is temporary:
        // generateLineData later replaces it with percentile labels.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setTextColor(getResources().getColor(R.color.growCurve3));
        rightAxis.setTextSize(10f);
        rightAxis.setGroupEnable(true);
        rightAxis.setGroupSize(5);
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setGroupLineWidth(groupLineWidth);
        rightAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.removeAllLimitLines();
        // The range 30 to 150 with 121 labels gives one label slot per whole unit (150 - 30 + 1 =
        // 121), which the formatters then thin out.
        rightAxis.setAxisMaximum(150);
        rightAxis.setAxisMinimum(30);
        rightAxis.setLabelCount(121);
        rightAxis.setSpaceTop(25);
        rightAxis.setSpaceBottom(25);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setGranularity(1f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Shows only multiples of 12, for example 36, 48 and 60; every other grid value
                // gets an empty label.
                return value % 12 == 0 ? String.valueOf((int) value) : "";
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setTextColor(getResources().getColor(R.color.growCurve3));
        leftAxis.setTextSize(10f);
        leftAxis.setGroupEnable(true);
        leftAxis.setGroupSize(5);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGroupLineWidth(groupLineWidth);
        leftAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        leftAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaximum(150);
        leftAxis.setAxisMinimum(30);
        leftAxis.setLabelCount(121);
        leftAxis.setSpaceTop(25);
        leftAxis.setSpaceBottom(25);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The left axis labels every tenth value, 30, 40, … 150, and leaves the other grid
                // lines blank.
                return value % 10 == 0 ? String.valueOf((int) value) : "";
            }
        });

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(getResources().getColor(R.color.growCurve3));
        xAxis.setGroupEnable(true);
        xAxis.setGroupSize(6);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGroupLineWidth(groupLineWidth);
        xAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        xAxis.setHalfDividerColor(getResources().getColor(R.color.halfDivider));
        xAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        xAxis.setDrawAxisLine(false);
        // The x axis is month age from 0 to 72. With 72 labels and granularity 1 there is one grid
        // step per month.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(72);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(72);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels fall on whole years of age in months: 0, 12, 24, … 72.
                return value % 12 == 0 ? String.valueOf((int) value) : "";
            }
        });


        // A vertical line at month 36 splits the 0 to 72 range into two halves.
        LimitLine ll1 = new LimitLine(36, "");
        ll1.setLineWidth(2f);
        ll1.setLineColor(getResources().getColor(R.color.halfDivider));
        xAxis.addLimitLine(ll1);

        String dir = "boyCurve";
        // The same file names are read from either the boy or the girl folder, so the curves below
        // follow the child's sex.
        if (mIsGirl) {
            dir = "girlCurve";
        }
        // Each asset file yields one float per month, and a value's list index becomes its x
        // position.
        List<Float> vavL = getFloatListFromAssets(dir + "/Height/3rd.txt");
        List<Float> midL = getFloatListFromAssets(dir + "/Height/10th.txt");
        List<Float> normalL = getFloatListFromAssets(dir + "/Height/50th.txt");
        List<Float> highL = getFloatListFromAssets(dir + "/Height/90th.txt");
        List<Float> vavH = getFloatListFromAssets(dir + "/Height/97th.txt");

        mChartData = new CombinedData();

        // Curves are passed from highest to lowest percentile (97th, 90th, 50th, 10th, 3rd).
        // generateLineData's switch relies on this order to assign labels and colours.
        LineData lineDatas = generateLineData(vavH, highL, normalL, midL, vavL);
        mChartData.setData(lineDatas);

        mChartData.setValueTypeface(mTfLight);

        // set data
        mChart.setData(mChartData);

        // Forces a redraw so the newly set data appears.
        mChart.invalidate();
    }

    /**
     * Builds one cubic line set per list, all bound to the left axis, with x as the list index and
     * y as the value. It returns null when no lists are given. Each list must hold at least one
     * value, because its last entry is read for the right axis mark.
     */
    private LineData generateLineData(List<Float>... valueList) {

        LineData d = null;
        if (valueList != null && valueList.length != 0) {
            List<List<Entry>> yVals1 = new ArrayList<>();

            for (List<Float> floats : valueList) {
                ArrayList<Entry> values = new ArrayList<>();
                for (int i = 0; i < floats.size(); i++) {
                    values.add(new Entry(i, floats.get(i)));
                }
                yVals1.add(values);
            }


            d = new LineData();


            List<AxisMark> markList = new ArrayList<>();
            for (int k=0;k<yVals1.size();k++) {
                List<Entry> yVals = yVals1.get(k);
                LineDataSet set = new LineDataSet(yVals, "");
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                // Shared width from the inherited ineWidth; for indexes 0 to 4 the switch below
                // overrides it.
                set.setLineWidth(ineWidth);
                set.setCircleRadius(6f);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set.setHighLightColor(Color.rgb(244, 117, 117));
                set.setColor(Color.GREEN);
                set.setCircleColor(getResources().getColor(R.color.red));
                set.setDrawLines(true);
                set.setDrawCircles(false);
                set.setDrawCircleHole(false);
                set.setDrawValues(false);
                d.addDataSet(set);
                d.setValueTextColor(Color.WHITE);
                d.setValueTextSize(9f);
                // Index k follows the argument order: 0 is 97%, 1 is 90%, 2 is 50%, 3 is 10% and 4
                // is 3%. The median is drawn thicker (1.5) in its own colour. The outer and inner
                // pairs share colours.
                switch (k) {
                    case 0:
                        set.setLineWidth(1f);
                        set.setColor(getResources().getColor(R.color.growCurve1));
                        // The mark stores the curve's last y value, its height at the final month,
                        // together with its label and colour.
                        markList.add(new AxisMark(yVals.get(yVals.size()-1).getY(), "97%", getResources().getColor(R.color.growCurve1)));
                        break;
                    case 1:
                        set.setLineWidth(1f);
                        set.setColor(getResources().getColor(R.color.growCurve2));
                        markList.add(new AxisMark(yVals.get(yVals.size()-1).getY(),"90%", getResources().getColor(R.color.growCurve2)));
                        break;
                    case 3:
                        set.setLineWidth(1f);
                        set.setColor(getResources().getColor(R.color.growCurve2));
                        markList.add(new AxisMark(yVals.get(yVals.size()-1).getY(),"10%", getResources().getColor(R.color.growCurve2)));
                        break;
                    case 2:
                        set.setLineWidth(1.5f);
                        set.setColor(getResources().getColor(R.color.growCurve3));
                        markList.add(new AxisMark(yVals.get(yVals.size()-1).getY(), "50%", getResources().getColor(R.color.growCurve3)));
                        break;
                    case 4:
                        set.setLineWidth(1f);
                        set.setColor(getResources().getColor(R.color.growCurve1));
                        markList.add(new AxisMark(yVals.get(yVals.size()-1).getY(), "3%", getResources().getColor(R.color.growCurve1)));
                        break;

                }
            }

            // Replaces the multiples-of-12 formatter from initChart, so the right axis shows only
            // percentile names beside the curve ends.
            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setMarkEnable(true);
            rightAxis.setMarkList(markList);
            rightAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Grid values near no curve end get an empty label.
                    String mark = "";
                    for (int i=0;i<markList.size();i++) {
                        AxisMark m = markList.get(i);
                        // The label is shown on the grid value within 0.5 of a curve's end value.
                        // With granularity 1, end value 118.7 puts "97%" on 119 (118.2 < 119 <
                        // 119.2). Because the upper bound is inclusive, an end value of exactly 118.5
                        // matches 119. If two curve ends are less than 1 apart,
                        // the first mark in the list wins.
                        if (value <= m.getValue()+0.5&&value>m.getValue()-0.5) {
                            mark = m.getMark();
                            break;
                        }
                    }
                    return mark;
                }
            });
        }

        return d;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only clicks on the chart view start the activity. The baby id and the sex flag travel as
        // the "BabyID" and "Sex" extras.
        if (v.getId() == R.id.chart) {
            Intent intent = new Intent(getActivity(), HeightGrowthCurveActivity.class);
            intent.putExtra("BabyID", mBabyID);
            intent.putExtra("Sex", mIsGirl);
            startActivity(intent);
        }
    }

    @Override
    protected Entry generateEntry(GrownDataBean item) {
        // Heights outside the 30 to 150 axis range return null instead of a point. Both bounds are
        // inclusive, so 30 and 150 are kept. x is the month age.
        if(item.getHeight()<30||item.getHeight()>150) return null;
        return new Entry(item.getMonthAge(), item.getHeight());
    }
}
