/*
 * Displays one heart-rate assessment: the reading, its position on a four-threshold scale, the
 * state label and the server's suggestion. Each onResume runs initData, which takes the estimate
 * config from SharedStorage or requests it. Once a config is known, loadEstimate asks the view
 * model to assess either the record passed in (ID 0) or the stored record with that ID. Results
 * come back through onUpdate: a config triggers loadEstimate, an AssessmentDataReponse fills the
 * screen, and the string "error" switches to the retry view.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.Network;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.view.NetworkFailureView;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.databinding.ActivityHeartRateBinding;
import com.cyrovo.semihealth.response.AssessmentDataReponse;
import com.cyrovo.semihealth.response.EstimateConfigReponse;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

public class HeartRateActivity extends HealthBaseActivity implements View.OnClickListener{

    ActivityHeartRateBinding binding;
    RecordHealthyViewModel mModel = new RecordHealthyViewModel(this);
    HealthDataApi.DataEstimate content;
    EstimateConfigReponse configReponse;

    /**
     * Holds the four heart-rate thresholds, which initValue copies from the config. x[1] and x[2]
     * are also shown as scale labels, and all four feed getPointPosition.
     */
    public int[] x = new int[4];

    /**
     * Holds the record id from the intent. A value of 0 means the record in DATA is sent for a new
     * assessment instead of being looked up by id.
     */
    public  int ID ;

    HealthDataRecord dataRecord = null;

    @Override
    public BaseViewModel getModel() {
        return mModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_heart_rate);
        init();
        initActionBar(getResources().getString(R.string.hr_ssessment));
        // The trend button opens BloodPressureAnalysisActivity with analysisArg "3".
        setActionBarBtn(R.string.trend_analysis, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = obtainIntent(BloodPressureAnalysisActivity.class);
                intent.putExtra("analysisArg", "3");
                startActivity(intent);
            }
        });
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    protected void init(){
        progressBarIsVisible(true);
        Intent intent = getIntent();
        if(intent == null){
            finish();
        }else{
            ID = intent.getIntExtra("ID", 0);
            dataRecord = (HealthDataRecord) intent.getSerializableExtra("DATA");
            // Retry follows the same order as initData and loadEstimate: fetch the config first,
            // then the estimate. getEstimate reuses content, which loadEstimate builds for a
            // nonzero ID. Nothing is retried when no DATA record was passed.
            binding.networkFailureView.setListener(new NetworkFailureView.ReloadClickListener() {
                @Override
                public void setListener() {
                    if(dataRecord != null){
                        progressBarIsVisible(true);
                        if(configReponse == null){
                            mModel.getEstimateConfig();
                        }else if(ID == 0){
                            RecordDataApi dataApi = JSON.parseObject(JSON.toJSON(dataRecord).toString(), RecordDataApi.class);
                            mModel.getAddEstimate(dataApi);
                        }else{
                            mModel.getEstimate(content);
                        }
                    }
                }
            });
        }
    }

    public void initData() {
        // When offline, the activity registers itself with the view model; onNetworkAvailable
        // later reruns initData.
        if(!Network.isNetworkConnected(this)){
            mModel.register(this);
        }

        configReponse = (EstimateConfigReponse) SharedStorage.getInstance().readObject("EstimateConfig");
        if(configReponse == null){
            mModel.getEstimateConfig();
        }else{
            loadEstimate();
        }
    }

    private void loadEstimate(){
        if(ID == 0){
            // The record is converted to RecordDataApi by serialising it to JSON and parsing it
            // back, so fields are matched by their JSON names.
            RecordDataApi dataApi = JSON.parseObject(JSON.toJSON(dataRecord).toString(), RecordDataApi.class);
            mModel.getAddEstimate(dataApi);
        }else{
            int[] arr = {ID};
            content = new HealthDataApi.DataEstimate(arr);
            mModel.getEstimate(content);
        }
    }

    @Override
    protected void onNetworkAvailable() {
        initData();
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        progressBarIsVisible(false);
        // Any result other than the string "error" shows the content view, including a config
        // response.
        if(o.toString().equals("error")){
            if(dataRecord == null)finish();
            binding.networkFailureView.setVisibility(View.VISIBLE);
            binding.networkSuccess.setVisibility(View.GONE);
        }else{
            binding.networkFailureView.setVisibility(View.GONE);
            binding.networkSuccess.setVisibility(View.VISIBLE);
        }

        if(o instanceof AssessmentDataReponse){
            AssessmentDataReponse dataReponse = (AssessmentDataReponse) o;
            AssessmentDataReponse.Data data = dataReponse.getData();
            HealthDataRecord record = dataReponse.getData().getHealthDataRecord();
            if(record.getIsPregnant() == 1 ){
                initValue(true);
            }else {
                initValue(false);
            }
            // Only the first value of the record is used as the heart rate, parsed to an int by
            // TextUtil.intValue.
            int heartRate = TextUtil.intValue(record.getValues().get(0).getValue());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    Utils.dip2px(this, 55), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The marker is 55 dp wide. Its left margin comes from getPointPosition, and its top
            // margin is fixed at 48 dp.
            layoutParams.setMargins(getPointPosition(heartRate,x[0],x[1],x[2],x[3]), Utils.dip2px(this, 48),0,0);
            binding.point.setLayoutParams(layoutParams);
            binding.heartRateValue.setText(heartRate + "");
            binding.scale1.setText(x[1] + "");
            binding.scale2.setText(x[2] + "");
            binding.unit.setText(record.getUnit());
            binding.dateTime.setText(record.getDateTime().substring(0, 16));
            binding.result.setText(data.getSuggust());
            // States 0, 1 and 2 pick the low, normal and high label, color and icon. Any other
            // state leaves the previous ones in place.
            switch (record.getValues().get(0).getState()){
                case 0:
                    binding.tipText.setText("心动过缓");
                    binding.tipText.setTextColor(getResources().getColor(R.color.healthTextLow));
                    binding.tipImg.setBackgroundResource(R.drawable.other_low);
                    break;
                case 1:
                    binding.tipText.setText("正常");
                    binding.tipText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.tipImg.setBackgroundResource(R.drawable.other_normal);
                    break;
                case 2:
                    binding.tipText.setText("心动过速");
                    binding.tipText.setTextColor(getResources().getColor(R.color.healthTextHigh));
                    binding.tipImg.setBackgroundResource(R.drawable.other_high);
                    break;
            }
        }else if(o instanceof EstimateConfigReponse){
            configReponse = (EstimateConfigReponse)o;
            loadEstimate();
        }
    }

    /**
     * The record's isPregnant flag chooses which threshold set of the config is used.
     * configReponse is already set here, because an assessment is only requested after a config is
     * known.
     */
    public void initValue(boolean ispregnant){
        if(ispregnant){
            x[0] = configReponse.getData().getIsPregnant().getHeartRate()[0];
            x[1] = configReponse.getData().getIsPregnant().getHeartRate()[1];
            x[2] = configReponse.getData().getIsPregnant().getHeartRate()[2];
            x[3] = configReponse.getData().getIsPregnant().getHeartRate()[3];
        }else{
            x[0] = configReponse.getData().getNotPregnant().getHeartRate()[0];
            x[1] = configReponse.getData().getNotPregnant().getHeartRate()[1];
            x[2] = configReponse.getData().getNotPregnant().getHeartRate()[2];
            x[3] = configReponse.getData().getNotPregnant().getHeartRate()[3];
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Maps a reading to a left margin in px by linear interpolation over three segments. The span
     * s0..s1 is spread over 17 dp from 90, s1..s2 over 125 dp from 108, and s2..s3 over 72 dp from
     * 234, each minus 24; readings outside s0..s3 give 81 dp. The middle segment includes both
     * ends. Example with thresholds 40, 60, 100, 160 and a reading of 80: b = 125/40 = 3.125, so
     * 108 + 20 × 3.125 − 24 = 146.5 dp, then dip2px converts it.
     */
    public int getPointPosition(int data, float s0, float s1, float s2 ,float s3) {
        float a,b,c;
        a = 17/(s1 - s0);
        b = 125/(s2 -s1);
        c = 72/(s3 - s2);
        if(data >= s0 && data < s1){
            return Utils.dip2px(this,90 + (data - s0) * a -24);
        }else if(data >= s1 && data <= s2){
            return Utils.dip2px(this,108 + (data - s1) * b -24);
        }else if(data > s2 && data <= s3){
            return Utils.dip2px(this,234 + (data - s2) * c -24);
        }else{
            return Utils.dip2px(this, 81);
        }
    }
}
