/*
 * Shows the body-temperature assessment for one health record. Each resume loads the estimate
 * config from shared storage, or requests it through the view model. It then asks for an
 * assessment: a new assessment built from the DATA extra when ID is 0, otherwise the saved record
 * with that ID. Replies come back through onUpdate. A config reply is kept and leads to
 * loadEstimate. An assessment reply picks a threshold set into x, places a pointer along the scale
 * and fills the labels. The string "error" shows the failure view, whose reload repeats whichever
 * stage was reached.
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
import com.cyrovo.semihealth.databinding.ActivityTemperatureBinding;
import com.cyrovo.semihealth.response.AssessmentDataReponse;
import com.cyrovo.semihealth.response.EstimateConfigReponse;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

public class TemperatureActivity extends HealthBaseActivity implements View.OnClickListener {
    ActivityTemperatureBinding binding;
    @Override
    public BaseViewModel getModel() {
        return mModel;
    }
    RecordHealthyViewModel mModel = new RecordHealthyViewModel(this);
    /**
     * 0 (also the default when the extra is missing) selects the add path; any other value is sent
     * as the id of a saved record.
     */
    public int ID;
    /**
     * Seven scale bounds filled by initValue; getPointPosition expects them in ascending order.
     */
    public float[] x = new float[7];
    /**
     * Kept so the reload listener can resend the same estimate request.
     */
    HealthDataApi.DataEstimate content;
    EstimateConfigReponse configReponse;
    HealthDataRecord dataRecord = null;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which attaches the reload listener to
        // networkFailureView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temperature);
        init();
        initActionBar(getResources().getString(R.string.tp_ssessment));
        setActionBarBtn(R.string.trend_analysis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = obtainIntent(BloodPressureAnalysisActivity.class);
                intent.putExtra("analysisArg", "4");
                startActivity(intent);
            }
        });
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen requests the assessment again.
        initData();
    }

    protected void init() {
        // Stays visible until onUpdate hides it, whatever the reply.
        progressBarIsVisible(true);
        intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            ID = intent.getIntExtra("ID", 0);
            dataRecord = (HealthDataRecord) intent.getSerializableExtra("DATA");

            binding.networkFailureView.setListener(new NetworkFailureView.ReloadClickListener() {
                @Override
                public void setListener() {
                    // Without a record passed in, reload does nothing.
                    if (dataRecord != null) {
                        progressBarIsVisible(true);
                        // Retries the stage that failed: the config first, then the same estimate
                        // branch loadEstimate would take.
                        if (configReponse == null) {
                            mModel.getEstimateConfig();
                        } else if (ID == 0) {
                            RecordDataApi dataApi = JSON.parseObject(JSON.toJSON(dataRecord).toString(), RecordDataApi.class);
                            mModel.getAddEstimate(dataApi);
                        } else {
                            mModel.getEstimate(content);
                        }
                    }
                }
            });
        }
    }

    public void initData() {
        // When offline the activity is registered with the view model; onNetworkAvailable below
        // runs initData again.
        if (!Network.isNetworkConnected(this)) {
            mModel.register(this);
        }
        // Null when nothing is cached under this key; the fetched config then reaches onUpdate,
        // which calls loadEstimate.
        configReponse = (EstimateConfigReponse) SharedStorage.getInstance().readObject("EstimateConfig");
        if (configReponse == null) {
            mModel.getEstimateConfig();
        } else {
            loadEstimate();
        }
    }

    private void loadEstimate() {
        if (ID == 0) {
            // Round-trips the record through fastjson to copy it into a RecordDataApi by matching
            // property names.
            RecordDataApi dataApi = JSON.parseObject(JSON.toJSON(dataRecord).toString(), RecordDataApi.class);
            mModel.getAddEstimate(dataApi);
        } else {
            // The request takes an array of ids; here it holds just this record's.
            int[] arr = {ID};
            content = new HealthDataApi.DataEstimate(arr);
            mModel.getEstimate(content);
        }
    }

    @Override
    protected void onNetworkAvailable() {
        initData();
    }

    /**
     * Copies the first seven temperature bounds of the chosen set, so that array needs at least
     * seven entries.
     */
    public void initValue(boolean ispregnant) {
        if (ispregnant) {
            x[0] = configReponse.getData().getIsPregnant().getTemperature()[0];
            x[1] = configReponse.getData().getIsPregnant().getTemperature()[1];
            x[2] = configReponse.getData().getIsPregnant().getTemperature()[2];
            x[3] = configReponse.getData().getIsPregnant().getTemperature()[3];
            x[4] = configReponse.getData().getIsPregnant().getTemperature()[4];
            x[5] = configReponse.getData().getIsPregnant().getTemperature()[5];
            x[6] = configReponse.getData().getIsPregnant().getTemperature()[6];
        } else {
            x[0] = configReponse.getData().getNotPregnant().getTemperature()[0];
            x[1] = configReponse.getData().getNotPregnant().getTemperature()[1];
            x[2] = configReponse.getData().getNotPregnant().getTemperature()[2];
            x[3] = configReponse.getData().getNotPregnant().getTemperature()[3];
            x[4] = configReponse.getData().getNotPregnant().getTemperature()[4];
            x[5] = configReponse.getData().getNotPregnant().getTemperature()[5];
            x[6] = configReponse.getData().getNotPregnant().getTemperature()[6];
        }
    }

    /**
     * Trims trailing zeros only when a dot appears after the first character: "36.50" gives "36.5"
     * and "37.0" gives "37." then "37", while "370" is left alone.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        progressBarIsVisible(false);
        if (o.toString().equals("error")) {
            // With no record there is nothing to reload, so the screen closes.
            if (dataRecord == null) finish();
            binding.networkFailureView.setVisibility(View.VISIBLE);
            binding.networkSuccess.setVisibility(View.GONE);
        } else {
            binding.networkFailureView.setVisibility(View.GONE);
            binding.networkSuccess.setVisibility(View.VISIBLE);
        }

        if (o instanceof AssessmentDataReponse) {
            AssessmentDataReponse.Data data = ((AssessmentDataReponse) o).getData();
            HealthDataRecord record = ((AssessmentDataReponse) o).getData().getHealthDataRecord();
            // Only 1 selects the pregnant thresholds; every other value uses the not-pregnant set.
            if (record.getIsPregnant() == 1) {
                initValue(true);
            } else {
                initValue(false);
            }
            // Only the first value of the record is assessed.
            float current = TextUtil.floatValue(record.getValues().get(0).getValue());
            // The pointer is 55 dp wide and sits 36 dp from the top; only its left margin depends
            // on the reading.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(this, 55), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(getPointPosition(current, x[0], x[1], x[2], x[3], x[4], x[5], x[6]), Utils.dip2px(this, 36), 0, 0);
            binding.point.setLayoutParams(layoutParams);
            binding.temperatureValue.setText(getFloat(current) + "");
            // Just the five inner bounds get labels; x[0] and x[6] are not shown.
            binding.scale1.setText(subZeroAndDot(x[1] + ""));
            binding.scale2.setText(subZeroAndDot(x[2] + ""));
            binding.scale3.setText(subZeroAndDot(x[3] + ""));
            binding.scale4.setText(subZeroAndDot(x[4] + ""));
            binding.scale5.setText(subZeroAndDot(x[5] + ""));
            binding.unit.setText(record.getUnit());
            // Keeps the first 16 characters, so the date-time string must be at least that long.
            binding.dateTime.setText(record.getDateTime().substring(0, 16));
            binding.result.setText(data.getSuggust());
            binding.tipText.setText(record.getValues().get(0).getResult());
            // State 0 takes the low colour and icon, 1 the primary colour and normal icon, and 2
            // or any other value the high ones.
            switch (record.getValues().get(0).getState()) {
                case 0:
                    binding.tipText.setTextColor(getResources().getColor(R.color.healthTextLow));
                    binding.tipImg.setBackgroundResource(R.drawable.other_low);
                    break;
                case 1:
                    binding.tipText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.tipImg.setBackgroundResource(R.drawable.other_normal);
                    break;
                case 2:
                    binding.tipText.setTextColor(getResources().getColor(R.color.healthTextHigh));
                    binding.tipImg.setBackgroundResource(R.drawable.other_high);
                    break;
                default:
                    binding.tipText.setTextColor(getResources().getColor(R.color.healthTextHigh));
                    binding.tipImg.setBackgroundResource(R.drawable.other_high);
                    break;
            }
        } else if (o instanceof EstimateConfigReponse) {
            // Stored in the field only, then the assessment request follows.
            configReponse = (EstimateConfigReponse) o;
            loadEstimate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public float getFloat(float number) {
        // Rounds to one decimal: 36.56 × 10 = 365.6, rounded to 366, then 366 / 10 = 36.6; the
        // cast to float keeps the division from truncating.
        return (float) Math.round(number * 10) / 10;
    }

    /**
     * Maps the reading linearly inside the segment holding it. The six segments start at 67, 97,
     * 145, 193, 241 and 289 dp and span 30, 48, 48, 48, 48 and 30 dp, and 24 dp is subtracted. For
     * x1 = 35, x2 = 36 and current = 35.5 the scale is 30 dp per unit, giving 67 + 15 − 24 = 58
     * dp, which is then converted to pixels.
     */
    public int getPointPosition(float current, float x1, float x2, float x3, float x4, float x5, float x6, float x7) {
        int position;

        float precentage_12 = 30.0f / (x2 - x1);
        float precentage_23 = 48.0f / (x3 - x2);
        float precentage_34 = 48.0f / (x4 - x3);
        float precentage_45 = 48.0f / (x5 - x4);
        float precentage_56 = 48.0f / (x6 - x5);
        float precentage_67 = 30.0f / (x7 - x6);

        if (current >= x1 && current < x2) {
            position = Utils.dip2px(this, 67 + (current - x1) * precentage_12 - 24);
        } else if (current >= x2 && current < x3) {
            position = Utils.dip2px(this, 97 + (current - x2) * precentage_23 - 24);
        } else if (current >= x3 && current < x4) {
            position = Utils.dip2px(this, 145 + (current - x3) * precentage_34 - 24);
        } else if (current >= x4 && current < x5) {
            position = Utils.dip2px(this, 193 + (current - x4) * precentage_45 - 24);
        } else if (current >= x5 && current < x6) {
            position = Utils.dip2px(this, 241 + (current - x5) * precentage_56 - 24);
        } else if (current >= x6 && current <= x7) {
            position = Utils.dip2px(this, 289 + (current - x6) * precentage_67 - 24);
        } else {
            position = Utils.dip2px(this, 81);
        }
        return position;
    }
}
