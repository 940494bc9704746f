/*
 * Draws a head-circumference growth chart covering months 0 to 36 on a fixed vertical range of 28
 * to 58. Five percentile curves are read from text assets chosen by the inherited mIsGirl flag.
 * initChart sets up the chart and axes, then calls generateLineData. That method turns each list
 * into a line whose x is the month index, and replaces the right-axis formatter so its labels name
 * the percentile where each curve ends. generateEntry turns a measurement bean into a chart point,
 * and a tap on the chart opens HCGrowthCurveActivity for the same baby.
 */
package com.cyrovo.childcare.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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
import com.cyrovo.childcare.activity.HCGrowthCurveActivity;
import com.cyrovo.childcare.bean.GrownDataBean;

import java.util.ArrayList;
import java.util.List;

public class HCGrowthCurveFragment extends ChildCurveBaseFragment implements View.OnClickListener {
    /**
     * Container around the chart, found by id in initChart; drawing cache is switched on for it
     * and otherwise it is unused here.
     */
    private RelativeLayout mChartView;
    private TextView mUnit;
    /**
     * Light font loaded from the app assets in initChart and applied to all three axes and to the
     * chart's value text.
     */
    private Typeface mTfLight;

    @Override
    protected void initChart() {
        // Must run before the axes are styled below, because each axis reads this typeface.
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        mChart = findView(R.id.chart);
        mChartView = findView(R.id.chartView);
        mUnit = findView(R.id.unit);
        mUnit.setText(R.string.head_unit);
        mChartView.setDrawingCacheEnabled(true);

        // The chart stays touchable, but the drag, pinch and scale settings that follow are off,
        // so it cannot be panned or zoomed.
        mChart.setDrawingCacheEnabled(true);
        mChart.buildDrawingCache();
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(true);
        mChart.setHighlightPerTapEnabled(false);
        //表格是否可以滑动
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);

        mChart.setPinchZoom(false);
        mChart.setDragEnabled(false);

        //表格是否可以缩放
        mChart.setScaleEnabled(false);
        mChart.setScaleMinima(1f, 1f);
        //设置背景颜色
        mChart.setBackgroundColor(Color.TRANSPARENT);

