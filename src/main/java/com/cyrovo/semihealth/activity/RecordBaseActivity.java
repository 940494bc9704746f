/*
 * Provides the shared screen for entering or editing one health measurement. onCreate first loads
 * the record, its editor description and the editable flag from the launching intent into the view
 * model, then builds the common layout and inflates the subclass's own recorder view into a stub.
 * The confirm and delete buttons go through quit to the model's save, edit or delete calls. The
 * model's answers come back through onUpdate, which closes the screen, sets a result or opens a
 * detail screen. Subclasses supply the stub layout and its inflate listener and may replace
 * getModel, since the base code reaches the model only through getModel.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;

import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.THLog;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.bean.EditorItemData;
import com.cyrovo.semihealth.databinding.ActivityRecordBinding;
import com.cyrovo.semihealth.dialog.ListPopup;
import com.cyrovo.semihealth.response.AssessmentDataReponse;
import com.cyrovo.semihealth.viewmodel.RecordDataViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class RecordBaseActivity extends HealthBaseActivity implements View.OnClickListener {
    /**
     * Default model, reached only through getModel; a subclass that overrides getModel replaces it
     * for every base method.
     */
    RecordDataViewModel vm = new RecordDataViewModel(this);
    ActivityRecordBinding binding;
    private Intent intent;
    /**
     * True when an existing record is being changed. It is set from the "editable" extra in
     * initData, read by initView, quit and onUpdate, and stays false when the intent has no
     * extras.
     */
    boolean editable = false;

    @Override
    public RecordDataViewModel getModel() {
        return vm;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView reads the measure date, pregnancy
        // value and editable flag that the model receives here.
        initData();
        initView();
    }

    private void initData() {
        intent = getIntent();
        // Without extras the model keeps its initial state and editable stays false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            getModel().bindData(intent.getStringExtra("dataString"));
            getModel().setEditor((EditorItemData) getIntent().getSerializableExtra("editor"));
            editable = intent.getBooleanExtra("editable", false);
            // For a new record only the day of the incoming measure date is kept, and hour and
            // minute are replaced by the current clock time. For example, a date of some day at
            // 00:00 opened at 14:35 becomes that day at 14:35.
            if (!editable) {
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                Calendar fullTime = Calendar.getInstance();
                fullTime.setTime(getModel().getMeasureDate());
                fullTime.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                fullTime.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
                getModel().setMeasureDate(fullTime.getTime());
            }
        }
    }

    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record);
        // The stub's layout and inflate listener must both be set before inflate, because the
        // listener is what assigns the subclass's stub binding. Subclasses rely on that binding
        // being ready as soon as super.initView returns.
        ViewStub viewStub = binding.recorder.getViewStub();
        viewStub.setLayoutResource(getRecorderViewResource());
        binding.recorder.setOnInflateListener(getRecorderViewInflateListener());
        viewStub.inflate();
        // The time and pregnancy rows are handled in onClick below. The status row has no branch
        // there, and the glucose screen installs its own listener for it.
        binding.measureTimeView.setOnClickListener(this);
        binding.measureStatusView.setOnClickListener(this);
        binding.pregnentView.setOnClickListener(this);
        if (getModel().getMeasureDate() != null)
            binding.time.setText(DateTime.dateToDateTime2(getModel().getMeasureDate()));

        // A stored pregnancy value of 1 shows the pregnant label; the value is the list position
        // chosen in the pregnancy popup.
        if (getModel().getIsPregnant() == 1)
            binding.pregnent.setText(getString(R.string.pregnant));
        binding.dialogButtonsComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the confirm tap to the event tracker before saving.
                EHelper.recordViewClick(RecordBaseActivity.this, EHelper.ClickCustomTitles.ul_phr_btn, "Button", "确认",
                        RecordBaseActivity.this.getClass().getCanonicalName(), RecordBaseActivity.this.getScreenTitle());
                quit(true);

            }
        });
        binding.dialogButtonsDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit(false);
            }
        });
        binding.pregnentView.setVisibility(getModel().getShowPregnant() ? View.VISIBLE : View.GONE);
        // An existing record can only change its value. The time, status and pregnancy rows are
        // disabled and their arrows hidden, and delete appears only for types 1 to 4.
        if (editable) {
            //体温 血压 心率 血糖才有删除功能
            if (getModel().getType() == 1
                    || getModel().getType() == 2
                    || getModel().getType() == 3
                    || getModel().getType() == 4)
                binding.dialogButtonsDel.setVisibility(View.VISIBLE);
            binding.measureTimeView.setEnabled(false);
            binding.measureStatusView.setEnabled(false);
            binding.pregnentView.setEnabled(false);
            binding.timeArrow.setVisibility(View.GONE);
            binding.statusArrow.setVisibility(View.GONE);
            binding.pregnentArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Confirm saves a new record or edits an existing one, and delete removes it; the results
     * arrive later in onUpdate.
     */
    protected void quit(boolean save) {
        if (save) {
            if (editable)
                getModel().edit(this);
            else
                getModel().save();
        } else
            getModel().delete(this);
    }

    /**
     * Layout inflated into the recorder stub during initView.
     */
    public abstract int getRecorderViewResource();

    /**
     * Receives the inflated stub view so a subclass can bind it before its own initView code runs.
     */
    public abstract ViewStub.OnInflateListener getRecorderViewInflateListener();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.measure_time_view) {
            TimePickerDialog.Builder timePickerBuilder = new TimePickerDialog.Builder(this).setType(TimePickerView.Type.ALL);
            timePickerBuilder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // A chosen time later than now is rejected with a message and leaves the model
                    // unchanged. Otherwise the model gets the date in one format and the label
                    // shows another.
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    calendar.setTime(date);
                    if (calendar.getTime().getTime() > System.currentTimeMillis()) {
                        showMessage("选择时间不能大于当前时间");
                    } else {
                        getModel().setDate(DateTime.dateToDateTime(calendar.getTime()));
                        binding.time.setText(DateTime.dateToDateTime2(calendar.getTime()));
                    }
                }
            });

            TimePickerDialog dialog = timePickerBuilder.build();
            dialog.show();

        } else if (id == R.id.pregnent_view) {
            // The chosen position itself is stored as the pregnancy value, so the order of the
            // pregnancy string array defines the stored codes.
            ListPopup.create(this, getResources().getStringArray(R.array.pregnent)).setCallbackData(new ListPopup.CallbackData() {
                @Override
                public void onItemClick(String value, int position) {
                    getModel().setIsPregnant(position);
                    binding.pregnent.setText(value);
                }
            });
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof BoolResponse) {
            //删除收到信息
            if (((BoolResponse) o).getUrl().contains("healthdata/del.json") && ((BoolResponse) o).isData()) {
                finish();
            }
        } else if (o instanceof AssessmentDataReponse) {
            // After an edit, any assessment reply closes the screen. For a new record only a flag
            // of 1 does, after opening the detail screen for the record's type.
            if (editable) {
                finish();
            } else {
                final AssessmentDataReponse record = (AssessmentDataReponse) o;
                if (record.getFlag() == 1) {
                    switch (getModel().getType()) {
                        case 1:
                            // Blood pressure records carry two values, so both ids are passed; the
                            // other types pass only the first value's id. Types outside 1 to 4
                            // open nothing but still close.
                            Intent intentBP = new Intent(RecordBaseActivity.this, BloodPressureActivity.class);
                            intentBP.putExtra("ID", record.getData().getHealthDataRecord().getValues().get(0).getId());
                            intentBP.putExtra("ID_1", record.getData().getHealthDataRecord().getValues().get(1).getId());
                            startActivity(intentBP);
                            break;
                        case 2:
                            Intent intentBS = new Intent(RecordBaseActivity.this, BloodSugarActivity.class);
                            intentBS.putExtra("ID", record.getData().getHealthDataRecord().getValues().get(0).getId());
                            startActivity(intentBS);
                            break;
                        case 3:
                            Intent intentHR = new Intent(RecordBaseActivity.this, HeartRateActivity.class);
                            intentHR.putExtra("ID", record.getData().getHealthDataRecord().getValues().get(0).getId());
                            startActivity(intentHR);
                            break;
                        case 4:
                            Intent intentTem = new Intent(RecordBaseActivity.this, TemperatureActivity.class);
                            intentTem.putExtra("ID", record.getData().getHealthDataRecord().getValues().get(0).getId());
                            startActivity(intentTem);
                            break;
                    }
                    finish();
                }
            }
        } else if (o instanceof Content) {
            // A Content reply ends the screen with result code 1 and an empty intent.
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        } else if (o instanceof RecordDataApi) {
            // A RecordDataApi reply means the record was kept locally; the screen also closes with
            // result 1.
            THLog.d(((RecordDataApi) o).getDateTime() + "已存储在本地");
            setResult(1);
            finish();
        } else if (o instanceof Exception) {
            showMessage(((Exception) o).getMessage());
        }
    }
}
