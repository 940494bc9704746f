/*
 * Lets the user pick height and weight on two scroll rulers, prefilled from the newest saved
 * values for the current user, and saves the chosen pair. onCreate runs init, which first calls
 * getBMI; getBMI reads the two-record result of getHealthOneday from the local Realm store into
 * mHeight and mWeight. Only then are the rulers and labels set up, falling back to defaults when a
 * value is zero. Ruler moves update only the labels, and the Next button reads the labels in
 * saveWH and hands the values to BMIViewModel. onUpdate closes the screen.
 */
package com.cyrovo.healthbase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.bzsy.graduatedwheelview.GraduatedWheelViewBlack;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.DateTime;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;
import com.cyrovo.healthbase.bean.SaveWeightAndHeight;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.viewmodel.BMIViewModel;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.HealthData;
import com.cyrovo.realm.db.Values;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompleteBMIActivity extends HealthBaseActivity implements View.OnClickListener {

    private static String WEIGHT = "weight";
    private static String HEIGHT = "height";

    private BMIViewModel bmiViewModel;
    private GraduatedWheelViewBlack height_ruler;
    private GraduatedWheelViewBlack weight_ruler;
    private TextView tv_height;
    private TextView tv_weight;
    private LinearLayout liBack;
    private Button nextStepButton;

    /**
     * Zero means "no stored value"; getBMI leaves these at zero when nothing usable is found, and
     * init then shows the defaults.
     */
    private float mWeight;
    private float mHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_bmi);
        init();
    }

    @Override
    public BaseViewModel getModel() {
        return bmiViewModel;
    }

    /**
     * Order matters here: getBMI must run before the rulers are configured, and each ruler gets
     * its min and max before its current value.
     */
    private void init() {
        nextStepButton = (Button) findViewById(R.id.nextStepButton);
        nextStepButton.setOnClickListener(this);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_height = (TextView) findViewById(R.id.tv_height);
        height_ruler = (GraduatedWheelViewBlack) findViewById(R.id.height_ruler);
        weight_ruler = (GraduatedWheelViewBlack) findViewById(R.id.weight_ruler);
        getBMI();
        height_ruler.setMinVal(80);
        height_ruler.setMaxVal(220);
        // With no stored height the ruler starts at 165 and the label shows "165.0" from
        // String.valueOf; stored values are formatted with "%.1f", for example 172.34 shows as
        // "172.3".
        if (mHeight == 0) {
            height_ruler.setCurValue(165);
            tv_height.setText(String.valueOf(165f));
        } else {
            height_ruler.setCurValue(mHeight);
            tv_height.setText(String.format("%.1f",mHeight));
        }
        weight_ruler.setValueType(1);
        height_ruler.setValueType(1);
        weight_ruler.setMinVal(10);
        weight_ruler.setMaxVal(300);
        if (mWeight == 0) {
            weight_ruler.setCurValue(70);
            tv_weight.setText(String.format("%.1f",70f));
        } else {
            weight_ruler.setCurValue(mWeight);
            tv_weight.setText(String.format("%.1f",mWeight));
        }
        // Listeners only rewrite the labels; mHeight and mWeight keep their loaded values, so
        // saveWH has to read the labels.
        weight_ruler.setOnValueChangedListener(new GraduatedWheelViewBlack.OnValueChangedListener() {
            @Override
            public void onChanged(float oldValue, float newValue) {
                tv_weight.setText(String.format("%.1f",newValue));
            }
        });
        height_ruler.setOnValueChangedListener(new GraduatedWheelViewBlack.OnValueChangedListener() {
            @Override
            public void onChanged(float oldValue, float newValue) {
                tv_height.setText(String.format("%.1f",newValue));
            }
        });
        // The view model is created last, so getModel returns null until init has finished.
        bmiViewModel = new BMIViewModel(this);
        findView(R.id.liBack).setOnClickListener(this);

    }
    /**
     * Reads a two-record result as [height, weight] and takes the first value of each. A
     * one-record result with values sets only the weight. Any other shape leaves both fields at
     * zero.
     */
    private void getBMI() {
        List<HealthDataRecord> records = getHealthOneday().getData();
        if (null != records && !records.isEmpty() && records.size() == 2) {
            // A height record with this exact date-time string is treated as no height, so the
            // ruler falls back to 165.
            if (records.get(0).getDateTime().equals("2010-07-04 16:20:37")) {
                mHeight = 0;
            } else {
                mHeight = TextUtil.floatValue(records.get(0).getValues().get(0).getValue());
            }
            mWeight = TextUtil.floatValue(records.get(1).getValues().get(0).getValue());
        } else if (null != records && records.size() == 1 && !records.get(0).getValues().isEmpty()) {
            mWeight = TextUtil.floatValue(records.get(0).getValues().get(0).getValue());
        }
    }

    private void saveWH() {
        // Values are taken from the labels, not the rulers, so they are the one-decimal strings
        // shown on screen, saved with a dot as the decimal separator.
        String weight = tv_weight.getText().toString().replace(',', '.');
        String height = tv_height.getText().toString().replace(',', '.');
        // The timestamp comes from the current clock, so each save is stamped with the moment Next
        // is tapped.
        SaveWeightAndHeight wei = new SaveWeightAndHeight(
                DateTime.dateToDateTimeMinZero(new Date(System.currentTimeMillis())), weight, height);
        bmiViewModel.setBMIToDbAndHttp(this, wei);
    }

    /**
     * Any update delivered to this screen closes it once the base class has handled it.
     */
    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.nextStepButton) {
            EHelper.recordViewClick(this, EHelper.ClickCustomTitles.ul_bmi_btn, "Button", "完成",
                    getClass().getCanonicalName(), "选择身体指数");
            saveWH();
        } else if (id == R.id.liBack) {// 返回
            finish();
        }
    }

    /**
     * A zero weight or height is left out of the intent instead of being stored as an extra.
     */
    public static Intent getBmiActivityIntent(Context context, float weight, float height) {
        Intent intent = new Intent(context, CompleteBMIActivity.class);
        if (weight != 0f) {
            intent.putExtra(WEIGHT, weight);
        }
        if (height != 0f) {
            intent.putExtra(HEIGHT, height);
        }
        return intent;
    }

    public static void startBmiActivity(Context context, float weight, float height) {
        context.startActivity(getBmiActivityIntent(context, weight, height));
    }

    /**
     * Builds the [height, weight] record list from Realm records of the current user, taking
     * healthItemId 41 as heights and 40 as weights, each sorted newest dateTime first. If only one
     * kind exists, or the latest height has the fixed date-time string, the response is built with
     * no data. If neither exists, it holds one blank record. Otherwise it holds the latest height
     * and the latest weight, in that order.
     */
    public RecordOneDayDataResponse getHealthOneday() {
        RecordOneDayDataResponse response;
        List<HealthDataRecord> res = new ArrayList<>();
        Realm realm = DbManager.getInstance().initRealm();
        RealmResults<HealthData> heights = realm.where(HealthData.class).equalTo("userId", TempStorage.getUserID())
                .equalTo("values.healthItemId", 41)
                .findAll().sort("dateTime", Sort.DESCENDING);
        RealmResults<HealthData> weights = realm.where(HealthData.class).equalTo("userId", TempStorage.getUserID())
                .equalTo("values.healthItemId", 40)
                .findAll().sort("dateTime", Sort.DESCENDING);
        if ((null != weights && weights.isEmpty()) && (null != heights && !heights.isEmpty())) {
            // 身高不为空，体重为空
            response = new RecordOneDayDataResponse();
        } else if ((null != weights && !weights.isEmpty()) && (null != heights && heights.isEmpty())) {
            response = new RecordOneDayDataResponse();
        } else if ((null != heights && null != weights) && (!heights.isEmpty() && !weights.isEmpty())) {
            // Narrows to records sharing the newest record's date, then keeps the one whose
            // localCreateTime, with the fixed prefix removed and parsed as base 16, is largest.
            // Example: remainders "1a" (26) and "20" (32) pick the second record.
            String lastDayOfHeight = heights.get(0).getDate();
            RealmResults<HealthData> lastDayHeights = heights.where().equalTo("date", lastDayOfHeight).findAll();
            HealthData height = lastDayHeights.get(0);
            for (int index = 1; index < lastDayHeights.size(); index++) {
                HealthData health = lastDayHeights.get(index);
                if (Long.parseLong(health.getLocalCreateTime().replace("tuhuan身高", ""), 16)
                        > Long.parseLong(height.getLocalCreateTime().replace("tuhuan身高", ""), 16)) {
                    height = health;
                }
            }
            if (height.getDateTime().equals("2010-07-04 16:20:37")) {
                response = new RecordOneDayDataResponse();
            } else {
                String lastDayOfWeight = weights.get(0).getDate();
                RealmResults<HealthData> lastDayWeights = weights.where().equalTo("date", lastDayOfWeight).findAll();
                HealthData weight = lastDayWeights.get(0);
                for (int index = 1; index < lastDayWeights.size(); index++) {
                    HealthData health = lastDayWeights.get(index);
                    if (Long.parseLong(health.getLocalCreateTime().replace("tuhuan体重", ""), 16)
                            > Long.parseLong(weight.getLocalCreateTime().replace("tuhuan体重", ""), 16)) {
                        weight = health;
                    }
                }
                // Height is always added before weight; getBMI relies on this order.
                List<HealthData> latestData = new ArrayList<>();
                latestData.add(height);
                latestData.add(weight);
                if (!latestData.isEmpty()) {
                    for (int index = 0; index < latestData.size(); index++) {
                        HealthData healthData = latestData.get(index);
                        HealthDataRecord data = new HealthDataRecord();
                        // Realm objects are copied field by field into plain records with nulls
                        // turned into empty strings, because the results cannot be read after
                        // realm.close below.
                        data.setDateTime(null == healthData.getDateTime() ? "" : healthData.getDateTime());
                        data.setIsPregnant(healthData.getIsPregnant());
                        data.setName(null == healthData.getName() ? "" : healthData.getName());
                        data.setUnit(null == healthData.getUnit() ? "" : healthData.getUnit());
                        data.setUtc(healthData.getUtc());
                        if (!TextUtils.isEmpty(healthData.getRemark())) {
                            // A remark like "1, 2,3" becomes [1,2,3]; if any part is not an
                            // integer, the whole remark is dropped and the record is still kept.
                            String[] re = healthData.getRemark().split(",");
                            Integer[] remark = new Integer[re.length];
                            try {
                                for (int k = 0; k < re.length; k++) {
                                    remark[k] = Integer.parseInt(re[k].trim());
                                }
                                data.setRemark(remark);
                            } catch (NumberFormatException e) {
                                // remark left unset
                            }
                        }
                        data.setSource(null == healthData.getSource() ? "" : healthData.getSource());
                        data.setLocalCreateTime(null == healthData.getLocalCreateTime() ? "" : healthData.getLocalCreateTime());
                        List<HealthDataRecord.Values> values = new ArrayList<>();
                        // A record without values is skipped entirely, so the list can end up with
                        // one entry or none.
                        if (null != healthData.getValues() && !healthData.getValues().isEmpty()) {
                            for (int j = 0; j < healthData.getValues().size(); j++) {
                                Values value = healthData.getValues().get(j);
                                HealthDataRecord.Values loValue = new HealthDataRecord.Values();
                                loValue.setId(value.getId());
                                loValue.setValue(null == value.getValue() ? "" : value.getValue());
                                loValue.setFingerPrint(null == value.getFingerPrint() ? "" : value.getFingerPrint());
                                loValue.setHealthItemId(value.getHealthItemId());
                                loValue.setName(null == value.getName() ? "" : value.getName());
                                loValue.setResult(null == value.getResult() ? "" : value.getResult());
                                loValue.setState(value.getState());
                                values.add(loValue);
                            }
                            data.setValues(values);
                            res.add(data);
                        }
                    }
                }
                response = new RecordOneDayDataResponse(res);
            }
        } else {
            List<HealthDataRecord> dataRecords = new ArrayList<>();
            dataRecords.add(new HealthDataRecord());
            response = new RecordOneDayDataResponse(dataRecords);
        }
        // Closed only after every result has been copied out; returning the live RealmResults
        // instead would leave them unusable.
        realm.close();
        return response;
    }
}
