/*
 * Plots one health measure over a chosen time window, picked by the "analysisArg" intent extra:
 * "1" draws systolic and diastolic blood pressure as two series, "3" heart rate and "4" body
 * temperature as one series each. onCreate reads the extra and sets the labels and request type.
 * onResume and the tab clicks set currDate, ask the view model for analysis data covering 1, 7 or
 * 30 days, and reset the chart. onUpdate takes each response and keeps only those matching the
 * selected tab in position. It turns each reading's tick into an x position counted back from
 * currDate, then rebuilds the y axis, limit lines and series.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.BaseEditActivity;
import com.cyrovo.healthbase.bean.ChartAlgorithm;
import com.cyrovo.healthbase.response.semihealth.AllDataResponse;
import com.cyrovo.healthbase.response.semihealth.NewAnalysisResponse;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.adapter.SubHealthAnalysisAdapter;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Shows the analysis chart and its summary list, and links to the full record list for the same
 * measure.
 */
public class BloodPressureAnalysisActivity extends BaseEditActivity implements View.OnClickListener {
    private TextView all_data;
    private ImageView iv_today_circle, iv_seven_day_circle, img_picket_line_1, img_picket_line_2, iv_thirty_day_circle;
    private TextView tv_today, tv_seven_day, tv_thirty_day, tv_picket_line_1, tv_picket_line_2;
    private NestedScrollView scrollView;
    /**
     * Built in the field initializer with this activity, so it exists before onCreate; getModel
     * hands it to the base class, which delivers its results through onUpdate.
     */
    private RecordHealthyViewModel viewModel = new RecordHealthyViewModel(this);
    private LineChart mChart;
    private Typeface mTfLight;
    /**
     * Reference time for every x position; set by startRequest, and all readings in a response are
     * measured as a gap back from it.
     */
    private Date currDate;
    private LinearLayout layout_bp;
    private String analysisArg = null;
    private RecyclerView recyclerView;
    private SubHealthAnalysisAdapter analysisAdapter;
    /**
     * Request for only the first page of two records; its response is used just to decide whether
     * the all-data button is enabled.
     */
    HealthDataApi.AllData content;
    /**
     * Health item type sent with each analysis request; it stays 0 when analysisArg is none of the
     * three handled values.
     */
    private int type = 0;
    /**
     * Selected tab (0 today, 1 seven days, 2 thirty days); onResume uses it to repeat the request,
     * and onUpdate uses it to drop responses for other tabs.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_analysis);
        // initView runs before analysisArg is read, so the chart it sets up starts without any
        // data set.
        initView();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            analysisArg = intent.getStringExtra("analysisArg");
            // finish() does not end this method, so the code below still runs; the second isEmpty
            // check keeps the item setup from running with an empty argument.
            if (TextUtils.isEmpty(analysisArg)) {
                finish();
            }
            content = new HealthDataApi.AllData();
            content.setPageSize(2);
            content.setCurPageNumber(1);
            if (!TextUtils.isEmpty(analysisArg)) {
                if ("1".equals(analysisArg)) {
                    initActionBar("血压");
                    // INVISIBLE, used for the other measures, keeps the blood-pressure block's
                    // layout space, while GONE would remove it.
                    layout_bp.setVisibility(View.VISIBLE);
                    tv_picket_line_1.setText("140收缩压警戒线");
                    tv_picket_line_2.setText("90舒张压警戒线");
                    type = 1;
                    content.setHealthItemType(1);
                } else if ("3".equals(analysisArg)) {
                    initActionBar("心率");
                    layout_bp.setVisibility(View.INVISIBLE);
                    tv_picket_line_1.setText("100警戒线");
                    tv_picket_line_2.setText("60警戒线");
                    type = 3;
                    content.setHealthItemType(3);
                } else if ("4".equals(analysisArg)) {
                    initActionBar("体温");
                    tv_picket_line_1.setText("37.4警戒线");

                    tv_picket_line_2.setVisibility(View.GONE);
                    img_picket_line_2.setVisibility(View.GONE);
                    layout_bp.setVisibility(View.INVISIBLE);
                    type = 4;
                    content.setHealthItemType(4);
                }
            }

        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the all-data screen refreshes both the button
        // state and the chart for the tab last selected.
        viewModel.getAllData(content);
        switch (position) {
            case 0:
                // The one-day tab uses a chart width of 1440 positions, matching the minute range
                // accepted by convertChartXAixsOneDay.
                startRequest(1);
                initChart(1440);
                break;
            case 1:
                startRequest(7);
                initChart(7);
                break;
            case 2:
                startRequest(30);
                initChart(30);
                break;
        }
    }


    @Override
    public void onUpdate(Object obj) {
        super.onUpdate(obj);
        // The string "error" is the failure signal; after the message is shown, the instanceof
        // checks below fail for it, so nothing else happens.
        if (obj.toString().equals("error")) {
           showNetworkError();
        }
        if (obj instanceof NewAnalysisResponse) {
            NewAnalysisResponse response = (NewAnalysisResponse) obj;
            // With no tab or no line data, the method returns and the chart keeps the empty series
            // that initChart gave it.
            if (response.getData() == null || response.getData().getTabs() == null || response.getData().getTabs().size() <= 0
                    || response.getData().getTabs().get(0).getLineData() == null) {

                return;
            }
            // Drops late responses for a tab the user has left. Example: tapping seven days and
            // then thirty days makes a days 7 response map to index 1, which is not position 2, so
            // it is ignored.
            if (position == tabIndexOfData(response.getData().getDays())) {
                analysisAdapter.setData(response.getData());
                if ("1".equals(analysisArg)) {
                    groupBloodPressureData(response);
                } else if ("3".equals(analysisArg)) {
                    setHeartbetData(adjustData(response));
                } else if ("4".equals(analysisArg)) {
                    setBTData(adjustData(response));
                }
            }
        } else if (obj instanceof AllDataResponse) {
            // Enabled only when the first page holds at least one record; a null or empty list
            // disables the link.
            if (((AllDataResponse) obj).getData() == null || ((AllDataResponse) obj).getData().size()==0) {
                all_data.setEnabled(false);
            }else{
                all_data.setEnabled(true);
            }
        }
    }
    /**
     * Maps 1 to 0, 7 to 1 and 30 to 2; any other day count falls through to 0, the today tab.
     */
    private int tabIndexOfData(int dataDays) {
        int index = 0;
        switch (dataDays) {
            case 1:
                index = 0;
                break;
            case 7:
                index = 1;
                break;
            case 30:
                index = 2;
                break;
        }
        return index;
    }

