/*
 * Shows a full-screen picker of health record types for a day given by the caller, and opens the
 * matching entry page with a pre-built record. show() puts the chosen day into the launch intent
 * under the selectDate key, onCreate wires the buttons and reads that day back, and onClick routes
 * each button through turnToRecordPage. When the user is not logged in, the pressed button id is
 * kept in btnId and the login page is started with request code PICKER. onActivityResult then
 * replays turnToRecordPage for that id if login succeeded, and it finishes the popup after any
 * result.
 */
package com.cyrovo.semihealth.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.activity.ChooseMeasureActivity;
import com.cyrovo.semihealth.activity.RecordActivityLauncher;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.bean.ApiValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择要记录的健康数据类型的弹出窗口
 */

public class TypePickerPopup extends BaseDialog implements View.OnClickListener {

    Context mContext;
    /**
     * Request code for the login page started from onClick; onActivityResult replays the pending
     * record only when this code comes back.
     */
    private final static int PICKER = 20;

    /**
     * Id of the button pressed while logged out. It is kept because the login result carries only
     * the request code; onActivityResult reads it.
     */
    private int btnId;

    private Intent intent;
    /**
     * Extra key shared by show(), which writes the day, and initData(), which reads it.
     */
    private static String date = "selectDate";

    /**
     * Selected day as text from the launch intent. turnToRecordPage keeps the current date
     * whenever parsing this value throws.
     */
    private String getDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.pop_type_picker);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.btn_add_blood_pressure).setOnClickListener(this);
        findViewById(R.id.btn_add_blood_glucose).setOnClickListener(this);
        findViewById(R.id.btn_add_temperature).setOnClickListener(this);
        findViewById(R.id.btn_add_heartrate).setOnClickListener(this);
        findViewById(R.id.btn_add_weight).setOnClickListener(this);
        findViewById(R.id.btn_add_waistline).setOnClickListener(this);
        findViewById(R.id.btn_add_sleep).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    private void initData(){
        intent = getIntent();
        // Must run before any click can be handled, since turnToRecordPage parses getDate.
        getDate = intent.getStringExtra(date);
    }

    /**
     * Entry point for callers. The popup is started as an activity, so the day travels as an
     * intent extra rather than as a constructor argument.
     */
    public static void show(BaseActivity activity , String selectedDate) {
        Intent intent = new Intent(activity, TypePickerPopup.class);
        intent.putExtra(date,selectedDate);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            finish();
        } else {
            // Logged out: remember the button and send the user to login first; the record page is
            // opened later from onActivityResult.
            if(!NetworkHelper.instance().isLogin()){
                btnId = id;
                startActivityForResult(Utils.loginNavigationIntent(),PICKER);
            }else {
                turnToRecordPage(id);
            }
        }
    }

    /**
     * Builds a RecordDataApi stamped with the selected day plus the current clock time, fills its
     * values for the pressed button, and opens an entry page. Weight, blood pressure and heart
     * rate go to ChooseMeasureActivity with a TYPE extra of 5, 1 and 3; the other buttons go
     * through RecordActivityLauncher.
     */
    private void turnToRecordPage(int id){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        Calendar realHealthItemCalendar = Calendar.getInstance();
        Date d = new Date();
        // If the stored day cannot be parsed, the exception is swallowed and d keeps the current
        // date, so the record falls on today.
        try {
            d = DateTime.timeToDate(getDate);
        }catch (Exception e){
            // ignore
        }
        // Only the date part of d survives, because hour, minute and second are replaced with the
        // current clock. Example: if the selected day parses and the clock reads 14:05:09, the
        // record time is that day at 14:05:09.
        realHealthItemCalendar.setTime(d);
        realHealthItemCalendar.set(Calendar.HOUR_OF_DAY, hour);
        realHealthItemCalendar.set(Calendar.MINUTE, minute);
        realHealthItemCalendar.set(Calendar.SECOND, second);
        RecordDataApi dataApi = new RecordDataApi();
        dataApi.setIsPregnant(0);
        dataApi.setDateTime(DateTime.dateToDateTime(realHealthItemCalendar.getTime()));
        Intent intent = null;
        if (id == R.id.btn_add_sleep) {
            ApiValue sleepTime = new ApiValue();
            // Each value gets a fingerprint from the same number it uses as its health item id.
            sleepTime.setFingerPrint(dataApi.obtainFingerPrint(55));
            sleepTime.setHealthItemId(55);
            // 默认睡眠时段：当天 0 点到 8 点
            Calendar c2 = Calendar.getInstance();
            c2.setTime(d);
            c2.set(Calendar.HOUR_OF_DAY, 0);
            c2.set(Calendar.MINUTE, 0);
            c2.set(Calendar.SECOND, 0);
            Date sleepDate = c2.getTime();
            // Adding 8 hours to midnight gives 08:00:00 of the same day. The value string joins
            // start and end with a comma.
            c2.add(Calendar.HOUR_OF_DAY, 8);
            Date getupDate = c2.getTime();
            sleepTime.setValue(String.format("%s,%s", DateTime.dateToDateTime(sleepDate), DateTime.dateToDateTime(getupDate)));
            ArrayList<ApiValue> values = new ArrayList<>();
            values.add(sleepTime);
            dataApi.setValues(values);
        } else if (id == R.id.btn_add_waistline) {
            ApiValue value = new ApiValue();
            value.setFingerPrint(dataApi.obtainFingerPrint(54));
            value.setHealthItemId(54);
            value.setValue("80.0");
            ArrayList<ApiValue> values = new ArrayList<>();
            values.add(value);
            dataApi.setValues(values);
        } else if (id == R.id.btn_add_weight) {
            ApiValue value = new ApiValue();
            value.setFingerPrint(dataApi.obtainFingerPrint(40));
            value.setHealthItemId(40);
            value.setValue("70.0");
            ArrayList<ApiValue> values = new ArrayList<>();
            values.add(value);
            dataApi.setValues(values);
            intent = new Intent(this, ChooseMeasureActivity.class);
            intent.putExtra("dataApi", dataApi);
            intent.putExtra("TYPE", 5);
            intent.putExtra("DATE", DateTime.dateToDateTime(realHealthItemCalendar.getTime()));
        } else if (id == R.id.btn_add_blood_pressure) {
            // Blood pressure is the only type with two values, ids 1 and 2, each with its own
            // fingerprint and added to the list in that order.
            ApiValue sbp = new ApiValue();
            sbp.setFingerPrint(dataApi.obtainFingerPrint(1));
            sbp.setHealthItemId(1);
            sbp.setValue("120");
            ApiValue dbp = new ApiValue();
            dbp.setFingerPrint(dataApi.obtainFingerPrint(2));
            dbp.setHealthItemId(2);
            dbp.setValue("80");
            ArrayList<ApiValue> values = new ArrayList<>();
            values.add(sbp);
            values.add(dbp);
            dataApi.setValues(values);
            intent = new Intent(this, ChooseMeasureActivity.class);
            intent.putExtra("dataApi", dataApi);
            intent.putExtra("TYPE", 1);
            intent.putExtra("DATE", DateTime.dateToDateTime(realHealthItemCalendar.getTime()));
        } else if (id == R.id.btn_add_heartrate) {
            ApiValue value = new ApiValue();
            value.setFingerPrint(dataApi.obtainFingerPrint(52));
            value.setHealthItemId(52);
            value.setValue("70");
            ArrayList<ApiValue> values = new ArrayList<>();
            values.add(value);
            dataApi.setValues(values);
            intent = new Intent(this, ChooseMeasureActivity.class);
            intent.putExtra("dataApi", dataApi);
            intent.putExtra("TYPE", 3);
            intent.putExtra("DATE", DateTime.dateToDateTime(realHealthItemCalendar.getTime()));
        } else if (id == R.id.btn_add_temperature) {
            ApiValue value = new ApiValue();
            value.setFingerPrint(dataApi.obtainFingerPrint(53));
            value.setHealthItemId(53);
            value.setValue("37.0");
            ArrayList<ApiValue> values = new ArrayList<>();
            values.add(value);
            dataApi.setValues(values);
        } else if (id == R.id.btn_add_blood_glucose) {
            ApiValue value = new ApiValue();
            value.setFingerPrint(dataApi.obtainFingerPrint(38));
            value.setHealthItemId(38);
            value.setValue("4.5");
            ArrayList<ApiValue> values = new ArrayList<>();
            values.add(value);
            dataApi.setValues(values);
        }
        // Login is checked again here because onActivityResult also calls this method. When logged
        // out, an overload of startActivityForResult receives both the login intent and the page
        // to open afterwards.
        if (intent != null) {
            if(NetworkHelper.instance().isLogin()){
                // A result from this request also reaches onActivityResult, which then only
                // finishes the popup because the code is not PICKER.
                startActivityForResult(intent, 56);
            }else {
                startActivityForResult(Utils.loginNavigationIntent(), intent);
            }
        } else {
            if(NetworkHelper.instance().isLogin()){
                RecordActivityLauncher.startRecordActivity(this, dataApi, false);
            }else {
                startActivityForResult(Utils.loginNavigationIntent(),
                        RecordActivityLauncher.getRecordActivityIntent(this, dataApi, false));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login round trip replays the pending button; if the user is still logged out
        // afterwards, nothing is recorded.
        if(requestCode == PICKER){
            if (NetworkHelper.instance().isLogin()){
                turnToRecordPage(btnId);
            }
        }
        // Runs for every returned request, so the popup closes after the login page or an entry
        // page returns.
        finish();
    }
}
