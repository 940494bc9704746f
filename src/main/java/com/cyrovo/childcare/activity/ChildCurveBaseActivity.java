/*
 * Base screen for a child's growth chart; subclasses supply the chart setup and the point for each
 * record. onCreate needs a BabyID extra other than -1 and reads Sex into mIsGirl. It then calls
 * initChart, where a subclass must create mChart and mChartData. Each onResume and each network
 * return calls loadDataAndDisplay. If ChildMainViewModel already holds data it is drawn at once;
 * otherwise a request is sent and onUpdate draws the records when a GetChildDataResponse arrives.
 * A click on the root content finishes the screen.
 */
package com.cyrovo.childcare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.bean.GetChildDataResponse;
import com.cyrovo.childcare.bean.GetGrowthDataBean;
import com.cyrovo.childcare.bean.GrownDataBean;
import com.cyrovo.childcare.viewmodel.ChildMainViewModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.utils.TextUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class ChildCurveBaseActivity extends HealthBaseActivity {

    /**
     * Built with the activity at construction, before onCreate, so getModel never returns null;
     * loadDataAndDisplay and onUpdate both read the grown data it holds.
     */
    protected ChildMainViewModel grownModel = new ChildMainViewModel(this);
    /**
     * Created by the subclass in initChart; displayScatterData replaces only its scatter part, so
     * any line data the subclass added stays.
     */
    protected CombinedData mChartData;
    protected int mBabyID; //宝宝ID
    protected boolean mIsGirl; //是否是女
    protected CombinedChart mChart; //combinedChart
    /**
     * Widths kept for subclasses; nothing in this class reads either of them.
     */
    protected float groupLineWidth = 3f;  //群体线粗细
    protected float ineWidth = 3f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_curve);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // -1 marks a missing id: an absent extra defaults to it, and the screen then finishes
        // before initView, so initChart never runs.
        mBabyID = intent.getIntExtra("BabyID", -1); //宝宝id
        // A missing Sex extra counts as not a girl.
        mIsGirl = intent.getBooleanExtra("Sex", false);

        if (mBabyID == -1) {
            finish();
            return;
        }

        initView();
    }

    @Override
    public ChildMainViewModel getModel() {
        return grownModel;
    }

    /**
     * Subclasses overriding this must still call initChart, or mChart and mChartData stay null
     * when onResume draws.
     */
    protected void initView() {
        initChart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen redraws from the model's held data
        // without a new request.
        loadDataAndDisplay();

        // Both the root content and its first child finish the screen on click; each resume sets
        // fresh listeners that replace the earlier ones.
        ViewGroup vp = getRootView(this);

        if (vp!=null) {
            // FOCUS_AFTER_DESCENDANTS gives child views the first chance at focus; the root takes
            // it only if none of them does.
            vp.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            this.getRootView(this).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
        }
        View view = vp != null ? vp.getChildAt(0) : null;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onNetworkAvailable() {
        loadDataAndDisplay();
    }

    protected void loadDataAndDisplay() {
        // A request is sent only when the model holds no data; once a response is stored, later
        // calls draw it directly.
        if (grownModel.getChildGrownData() != null) {
            displayScatterData(generateScatterData(grownModel.getChildGrownData().data));
        } else {
            GetGrowthDataBean getGrowthDataBean = new GetGrowthDataBean();
            getGrowthDataBean.setBabyId(mBabyID);
            grownModel.getChildGrownListInfo(getGrowthDataBean);
        }
    }

    protected void displayScatterData(ScatterData sourceLine) {
        // Needs mChartData and mChart from initChart; invalidate forces a redraw with the new
        // scatter sets.
        mChartData.setData(sourceLine);
        mChart.setData(mChartData);
        mChart.invalidate();
    }

    protected abstract void initChart();

    /**
     * Reads a text asset with one value per line, each parsed by TextUtil.floatValue, and skips
     * empty lines; three lines with an empty middle line give a two-item list. Any exception, such
     * as a missing file, stops reading and returns the values gathered so far, possibly none.
     */
    public List<Float> getFloatListFromAssets(String fileName) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        String line = "";
        List<Float> results = new ArrayList<>();
        try {
            inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            while((line = bufReader.readLine()) != null) {
                if(!TextUtils.isEmpty(line)) {
                    float f = TextUtil.floatValue(line);
                    results.add(f);
                }
            }
        } catch (Exception e) {
            Log.d("HuNG", "SS");
        } finally {
            try {
                // Closing the BufferedReader also closes the reader it wraps, so the inner reader
                // is closed directly only when the buffered one was never built.
                if (bufReader != null) {
                    bufReader.close();
                } else if (inputReader != null) {
                    inputReader.close();
                }
            } catch (IOException ignored) {
            }
        }
        return results;
    }

    /**
     * Null or empty input gives a ScatterData with no sets. Otherwise each record dated today adds
     * three sets, and all other records share one set added last, even when it is empty. One
     * record from today plus two older ones gives four sets. Records for which generateEntry
     * returns null are left out.
     */
    public ScatterData generateScatterData(List<GrownDataBean> dataSets) {
        ScatterData scatterData = new ScatterData();
        if(dataSets == null || dataSets.isEmpty()) {
            return scatterData;
        }
        List<Entry> valColor = new ArrayList<>();
        for (GrownDataBean grownDataBean : dataSets) {
            if (isToday(grownDataBean.getTestDate())) {
                Entry entry = generateEntry(grownDataBean);
                if (entry == null) {
                    continue;
                }
                // All three sets share this one-entry list and are drawn in order: a size 12
                // todayDot circle, a size 8 white circle, then a size 4 todayDot centre, each
                // smaller circle covering the middle of the one before.
                List<Entry> todayEntryColor = new ArrayList<>();
                todayEntryColor.add(generateEntry(grownDataBean));
                ScatterDataSet scatterDataSet = new ScatterDataSet(todayEntryColor, "");
                scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                scatterDataSet.setScatterShapeHoleColor(getResources().getColor(R.color.todayDot));
                scatterDataSet.setScatterShapeHoleRadius(6f);
                scatterDataSet.setScatterShapeSize(12f);
                scatterData.addDataSet(scatterDataSet);

                ScatterDataSet scatterDataSetWhite = new ScatterDataSet(todayEntryColor, "");
                scatterDataSetWhite.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                scatterDataSetWhite.setScatterShapeHoleColor(getResources().getColor(R.color.white));
                scatterDataSetWhite.setScatterShapeHoleRadius(4f);
                scatterDataSetWhite.setScatterShapeSize(8f);
                scatterData.addDataSet(scatterDataSetWhite);

                ScatterDataSet scatterDataSetDeep = new ScatterDataSet(todayEntryColor, "");
                scatterDataSetDeep.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                scatterDataSetDeep.setScatterShapeHoleColor(getResources().getColor(R.color.todayDot));
                scatterDataSetDeep.setScatterShapeHoleRadius(2f);
                scatterDataSetDeep.setScatterShapeSize(4f);
                scatterDataSetDeep.setDrawValues(false);
                scatterData.addDataSet(scatterDataSetDeep);

            } else {
                Entry entry = generateEntry(grownDataBean);
                if (entry != null){
                    valColor.add(generateEntry(grownDataBean));
                } else {
                    Log.d("Huang","disapear");
                }

            }
        }
        // Every earlier record uses this single size 6 recordDot set, whatever its date.
        ScatterDataSet scatterDataSet = new ScatterDataSet(valColor, "");
        scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        scatterDataSet.setScatterShapeHoleColor(getResources().getColor(R.color.recordDot));
        scatterDataSet.setScatterShapeHoleRadius(3f);
        scatterDataSet.setScatterShapeSize(6f);
        scatterDataSet.setDrawValues(false);
        scatterData.addDataSet(scatterDataSet);

        return scatterData;
    }

    protected abstract Entry generateEntry(GrownDataBean grownDataBean);

    /**
     * 获取activity的根节点
     */
    public ViewGroup getRootView(Activity activity) {
        // Walks a fixed path of child indices from the decor view (0, 1, 0, 1, 0) and returns the
        // view found there, or null when a step has no such child. Each step is cast to ViewGroup,
        // so the layout must hold a ViewGroup at every level of that path.
        if (activity == null) {
            return null;
        }
        ViewGroup view = (ViewGroup) activity.getWindow().getDecorView();
        if (view == null) {
            return null;
        }
        view = (ViewGroup) view.getChildAt(0);
        if (view == null) {
            return null;
        }

        view = (ViewGroup) view.getChildAt(1);
        if (view == null) {
            return null;
        }
        view = (ViewGroup) view.getChildAt(0);


        if (view == null) {
            return null;
        } else {
            view = (ViewGroup) view.getChildAt(1);
            if (view == null) {
                return null;
            }
        }
        view = (ViewGroup) view.getChildAt(0);
        if (view == null) {
            return null;
        }
        return view;
    }

    protected boolean isToday(String date){
        // True only when the date parses with DateTime.shortTimeToDate and matches the current
        // year, month and day in the default time zone; empty or unparseable text gives false.
        boolean isToday = false;
        if(TextUtils.isEmpty(date)){
            return isToday;
        }
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateTime.shortTimeToDate(date));
        } catch (ParseException e) {
            return isToday;
        }
        Calendar now = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
            isToday = true;
        }
        return isToday;
    }

    @Override
    public void onUpdate(Object vmObject) {
        super.onUpdate(vmObject);
        if (vmObject instanceof GetChildDataResponse) {
            // Reads the data back from the model, not from vmObject, so the model must store the
            // response before it notifies the screen.
            displayScatterData(generateScatterData(grownModel.getChildGrownData().data));
        }
    }
}