    private void startRequest(int days) {
        // currDate has to be set before the response is processed, because the x conversions
        // measure every reading from it.
        currDate = DateTime.current();
        requestAnalysis(days);
    }

    private void requestAnalysis(int days) {
        viewModel.getAnalysisData(new HealthDataApi.AnalysisData(type, days, true));
    }

    private void groupBloodPressureData(NewAnalysisResponse response) {
        // Only the first tab of the response is charted.
        List<NewAnalysisResponse.Data.Tabs.LineData> lineDataList = response.getData().getTabs().get(0).getLineData();
        List<NewAnalysisResponse.Data.Tabs.LineData> sbpList = new ArrayList<>();
        List<NewAnalysisResponse.Data.Tabs.LineData> dbpList = new ArrayList<>();
        for (NewAnalysisResponse.Data.Tabs.LineData lineData : lineDataList) {
            // Readings with item ID 1 go to the systolic series and ID 2 to the diastolic series;
            // any other ID is dropped.
            if (lineData.getHealthItemID() == 1) {
                sbpList.add(lineData);
            } else if (lineData.getHealthItemID() == 2) {
                dbpList.add(lineData);
            }
        }
        // Each series is put in date order before its entries are built.
        orderDataByDate(sbpList);
        orderDataByDate(dbpList);
        ArrayList<Entry> sbpEntries = new ArrayList<Entry>();
        for (int i = 0; i < sbpList.size(); i++) {
            int xAix = 0;
            // For a day count other than 1, 7 or 30, xAix stays 0, which is not -1, so the point
            // is plotted at x 0.
            switch (response.getData().getDays()) {
                case 1:
                    xAix = convertChartXAixsOneDay(sbpList.get(i).getCreateTick());
                    break;
                case 7:
                    xAix = convertChartXAixsSevenDays(sbpList.get(i).getCreateTick());
                    break;
                case 30:
                    xAix = convertChartXAixs(sbpList.get(i).getCreateTick());
                    break;
            }
            if (xAix != -1) {
                // TextUtil.intValue gives whole-number pressure values, unlike the float values
                // used for the other measures.
                sbpEntries.add(new Entry(xAix, TextUtil.intValue(sbpList.get(i).getItemValue())));
            }
        }
        ArrayList<Entry> dbpEntries = new ArrayList<Entry>();
        for (int i = 0; i < dbpList.size(); i++) {
            int xAix = 0;
            switch (response.getData().getDays()) {
                case 1:
                    xAix = convertChartXAixsOneDay(dbpList.get(i).getCreateTick());
                    break;
                case 7:
                    xAix = convertChartXAixsSevenDays(dbpList.get(i).getCreateTick());
                    break;
                case 30:
                    xAix = convertChartXAixs(dbpList.get(i).getCreateTick());
                    break;
            }
            if (xAix != -1) {
                dbpEntries.add(new Entry(xAix, TextUtil.intValue(dbpList.get(i).getItemValue())));
            }
        }
        // The mark lines go on the axis before the series are replaced, and both come from the
        // same response.
        setMarkLine(response.getData().getTabs().get(0).getMarkLines());
        setBloodPressureData(sbpEntries, dbpEntries);
    }

