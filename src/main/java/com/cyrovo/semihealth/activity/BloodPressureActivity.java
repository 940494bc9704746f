/*
 * Shows a blood pressure assessment: the reading, per-value result texts, a suggestion and a point
 * plotted on a banded chart. On each resume it gets the estimate config from SharedStorage or from
 * the model, then requests the estimate either by the two intent IDs or by the record passed in
 * the intent. Model replies reach onUpdate, which either stores a config and chains to
 * loadEstimate or fills the views from an assessment. Config bounds chosen by pregnancy status
 * feed the piecewise mappers that turn diastolic and systolic values into dp margins for the
 * point.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.cyrovo.semihealth.databinding.ActivityBloodPressureBinding;
import com.cyrovo.semihealth.response.AssessmentDataReponse;
import com.cyrovo.semihealth.response.EstimateConfigReponse;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

public class BloodPressureActivity extends HealthBaseActivity implements View.OnClickListener {

    ActivityBloodPressureBinding binding;

    /**
     * Built with this activity as its owner; the replies it produces are handled in onUpdate.
     */
    RecordHealthyViewModel mModel = new RecordHealthyViewModel(this);

    /**
     * Four ascending bounds per axis, filled by initValue before each plot; index 1 and 2 also
     * label the scales.
     */
    public int[] x = new int[4];
    public int[] y = new int[4];
    EstimateConfigReponse configReponse;
    /**
     * Request built by loadEstimate from ID and ID_1, reused by the reload button.
     */
    HealthDataApi.DataEstimate content;
    public int ID;
    public int ID_1;
    /**
     * Record passed as the "DATA" extra; when null, reload does nothing and an error closes the
     * screen.
     */
    HealthDataRecord dataRecord = null;

    @Override
    public BaseViewModel getModel() {
        return mModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which attaches the reload listener to its failure
        // view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blood_pressure);
        init();
        initActionBar(getResources().getString(R.string.bp_ssessment));
        setActionBarBtn(R.string.trend_analysis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = obtainIntent(BloodPressureAnalysisActivity.class);
                intent.putExtra("analysisArg", "1");
                startActivity(intent);
            }
        });
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the estimate is fetched again each time the screen returns.
        initData();
    }

    protected void init() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            progressBarIsVisible(true);
            // Both IDs default to 0 when absent, and ID 0 switches loading to the record path.
            ID = intent.getIntExtra("ID", 0);
            ID_1 = intent.getIntExtra("ID_1", 0);
            dataRecord = (HealthDataRecord) intent.getSerializableExtra("DATA");
            binding.networkFailureView.setListener(new NetworkFailureView.ReloadClickListener() {
                @Override
                public void setListener() {
                    // Retries the step that was pending: the config if none is held, otherwise the
                    // same estimate request loadEstimate would send.
                    if (dataRecord != null) {
                        progressBarIsVisible(true);
                        //请求这条数据的结果。
                        if (configReponse == null) {
                            mModel.getEstimateConfig();
                        } else if (ID == 0) {
                            // The fastjson round trip copies the record's same-named fields into a
                            // RecordDataApi request.
                            String recordJson = JSON.toJSON(dataRecord).toString();
                            RecordDataApi dataApi = JSON.parseObject(recordJson, RecordDataApi.class);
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
        // The model is registered with this activity only while offline; onNetworkAvailable later
        // reruns this method.
        if (!Network.isNetworkConnected(this)) {
            mModel.register(this);
        }
        configReponse = (EstimateConfigReponse)
                SharedStorage.getInstance().readObject("EstimateConfig");
        // With no cached config the fetch result arrives in onUpdate, which then calls
        // loadEstimate, so the estimate always waits for a config.
        if (configReponse == null) {
            mModel.getEstimateConfig();
        } else {
            loadEstimate();
        }
    }

    private void loadEstimate() {
        // With ID 0 the intent record is sent instead, as the reload button does.
        if (ID != 0) {
            int[] arr = {ID, ID_1};
            content = new HealthDataApi.DataEstimate(arr);
            mModel.getEstimate(content);
        } else if (dataRecord != null) {
            String recordJson = JSON.toJSON(dataRecord).toString();
            mModel.getAddEstimate(JSON.parseObject(recordJson, RecordDataApi.class));
        }
    }

    @Override
    protected void onNetworkAvailable() {
        initData();
    }

    /**
     * Row 1 of the bp matrix gives the x bounds, compared later with diastolic, and row 0 the y
     * bounds, compared with systolic; configReponse must already be set.
     */
    public void initValue(boolean ispregnant) {
        if (ispregnant) {

            x[0] = configReponse.getData().getIsPregnant().getBp()[1][0];
            x[1] = configReponse.getData().getIsPregnant().getBp()[1][1];
            x[2] = configReponse.getData().getIsPregnant().getBp()[1][2];
            x[3] = configReponse.getData().getIsPregnant().getBp()[1][3];
            y[0] = configReponse.getData().getIsPregnant().getBp()[0][0];
            y[1] = configReponse.getData().getIsPregnant().getBp()[0][1];
            y[2] = configReponse.getData().getIsPregnant().getBp()[0][2];
            y[3] = configReponse.getData().getIsPregnant().getBp()[0][3];

        } else {
            x[0] = configReponse.getData().getNotPregnant().getBp()[1][0];
            x[1] = configReponse.getData().getNotPregnant().getBp()[1][1];
            x[2] = configReponse.getData().getNotPregnant().getBp()[1][2];
            x[3] = configReponse.getData().getNotPregnant().getBp()[1][3];
            y[0] = configReponse.getData().getNotPregnant().getBp()[0][0];
            y[1] = configReponse.getData().getNotPregnant().getBp()[0][1];
            y[2] = configReponse.getData().getNotPregnant().getBp()[0][2];
            y[3] = configReponse.getData().getNotPregnant().getBp()[0][3];
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        progressBarIsVisible(false);
        // Any reply whose string form is "error" counts as failure and shows the failure view
        // instead of the results.
        if (o.toString().equals("error")) {
            if (dataRecord == null) {
                finish();
            }
            binding.networkFailureView.setVisibility(View.VISIBLE);
            binding.networkSuccess.setVisibility(View.GONE);
        } else {
            binding.networkFailureView.setVisibility(View.GONE);
            binding.networkSuccess.setVisibility(View.VISIBLE);
        }
        if (o instanceof AssessmentDataReponse) {
            AssessmentDataReponse.Data data = ((AssessmentDataReponse) o).getData();
            HealthDataRecord record = ((AssessmentDataReponse) o).getData().getHealthDataRecord();
            // Fewer than two values leaves every result view as it was.
            if (record.getValues().size() >= 2) {
                // Only IsPregnant == 1 picks the pregnant bounds; every other value picks the
                // non-pregnant ones.
                if (record.getIsPregnant() == 1) {
                    initValue(true);
                } else {
                    initValue(false);
                }
                int sbp = TextUtil.intValue(record.getValues().get(0).getValue());
                int dbp = TextUtil.intValue(record.getValues().get(1).getValue());
                // The swap makes sbp the item-1 value: values [id 2 "80", id 1 "120"] give sbp 120
                // and dbp 80, shown as "120/80".
                if (record.getValues().get(0).getHealthItemId() == 2) {
                    int tmp = sbp;
                    sbp = dbp;
                    dbp = tmp;
                }
                binding.bloodPressureValue.setText(sbp + "/" + dbp);
                // This keys the tip texts on health item id, not list position. The values above
                // are keyed the same way.
                if (record.getValues().get(0).getHealthItemId() == 1) {
                    binding.tipText.setText(record.getValues().get(0).getResult());
                    binding.tipText1.setText(record.getValues().get(1).getResult());
                } else if (record.getValues().get(0).getHealthItemId() == 2) {
                    binding.tipText.setText(record.getValues().get(1).getResult());
                    binding.tipText1.setText(record.getValues().get(0).getResult());
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        Utils.dip2px(this, 50), RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // With the point pinned to the parent bottom, diastolic sets its left margin and
                // systolic its bottom margin, so higher values move it right and up; both helpers
                // already return pixels.
                layoutParams.setMargins(getPointPositionX(dbp, x[0], x[1], x[2], x[3]), 0, 0, getPointPositionY(sbp, y[0], y[1], y[2], y[3]));
                binding.point.setLayoutParams(layoutParams);
                binding.unit.setText(record.getUnit());
                // Keeps the first 16 characters of the date-time; a shorter string throws
                // StringIndexOutOfBoundsException.
                binding.dateTime.setText(record.getDateTime().substring(0, 16));
                binding.result.setText(data.getSuggust());
                // Only the inner bounds are printed, marking the two borders between bands on each
                // axis.
                binding.xScale1.setText("" + x[1]);
                binding.xScale2.setText("" + x[2]);
                binding.yScale1.setText("" + y[1]);
                binding.yScale2.setText("" + y[2]);
            }
        } else if (o instanceof EstimateConfigReponse) {
            configReponse = (EstimateConfigReponse) o;
            // The config reply chains straight into the estimate request.
            loadEstimate();
        } else if (o instanceof EstimateConfigReponse) {

        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取位置X轴的位置
     */
    public int getPointPositionX(int a, float A, float B, float C, float D) {
        // The x track has three bands 78, 77 and 78 dp wide starting at 33, 111 and 187 dp,
        // shifted left 25 dp. Example: A=60, B=80, a=70 gives ab=3.9 and 33+10*3.9-25=47 dp. Both
        // B and C fall in the middle band, and a value outside A to D gets a fixed 65 dp.
        float ab = 78.0F / (B - A);
        float bc = 77.0F / (C - B);
        float cd = 78.0F / (D - C);
        if (a >= A && a < B) {
            return Utils.dip2px(this, 33.0F + ((a - A) * ab) - 25);
        } else if (a >= B && a <= C) {
            return Utils.dip2px(this, 111.0F + ((a - B) * bc) - 25);
        } else if (a > C && a <= D) {
            return Utils.dip2px(this, 187.0F + ((a - C) * cd) - 25);
        } else {
            return Utils.dip2px(this, 65);
        }
    }

    /**
     * 获取位置Y轴的位置
     */
    public int getPointPositionY(int a, float A, float B, float C, float D) {
        // The y track has three 47 dp bands starting at 24, 70 and 117 dp, with no shift. Example:
        // B=120, C=140, a=130 gives bc=2.35 and 70+10*2.35=93.5 dp before conversion.
        float ab = 47.0F / (B - A);
        float bc = 47.0F / (C - B);
        float cd = 47.0F / (D - C);
        if (a >= A && a < B) {
            return Utils.dip2px(this, 24.0F + ((a - A) * ab));
        } else if (a >= B && a <= C) {
            return Utils.dip2px(this, 70 + ((a - B) * bc));
        } else if (a > C && a <= D) {
            return Utils.dip2px(this, 117 + ((a - C) * cd));
        } else if (a > D) {
            // Values above D sit at the top of the highest band.
            return Utils.dip2px(this, 117 + 47.0F);
        } else {
            // Values below A sit at the lowest band start.
            return Utils.dip2px(this, 24.0F);
        }
    }
}
