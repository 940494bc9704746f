/*
 * Shows the user's step count in three tabs: today, this week and this month. Today's figure comes
 * live from a bound pedometer service through onSensorChanged and fills a progress ring. The week
 * and month tabs show a bar chart and list built from server data that the view model returns
 * through onUpdate. In that data, today's entry is replaced or added using the live count. The tab
 * index in position decides which request is sent, how onUpdate's list is laid into chart slots
 * and what onResume refreshes. The service binding made in onCreate is released in onDestroy.
 */
package com.cyrovo.health.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.SerViceUtil;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.core.THLog;
import com.cyrovo.core.Utils;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.StepStatisticsAdapter;
import com.cyrovo.health.viewmodel.StepRankViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.StepsGroupList;
import com.cyrovo.healthbase.response.StepsList;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.view.CircleView;
import com.cyrovo.healthbase.view.RoundBarChart;
import com.cyrovo.pedo.SensorListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Registered with the pedometer service as its callback once bound, and as click listener for the
 * three tab labels and the rank entry.
 */
public class StepRankActivity extends HealthBaseActivity implements View.OnClickListener, SensorListener.SensorCallBack {

    private ImageView iv_today_circle, iv_seven_day_circle, iv_thirty_day_circle;
    private TextView tv_today, tv_seven_day, tv_thirty_day;
    private TextView step_rank;
    private StepRankViewModel model;

    /**
     * Selected tab: 0 is today's ring, 1 the week chart, 2 the month chart; set only in onClick.
     */
    private int position = 0;
    /**
     * Last non-empty group ranking from the server; stays null until one arrives, and an empty
     * reply does not clear an earlier value.
     */
    private StepsGroupList stepsGroupList;

    private LinearLayout layout_bp;
    private NestedScrollView scrollView;

    public static final String TARGET = "TargetStep";

    private View todayStepFrameView;
    private CircleView progressView;
    private TextView tv_target, tv_current;
    private TextView tv_target_status;
    private int currentStep = 0;
    /**
     * Daily goal; 6000 unless the launching intent carries TARGET, read in initData.
     */
    private int target = 6000;

