/*
 * Renders a list of chart entries as a scatter plot of small circles, with a dashed horizontal
 * reference line on the left Y axis at each value passed in. The values arrive through the
 * three-argument constructor. init() first configures the chart, then adds the reference lines,
 * then loads the points and rescales the Y axis from bounds computed over those points. Touch,
 * dragging, scaling, the legend, the X axis and the right axis are switched off, so the chart only
 * displays data.
 */
package com.cyrovo.healthbase.fragment.semihealth;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.bean.ChartAlgorithm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ScatterFragment extends HealthBaseFragment {

    private Typeface mTfLight;
    private ScatterChart mChart;

    /**
     * Number of X positions to span: the X axis runs from 0 to amount + 1, and initChart replaces
     * a value of 1 with 24 * 60 = 1440.
     */
    private int amount;
    private List<Entry> entryList;
    /**
     * Y values for the dashed reference lines; null adds none.
     */
    private float[] markLineList;

    @SuppressLint("ValidFragment")
    public ScatterFragment(int amount, float[] markLineList,List<Entry> entryList) {
        this.amount = amount;
        this.entryList = entryList;
        this.markLineList = markLineList;
    }

    /**
     * Leaves amount at 0 and both lists null, so the X axis spans 0 to 1 and no reference lines
     * are drawn.
     */
    public ScatterFragment() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_scatter, container, false);
    }


    @Override
    protected void init() {
        initChart();
        setMarkLine(markLineList);
        setBloodSugerData(entryList);
    }

    /**
     * Adds one dashed red line per value, labelled with the value's string form, e.g. 6.1f is
     * labelled "6.1". Lines are appended, so a second call duplicates them.
     */
    private void setMarkLine(float[] markLines) {
        YAxis leftAxis = mChart.getAxisLeft();
        if (markLines != null) {
            for (float f : markLines) {
                LimitLine ll1 = new LimitLine(f, String.valueOf(f));
                ll1.setLineWidth(1f);
                ll1.setTextColor(getResources().getColor(R.color.red_60));
                ll1.enableDashedLine(10f, 5f, 0f);
                ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                ll1.setTextSize(10f);
                leftAxis.addLimitLine(ll1);
            }
        }
    }

    private void initChart() {
        if (amount == 1) {
            amount = 24 * 60;
        }
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");

        mChart = (ScatterChart) findView(R.id.chart);


        mChart.getDescription().setEnabled(false);

        mChart.setTouchEnabled(false);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.TRANSPARENT);
        mChart.animateX(900);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(mTfLight);
        l.setTextSize(11f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(16f);
        l.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTypeface(mTfLight);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(amount + 1);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setTextColor(getResources().getColor(R.color.midGrey));
        leftAxis.setTextSize(12f);
        leftAxis.setGridLineWidth(2f);
        leftAxis.setGridColor(0x1affffff);
        leftAxis.removeAllLimitLines();

        // Temporary range; setBloodSugerData later resets the maximum, minimum and granularity
        // from the data.
        leftAxis.setAxisMaximum(10f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setSpaceTop(200f);
        leftAxis.setSpaceBottom(200f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(50f);
        // Forcing five labels splits the range into four steps, which matches the quarter-range
        // granularity set in setBloodSugerData.
        leftAxis.setLabelCount(5, true);

        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Rounds half up to one decimal place, e.g. 3.14 gives 3.1 and 2.56 gives 2.6, so axis bounds
     * and steps show tidy values.
     */
    private float round(double dValue){
        BigDecimal bd = new BigDecimal(dValue);
        return bd.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void setBloodSugerData(List<Entry> list) {
        // The Y bounds below are read from calc after calculate has processed the entries; the
        // four constructor values go in as given.
        ChartAlgorithm calc = new ChartAlgorithm(3.8f, 6.2f, 0, 35f);
        calc.calculate(list);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setAxisMaximum(round(calc.getTopLimit()));
        yAxis.setAxisMinimum(round(calc.getLowLimit()));
        yAxis.setGranularityEnabled(true);
        // E.g. a top of 12 and a low of 2 give a step of 10 / 4 = 2.5.
        yAxis.setGranularity(round((calc.getTopLimit() - calc.getLowLimit())/4));

        ScatterDataSet set3 = new ScatterDataSet(list, "");
        set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        // Hole and outline share colorPrimary, so each point shows as a solid circle.
        set3.setScatterShapeHoleColor(getActivity().getResources().getColor(R.color.colorPrimary));
        set3.setScatterShapeHoleRadius(4f);
        set3.setDrawValues(false);

        set3.setColor(getActivity().getResources().getColor(R.color.colorPrimary));
        set3.setScatterShapeSize(4f);

        List<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set3);

        ScatterData data = new ScatterData(dataSets);
        data.setValueTypeface(mTfLight);
        mChart.setData(data);
        mChart.invalidate();
    }

    @Override
    public <T extends BaseViewModel> T getModel() {
        return null;
    }
}
