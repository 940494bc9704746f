/*
 * Base for growth-curve screens that plot a baby's recorded measurements as scatter points on a
 * CombinedChart. Each onResume requests the baby's growth list through grownModel. A
 * GetChildDataResponse passed to onUpdate is turned into scatter data, drawn, and used to show or
 * hide the host activity's confirm button. Subclasses supply initChart, which must set mChart and
 * mChartData before data arrives, and generateEntry, which maps one record to a chart point or
 * null.
 */
package com.cyrovo.childcare.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.activity.ChildGrowthCurveActivity;
import com.cyrovo.childcare.bean.GetChildDataResponse;
import com.cyrovo.childcare.bean.GetGrowthDataBean;
import com.cyrovo.childcare.bean.GrownDataBean;
import com.cyrovo.childcare.viewmodel.ChildMainViewModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.utils.TextUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * CurveFragment基础类
 */

public abstract class ChildCurveBaseFragment extends HealthBaseFragment {

    protected CombinedChart mChart;
    protected CombinedData mChartData;
    /**
     * Read from the "BabyID" argument; stays 0 when no arguments were given.
     */
    protected int mBabyID;
    /**
     * Read from the "Sex" argument; false when it is missing.
     */
    protected boolean mIsGirl;

    protected ChildMainViewModel grownModel = new ChildMainViewModel(this);

    protected float groupLineWidth = 3.0f;
    protected float ineWidth = 3.0f;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBabyID = bundle.getInt("BabyID");
            mIsGirl = bundle.getBoolean("Sex",false);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_growth_curve, container, false);
    }

    @Override
    protected void init() {
        initChart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chart is refetched every time the fragment resumes, not only when it is first shown.
        loadDataAndDisplay();
    }


    @Override
    public ChildMainViewModel getModel() {
        return grownModel;
    }

    protected void loadDataAndDisplay() {
        GetGrowthDataBean requestBean = new GetGrowthDataBean();
        requestBean.setBabyId(mBabyID);
        grownModel.getChildGrownListInfo(requestBean);
    }


    /**
     * Replaces only the scatter layer of the shared CombinedData and redraws; other layers the
     * subclass put on mChartData stay in place.
     */
    protected void displayScatterData(ScatterData scatterData) {
        mChartData.setData(scatterData);
        mChart.setData(mChartData);
        mChart.invalidate();
    }

    protected abstract void initChart();

    /**
     * Reads an asset text file line by line, skips empty lines and converts every other line with
     * TextUtil.floatValue; for example, lines "1.5", "" and "2.0" give [1.5, 2.0]. On any
     * exception reading stops and the values read so far are returned, so a missing asset yields
     * an empty list.
     */
    public List<Float> getFloatListFromAssets(String assetsName) {
        BufferedReader bufReader = null;
        List<Float> list = new ArrayList<>();
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(assetsName));
            bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    float floatNum = TextUtil.floatValue(line);
                    list.add(floatNum);
                }

            }
        } catch (Exception e) {
            Log.d("HuNG", "SS");
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException ignored) {
                }
            }
            return list;
        }
    }


    protected abstract Entry generateEntry(GrownDataBean dataBean);


    /**
     * True only when the string parses with DateTime.shortTimeToDate to the current calendar day
     * in the default time zone; empty or unparseable input gives false.
     */
    protected boolean isToday(String time) {
        boolean isToday = false;
        if (!TextUtils.isEmpty(time)) {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(DateTime.shortTimeToDate(time));
            } catch (ParseException e) {
                return false;
            }
            Calendar today = Calendar.getInstance();
            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                if (calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                    if (calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                        isToday = true;
                    }
                }
            }
        }
        return isToday;
    }


    /**
     * Today's records each become three stacked circle sets sharing one point, and every other
     * record goes into a single small-dot set. Records for which generateEntry returns null are
     * dropped.
     */
    public ScatterData generateScatterData(List<GrownDataBean> data) {
        ScatterData scatterData = new ScatterData();

        List<Entry> dataList = new ArrayList<>();

        for (GrownDataBean dataBean : data) {
            if (isToday(dataBean.getTestDate())) {
                // generateEntry is called once to test for null and again to build the point, so
                // it needs to return the same result for the same record.
                if (generateEntry(dataBean) != null) {
                    List<Entry> list = new ArrayList<>();
                    list.add(generateEntry(dataBean));
                    // Sizes 12, 8 and 4 with holes 6, 4 and 2 in todayDot, white and todayDot form
                    // a dot inside a ring inside a ring at the same point.
                    ScatterDataSet set0 = new ScatterDataSet(list, "");
                    set0.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                    set0.setScatterShapeHoleColor(getResources().getColor(R.color.todayDot));
                    set0.setScatterShapeHoleRadius(6f);
                    set0.setScatterShapeSize(12f);
                    scatterData.addDataSet(set0);

                    ScatterDataSet set2 = new ScatterDataSet(list, "");
                    set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                    set2.setScatterShapeHoleColor(getResources().getColor(R.color.white));
                    set2.setScatterShapeHoleRadius(4f);
                    set2.setScatterShapeSize(8f);
                    scatterData.addDataSet(set2);

                    ScatterDataSet set = new ScatterDataSet(list, "");
                    set.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                    set.setScatterShapeHoleColor(getResources().getColor(R.color.todayDot));
                    set.setScatterShapeHoleRadius(2f);
                    set.setScatterShapeSize(4f);
                    scatterData.addDataSet(set);
                }
            } else {
                if (generateEntry(dataBean) != null) {
                    dataList.add(generateEntry(dataBean));
                }
            }
        }


        // Added even when no other records exist, so the result always holds this set, possibly
        // empty.
        ScatterDataSet set = new ScatterDataSet(dataList, "");
        set.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set.setScatterShapeHoleColor(getResources().getColor(R.color.recordDot));
        set.setScatterShapeHoleRadius(3f);
        set.setScatterShapeSize(6f);
        scatterData.addDataSet(set);
        return scatterData;
    }

    @Override
    public void onUpdate(Object entity) {
        // Other entity types are ignored. The casts below assume the host activity is a
        // ChildGrowthCurveActivity.
        if (entity instanceof GetChildDataResponse) {
            GetChildDataResponse response = (GetChildDataResponse) entity;

            displayScatterData(generateScatterData(response.data));

            // Confirm button rule: no records hides it, more than one record shows it, and a
            // single record shows it unless its height, hcf and weight are all 0; for example, a
            // lone record of 0/0/0 hides it.
            if (response.data.size() == 1) {

                GrownDataBean grownDataBean = response.data.get(0);
                if (grownDataBean.getHeight() == 0 && grownDataBean.getHcf() == 0 && grownDataBean.getWeight() == 0) {

                    ((ChildGrowthCurveActivity) getActivity()).mConfirmBtn.setVisibility(View.GONE);

                } else {
                    ((ChildGrowthCurveActivity) getActivity()).mConfirmBtn.setVisibility(View.VISIBLE);
                }


            }

            if (response.data.size() == 0) {
                ((ChildGrowthCurveActivity) getActivity()).mConfirmBtn.setVisibility(View.GONE);
            } else if (response.data.size() > 1) {
                ((ChildGrowthCurveActivity) getActivity()).mConfirmBtn.setVisibility(View.VISIBLE);
            }

        }
    }
}