    /**
     * Builds one series from every reading in the first tab, in the order received, with no ID
     * filter or sort. As a side effect it also adds the tab's mark lines to the chart.
     */
    private ArrayList<Entry> adjustData(NewAnalysisResponse response) {
        List<NewAnalysisResponse.Data.Tabs.LineData> lineDataList = response.getData().getTabs().get(0).getLineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < lineDataList.size(); i++) {
            int xAix = 0;
            switch (response.getData().getDays()) {
                case 1:
                    xAix = convertChartXAixsOneDay(lineDataList.get(i).getCreateTick());
                    break;
                case 7:
                    xAix = convertChartXAixsSevenDays(lineDataList.get(i).getCreateTick());
                    break;
                case 30:
                    xAix = convertChartXAixs(lineDataList.get(i).getCreateTick());
                    break;
            }
            if (xAix != -1) {
                // Float values keep decimal temperatures such as 36.8, which an int conversion
                // would cut off.
                entries.add(new Entry(xAix, TextUtil.floatValue(lineDataList.get(i).getItemValue())));
            }
        }
        setMarkLine(response.getData().getTabs().get(0).getMarkLines());
        return entries;
    }

    private void setMarkLine(float[] markLines) {
        // The font is loaded from assets again on each call.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        YAxis leftAxis = mChart.getAxisLeft();
        int i = 0;
        // Limit lines are cleared only by removeAllLimitLines in initChart, so each call adds to
        // the lines already on the axis.
        for (float f : markLines) {
            Float line = f;
            LimitLine ll1 = new LimitLine(line, f + "");
            // For the three handled measures the line carries no label, because the legend rows
            // set up in onCreate name the lines instead.
            if ("1".equals(analysisArg) || "3".equals(analysisArg) || "4".equals(analysisArg)) {
                ll1 = new LimitLine(line, "");
            }
            ll1.setLineWidth(1f);
            // The first mark value gets picket_line_1 and every later one picket_line_2, matching
            // the two legend images.
            if (i > 0) {
                ll1.setLineColor(getResources().getColor(R.color.picket_line_2));
            } else {
                ll1.setLineColor(getResources().getColor(R.color.picket_line_1));
            }
            i++;
            ll1.enableDashedLine(10f, 5f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(10f);
            ll1.setTypeface(tf);
            leftAxis.addLimitLine(ll1);
        }
    }

    private int convertChartXAixsOneDay(String dateTick) {
        int result = -1;
        try {
            Date tick = DateTime.timeToDate(dateTick);
            if (tick != null) {
                int diff = ChartAlgorithm.getGapCountMin(tick, currDate);
                // Only gaps in [0, 1440) are kept. A gap of 0 lands at x 1440, the right end of
                // the 0..1441 axis set by initChart(1440), and a gap of 90 lands at 1350. Readings
                // outside the range, null dates and unparsable ticks return -1 and are skipped by
                // the callers.
                if (diff < 1440 && diff >= 0) {
                    result = 1440 - diff;
                }
            }
        } catch (ParseException e) {
        }
        return result;
    }

    private int convertChartXAixs(String dateTick) {
        int result = -1;
        try {
            Date tick = DateTime.timeToDate(dateTick);
            if (tick != null) {
                int diff = ChartAlgorithm.getGapCount(tick, currDate);
                // Kept gaps of 0 to 29 map to x 30 down to 1, so today is rightmost. For example,
                // a gap of 29 gives x 1.
                if (diff < 30 && diff >= 0) {
                    result = 30 - diff;
                }
            }
        } catch (ParseException e) {
        }
        return result;
    }

    private int convertChartXAixsSevenDays(String dateTick) {
        int result = -1;
        try {
            Date tick = DateTime.timeToDate(dateTick);
            if (tick != null) {
                int diff = ChartAlgorithm.getGapCount(tick, currDate);
                // Same mapping over seven slots: a gap of 3 gives x 4, and a gap of 7 or more
                // gives -1.
                if (diff < 7 && diff >= 0) {
                    result = 7 - diff;
                }
            }
        } catch (ParseException e) {
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all_data) {
            // The full record screen opens only with a connection, and it gets the same
            // analysisArg so it lists the same measure.
            if (!Network.isNetworkConnected(this)) {
                showNetworkError();
            }else {
                Intent intent = obtainIntent(AllDataActivity.class);
                intent.putExtra("analysisArg", analysisArg);
                startActivity(intent);
            }
        } else if (id == R.id.tv_today) {
            tv_today.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_seven_day.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_thirty_day.setTextColor(getResources().getColor(R.color.lightGrey));
            iv_today_circle.setVisibility(View.VISIBLE);
            iv_seven_day_circle.setVisibility(View.INVISIBLE);
            iv_thirty_day_circle.setVisibility(View.INVISIBLE);
            // The request is sent and the chart reset before position changes. position has to
            // hold the new tab by the time the response reaches onUpdate, or the response is
            // discarded.
            startRequest(1);
            initChart(1440);
            position = 0;
        } else if (id == R.id.tv_seven_day) {
            tv_today.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_seven_day.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_thirty_day.setTextColor(getResources().getColor(R.color.lightGrey));
            iv_today_circle.setVisibility(View.INVISIBLE);
            iv_seven_day_circle.setVisibility(View.VISIBLE);
            iv_thirty_day_circle.setVisibility(View.INVISIBLE);
            startRequest(7);
            initChart(7);
            position = 1;
        } else if (id == R.id.tv_thirty_day) {
            tv_today.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_seven_day.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_thirty_day.setTextColor(getResources().getColor(R.color.colorPrimary));
            iv_today_circle.setVisibility(View.INVISIBLE);
            iv_seven_day_circle.setVisibility(View.INVISIBLE);
            iv_thirty_day_circle.setVisibility(View.VISIBLE);
            startRequest(30);
            initChart(30);
            position = 2;
        }
    }

    private void initView() {
        all_data = (TextView) findView(R.id.all_data);
        iv_today_circle = (ImageView) findView(R.id.iv_today_circle);
        iv_seven_day_circle = (ImageView) findView(R.id.iv_seven_day_circle);
        iv_thirty_day_circle = (ImageView) findView(R.id.iv_thirty_day_circle);

        tv_today = (TextView) findView(R.id.tv_today);
        tv_seven_day = (TextView) findView(R.id.tv_seven_day);
        tv_thirty_day = (TextView) findView(R.id.tv_thirty_day);
        layout_bp = (LinearLayout) findView(R.id.layout_bp);

        img_picket_line_1 = (ImageView) findView(R.id.img_picket_line_1);
        img_picket_line_2 = (ImageView) findView(R.id.img_picket_line_2);
        tv_picket_line_1 = (TextView) findView(R.id.tv_picket_line_1);
        tv_picket_line_2 = (TextView) findView(R.id.tv_picket_line_2);
        scrollView = (NestedScrollView) findView(R.id.scrollView);
        tv_today.setOnClickListener(this);
        tv_seven_day.setOnClickListener(this);
        tv_thirty_day.setOnClickListener(this);

        all_data.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The decoration sets a zero top offset, so it adds no spacing between items.
        recyclerView.addItemDecoration(new ItemDevide());
        analysisAdapter = new SubHealthAnalysisAdapter(this);
        recyclerView.setAdapter(analysisAdapter);


        // Because analysisArg is still null here, this sets up the axes only and creates no data
        // set.
        initChart(24 * 60);
    }

    private void initChart(int amount) {

        // Each call looks the chart up again and applies the full setup, so the chart goes back to
        // a known state whenever the tab changes.
        mChart = (LineChart) findViewById(R.id.chart);
        mChart.getDescription().setEnabled(false);

        // disable touch gestures
        mChart.setTouchEnabled(false);

        // disable dragging and scaling
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        // set an alternative background color
        mChart.setBackgroundColor(Color.TRANSPARENT);

        // The 900 ms x animation replays on every reset.
        mChart.animateX(900);

        // get the legend
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(16);
        l.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0);
        // The extra 1 past amount leaves room for a point at x equal to amount, the newest slot
        // from the x conversions.
        xAxis.setAxisMaximum(amount + 1);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.midGrey));
        leftAxis.setTextSize(12f);
        leftAxis.setGridLineWidth(2f);
        leftAxis.setGridColor(0x1AFFFFFF);
        // Removes the mark lines of the previous response; setMarkLine adds new ones when data
        // arrives.
        leftAxis.removeAllLimitLines();
        // These bounds hold only until a set*Data call below overwrites them from the data.
        leftAxis.setAxisMaximum(230);
        leftAxis.setAxisMinimum(0);
        leftAxis.setSpaceTop(20f);
        leftAxis.setSpaceBottom(20f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(50f);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Once the data sets exist, these calls empty them in place rather than creating new ones,
        // so the chart shows nothing until onUpdate supplies entries.
        if ("1".equals(analysisArg)) {
            setBloodPressureData(new ArrayList<Entry>(), new ArrayList<Entry>());
        } else if ("3".equals(analysisArg)) {
            setHeartbetData(new ArrayList<Entry>());
        } else if ("4".equals(analysisArg)) {
            setBTData(new ArrayList<Entry>());
        }
    }

    private void setBloodPressureData(List<Entry> sdbList, List<Entry> dbpList) {
        ChartAlgorithm algorithm = new ChartAlgorithm(80, 150, 0, 300);
        List<Entry> list = new ArrayList<>();
        list.addAll(sdbList);
        list.addAll(dbpList);
        // Both series go into one calculation, so systolic and diastolic share one y range.
        algorithm.calculate(list);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMaximum(Math.round(algorithm.getTopLimit()));
        leftAxis.setAxisMinimum(Math.round(algorithm.getLowLimit()));
        leftAxis.setGranularityEnabled(true);
        // With 5 forced labels there are 4 intervals, so the step is a quarter of the range, cut
        // to an int. For example, limits of 40 and 200 give a step of 40.
        leftAxis.setGranularity((int) ((algorithm.getTopLimit() - algorithm.getLowLimit()) / 4));

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            // Sets 0 and 1 always exist once created here, because analysisArg is fixed for the
            // activity and only this method builds data for "1".
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            // Replacing the values and notifying both the data and the chart makes the chart
            // recompute its ranges before it redraws.
            set1.setValues(sdbList);
            set2.setValues(dbpList);
            mChart.setFocusable(true);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();

        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(sdbList, "收缩压");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.high_bp_circle));
            set1.setCircleColor(getResources().getColor(R.color.high_bp_circle));
            set1.setLineWidth(2f);
            set1.setCircleRadius(5f);
            set1.setFillAlpha(255);

            set1.setCircleHoleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setCircleColorHole(Color.WHITE);

            set1.setDrawValues(false);

            // create a dataset and give it a type
            LineDataSet set2 = new LineDataSet(dbpList, "舒张压");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(getResources().getColor(R.color.colorPrimary));
            set2.setCircleColor(getResources().getColor(R.color.colorPrimary));
            set2.setLineWidth(2f);
            set2.setCircleRadius(5f);
            set2.setFillAlpha(255);
            set2.setCircleHoleRadius(3f);
            set2.setCircleColorHole(Color.WHITE);
            set2.setDrawCircleHole(true);

            set2.setDrawValues(false);

            // create a data object with the datasets
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            // set data
            mChart.setData(data);
        }
    }

    private void setHeartbetData(List<Entry> list) {
        // Same flow as setBloodPressureData, with one series and this measure's own limits.
        ChartAlgorithm algorithm = new ChartAlgorithm(60, 100, 0, 240);
        algorithm.calculate(list);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMaximum(Math.round(algorithm.getTopLimit()));
        leftAxis.setAxisMinimum(Math.round(algorithm.getLowLimit()));
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity((int) ((algorithm.getTopLimit() - algorithm.getLowLimit()) / 4));

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(list);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(list, "心率");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.colorPrimary));
            set1.setCircleColor(getResources().getColor(R.color.colorPrimary));
            set1.setLineWidth(2f);

            set1.setFillAlpha(255);
            set1.setCircleRadius(5f);
            set1.setCircleHoleRadius(3f);
            set1.setCircleColorHole(Color.WHITE);
            set1.setDrawCircleHole(true);
            set1.setDrawValues(false);

            // create a data object with the datasets
            LineData data = new LineData(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            // set data
            mChart.setData(data);
        }
    }

    private float round(double dValue) {
        // The value is rounded to one decimal place, half up. new BigDecimal(double) takes the
        // exact binary value, so a double stored just below a .x5 boundary rounds down.
        return new BigDecimal(dValue).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void setBTData(List<Entry> list) {
        ChartAlgorithm algorithm = new ChartAlgorithm(35.5f, 37.5f, 30, 43);
        algorithm.calculate(list);

        YAxis leftAxis = mChart.getAxisLeft();
        // Limits are rounded to one decimal place instead of to whole numbers, because temperature
        // ranges are narrow.
        leftAxis.setAxisMaximum(round(algorithm.getTopLimit()));
        leftAxis.setAxisMinimum(round(algorithm.getLowLimit()));
        leftAxis.setGranularityEnabled(true);
        // The step is kept as a float, since an int cast would give 0 for any range under 4
        // degrees. For example, limits of 35.8 and 38.2 give a step of 0.6.
        leftAxis.setGranularity((algorithm.getTopLimit() - algorithm.getLowLimit()) / 4f);

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(list);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(list, "体温");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.colorPrimary));
            set1.setCircleColor(getResources().getColor(R.color.colorPrimary));
            set1.setLineWidth(2f);

            set1.setCircleRadius(5f);
            set1.setFillAlpha(255);
            set1.setCircleHoleRadius(3f);
            set1.setCircleColorHole(Color.WHITE);
            set1.setDrawCircleHole(true);
            set1.setDrawValues(false);
            // create a data object with the datasets
            LineData data = new LineData(set1);
            data.setValueTextColor(Color.WHITE);

            data.setValueTextSize(9f);

            // set data
            mChart.setData(data);
        }
    }

    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(BloodPressureAnalysisActivity.this, 0);
        }
    }

    /**
     * 按日期排序
     *
     * @param healthNewResponses
     */
    public void orderDataByDate(List<NewAnalysisResponse.Data.Tabs.LineData> healthNewResponses) {
        // A null or empty list is left as it is.
        if (healthNewResponses == null || healthNewResponses.isEmpty()) {
            return;
        }
        // The list is sorted as a copy, and the given list is then cleared and refilled, so the
        // caller sees its own list reordered.
        List<NewAnalysisResponse.Data.Tabs.LineData> response = new ArrayList<>();
        response.addAll(healthNewResponses);
        Collections.sort(response, new Comparator<NewAnalysisResponse.Data.Tabs.LineData>() {

            @Override
            public int compare(NewAnalysisResponse.Data.Tabs.LineData lhs, NewAnalysisResponse.Data.Tabs.LineData rhs) {
                // A null element compares equal to everything.
                if (lhs == null || rhs == null) return 0;

                // Only the date part is compared, so readings from the same day compare equal and
                // the stable Collections.sort keeps their incoming order. A date that fails to
                // parse also compares equal.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    long leftTime = format.parse(lhs.getCreateDate()).getTime();
                    long rightTime = format.parse(rhs.getCreateDate()).getTime();
                    if (leftTime > rightTime) {
                        return 1;
                    } else if (leftTime < rightTime) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        healthNewResponses.clear();
        healthNewResponses.addAll(response);
    }
}