    /**
     * Set once the binder arrives in conn, so it is null until then and every use checks it.
     */
    SensorListener sensorservice;
    private StepStatisticsAdapter stepStatisticsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_rank);

        // initView runs first because initData, called from it, writes to the target and step
        // views.
        initView();
        initActionBar("计步");
        // Binds the service now; the matching unbindService is in onDestroy.
        startServiceForStrategy();
        model = new StepRankViewModel(this);

        Calendar c= Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Converts Calendar's Sunday=1..Saturday=7 to a Monday-first index 1..7: Sunday gives
        // (1+5)%7+1 = 7, Monday gives (2+5)%7+1 = 1, Wednesday gives (4+5)%7+1 = 3.
        today=(c.get(Calendar.DAY_OF_WEEK)+5)%7+1;
        year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to get 1..12 for getMonthDays.
        month = c.get(Calendar.MONTH)+1;
        month_today = c.get(Calendar.DATE);
        month_days = getMonthDays(year,month);
    }

    @Override
    public BaseViewModel getModel() {
        return model;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The group ranking and the seven-day list are fetched on every resume, whichever tab is
        // open; the switch below only refreshes the open tab.
        getListData();
        switch (position) {
            case 0:
                if (sensorservice != null)
                    sensorservice.refreshOnResume();
                progressView.startWave();
                break;
            case 1:
            case 2:
                startRequest();
                break;
        }
        // isPush makes the forward to the group ranking screen happen once per activity instance,
        // even though onResume runs again when the user comes back.
        if(getIntent() != null && getIntent().getStringExtra("data") != null && isPush == false) {
            isPush = true;
            Intent intent = new Intent(StepRankActivity.this, GroupRankingActivity.class);
            intent.putExtra("data", getIntent().getStringExtra("data"));
            startActivity(intent);
        }
    }

    @Override
    public void onSensorChanged(int steps) {
        // Called by the pedometer service with the day's total; stores it for later server merges
        // and redraws the ring.
        currentStep = steps;
        updateStep();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sensorservice != null) {
            // Detached before unbinding so the service no longer calls into a destroyed activity.
            sensorservice.removeSensorCallback(this);
        }
        unbindService(conn);
    }

    /**
     * Asks the view model for the list of the current tab; the answer comes back as a StepsList in
     * onUpdate.
     */
    private void startRequest() {
        model.getStepsList(position);
    }

    private boolean isPush;
    @Override
    public void onUpdate(Object obj) {
        super.onUpdate(obj);
        if (obj instanceof StepsGroupList) {
            // An empty ranking hides the rank entry, so onClick cannot open the ranking screen
            // with no data.
            if (((StepsGroupList) obj).getData().isEmpty()) {
                step_rank.setVisibility(View.GONE);
            } else {
                stepsGroupList = (StepsGroupList) obj;
                step_rank.setVisibility(View.VISIBLE);
            }
        }else if (obj instanceof StepsList) {

            // The list is rebuilt from scratch on each reply, so replies for another tab replace
            // the earlier rows rather than adding to them.
            stepsList.clear();
            List<StepsList.Data> serverList = ((StepsList) obj).getData();
            SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");

            if (serverList != null && serverList.size()>0) {
                // Only element 0 is compared with today, so the code relies on the server listing
                // the newest day first.
                StepsList.Data last = serverList.get(0);
                try {
                    int compare = compareDateWithToday(last.getDate(),dateFormat);
                    // Server data ends before today, so a row for today is put at the top, built
                    // from the live sensor count. For example, a newest entry of 3月14日 on March 15
                    // compares negative.
                    if (compare < 0) {
                        stepsList.add(createCurrentDayData(dateFormat.format(System.currentTimeMillis()),DateTime.dateToWeek(new Date(System.currentTimeMillis()))
                        ));
                    }else if (compare == 0) {
                        // The server already has today; its count is overwritten with the live
                        // sensor value, which is assumed to be newer.
                        last.setSteps(currentStep);
                        last.setDoneFlag(currentStep >= target);
                    }
                }catch(Exception e) {
                    THLog.dd(e.getMessage());
                }
                stepsList.addAll(serverList);
            }else {
                stepsList.add(createCurrentDayData(dateFormat.format(System.currentTimeMillis()),DateTime.dateToWeek(new Date(System.currentTimeMillis()))
                ));
            }

            stepStatisticsAdapter.setList(stepsList);
            addAndUpdateData();
        }
        //  0: 今日 1:7天 2:1个月
    }
    /**
     * Builds a row for today from the live count and goal; done when currentStep reaches target,
     * e.g. 6000 of 6000.
     */
    private StepsList.Data createCurrentDayData(String date,String week) {
        StepsList.Data todayData = new StepsList.Data();
        todayData.setDate(date);
        todayData.setWeek(week);
        todayData.setSteps(currentStep);
        todayData.setTargetSteps(target);
        todayData.setDoneFlag(currentStep >= target);
        return todayData;
    }

    /**
     * Same shape as createCurrentDayData but with zero steps, zero goal and not done, for days
     * with no data.
     */
    private StepsList.Data createCurrentDayDataZero(String date,String week) {
        StepsList.Data todayData = new StepsList.Data();
        todayData.setDate(date);
        todayData.setWeek(week);
        todayData.setSteps(0);
        todayData.setTargetSteps(0);
        todayData.setDoneFlag(false);
        return todayData;
    }

    /**
     * Builds zero rows counting back from today. For the week, days is today's Monday-first index,
     * so on Wednesday (3) it yields today and the two days before. For the month, days is the day
     * of month, so on the 5th it yields the 5th down to the 1st. Calendar is lenient by default,
     * so a date below 1 moves into the previous month.
     */
    private List<StepsList.Data> getMonthDatas() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");
        ArrayList<StepsList.Data> stepsListTotal = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int days = 0;
        if(position == 1) {
            days = today;
        }else if(position == 2){
            days = month_today;
        }
        for(int i = 0;i < days;i++){
            c.set(Calendar.DATE, month_today-i);
            stepsListTotal.add(createCurrentDayDataZero(dateFormat.format(c.getTimeInMillis()), DateTime.dateToWeek(new Date(c.getTimeInMillis())))
            );
        }
        return stepsListTotal;
    }

    /**
     * Turns stepsList into the chart's parallel value and done-flag lists, one slot per bar. Tab 0
     * leaves both lists empty and does not redraw the chart.
     */
    private void addAndUpdateData() {
        verticalList.clear();
        verticalColorList.clear();
        if(position == 1) {
            // Seven zero slots, Monday first, so days without a row show an empty bar.
            for(int i = 0;i <7;i++){
                verticalColorList.add(false);
                verticalList.add(0f);
            }
            for(StepsList.Data stepData :stepsList){
                if(stepData.getWeek() != null) {
                    // Rows are placed by weekday label, not by their order in the list. Null or
                    // unknown labels are skipped, and a later row with the same weekday overwrites
                    // an earlier one.
                    switch (stepData.getWeek()){
                        case "周一":
                            verticalList.set(0, (float) stepData.getSteps());
                            verticalColorList.set(0,stepData.isDoneFlag());
                            break;
                        case "周二":
                            verticalList.set(1, (float) stepData.getSteps());
                            verticalColorList.set(1,stepData.isDoneFlag());
                            break;
                        case "周三":
                            verticalList.set(2, (float) stepData.getSteps());
                            verticalColorList.set(2,stepData.isDoneFlag());
                            break;
                        case "周四":
                            verticalList.set(3, (float) stepData.getSteps());
                            verticalColorList.set(3,stepData.isDoneFlag());
                            break;
                        case "周五":
                            verticalList.set(4, (float) stepData.getSteps());
                            verticalColorList.set(4,stepData.isDoneFlag());
                            break;
                        case "周六":
                            verticalList.set(5, (float) stepData.getSteps());
                            verticalColorList.set(5,stepData.isDoneFlag());
                            break;
                        case "周日":
                            verticalList.set(6, (float) stepData.getSteps());
                            verticalColorList.set(6,stepData.isDoneFlag());
                            break;
                    }
                }
            }
            updateBarData(7);
        }else if(position == 2) {
            // One zero slot per day of the current month, e.g. 31 for March.
            for(int i = 0;i <month_days;i++){
                verticalColorList.add(false);
                verticalList.add(0f);
            }

            // Grows the lists when there are more rows than days, so a larger list does not fail
            // here. The loop runs size difference plus one times.
            if (stepsList.size()>verticalList.size()) {
                for(int i = 0; i <= stepsList.size()-verticalList.size(); i++){
                    verticalColorList.add(false);
                    verticalList.add(0f);
                }
            }

            for(StepsList.Data stepData :stepsList){
                // Takes the day number between 月 and 日: "3月15日" gives "15", stored at index 14.
                // The month part is ignored, so rows from another month with the same day share a
                // slot.
                String monthDate = stepData.getDate().substring(stepData.getDate().indexOf("月")+1,stepData.getDate().indexOf("日"));
                verticalList.set(TextUtil.intValue(monthDate)-1, (float) stepData.getSteps());
                verticalColorList.set(TextUtil.intValue(monthDate)-1,stepData.isDoneFlag());
            }
            updateBarData(month_days);
        }
    }

    /**
     * Days in a month using the Gregorian leap rule: 2024 and 2000 give February 29 days, 1900
     * gives 28. A month outside 1..12 throws inside the try and the method returns 0.
     */
    public static int getMonthDays(int year, int month) {
        int[] arr={31,28,31,30,31,30,31,31,30,31,30,31};
        int days=0;
        if(((year%4==0)&&(year%100!=0))||(year%400==0)){
            arr[1]=29;
        }
        try{
            days =arr[month-1];
        }catch (Exception e){
            e.getStackTrace();
        }
        return days;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.step_rank) {//查看步数排名
            // The ranking screen needs the network. stepsGroupList is passed as is, so it may
            // still be null if no ranking has arrived yet.
            if (!Network.isNetworkConnected(this)) {
                showNetworkError();
            }else {
                startActivity(new Intent(this, GroupRankingActivity.class).putExtra("StepsGroup", stepsGroupList));
            }
        } else if (id == R.id.tv_today) {
            todayStepFrameView.setVisibility(View.VISIBLE);
            // The ring animation is restarted here and stopped by the other two tabs and by
            // onPause, so it only runs while visible.
            progressView.startWave();
            tv_today.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_seven_day.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_thirty_day.setTextColor(getResources().getColor(R.color.lightGrey));
            iv_today_circle.setVisibility(View.VISIBLE);
            iv_seven_day_circle.setVisibility(View.INVISIBLE);
            iv_thirty_day_circle.setVisibility(View.INVISIBLE);
            barChart.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            ll_statistics_bar.setVisibility(View.GONE);
            rlv_barChart.setVisibility(View.GONE);
            position = 0;
        } else if (id == R.id.tv_seven_day) {
            progressView.stopWave();
            todayStepFrameView.setVisibility(View.GONE);
            tv_today.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_seven_day.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_thirty_day.setTextColor(getResources().getColor(R.color.lightGrey));
            iv_today_circle.setVisibility(View.INVISIBLE);
            iv_seven_day_circle.setVisibility(View.VISIBLE);
            iv_thirty_day_circle.setVisibility(View.INVISIBLE);
            barChart.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            ll_statistics_bar.setVisibility(View.VISIBLE);
            rlv_barChart.setVisibility(View.VISIBLE);
            position = 1;
            startRequest();
        } else if (id == R.id.tv_thirty_day) {
            progressView.stopWave();
            todayStepFrameView.setVisibility(View.GONE);
            tv_today.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_seven_day.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_thirty_day.setTextColor(getResources().getColor(R.color.colorPrimary));
            iv_today_circle.setVisibility(View.INVISIBLE);
            iv_seven_day_circle.setVisibility(View.INVISIBLE);
            iv_thirty_day_circle.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            ll_statistics_bar.setVisibility(View.VISIBLE);
            rlv_barChart.setVisibility(View.VISIBLE);
            position = 2;
            startRequest();
        }
    }

    private void getListData() {

        // Argument 1 asks for the seven-day list, whatever tab is open.
        model.getStepsGroupList();
        model.getStepsList(1);
    }

    /**
     * Starts the service only if it is not already running, so it keeps counting after this
     * activity unbinds. Both paths bind, so conn is always connected.
     */
    private void startServiceForStrategy() {
        final String fullClassName = SensorListener.class.getName();
        if (!SerViceUtil.isServiceWork(this, fullClassName)) {
            setupService(true);
        } else {
            setupService(false);
        }
    }

    private void setupService(boolean flag) {
        final Intent intent = new Intent(this, SensorListener.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        if (flag) {
            startService(intent);
        }
    }

    ServiceConnection conn = new ServiceConnection() {

        /** Called when a connection to the Service has been established, with
         * the {@link android.os.IBinder} of the communication channel to the
         * Service.
         *
         * @param name The concrete component name of the service that has
         * been connected.
         *
         * @param service The IBinder of the Service's communication channel,
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service is expected to return a SensorListener.SensorBinder; the cast throws for
            // any other binder.
            SensorListener.SensorBinder binder =(SensorListener.SensorBinder)service;
            if(binder!=null){
                sensorservice = binder.getService();
                if(sensorservice != null) {
                    // Registers this activity for step updates, then asks the service to push its
                    // current state so the ring fills without waiting for the next step.
                    sensorservice.addSensorCallback(StepRankActivity.this);
                    sensorservice.updateUI();
                }
            }
        }

        /** Called when a connection to the Service has been lost.  This typically
         * happens when the process hosting the service has crashed or been killed.
         * This does <em>not</em> remove the ServiceConnection itself -- this
         * binding to the service will remain active, and you will receive a call
         * to {@link #onServiceConnected} when the Service is next running.
         *
         * @param name The concrete component name of the service whose
         * connection has been lost.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void initView() {
        step_rank = (TextView) findView(R.id.step_rank);
        iv_today_circle = (ImageView) findView(R.id.iv_today_circle);
        iv_seven_day_circle = (ImageView) findView(R.id.iv_seven_day_circle);
        iv_thirty_day_circle = (ImageView) findView(R.id.iv_thirty_day_circle);
        tv_today = (TextView) findView(R.id.tv_today);
        tv_seven_day = (TextView) findView(R.id.tv_seven_day);
        tv_thirty_day = (TextView) findView(R.id.tv_thirty_day);
        layout_bp = (LinearLayout) findView(R.id.layout_bp);
        scrollView = (NestedScrollView) findView(R.id.scrollView);
        todayStepFrameView = findView(R.id.today_step_frame);
        tv_target = (TextView) findView(R.id.tvTarget);
        tv_current = (TextView) findView(R.id.tvStep);
        tv_target_status=(TextView)findView(R.id.targetStatus);
        progressView = (CircleView) findView(R.id.progressView);

        tv_today.setOnClickListener(this);
        tv_seven_day.setOnClickListener(this);
        tv_thirty_day.setOnClickListener(this);
        step_rank.setOnClickListener(this);

        //统计相关
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        rlv_barChart = (RelativeLayout) findViewById(R.id.rlv_barChart);
        ll_statistics_bar = (LinearLayout) findViewById(R.id.ll_statistics_bar);

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        // stackFromEnd makes the list lay out from its bottom edge.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new ItemDevide());
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off because the list sits inside the NestedScrollView, which does
        // the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        barChart = (RoundBarChart) findViewById(R.id.barChart);

        // Runs last because it writes to tv_target, tv_current and progressView found above.
        initData();
    }

    private int month_today;
    private int today;
    /**
     * Gives each row a top offset of 0 dp converted to pixels, so rows get no extra gap.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.top = Utils.dip2px(StepRankActivity.this, 0);
        }
    }
    private ArrayList<StepsList.Data> stepsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout rlv_barChart;
    private LinearLayout ll_statistics_bar;

    private void initData() {
        // Replaces the title that onCreate sets earlier? No: initData runs inside initView before
        // initActionBar("计步") in onCreate, so this empty title is overwritten there.
        initActionBar("");
        stepStatisticsAdapter = new StepStatisticsAdapter(this);
        recyclerView.setAdapter(stepStatisticsAdapter);
        random = new Random();
        verticalList = new ArrayList<>();
        horizontalList = new ArrayList<>();
        verticalColorList = new ArrayList<>();
         // Monday-first short weekday labels that match the slot order in addAndUpdateData.
         weeks = new String[]{ "一","二","三", "四","五", "六","日"};

        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the default 6000 is kept, and the goal label is written only when
            // an intent exists.
            target = intent.getIntExtra(TARGET, 6000);
            tv_target.setText(String.format(Locale.getDefault(),"%d步", target));
        }
        updateStep();
    }

    private void updateStep() {
        // Ring fill is the fraction of the goal, e.g. 3000/6000 = 0.5. Multiplying by 1.0f avoids
        // integer division, which would give 0 below the goal.
        progressView.setmWaterLevel(currentStep / (target * 1.0f));
        tv_current.setText(String.valueOf(currentStep));
        // The status text is only set once the goal is reached; below the goal it keeps whatever
        // it already shows.
        if(currentStep >= target) {
            tv_target_status.setText(getResources().getString(R.string.targetMsgReached));
        }
    }

    /**
     * Placeholders until onCreate fills them from the current date.
     */
    private int year = 1970;
    private int month = 1;
    private int month_days = 30;
    //统计相关
    private List<Float> verticalList;
    private List<Boolean>verticalColorList;
    private List<String> horizontalList;
    private Random random;
    private String[] weeks;
    private RoundBarChart barChart;

    /**
     * Sets labels to match count, then passes colours, labels and values to the chart. The value
     * list may be longer than count if addAndUpdateData grew it.
     */
    private void updateBarData(int count) {

        horizontalList.clear();
        if(count == 7){
            // Seven bars get Monday-first weekday labels. Any other count gets one numeric label
            // per bar: bar i stands for day i+1 of the month.
            horizontalList.addAll(Arrays.asList(weeks).subList(0,7));
        }else {
            for(int i = 0;i <count;i++) {
                horizontalList.add("" + (i + 1));
            }
        }
        barChart.setVerticalColorList(verticalColorList);
        barChart.setHorizontalList(horizontalList);
        barChart.setVerticalList(verticalList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ring animation while hidden; onResume restarts it only on tab 0.
        progressView.stopWave();
    }

    /**
     * Returns negative, zero or positive as a yearless "M月d日" string falls before, on or after
     * today. The parsed month and day are copied onto today's midnight in the current year,
     * because the parsed date alone has no year. On March 15, "3月14日" gives negative and "3月15日"
     * gives 0. A parse failure is thrown to the caller.
     */
    private int compareDateWithToday(String dateString,DateFormat dateFormat) throws ParseException {

        Date tmpDate = dateFormat.parse(dateString);
        Calendar tmpCalendar = Calendar.getInstance();
        tmpCalendar.setTimeInMillis(tmpDate.getTime());

        Calendar localDate = Calendar.getInstance();
        localDate.setTimeInMillis(System.currentTimeMillis());
        // Zeroing the time fields lets two dates on the same day compare equal.
        localDate.set(Calendar.HOUR_OF_DAY,0);
        localDate.set(Calendar.MINUTE,0);
        localDate.set(Calendar.SECOND,0);
        localDate.set(Calendar.MILLISECOND,0);

        Calendar serverDate = Calendar.getInstance();
        serverDate.setTimeInMillis(localDate.getTimeInMillis());
        serverDate.set(Calendar.MONTH, tmpCalendar.get(Calendar.MONTH));
        serverDate.set(Calendar.DATE, tmpCalendar.get(Calendar.DATE));

        return serverDate.compareTo(localDate);
    }
}
