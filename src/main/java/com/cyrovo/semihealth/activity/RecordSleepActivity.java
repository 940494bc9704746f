/*
 * Records a night's sleep in two pages that share one confirm button: time pickers for going to
 * bed and waking up, then a checklist of sleep qualities. initTimePicker builds the slot lists
 * once and sets up cal, the reference moment. The picker listeners, computeSleepHour and the
 * next-step click all read those lists and cal. The next-step click turns the chosen slots into
 * sleep and getup times on the model. The confirm on the quality page stores the checked ids as
 * the remark and quits. The stub must be inflated before initView, and initData must run before
 * initTimePicker, because the pickers read sleepEditor.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.cyrovo.common.utils.LetterUtils;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.adapter.SleepQualityAdapter;
import com.cyrovo.semihealth.bean.EditorItemData;
import com.cyrovo.semihealth.databinding.StubSleepRecorderBinding;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;
import com.cyrovo.semihealth.viewmodel.RecordSleepViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecordSleepActivity extends RecordBaseActivity implements NumberPickerView.OnValueChangeListener, NumberPickerView.OnValueChangeListenerInScrolling {
    private SleepQualityAdapter adapter;
    private EditorItemData sleepEditor;
    /**
     * The page on show: 0 is the time pickers and 1 is the quality list; onBack and switchPage
     * branch on it.
     */
    private int index = 0;
    private StubSleepRecorderBinding sleepBinding;
    /**
     * getModel is overridden to return this instance, so every model call in this class reaches
     * it.
     */
    private RecordSleepViewModel vm = new RecordSleepViewModel(this);
    /**
     * The cached quality list that sleepQualities sets. Its items' checked flags decide whether
     * page 1 enables confirm and which ids it saves.
     */
    private SleepAndHypoglycemiaDataResponse sleepAndHypoglycemiaData;
    /**
     * 开始睡觉数据
     * first:几日
     * second:12:00
     */
    List<Pair<String,List<String>>> dndHealthyMinutes=new ArrayList<>();

    /**
     * 起床时间数据
     */
    List<String> wakeUpHealthyMinutes=new ArrayList<>();


    /**
     * The date being recorded; initTimePicker replaces a null model date with now.
     */
    Date measureDate;
    /**
     * The reference moment: now when recording today, otherwise the measure date. Code that moves
     * it to another day restores it from a backup, because later clicks and recomputations start
     * from it.
     */
    Calendar cal;
    /**
     * True when the measure date falls on the current day; the today start list and the wake list
     * are then capped at the current half hour.
     */
    boolean isToday;

    @Override
    public RecordSleepViewModel getModel() {
        return vm;
    }

    @Override
    public int getRecorderViewResource() {
        return R.layout.stub_sleep_recorder;
    }

    @Override
    public ViewStub.OnInflateListener getRecorderViewInflateListener() {
        return new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                sleepBinding = DataBindingUtil.bind(inflated);
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();

        // Page 0 is wired before the pickers exist; its click handler reads cal and the lists only
        // when pressed, and by then initTimePicker has built them.
        switchPage(index);

        sleepBinding.unit.setText(R.string.hour);
        if(editable) {
            initActionBar(R.string.modifySleep);
        }
        else {
            initActionBar(R.string.inputSleep);
        }

        binding.measureStatusView.setVisibility(View.GONE);
        binding.measureTimeView.setVisibility(View.GONE);
        binding.pregnentView.setVisibility(View.GONE);
        // The toolbar image goes through onBack, so it steps back a page just as the back key
        // does.
        findViewById(R.id.toolBarImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });

        adapter = new SleepQualityAdapter(this);
        sleepBinding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        sleepBinding.recyclerView.setAdapter(adapter);

        initData();
        initTimePicker();      //初始化时间选择器
        // computeSleepHour has already stored a duration in the model. A nonzero value is shown
        // again through String.valueOf, so a whole 8 appears as "8.0".
        float sleepDuration=getModel().getSleepDuration();
        if(sleepDuration!=0){
            sleepBinding.valueSleepDuration.setText(String.valueOf(sleepDuration));
        }

        getModel().mDataApi.setUnit(sleepBinding.unit.getText().toString());
        getModel().mDataApi.setName("睡眠");
    }

    /**
     * Closes the activity when the intent or its editor extra is missing. Otherwise it fills the
     * quality list with the model's saved remark ids preselected and hands the adapter the confirm
     * button.
     */
    private void initData() {
        Intent intent = getIntent();
        if(intent == null) {
            finish();
        }
        else {
            sleepEditor = (EditorItemData) intent.getSerializableExtra("editor");

            if(sleepEditor == null) {
                finish();
            }
            else {
                adapter.setItems(sleepQualities(getModel().getRemark()));

                adapter.setConfirm(binding.dialogButtonsComfirm);
            }
        }
    }

    /**
     * Reads the list cached under "SleepData" and checks every item whose id is in remarks. Ids
     * with no match are ignored, and items not named keep their flag. The cached list object
     * itself is returned and kept in the field, so the adapter and page 1 see the same items. With
     * nothing cached it returns an empty list and the field stays null.
     */
    private List<SleepAndHypoglycemiaDataResponse.Data> sleepQualities(int[] remarks) {
        sleepAndHypoglycemiaData = (SleepAndHypoglycemiaDataResponse) SharedStorage.getInstance().readObject("SleepData");
        List<SleepAndHypoglycemiaDataResponse.Data> datas;
        if (sleepAndHypoglycemiaData == null) {
            datas = new ArrayList<>();
        }
        else {
            for(int remark : remarks) {
                for (SleepAndHypoglycemiaDataResponse.Data data : sleepAndHypoglycemiaData.getData()) {
                    if(data.getId() == remark) {
                        data.setChecked(true);
                    }
                }
            }
            datas = sleepAndHypoglycemiaData.getData();
        }

        return datas;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBack so page 1 returns to the pickers; super.onKeyDown is skipped
        // for this key.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBack() {
        if(index == 1) {
            // Page 1 may have disabled the shared button and page 0 never enables it, so without
            // this the next-step button would stay disabled.
            binding.dialogButtonsComfirm.setEnabled(true);
            switchPage(0);
        }
        else {
            finish();
        }
    }

    /**
     * Relabels the shared button, swaps which of the pickers and the list is visible, and replaces
     * the click listener, so only the current page's action runs.
     */
    private void switchPage(int nIndex) {
        index = nIndex;
        if(index == 0) {
            binding.dialogButtonsComfirm.setText("下一步");
            sleepBinding.recyclerView.setVisibility(View.GONE);
            sleepBinding.timePicker.setVisibility(View.VISIBLE);

            binding.dialogButtonsComfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //第二天的时间，需要减一天
                    Date dateBackup =  cal.getTime();
                    // Offsets count 30 minutes per slot from the configured begin hour the day
                    // before. Choosing today adds the whole yesterday list first. With 12 entries
                    // (18:00 to 23:30) that is 360 minutes, which is midnight; minute slot 3 then
                    // adds 60, giving 01:00.
                    cal.add(Calendar.DAY_OF_MONTH,-1);
                    cal.set(Calendar.HOUR_OF_DAY, TextUtil.intValue(sleepEditor.getGroups().get(0).getRange().getBegin().split(":")[0]));
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    int startSleepMins=0;
                    if (sleepBinding.beginSleepHourPicker.getValue() == 2) {
                        startSleepMins=startSleepMins+dndHealthyMinutes.get(0).second.size()*30;
                        startSleepMins=startSleepMins+(sleepBinding.beginSleepMinutePicker.getValue()-1)*30;
                    }
                    else {
                        startSleepMins=startSleepMins+(sleepBinding.beginSleepMinutePicker.getValue()-1)*30;
                    }
                    cal.add(Calendar.MINUTE, startSleepMins);
                    // A yesterday slot stays on the day before cal's date, while a today slot
                    // carries past midnight onto cal's date.
                    String sleepTimeValue=DateTime.dateToString(cal.getTime());

                    //恢复是第二天的时间
                    cal.setTime(dateBackup);
                    // Wake-up is counted from the first hour of the wake list on the reference
                    // day, so with a list starting at 04:00 slot 5 gives 06:00.
                    cal.set(Calendar.HOUR_OF_DAY, wakeUpStartHour());
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    int endSleepMins=0;
                    // Wake slots are 1-based, so slot 1 adds nothing and each later slot adds 30
                    // minutes.
                    endSleepMins=endSleepMins+(sleepBinding.endSleepMinutePicker.getValue()-1)*30;
                    cal.add(Calendar.MINUTE, endSleepMins);
                    // Restoring cal first means both times, computeSleepHour and later clicks
                    // start from the reference day. Without the restore, each click would move it
                    // one day earlier.
                    String getupTimeValue=DateTime.dateToString(cal.getTime());

                    getModel().setSleepTime(sleepTimeValue);
                    getModel().setGetupTime(getupTimeValue);
                    // The duration is taken from the text computeSleepHour displayed, such as
                    // "7.5" or "8".
                    getModel().setSleepDuration(sleepBinding.valueSleepDuration.getText().toString());

                    switchPage(1);
                }
            });
        }
        else {
            binding.dialogButtonsComfirm.setText(R.string.confirm_);
            sleepBinding.recyclerView.setVisibility(View.VISIBLE);
            sleepBinding.timePicker.setVisibility(View.GONE);

            // Confirm starts disabled and is enabled only if a cached item is already checked, as
            // when editing a record with saved remarks.
            binding.dialogButtonsComfirm.setEnabled(false);
            if (sleepAndHypoglycemiaData != null) {
                for (SleepAndHypoglycemiaDataResponse.Data data : sleepAndHypoglycemiaData.getData()) {
                    if(data.isChecked()) {
                        binding.dialogButtonsComfirm.setEnabled(true);
                    }
                }
            }

            binding.dialogButtonsComfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the confirm tap with EHelper before the ids are collected.
                    EHelper.recordViewClick(RecordSleepActivity.this, EHelper.ClickCustomTitles.ul_phr_btn, "Button", "确认", RecordSleepActivity.this.getClass().getCanonicalName(), getScreenTitle());

                    ArrayList<Integer> mRemark = new ArrayList<>();
                    //收集选中的睡眠质量id
                    for (SleepAndHypoglycemiaDataResponse.Data data : sleepAndHypoglycemiaData.getData()) {
                        if(data.isChecked()) {
                            mRemark.add(data.getId());
                        }
                    }
                    // mRemarkInt is an element-by-element copy of mRemark in the same order.
                    ArrayList<Integer> mRemarkInt = new ArrayList<>();
                    for (int i = 0; i != mRemark.size(); i++) {
                        mRemarkInt.add(mRemark.get(i));
                    }
                    //设置quality
                    getModel().setRemark(mRemarkInt);

                    // quit(true) is reached only after sleep time, getup time, duration and remark
                    // are all set on the model.
                    quit(true);
                }
            });
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker(){
        // A null measure date is treated as now, and isToday is set.
        measureDate = getModel().getMeasureDate();
        // This activity listens to all four pickers. Wrapping is off, so the lists stop at their
        // ends instead of cycling.
        sleepBinding.beginSleepHourPicker.setOnValueChangedListener(this);
        sleepBinding.beginSleepHourPicker.setWrapSelectorWheel(false);
        sleepBinding.beginSleepMinutePicker.setOnValueChangedListener(this);
        sleepBinding.beginSleepMinutePicker.setOnValueChangeListenerInScrolling(this);
        sleepBinding.beginSleepMinutePicker.setWrapSelectorWheel(false);
        sleepBinding.endSleepHourPicker.setOnValueChangedListener(this);
        sleepBinding.endSleepHourPicker.setWrapSelectorWheel(false);
        sleepBinding.endSleepMinutePicker.setOnValueChangedListener(this);
        sleepBinding.endSleepMinutePicker.setWrapSelectorWheel(false);

        cal=Calendar.getInstance();

        if(measureDate!=null){
            if(DateTime.dateToShortDateTime(measureDate).equals(DateTime.dateToShortDateTime(new Date(System.currentTimeMillis())))){
                isToday=true;
                cal.setTimeInMillis(System.currentTimeMillis());
            }else{
                cal.setTime(measureDate);
            }
        }else{
            measureDate=new Date();
            isToday=true;
            cal.setTimeInMillis(System.currentTimeMillis());
        }

        // Steps back a day only to read yesterday's day of month for the first column label; the
        // add below steps forward again.
        cal.add(Calendar.DAY_OF_MONTH,-1);
        String yesterDay = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

        //昨天可以选择的时间：从配置范围的开始小时起，每半小时一项
        List<String> begintime=new ArrayList<>();
        // Yesterday's slots run from the first group's begin hour to 23:30, two per hour, so a
        // begin of 18:00 gives 12 slots. Because the list always ends at 23:30, its size times 30
        // is the minutes from its first slot to midnight, which the duration arithmetic relies on.
        int start_hour=TextUtil.intValue(sleepEditor.getGroups().get(0).getRange().getBegin().split(":")[0]);
        for(int i=start_hour;i<24;i++){
            begintime.add(i+":00");
            begintime.add(i+":30");
        }
        dndHealthyMinutes.add(new Pair(yesterDay,begintime));

        cal.add(Calendar.DAY_OF_MONTH,1);
        String today=String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

        //今天可以选择的时间
        int todayHour=cal.get(Calendar.HOUR_OF_DAY);
        int todayMiu=cal.get(Calendar.MINUTE);
        List<String> today_begintime=new ArrayList<>();
        if(isToday){
            for(int i=0;i<=todayHour;i++){
                today_begintime.add(String.format("%02d",i)+":00");
                if(i==todayHour&&todayMiu>=30){
                    today_begintime.add(String.format("%02d",i)+":30");
                }else if(i<todayHour){
                    today_begintime.add(String.format("%02d",i)+":30");
                }
            }
        }else{
            for(int i=0;i<24;i++){
                today_begintime.add(String.format("%02d",i)+":00");
                today_begintime.add(String.format("%02d",i)+":30");
            }
        }
        dndHealthyMinutes.add(new Pair(today,today_begintime));

        wakeUpHealthyMinutes=new ArrayList<>();
        // An editor with fewer than two groups throws in the today branch. The catch only logs, so
        // the picker ranges after that point stay unset.
        try {
            if(isToday){
                sleepBinding.beginSleepHourPicker.setDisplayedValues(new String[]{yesterDay+"日","今日"});
                sleepBinding.endSleepHourPicker.setDisplayedValues(new String[]{"今日"});
                // Before the second group's begin hour, today's wake list holds only 04:00;
                // otherwise it runs from that hour to the current half hour. Other days use 04:00
                // to 23:30, 40 slots, without reading the second group.
                if(todayHour<TextUtil.intValue(sleepEditor.getGroups().get(1).getRange().getBegin().split(":")[0])){
                    wakeUpHealthyMinutes.add(String.format("%02d",4)+":00");
                }else{
                    start_hour=TextUtil.intValue(sleepEditor.getGroups().get(1).getRange().getBegin().split(":")[0]);
                    for(int i=start_hour;i<=todayHour;i++){
                        wakeUpHealthyMinutes.add(String.format("%02d",i)+":00");
                        if(i==todayHour&&todayMiu>=30){
                            wakeUpHealthyMinutes.add(String.format("%02d",i)+":30");
                        }else if(i<todayHour){
                            wakeUpHealthyMinutes.add(String.format("%02d",i)+":30");
                        }
                    }
                }
            }else{
                sleepBinding.beginSleepHourPicker.setDisplayedValues(new String[]{yesterDay+"日",today+"日"});
                sleepBinding.endSleepHourPicker.setDisplayedValues(new String[]{today+"日"});
                for(int i=4;i<24;i++){
                    wakeUpHealthyMinutes.add(String.format("%02d",i)+":00");
                    wakeUpHealthyMinutes.add(String.format("%02d",i)+":30");
                }
            }

            sleepBinding.beginSleepMinutePicker.setDisplayedValues(dndHealthyMinutes.get(0).second);
            sleepBinding.endSleepMinutePicker.setDisplayedValues(wakeUpHealthyMinutes);

            // Picker values are 1-based: begin hour 1 is yesterday and 2 is today, and minute
            // value v shows slot v-1. The default is yesterday's first slot.
            sleepBinding.beginSleepHourPicker.setMinValue(1);
            sleepBinding.beginSleepHourPicker.setMaxValue(2);
            sleepBinding.beginSleepHourPicker.setValue(1);

            sleepBinding.beginSleepMinutePicker.setMinValue(1);
            sleepBinding.beginSleepMinutePicker.setMaxValue(dndHealthyMinutes.get(0).second.size());
            sleepBinding.beginSleepMinutePicker.setValue(1);

            sleepBinding.endSleepHourPicker.setMinValue(1);
            sleepBinding.endSleepHourPicker.setMaxValue(1);

            sleepBinding.endSleepMinutePicker.setMinValue(1);
            sleepBinding.endSleepMinutePicker.setMaxValue(wakeUpHealthyMinutes.size());
        } catch (Exception e) {
            THLog.d(e.getMessage());
        }
        try {
            // Restores saved times. A missing or unparsable time throws, and the catch leaves the
            // defaults above.
            Date sleepTime=DateTime.timeToDate(getModel().getSleepTime());
            Date getupTime=DateTime.timeToDate(getModel().getGetupTime());
            String sleep_time_minute=DateTime.dateToTime(sleepTime);
            String getup_time_minute=DateTime.dateToTime(getupTime);
            // A sleep time on the measure date's day is looked up in today's list and selects
            // column 2; any other date is looked up in yesterday's list. If no slot matches the
            // HH:mm text, the default stays.
            if(DateTime.dateToShortDateTime(measureDate).equals(DateTime.dateToShortDateTime(sleepTime))){
                for(int i=0;i<dndHealthyMinutes.get(1).second.size();i++){
                    if(dndHealthyMinutes.get(1).second.get(i).equals(sleep_time_minute)){
                        sleepBinding.beginSleepMinutePicker.setDisplayedValues(dndHealthyMinutes.get(1).second);

                        sleepBinding.beginSleepHourPicker.setMinValue(1);
                        sleepBinding.beginSleepHourPicker.setValue(2);

                        sleepBinding.beginSleepMinutePicker.setMaxValue(dndHealthyMinutes.get(1).second.size());
                        sleepBinding.beginSleepMinutePicker.setValue(i+1);
                        break;
                    }
                }

            }else{
                for(int i=0;i<dndHealthyMinutes.get(0).second.size();i++){
                    if(dndHealthyMinutes.get(0).second.get(i).equals(sleep_time_minute)){
                        sleepBinding.beginSleepMinutePicker.setDisplayedValues(dndHealthyMinutes.get(0).second);

                        sleepBinding.beginSleepHourPicker.setMinValue(1);
                        sleepBinding.beginSleepMinutePicker.setMaxValue(dndHealthyMinutes.get(0).second.size());
                        sleepBinding.beginSleepMinutePicker.setValue(i+1);
                        break;
                    }
                }
            }
            // The getup time is matched in the wake list by its HH:mm text alone.
            for(int i=0;i<wakeUpHealthyMinutes.size();i++){
                if(wakeUpHealthyMinutes.get(i).equals(getup_time_minute)){
                    sleepBinding.endSleepHourPicker.setMinValue(1);
                    sleepBinding.endSleepMinutePicker.setValue(i+1);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows and stores the duration for whatever ended up selected.
        computeSleepHour();
    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
        int id = picker.getId();
        // Only the begin minute picker updates the duration while scrolling; the others wait for
        // the settled value.
        if (id == R.id.beginSleepMinutePicker) {
            computeSleepHour();
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        int id = picker.getId();
        if (id == R.id.beginSleepHourPicker) {//第几天
            try {
                // The two start lists differ in length, so switching days swaps both the slots and
                // the range. A failure is only logged, and the duration is recomputed either way.
                if(newVal==1){
                    sleepBinding.beginSleepMinutePicker.refreshByNewDisplayedValues(dndHealthyMinutes.get(0).second);
                    sleepBinding.beginSleepMinutePicker.setMinValue(1);
                    sleepBinding.beginSleepMinutePicker.setMaxValue(dndHealthyMinutes.get(0).second.size());
                }else{
                    sleepBinding.beginSleepMinutePicker.refreshByNewDisplayedValues(dndHealthyMinutes.get(1).second);
                    sleepBinding.beginSleepMinutePicker.setMinValue(1);
                    sleepBinding.beginSleepMinutePicker.setMaxValue(dndHealthyMinutes.get(1).second.size());
                }
            } catch (Exception e) {
                THLog.d(e.getMessage());
            }
            computeSleepHour();
        } else if (id == R.id.beginSleepMinutePicker
                || id == R.id.endSleepHourPicker
                || id == R.id.endSleepMinutePicker) {
            computeSleepHour();
        }
    }

    /** The hour the wake list starts at; 04:00 when the editor gave no wake-up range. */
    private int wakeUpStartHour() {
        // Takes the hour before the colon of the first wake slot, so "06:30" gives 6.
        return wakeUpHealthyMinutes.isEmpty() ? 4 : TextUtil.intValue(wakeUpHealthyMinutes.get(0).split(":")[0]);
    }

    /**
     * 需要根据用户选择的时间，计算出睡眠的时长
     */
    private void computeSleepHour(){
        //第二天的时间，需要减一天
        Date dateBackup =  cal.getTime();
        // cal is moved here and restored below, but the minute counts come from picker values
        // alone, as offsets from yesterday's first slot.
        cal.add(Calendar.DAY_OF_MONTH,-1);
        cal.set(Calendar.HOUR_OF_DAY, 18);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        int startSleepMins=0;
        // Using v rather than v-1 adds one extra slot here, and the end offset adds one too, so
        // they cancel in the difference.
        if (sleepBinding.beginSleepHourPicker.getValue() == 2) {
            startSleepMins=startSleepMins+dndHealthyMinutes.get(0).second.size()*30;
            startSleepMins=startSleepMins+(sleepBinding.beginSleepMinutePicker.getValue())*30;
        }
        else {
            startSleepMins=startSleepMins+(sleepBinding.beginSleepMinutePicker.getValue())*30;
        }

        //恢复是第二天的时间
        cal.setTime(dateBackup);
        cal.set(Calendar.HOUR_OF_DAY, 4);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        int endSleepMins=0;
        // All of yesterday's slots reach midnight, then wakeUpStartHour*2 slots reach the wake
        // list's start. Example: with a 18:00 begin (12 slots), sleeping at 22:00 is value 9,
        // giving 270. Waking at 06:00 in a 04:00 list is value 5, giving 360 + (5 + 8) * 30 = 750.
        // The difference is 480 minutes, 8 hours.
        endSleepMins=endSleepMins+(dndHealthyMinutes.get(0).second.size())*30;
        // The extra slots are the hours from midnight to the start of the wake list, 8 for 04:00.
        endSleepMins=endSleepMins+(sleepBinding.endSleepMinutePicker.getValue()+wakeUpStartHour()*2)*30;

        //计算睡眠时长（8.0，2.5....）
        float duration = 0;
        // Integer division truncates before the float is assigned, so 450 minutes gives 7. Offsets
        // are multiples of 30, so a positive remainder is 30 and adds 0.5, shown as "7.5". Whole
        // hours show without a decimal. A difference of -30 gives 0 with remainder -30.
        duration=(endSleepMins-startSleepMins)/60;

        if((endSleepMins-startSleepMins)%60>0){
            duration = duration + 0.5f;
            LetterUtils.setTypeFace(this, sleepBinding.valueSleepDuration, String.format("%.1f",duration));
        } else if (duration < 10) {
            LetterUtils.setTypeFace(this, sleepBinding.valueSleepDuration, String.format("%1d",(int)duration));
        } else {
            LetterUtils.setTypeFace(this, sleepBinding.valueSleepDuration, String.format("%2d",(int)duration));
        }
        // The hour was changed above, so cal is restored before returning or recursing; the
        // next-step click needs the original moment.
        cal.setTime(dateBackup);
        // Each recursive pass moves the start one more slot back, adding 30 minutes, until the
        // duration is positive.
        if(duration<=0){
            //时长不为正时，把入睡时间往前调半小时后重新计算
            try {
                sleepBinding.beginSleepMinutePicker.setValue(sleepBinding.beginSleepMinutePicker.getValue()-1);
            } catch (Exception e) {
                THLog.d(e.getMessage());
            }
            computeSleepHour();
            return;
        }
        // Stored as text such as "7.5" or "8.0"; the next-step click later overwrites it with the
        // displayed text.
        getModel().setSleepDuration(duration+"");
    }
}
