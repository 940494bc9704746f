/*
 * Draws a head-circumference growth chart: five reference percentile curves read from asset files
 * (boy or girl set) over month ages 0 to 36 and values 28 to 58. initChart configures the chart,
 * legend and three axes, then loads the curves and calls generateLineData, which builds one line
 * per curve and puts percentile labels at each curve's end on the right axis. That call replaces
 * the right-axis formatter set earlier in initChart, so it has to come after the axis setup.
 * generateEntry turns a single growth record into a chart point, refusing readings that fall
 * outside the y range.
 */
package com.cyrovo.childcare.activity;

import android.graphics.Color;
import android.graphics.Typeface;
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
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.bean.GrownDataBean;

import java.util.ArrayList;
import java.util.List;

public class HCGrowthCurveActivity extends ChildCurveBaseActivity{

    /**
     * Light typeface loaded once in initChart and shared by every axis and the chart's value text.
     */
    private Typeface mTfLight;
    private TextView mUnit;

    @Override
    protected void initChart() {
        mTfLight = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
        mChart = (CombinedChart) findView(R.id.chart);
        mUnit = (TextView) findView(R.id.unit);
        mUnit.setText(R.string.head_unit);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(true);
        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setDrawMarkers(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        // enable scaling and dragging
        mChart.setPinchZoom(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        // Zoom is kept between 1x and 1.24x on both axes; the percentile labels from
        // generateLineData show only at exactly 1x.
        mChart.setScaleMinima(1f, 1f);
        mChart.setScaleMaximum(1.24f, 1.24f);
        mChart.setBackgroundColor(Color.WHITE);
        // Lines are listed before scatter, so scatter points are drawn over the reference curves.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is turned off, so the layout settings above have no visible effect while it
        // stays off.
        l.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setTextColor(getResources().getColor(R.color.btn_lightPurple));
        rightAxis.setTextSize(10f);
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setGroupLineWidth(groupLineWidth);
        rightAxis.setGroupEnable(true);
        rightAxis.setGroupSize(5);
        rightAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        rightAxis.removeAllLimitLines();
        // A range of 28 to 58 with 31 labels and granularity 1 puts one label on each whole value
        // (58 - 28 + 1 = 31).
        rightAxis.setAxisMaximum(58f);
        rightAxis.setAxisMinimum(28f);
        rightAxis.setLabelCount(31);
        rightAxis.setSpaceTop(0f);
        rightAxis.setSpaceBottom(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setGranularity(1);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLimitLinesBehindData(true);
        // Only in effect until generateLineData, called near the end of this method, installs the
        // percentile-label formatter in its place.
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                if(v % 12 == 0){
                    return String.valueOf((int)v);
                }
                return "";
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setTextColor(getResources().getColor(R.color.btn_lightPurple));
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
        leftAxis.setGranularity(1);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // Left labels appear every 10 units across the 30-unit range; all other whole
                // values get an empty string.
                if(v == 28 || v == 38 || v==48 || v == 58){
                    return String.valueOf((int)v);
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
        xAxis.setTextColor(getResources().getColor(R.color.btn_lightPurple));
        xAxis.setGroupSize(6);
        xAxis.setGroupColor(getResources().getColor(R.color.growCurveGrid));
        xAxis.setGridColor(getResources().getColor(R.color.growCurveGrid));
        xAxis.setDrawAxisLine(false);
        // 0 to 36 with 37 labels gives one grid step per month; the formatter below prints only 0,
        // 12, 24 and 36.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(36f);
        xAxis.setLabelCount(37);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // For example v = 24 gives "24", while v = 13 gives "".
                if(v % 12 == 0){
                    return String.valueOf((int)v);
                }
                return "";
            }
        });

        String curvePath = "boyCurve";
        // mIsGirl picks the asset folder; otherwise the boy curves are used.
        if(mIsGirl){
            curvePath = "girlCurve";
        }
        List<Float> dataList1 = getFloatListFromAssets(curvePath + "/HC/3rd.txt");
        List<Float> dataList2 = getFloatListFromAssets(curvePath + "/HC/10th.txt");
        List<Float> dataList3 = getFloatListFromAssets(curvePath + "/HC/50th.txt");
        List<Float> dataList4 = getFloatListFromAssets(curvePath + "/HC/90th.txt");
        List<Float> dataList5 = getFloatListFromAssets(curvePath + "/HC/97th.txt");

        mChartData = new CombinedData();
        // Passed from highest to lowest percentile (97th first), which is the order the switch in
        // generateLineData expects for its colours and labels.
        mChartData.setData(generateLineData(dataList5,dataList4,dataList3,dataList2,dataList1));
        mChartData.setValueTypeface(mTfLight);
        mChart.setData(mChartData);
        mChart.invalidate();
    }

    @Override
    protected Entry generateEntry(GrownDataBean bean) {
        // A reading below 28 or above 58, such as 60, yields null instead of a point off the axis.
        if((bean.getHcf() < 28f) || (bean.getHcf() > 58f)){
            return null;
        }
        // x is the month age and y the head-circumference value, the same axes the reference
        // curves use.
        return new Entry(bean.getMonthAge(),bean.getHcf());
    }

    @SafeVarargs
    private final LineData generateLineData(List<Float>... valueList) {
        LineData d = null;
        // With no curve lists there is nothing to draw, so null is returned in place of line data.
        if(valueList == null || valueList.length == 0){
            return null;
        }

        List<List<Entry>> listCollection = new ArrayList<>();
        for(List<Float> floatList : valueList){
            ArrayList<Entry> entries = new ArrayList<>();
            // Each value's index becomes its x, so the nth value in an asset file is plotted at
            // month n.
            for(int i=0;i<floatList.size();i++){
                entries.add(new Entry(i, floatList.get(i)));
            }
            listCollection.add(entries);
        }
        d = new LineData();

        List<AxisMark> markList = new ArrayList<>();

        for (int i = 0; i < listCollection.size(); i++) {
            final List<Entry> entry = listCollection.get(i);

            // The label is left empty because the legend is disabled.
            LineDataSet set1 = new LineDataSet(entry, "");
            // Every curve is bound to the left axis; the right axis has the same 28 to 58 range,
            // so right-axis marks line up with the curve ends.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            // ineWidth is the base width; each of the five known indices overrides it in the
            // switch below.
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
            switch (i){
                case 0:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    // The mark sits at the y of the curve's last point, which is its right-hand
                    // end; an empty curve list throws here.
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(),"97%",getResources().getColor(R.color.growCurve1)));
                    break;
                case 1:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(),"90%",getResources().getColor(R.color.growCurve2)));
                    break;
                case 2:
                    // The 50th percentile curve is drawn slightly thicker, at 1.5, than the other
                    // four.
                    set1.setLineWidth(1.5f);
                    set1.setColor(getResources().getColor(R.color.growCurve3));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(),"50%",getResources().getColor(R.color.growCurve3)));
                    break;
                case 3:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(),"10%",getResources().getColor(R.color.growCurve2)));
                    break;
                case 4:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    markList.add(new AxisMark(entry.get(entry.size() - 1).getY(),"3%",getResources().getColor(R.color.growCurve1)));
                    break;
                default:
                    break;
            }

        }

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setMarkEnable(true);
        // These marks drive both setMarkList and the label formatter installed just below.
        rightAxis.setMarkList(markList);
        // percentile labels at the curve ends, shown only when the chart is not zoomed
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                for(int i = 0;i<markList.size();i++){
                    AxisMark mark = markList.get(i);
                    // A label value v matches a mark when it lies in (mark - 0.5, mark + 0.5].
                    // With a mark at 49.6, v = 50 matches (49.1 < 50 <= 50.1) but v = 49 does not,
                    // so each mark claims exactly one whole-value label. If two marks share a
                    // window, the earlier one in the list wins.
                    if((v <= mark.getValue() + 0.5) && (v > mark.getValue() - 0.5)){
                        // Any zoom on either axis hides the percentile label, because the label
                        // positions only fit the unzoomed chart.
                        if((axisBase.getChart().getViewPortHandler().getScaleX() == 1)
                                && (axisBase.getChart().getViewPortHandler().getScaleY() == 1)){
                            return mark.getMark();
                        }
                        return "";
                    }
                }
                // Whole values near no curve end get no label, so the right axis shows only the
                // percentile names.
                return "";
            }
        });

        return d;
    }

}
