/*
 * Shows the assessment of one blood sugar reading and lets the user attach remarks to a low
 * reading. The screen is opened with an intent carrying a record ID and a serialized
 * HealthDataRecord. On each resume it loads the estimate config (from SharedStorage, or from the
 * view model when nothing is cached), then requests the assessment for that record. All server
 * results come back through onUpdate, which tells them apart by type and draws the marker, the
 * text and the low-sugar remarks. The remark flow runs onClick, then the popup callback, then
 * changeBgRemark, then onUpdate, with the pending choice held in tempSelected until the server
 * confirms the save.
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
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.view.NetworkFailureView;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.databinding.ActivityBloodSugerBinding;
import com.cyrovo.semihealth.dialog.RemarkBloodSugerPop;
import com.cyrovo.semihealth.response.AssessmentDataReponse;
import com.cyrovo.semihealth.response.EstimateConfigReponse;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BloodSugarActivity extends HealthBaseActivity
        implements View.OnClickListener {
    /**
     * Built with this activity, and handed to the base class through getModel; its responses
     * arrive in onUpdate.
     */
    RecordHealthyViewModel mModel = new RecordHealthyViewModel(this);
    ActivityBloodSugerBinding binding;
    /**
     * The record passed in as "DATA". While it is null, an "error" result finishes the screen and
     * the retry button does nothing.
     */
    HealthDataRecord dataRecord = null;
    /**
     * selected holds the remark ids the popup starts with, beginning as an empty array.
     * tempSelected holds the ids just sent to the server and replaces selected only after a
     * successful save.
     */
    Integer[] selected = {}, tempSelected;
    /**
     * Zero means the reading is sent whole through getAddEstimate. Any other value is sent as an
     * id through getEstimate. onUpdate overwrites it with the id of the first assessed value.
     */
    public int ID;
    /**
     * Four bounds taken from the config by initValue: x[0]..x[1] is the first gauge segment,
     * x[1]..x[2] the second, and x[2]..x[3] the third.
     */
    public float x[] = new float[4];
    EstimateConfigReponse configReponse;
    /**
     * Last request built by loadEstimate's id branch; the retry button sends it again.
     */
    HealthDataApi.DataEstimate content;
    RemarkBloodSugerPop pop;
    /**
     * Comma-joined remark texts from the last popup selection, shown once the save succeeds.
     */
    String remarks;

    @Override
    public BaseViewModel getModel() {
        return mModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init runs, because init reads and wires its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blood_suger);

        init();

        initActionBar(getResources().getString(R.string.bs_ssessment));
        // Opens the trend screen with "analysisArg" set to "2".
        setActionBarBtn(R.string.trend_analysis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = obtainIntent(BloodSugerAnalysisActivity.class);
                intent.putExtra("analysisArg", "2");
                startActivity(intent);
            }
        });
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen requests the assessment again.
        initData();
    }

    protected void init() {
        Intent intent = getIntent();
        // With no intent there is no record to show, so the screen closes before any listener is
        // wired.
        if (intent == null) {
            finish();
            return;
        } else {
            progressBarIsVisible(true);
            // A missing "ID" extra gives 0, which selects the add path in loadEstimate.
            ID = intent.getIntExtra("ID", 0);
            dataRecord = (HealthDataRecord) intent.getSerializableExtra("DATA");
            if (dataRecord != null) {
                selected = dataRecord.getRemark();
                // A record that already carries remarks labels the remarks button as "click and
                // modify" from the start.
                if ((selected != null && selected.length > 0)) {
                    binding.remarks.setText(R.string.clickAndModify);
                }
            }
        }
        binding.remarks.setOnClickListener(this);
        binding.lowBsText.setOnClickListener(this);

        // Retry only happens when a record was passed in. A missing config is fetched first;
        // otherwise it follows the same ID branch as loadEstimate but reuses the stored content
        // request.
        binding.networkFailureView.setListener(new NetworkFailureView.ReloadClickListener() {
            @Override
            public void setListener() {
                if (dataRecord != null) {
                    progressBarIsVisible(true);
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

    public void initData() {
        // When offline, the activity registers with the model; onNetworkAvailable later calls this
        // method again. The cached-config lookup below still runs either way.
        if (!Network.isNetworkConnected(this)) {
            mModel.register(this);
        }

        // A cached config lets the assessment be requested at once. Otherwise the fetched config
        // reaches onUpdate, which stores it and calls loadEstimate.
        configReponse = (EstimateConfigReponse) SharedStorage.getInstance().readObject("EstimateConfig");
        if (configReponse == null) {
            mModel.getEstimateConfig();
        } else {
            loadEstimate();
        }


    }

    private void loadEstimate() {
        if (ID == 0) {
            // fastjson turns the record into a JSON tree and binds it back into RecordDataApi, so
            // fields are copied by matching property names.
            RecordDataApi dataApi = JSON.parseObject(JSON.toJSON(dataRecord).toString(), RecordDataApi.class);
            mModel.getAddEstimate(dataApi);
        } else {
            // The estimate request takes an array of ids; here it has one element, and it is kept
            // in content so a retry can resend it.
            int[] arr = {ID};
            content = new HealthDataApi.DataEstimate(arr);
            mModel.getEstimate(content);
        }
    }

    @Override
    protected void onNetworkAvailable() {
        // Reruns the full load, config lookup included, once the connection returns.
        initData();
    }

    /**
     * Copies four thresholds into x from the pregnant or non-pregnant blood glucose config, chosen
     * by health item id. 7 uses fbg, 8 fab1, 9 fab2, 10 fal1, 11 fal2, 37 fad1, 38 fad2, 39 rbg,
     * and 73 sleep. configReponse must be loaded, and the chosen array needs at least four
     * entries.
     */
    public void initValue(boolean ispregnant, int id) {
        if (ispregnant) {
            switch (id) {
                case 7:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getFbg()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getFbg()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getFbg()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getFbg()[3];
                    break;
                case 8:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getFab1()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getFab1()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getFab1()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getFab1()[3];
                    break;
                case 9:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getFab2()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getFab2()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getFab2()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getFab2()[3];
                    break;
                case 10:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getFal1()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getFal1()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getFal1()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getFal1()[3];
                    break;
                case 11:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getFal2()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getFal2()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getFal2()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getFal2()[3];
                    break;
                case 37:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getFad1()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getFad1()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getFad1()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getFad1()[3];
                    break;
                case 38:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getFad2()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getFad2()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getFad2()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getFad2()[3];
                    break;
                case 39:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getRbg()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getRbg()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getRbg()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getRbg()[3];
                    break;
                case 73:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getSleep()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getSleep()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getSleep()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getSleep()[3];
                    break;
                // Any other item id falls back to the fbg thresholds.
                default:
                    x[0] = configReponse.getData().getIsPregnant().getBg().getFbg()[0];
                    x[1] = configReponse.getData().getIsPregnant().getBg().getFbg()[1];
                    x[2] = configReponse.getData().getIsPregnant().getBg().getFbg()[2];
                    x[3] = configReponse.getData().getIsPregnant().getBg().getFbg()[3];
                    break;
            }
        } else {
            // Same id mapping as above, read from the non-pregnant branch of the config.
            switch (id) {
                case 7:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getFbg()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getFbg()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getFbg()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getFbg()[3];
                    break;
                case 8:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getFab1()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getFab1()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getFab1()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getFab1()[3];
                    break;
                case 9:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getFab2()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getFab2()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getFab2()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getFab2()[3];
                    break;
                case 10:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getFal1()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getFal1()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getFal1()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getFal1()[3];
                    break;
                case 11:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getFal2()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getFal2()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getFal2()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getFal2()[3];
                    break;
                case 37:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getFad1()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getFad1()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getFad1()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getFad1()[3];
                    break;
                case 38:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getFad2()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getFad2()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getFad2()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getFad2()[3];
                    break;
                case 39:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getRbg()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getRbg()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getRbg()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getRbg()[3];
                    break;
                case 73:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getSleep()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getSleep()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getSleep()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getSleep()[3];
                    break;
                default:
                    x[0] = configReponse.getData().getNotPregnant().getBg().getFbg()[0];
                    x[1] = configReponse.getData().getNotPregnant().getBg().getFbg()[1];
                    x[2] = configReponse.getData().getNotPregnant().getBg().getFbg()[2];
                    x[3] = configReponse.getData().getNotPregnant().getBg().getFbg()[3];
                    break;
            }

        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        progressBarIsVisible(false);
        // A failed request is reported as an object whose string form is "error".
        if (o.toString().equals("error")) {
            // Without a passed record there is nothing to retry, so the screen closes. The lines
            // below still run until it does.
            if (dataRecord == null) {
                finish();
            }
            // Closes an open remark popup, since its save can no longer complete.
            if (pop != null) {
                pop.close();
            }
            binding.networkFailureView.setVisibility(View.VISIBLE);
            binding.networkSuccess.setVisibility(View.GONE);
        } else {
            binding.networkFailureView.setVisibility(View.GONE);
            binding.networkSuccess.setVisibility(View.VISIBLE);

            if (o instanceof BoolResponse) {
                // Only the remark-save response is handled among boolean results; it is matched by
                // URL.
                if (((BoolResponse) o).getUrl().contains("healthdata/changebgremark.json")) {
                    if (pop != null) {
                        // The popup learns the outcome first; "保存失败" (save failed) is shown only
                        // on a false result.
                        pop.onSavingResult(((BoolResponse) o).isData());
                        if (!((BoolResponse) o).isData()) {
                            showMessage("保存失败");
                        }
                    }
                    if (((BoolResponse) o).isData()) {
                        // Commits the ids from the popup callback, so the next popup opens with
                        // them. An empty selection leaves the default low-sugar tip text.
                        selected = tempSelected;
                        if (remarks.length() > 0) {
                            binding.lowBsText.setText(remarks);
                            binding.remarks.setText(R.string.clickAndModify);
                        } else {
                            binding.lowBsText.setText(getString(R.string.low_bs_tip));
                        }
                    }
                }
            }
            if (o instanceof AssessmentDataReponse) {
                // Only the first entry of the record's values is read, so the list must not be
                // empty.
                AssessmentDataReponse.Data data = ((AssessmentDataReponse) o).getData();
                HealthDataRecord record = ((AssessmentDataReponse) o).getData().getHealthDataRecord();
                // From now on the screen and remark saves refer to the server's value id, so a
                // later loadEstimate takes the id branch when this id is nonzero.
                ID = record.getValues().get(0).getId();
                // Only an isPregnant of 1 picks the pregnant thresholds; other values pick the
                // non-pregnant ones.
                if (record.getIsPregnant() == 1) {
                    initValue(true, record.getValues().get(0).getHealthItemId());
                } else {
                    initValue(false, record.getValues().get(0).getHealthItemId());
                }

                // The reading is parsed to a float so it can be placed on the gauge and rounded
                // for display.
                float current = TextUtil.floatValue(record.getValues().get(0).getValue());

                // The marker is 55dp wide and sits 44dp from the top; only its left margin depends
                // on the reading.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(this, 55), RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(getPointPosition(current, x[0], x[1], x[2], x[3]), Utils.dip2px(this, 44), 0, 0);
                binding.point.setLayoutParams(layoutParams);
                binding.bloodSugerValue.setText("" + getFloat(current));
                // Only the two inner bounds are labelled on the gauge; x[0] and x[3] only set its
                // ends.
                binding.scale1.setText("" + x[1]);
                binding.scale2.setText("" + x[2]);
                binding.unit.setText(record.getUnit());
                // Keeps the first 16 characters of the date-time, so the string must be at least
                // that long.
                binding.dateTime.setText(record.getDateTime().substring(0, 16));
                binding.name.setText(record.getValues().get(0).getName());
                if (record.getIsPregnant() == 0) {
                    binding.isPregnant.setText("");
                } else {
                    binding.isPregnant.setText("妊娠");
                }
                binding.result.setText(data.getSuggust());

                // State 0 is low, 1 is normal and 2 is high. Any other state leaves the tip views
                // as they were.
                switch (record.getValues().get(0).getState()) {
                    case 0:
                        binding.lowBsTip.setVisibility(View.VISIBLE);
                        binding.tipText.setText("血糖偏低");
                        binding.tipText.setTextColor(getResources().getColor(R.color.healthTextLow));
                        binding.tipImg.setBackgroundResource(R.drawable.other_low);
                        // Saved remark ids are turned into their texts only when the first id is
                        // present; the popup itself is opened from onClick.
                        if(record.getRemark()!=null&&record.getRemark().length>0&&record.getRemark()[0]!=null){
                            binding.lowBsText.setText(getRemark(record.getRemark()));
                            binding.remarks.setText(R.string.clickAndModify);
                        }
                        break;
                    case 1:
                        binding.lowBsTip.setVisibility(View.GONE);
                        binding.tipText.setText("血糖正常");
                        binding.tipText.setTextColor(getResources().getColor(R.color.colorPrimary));
                        binding.tipImg.setBackgroundResource(R.drawable.other_normal);
                        break;
                    case 2:
                        binding.lowBsTip.setVisibility(View.GONE);
                        binding.tipText.setText("血糖偏高");
                        binding.tipText.setTextColor(getResources().getColor(R.color.healthTextHigh));
                        binding.tipImg.setBackgroundResource(R.drawable.other_high);
                        break;
                }

                ((AssessmentDataReponse) o).getData().getArticleList();
            } else if (o instanceof EstimateConfigReponse) {
                // Kept in memory so that retries and initValue can use it, then the assessment is
                // requested.
                configReponse = (EstimateConfigReponse) o;
                loadEstimate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The remark button and the remark text both open the same flow.
        if (id == R.id.remarks || id == R.id.low_bs_text) {
            binding.lowBsText.setOnClickListener(this);
            // Loads the remark choices first; the popup is built only after they arrive, and it
            // starts from the ids in selected.
            mModel.getSleepAndHypoglycemiaData().subscribeOn(AndroidSchedulers.mainThread()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<SleepAndHypoglycemiaDataResponse>() {
                        @Override
                        public void accept(SleepAndHypoglycemiaDataResponse sleepAndHypoglycemiaDataResponse) throws Exception {
                            pop = RemarkBloodSugerPop.create(BloodSugarActivity.this, selected).setCallbackData(new RemarkBloodSugerPop.CallbackData() {
                                @Override
                                public void setList(List<SleepAndHypoglycemiaDataResponse.Data> list) {
                                    StringBuffer stringBuffer = new StringBuffer();
                                    HealthDataApi.BgRemarkData content = new HealthDataApi.BgRemarkData();
                                    content.setId(ID);

                                    int[] arr = new int[list.size()];
                                    // tempSelected is rebuilt for each save, in the order the
                                    // popup returns the items.
                                    tempSelected = new Integer[list.size()];
                                    for (int i = 0; i < list.size(); i++) {


                                        // Newlines are removed from each text before joining.
                                        // Items "A" and "B\nC" give "A,BC," before the trailing
                                        // comma is removed.
                                        stringBuffer.append(list.get(i).getText().replaceAll("\n", "") + ",");
                                        arr[i] = list.get(i).getId();
                                        tempSelected[i] = list.get(i).getId();

                                    }
                                    // An empty selection leaves an empty buffer, lastIndexOf
                                    // returns -1, and nothing is deleted.
                                    int lastSymbolIndex = stringBuffer.lastIndexOf(",");
                                    if (lastSymbolIndex != -1) {
                                        stringBuffer.deleteCharAt(lastSymbolIndex);
                                    }
                                    content.setRemark(arr);
                                    remarks = stringBuffer.toString();
                                    // Sends the id array for the current ID. The outcome comes
                                    // back to onUpdate as a BoolResponse for changebgremark.json.
                                    mModel.changeBgRemark(BloodSugarActivity.this, content);
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed load of remark choices only shows the error message; no
                            // popup opens.
                            showMessage(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 四舍五入保留一位小数
     */
    public float getFloat(float a) {
        // Scales by 10, rounds to the nearest whole number, then divides back. 5.46 becomes 54.6,
        // rounds to 55, and returns 5.5. Math.round rounds halves upward, so -12.5 would round to
        // -12.
        return Math.round(a * 10) / 10.0F;
    }

    /**
     * 按 a-b、b-c、c-d 三个区间分别按比例换算指示点的左边距，超出范围时取默认位置
     */
    public int getPointPosition(float x, float a, float b, float c, float d) {
        // Each segment gets a fixed width in dp: 58 for a..b, 101 for b..c and 85 for c..d. These
        // lines compute dp per unit of blood sugar. Float division by zero gives Infinity instead
        // of throwing.
        float bloodSugarAB = 58 / (b - a);
        float bloodSugarBC = 101 / (c - b);
        float bloodSugarCD = 85 / (d - c);

        // Segment starts are 64, 122 and 224 dp, each shifted 24 left. With a=3, b=4, c=6 and d=9,
        // a reading of 5 falls in the middle segment: 101/2 = 50.5 per unit, and 122 + 50.5 - 24 =
        // 148.5dp. A reading exactly equal to b uses the middle segment and gives 98dp.
        if (x >= a && x < b) {
            return Utils.dip2px(this, (64 + bloodSugarAB * (x - a) - 24));
        } else if (x >= b && x <= c) {
            return Utils.dip2px(this, (122 + bloodSugarBC * (x - b) - 24));
        } else if (x > c && x <= d) {
            return Utils.dip2px(this, (224 + bloodSugarCD * (x - c) - 24));
        }
        // Readings below a, above d or NaN get a fixed 52dp.
        return Utils.dip2px(this, 52);
    }


    /**
     * Turns remark ids into their texts from the "BloodSugerData" entry in SharedStorage, which
     * must be present. Ids with no match are skipped, and a repeated id appears twice.
     */
    public String getRemark(Integer[] remarkIds) {
        SleepAndHypoglycemiaDataResponse data = (SleepAndHypoglycemiaDataResponse) SharedStorage.getInstance().readObject("BloodSugerData");
        StringBuffer b = new StringBuffer();
        for (int s = 0; s < remarkIds.length; s++) {
            for (int i = 0; i < data.getData().size(); i++) {
                // Every stored item is scanned for each id, so the work grows with ids times
                // items.
                if (remarkIds[s]==data.getData().get(i).getId()) {
                    b.append("、"+data.getData().get(i).getText());
                }
            }
        }
        // Each text was added with a leading "、", so dropping the first one gives the joined list.
        // Ids 2 and 5 with texts "X" and "Y" give "、X、Y", which becomes "X、Y".
        return b.toString().replaceFirst("、","");
    }

}
