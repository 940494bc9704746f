/*
 * Builds a weight growth chart with five standard percentile curves (3rd, 10th, 50th, 90th, 97th)
 * over a 0–72 month x-axis, and turns a click on the chart into opening a detail activity.
 * initChart styles the chart and its axes, loads one value list per percentile from asset text
 * files, and passes them to generateLineData. generateLineData turns each list into a line data
 * set and sets right-axis labels at the level where each curve ends. generateEntry turns one
 * measurement into a chart point, and onClick opens WeightGrowthCurveActivity. mChart, mChartData,
 * mIsGirl, mBabyID, groupLineWidth and ineWidth are inherited from ChildCurveBaseFragment.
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
import com.cyrovo.childcare.activity.WeightGrowthCurveActivity;
import com.cyrovo.childcare.bean.GrownDataBean;

import java.util.ArrayList;
import java.util.List;

public class WeightGrowthCurveFragment extends ChildCurveBaseFragment implements View.OnClickListener {

    /**
     * Loaded once in initChart and shared by all three axes and the chart values.
     */
    private Typeface mTfLight;
    private TextView mUnit;

    //初始化图表
    @Override
    protected void initChart() {
        // Uses getActivity(), so initChart must run while the fragment is attached to an activity.
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        mChart = (CombinedChart) findView(R.id.chart);
        mUnit = (TextView) findView(R.id.unit);

        mUnit.setText(R.string.weight_unit);

        //设置图表尺寸和触摸方式
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);  //拖动减速摩擦系数
        // Dragging, scaling and tap highlighting are all off, so the chart works as a fixed
        // preview and the click listener set below handles taps.
        mChart.setDragEnabled(false);     //拖动图表
        mChart.setScaleEnabled(false);  //放大
        mChart.setScaleMinima(1f, 1f);   //横向竖向最小倍数
        mChart.setHighlightPerDragEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        mChart.setOnClickListener(this);

        // enable scaling and dragging
        mChart.setPinchZoom(true); //双指放缩

        //设置网格背景透明
        mChart.setBackgroundColor(Color.TRANSPARENT);

        // draw bars behind lines
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        //设置图例
        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is hidden, so the alignment settings above have no visible effect unless it
        // is turned back on.
        l.setEnabled(false);

        //从右侧展示的Y轴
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
        // A 0–34 range with 35 labels and granularity 1 gives one grid step per unit, which
        // matches the 34 upper limit that generateEntry enforces.
        rightAxis.setAxisMaximum(34f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setLabelCount(35);
        rightAxis.setSpaceTop(25f);
        rightAxis.setSpaceBottom(25f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setGranularity(1f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value % 12 == 0 ? (int) value + "" : "";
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
        leftAxis.setAxisMaximum(34f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(35);
        leftAxis.setSpaceTop(25f);
        leftAxis.setSpaceBottom(25f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only multiples of 10 get a label: 0, 10, 20 and 30 show, and a value such as 15
                // returns an empty string.
                return value % 10 == 0 ? (int) value + "" : "";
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
        xAxis.setAxisMinimum(0);
        // The x-axis is month age (generateEntry uses getMonthAge as x), so 0–72 covers six years.
        xAxis.setAxisMaximum(72);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(72);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels appear only on whole years: 24 gives "24", and 25 gives an empty string.
                return value % 12 == 0 ? (int) value + "" : "";
            }
        });

        // A thick vertical line at x = 36 marks the three-year point on the month axis.
        LimitLine ll1 = new LimitLine(36f, "");
        ll1.setLineWidth(2f);
        ll1.setLineColor(getResources().getColor(R.color.halfDivider));
        xAxis.addLimitLine(ll1);

        String curvePath = "boyCurve";
        // mIsGirl picks the asset folder, so both sexes read the same file names from different
        // folders.
        if(mIsGirl){
            curvePath = "girlCurve";
        }
        // Files are loaded from lowest to highest but passed to generateLineData in reverse. That
        // gives index 0 = 97th, 1 = 90th, 2 = 50th, 3 = 10th and 4 = 3rd, which the switch in
        // generateLineData depends on.
        List<Float> lowestList = getFloatListFromAssets(curvePath + "/Weight/3rd.txt");
        List<Float> lowerList = getFloatListFromAssets(curvePath + "/Weight/10th.txt");
        List<Float> normalList = getFloatListFromAssets(curvePath + "/Weight/50th.txt");
        List<Float> higherList = getFloatListFromAssets(curvePath + "/Weight/90th.txt");
        List<Float> highestList = getFloatListFromAssets(curvePath + "/Weight/97th.txt");

        //设置数据
        mChartData = new CombinedData();
        mChartData.setData(generateLineData(highestList, higherList, normalList, lowerList, lowestList));
        mChartData.setValueTypeface(mTfLight);

        mChart.setData(mChartData);
        mChart.invalidate();
    }

    //根据标准曲线数据生成图表的LineData
    private LineData generateLineData(List<Float>... valueList) {
        // With no lists, it returns null and does no axis marking.
        if (valueList == null || valueList.length == 0) return null;
        List<List<Entry>> listCollection = new ArrayList<>();
        for (List<Float> floatList : valueList) {
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            // The x value is the position in the file, so the nth number is plotted at month n. A
            // file with 73 values fills the axis from 0 to 72.
            for (int i = 0; i < floatList.size(); i++) {
                int xValue = i;
                yVals1.add(new Entry(xValue, (float) floatList.get(i)));
            }
            listCollection.add(yVals1);
        }
        //曲线列表Enrty

        LineData data = new LineData();
        //线条显示项，目前配置为5个，自定义多个需要修改配置
        List<AxisMark> markList = new ArrayList<>();
        for (int i = 0; i < listCollection.size(); i++) {
            List<Entry> entry = listCollection.get(i);
            LineDataSet set1;
            set1 = new LineDataSet(entry, "");
            // Every curve is plotted against the left axis. The right axis only carries the
            // percentile marks set after this loop.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            // This width and the green colour are defaults. Cases 0–4 override them, so any sixth
            // or later list would stay green and get no mark.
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

            data.addDataSet(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            // The case order follows the argument order from initChart. The median (case 2) gets a
            // thicker 1.5 line and its own colour, and the outer and inner pairs share colours.
            switch (i) {
                case 0:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    // Each mark sits at the y value of the curve's last point. An empty list would
                    // make entry.get(-1) throw IndexOutOfBoundsException.
                    markList.add(new AxisMark(entry.get(entry.size()-1).getY(), "97%",getResources().getColor(R.color.growCurve1)));
                    break;
                case 1:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size()-1).getY(), "90%", getResources().getColor(R.color.growCurve2)));
                    break;
                case 3:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve2));
                    markList.add(new AxisMark(entry.get(entry.size()-1).getY(), "10%", getResources().getColor(R.color.growCurve2)));
                    break;
                case 2:
                    set1.setLineWidth(1.5f);
                    set1.setColor(getResources().getColor(R.color.growCurve3));
                    markList.add(new AxisMark(entry.get(entry.size()-1).getY(), "50%", getResources().getColor(R.color.growCurve3)));
                    break;
                case 4:
                    set1.setLineWidth(1f);
                    set1.setColor(getResources().getColor(R.color.growCurve1));
                    markList.add(new AxisMark(entry.get(entry.size()-1).getY(), "3%", getResources().getColor(R.color.growCurve1)));
                    break;
            }
        }
        // This replaces the multiple-of-12 formatter set in initChart, because initChart calls
        // this method after configuring the right axis.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setMarkEnable(true);
        rightAxis.setMarkList(markList);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String mark = "";
                for (int i = 0; i < markList.size(); i++) {
                    AxisMark mark1 = markList.get(i);
                    // A tick gets a mark's text when it falls in the window (mark − 0.5, mark +
                    // 0.5]. For example, with a mark at 20.3, tick 20 is labelled because 19.8 <
                    // 20 ≤ 20.8, and tick 21 is not. If two marks share a window, the earlier one
                    // in markList wins, so 97% beats 90%.
                    if (value <= mark1.getValue() + 0.5 && value > mark1.getValue() - 0.5) {
                        mark = mark1.getMark();
                        break;
                    }
                }
                return mark;
            }
        });
        return data;
    }

    @Override
    protected Entry generateEntry(GrownDataBean bean) {
        // Weights below 0.1 or above 34 (the y-axis maximum) return null instead of a point. For
        // example, 0.05 gives null, and 12.4 at month age 18 gives Entry(18, 12.4).
        return bean.getWeight() < 0.1f || bean.getWeight() > 34.0f ? null : new Entry(bean.getMonthAge(), bean.getWeight());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        // Only the chart registers this listener in this code, but the id check keeps other views
        // from triggering navigation.
        if (v.getId() == R.id.chart) {
            Intent intent = new Intent(getActivity(), WeightGrowthCurveActivity.class);
            // Passes the same baby id and sex flag under the keys "BabyID" and "Sex", so the
            // detail screen can load matching data and curves.
            intent.putExtra("BabyID",mBabyID);
            intent.putExtra("Sex",mIsGirl);
            startActivity(intent);
        }
    }
}