        // Lines are drawn first, so any scatter data in the combined chart appears on top of the
        // percentile curves.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        // Clicks are routed to onClick, which only reacts to the chart id.
        mChart.setOnClickListener(this);

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is disabled; the percentile names appear as right-axis marks instead.
        l.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setTextColor(getResources().getColor(R.color.growCurve3));
        rightAxis.setTextSize(10f);
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setGroupLineWidth(groupLineWidth);
        rightAxis.setGroupEnable(true);
        rightAxis.setGroupSize(5);
        rightAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.removeAllLimitLines();
        // Range 28 to 58 with granularity 1 gives 30 unit steps, so 31 labels put a tick on every
        // whole number.
        rightAxis.setAxisMaximum(58f);
        rightAxis.setAxisMinimum(28f);
        rightAxis.setLabelCount(31);
        rightAxis.setSpaceTop(0f);
        rightAxis.setSpaceBottom(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setGranularity(1f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLimitLinesBehindData(true);

        // This formatter only lasts until generateLineData, called at the end of this method,
        // replaces it with the percentile-mark formatter.
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value % 12 == 0) {
                    return String.valueOf((int) value);
                }
                return "";
            }
        });
        // The left axis repeats the right axis range and tick spacing so both sides line up with
        // the same grid.
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setTextColor(getResources().getColor(R.color.growCurve3));
        leftAxis.setTextSize(10f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGroupLineWidth(groupLineWidth);
        leftAxis.setGroupEnable(true);
        leftAxis.setGroupSize(5);
        leftAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        leftAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        leftAxis.removeAllLimitLines();

        leftAxis.setAxisMaximum(58f);
        leftAxis.setAxisMinimum(28f);
        leftAxis.setLabelCount(31);
        leftAxis.setSpaceTop(0f);
        leftAxis.setSpaceBottom(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only every tenth unit is labelled, for example 38 and 48, and all other ticks
                // get an empty string.
                if (value == 28 || value == 38 || value == 48 || value == 58) {
                    return String.valueOf((int) value);
                }

                return "";
            }
        });
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(true);
        xAxis.setGroupEnable(true);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGroupLineWidth(groupLineWidth);
        xAxis.setTextColor(getResources().getColor(R.color.growCurve3));
        xAxis.setGroupSize(6);
        xAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        xAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        xAxis.setDrawAxisLine(false);
        // X runs from 0 to 36 months, so 37 labels give one tick per month.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(36f);
        //在x轴间隔时间，这里是一个月
        xAxis.setLabelCount(37);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Float remainder works on whole-month values, so only 0, 12, 24 and 36 get text.
                // For example, 24 % 12 is 0 and is printed as "24", while 25 prints nothing.
                if (value % 12 == 0) {
                    return String.valueOf((int) value);
                }
                return "";
            }
        });

        // Builds asset paths such as girlCurve/HC/50th.txt; any value other than true for mIsGirl
        // uses the boy curves.
        String curvePath = "boyCurve";
        if (mIsGirl) {
            curvePath = "girlCurve";
        }
        List<Float> lowestList = getFloatListFromAssets(curvePath + "/HC/3rd.txt");
        List<Float> lowerList = getFloatListFromAssets(curvePath + "/HC/10th.txt");
        List<Float> normalList = getFloatListFromAssets(curvePath + "/HC/50th.txt");
        List<Float> higherList = getFloatListFromAssets(curvePath + "/HC/90th.txt");
        List<Float> highestList = getFloatListFromAssets(curvePath + "/HC/97th.txt");
        mChartData = new CombinedData();
        // Argument order matters: generateLineData styles and labels by position, so index 0 must
        // be the 97th percentile and index 4 the 3rd.
        mChartData.setData(generateLineData(
                highestList,
                higherList, normalList, lowerList,
                lowestList));
        mChartData.setValueTypeface(mTfLight);
        // The chart is fully configured before data is attached, and invalidate then forces a
        // redraw with the new data.
        mChart.setData(mChartData);
        mChart.invalidate();
    }

    @Override
    protected Entry generateEntry(GrownDataBean bean) {
        if (bean.getHcf() < 28 || bean.getHcf() > 58)
            return null;
        return new Entry(bean.getMonthAge(), bean.getHcf());
    }

    /**
     * Each float list becomes one line where the list index is the x value. For example, the
     * fourth value in a file is plotted at month 3. Returns null when no lists are passed.
     */
    private LineData generateLineData(List<Float>... valueList) {
        if (valueList == null || valueList.length == 0)
            return null;
        List<List<Entry>> listCollection = new ArrayList<>();
        for (List<Float> floatList : valueList) {
            ArrayList<Entry> yVals1 = new ArrayList<>();
            for (int i = 0; i < floatList.size(); i++) {
                int xValue = i;
                yVals1.add(new Entry(xValue, floatList.get(i)));
            }

            listCollection.add(yVals1);
        }


        LineData d = new LineData();
        List<AxisMark> markList = new ArrayList<>();


        for (int i = 0; i < listCollection.size(); i++) {
            List<Entry> entry = listCollection.get(i);
            LineDataSet set1;
            set1 = new LineDataSet(entry, "");
            // Every curve is bound to the left axis, whose range matches the right one, so
            // right-axis marks align with the curve ends.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Width, colour and circle settings here are defaults; the switch below overrides
            // width and colour for indexes 0 to 4, and any further list keeps green.
            set1.setLineWidth(ineWidth);
            set1.setCircleRadius(6f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setColor(Color.GREEN);
            set1.setCircleColor(getResources().getColor(R.color.red));
            set1.setDrawLines(true);
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);

            d.addDataSet(set1);
            d.setValueTextColor(Color.WHITE);
            d.setValueTextSize(9f);
            // Each case also records a mark from the curve's last y value, so every list must be
            // non-empty. Outer percentiles share a colour with their mirror curve: 97 and 3, and
            // 90 and 10.
            switch (i) {
                case 0:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "97%", getResources().getColor(R.color.growCurve1)));
                    break;
                case 1:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "90%", getResources().getColor(R.color.growCurve2)));
                    break;
                case 2:
                    // The median line is drawn slightly thicker than the other four.
                    set1.setLineWidth(1.5f);
                    set1.setColor(getResources().getColor(R.color.growCurve3));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "50%", getResources().getColor(R.color.growCurve3)));
                    break;
                case 3:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "10%", getResources().getColor(R.color.growCurve2)));
                    break;
                case 4:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(), "3%", getResources().getColor(R.color.growCurve1)));
                    break;
            }
        }

        // Runs after all sets are built, because the formatter below reads the complete mark list.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setMarkEnable(true);
        rightAxis.setMarkList(markList);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                for (int i = 0; i < markList.size(); i++) {
                    AxisMark mark = markList.get(i);
                    // Each label is matched against a 0.5 window around the mark. With ticks at
                    // whole numbers, a curve ending at 47.3 labels tick 47 (46.8 < 47 < 47.8). A
                    // value of exactly 47.5 matches 48, because the upper bound is inclusive. If
                    // two marks fall on the same tick, the earlier one in the list wins.
                    if (value <= mark.getValue() + 0.5 && value > mark.getValue() - 0.5)
                        return mark.getMark();
                }
                // Ticks that match no curve end are left blank, so the right axis shows only
                // percentile names.
                return "";
            }
        });

        return d;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.chart) {
            Intent intent = new Intent(getActivity(), HCGrowthCurveActivity.class);
            // Hands the inherited baby id and sex flag to the detail screen under the keys BabyID
            // and Sex.
            intent.putExtra("BabyID", mBabyID);
            intent.putExtra("Sex", mIsGirl);
            startActivity(intent);
        }
    }
}
