/*
 * Takes a weight reading from an HS4S scale through a bound DeviceService. On create it starts a
 * new record in the view model from the TYPE extra, reads the Device extra and binds the service.
 * Once the service connects, it registers a device callback, looks up the scale control by MAC,
 * starts online measuring and posts a 5-second check that warns when no result is on screen. An
 * online result computes BMI from the last stored height, shows it and saves the record.
 * Historical data is filtered to the current year and handed to OfflineDataActivity. A result code
 * of 1 from that screen closes this one.
 */
package com.cyrovo.semihealth.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ihealth.communication.control.Hs4sControl;
import com.ihealth.communication.manager.iHealthDevicesManager;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.utils.BMIUtil;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.databinding.ActivityMeasureWeightBinding;
import com.cyrovo.semihealth.device.Device;
import com.cyrovo.semihealth.service.DeviceService;
import com.cyrovo.semihealth.service.iHealthBinder;
import com.cyrovo.semihealth.viewmodel.RecordDataViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WeightMeasureActivity extends HealthBaseActivity implements View.OnClickListener {
    ActivityMeasureWeightBinding binding;

    @Override
    public RecordDataViewModel getModel() {
        return viewModel;
    }

    RecordDataViewModel viewModel = new RecordDataViewModel(this);
    private AlertConfirmDialog dialog;
    private Intent intent;
    iHealthBinder binder;
    Device device;
    /**
     * Set to 1 by onUpdate and passed to setResult for the caller.
     */
    int result = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_measure_weight);
        init();
        initData();
        initActionBar(getResources().getString(R.string.auto_measure));
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OfflineDataActivity is started with request code 0; only the result code is checked
        // here.
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback and control are only set once the service connects, hence the null checks
        // before releasing them.
        if (binder != null) binder.removeOnDeviceCallback(onDeviceCallback);
        if (hs4sControl != null) hs4sControl.disconnect();
        unbindService(connection);
    }

    protected void init() {
        intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // Absent TYPE falls back to 5; the new record is stamped with the current time.
            int measureType = intent.getIntExtra("TYPE", 5);
            viewModel.bindNewData(measureType, DateTime.dateToDateTime(new Date()));
            device = (Device) intent.getSerializableExtra("Device");

            // The Device extra is required; its name and MAC are read without a null check.
            binding.number.setText(device.getName());
            binding.tvUploadOfflineData.setOnClickListener(this);
            binding.lReconnectView.btnSearch.setOnClickListener(this);
            binding.tvReconnect.setOnClickListener(this);
            serviceIntent = new Intent(this, DeviceService.class);
            // BIND_AUTO_CREATE starts the service if needed; the binder arrives later in
            // connection.onServiceConnected.
            bindService(serviceIntent, connection, BIND_AUTO_CREATE);
        }
    }

    public void initData() {

    }

    /**
     * Posted by startMeasure. If the result layout is still not showing after the delay, a failure
     * dialog appears; its button closes it and clears the field.
     */
    private Runnable checkMeasureResult = new Runnable() {

        @Override
        public void run() {
            // isShown is true only when the view and all its ancestors are visible.
            if (!binding.layoutMeasureResult.isShown()) {
                dialog = AlertConfirmDialog.create(WeightMeasureActivity.this)
                        .setIsDismiss(true)
                        .setTitle(getResources().getString(R.string.warmTips))
                        .setContent(getResources().getString(R.string.weight_measure_failure))
                        .disableDismiss(1)
                        .setOnPositiveClick(getResources().getString(R.string.understand), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog != null) dialog.close();
                                dialog = null;
                            }
                        });
                dialog.excute();
            }
        }
    };
    Hs4sControl hs4sControl;
    Intent serviceIntent;
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (iHealthBinder) service;
            binder.addOnDeviceCallback(onDeviceCallback);
            // If no control exists yet for this MAC, measuring starts instead from the
            // STATE_CONNECTED callback.
            hs4sControl = iHealthDevicesManager.getInstance().getHs4sControl(device.getMac());
            if (hs4sControl != null) startMeasure();
        }
    };

    private iHealthBinder.OnDeviceCallback onDeviceCallback = new iHealthBinder.OnDeviceCallback() {

        @Override
        public void onDeviceConnectionStateChange(Device device, int status) {
            // 1 is connected, 2 is disconnected and 3 closes with RESULT_CANCELED. Other statuses
            // are ignored.
            switch (status) {
                case iHealthBinder.STATE_CONNECTED:
                    // Takes the callback's device object as the current one and marks it
                    // connected.
                    WeightMeasureActivity.this.device = device;
                    WeightMeasureActivity.this.device.setConnected(true);
                    hs4sControl = iHealthDevicesManager.getInstance().getHs4sControl(device.getMac());
                    binding.connected.setText(R.string.already_connected);
                    // Measuring restarts only if no result is on screen; otherwise only offline
                    // upload is re-enabled.
                    if (!binding.layoutMeasureResult.isShown()) {
                        startMeasure();
                    } else {
                        binding.tvUploadOfflineData.setEnabled(true);
                    }
                    break;
                case iHealthBinder.STATE_DISCONNECTED:
                    WeightMeasureActivity.this.device.setConnected(false);
                    THLog.d("rl_log_Activity_disconnected");
                    showTryAgain();
                    break;
                case iHealthBinder.STATE_CONNECTION_FAILED:
                    // RESULT_CANCELED tells the caller that the connection failed.
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
            }
        }

        @Override
        public void onDeviceNotify(String mac, String deviceType, String action, String message) {
            JSONTokener jsonTokener = new JSONTokener(message);
            switch (action) {
                case "online_result_hs": {
                    try {
                        // Expects a JSON object; a parse error is logged and the reading is
                        // dropped with nothing shown.
                        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                        // The value is read as a double and narrowed to float.
                        float weight = (float) jsonObject.getDouble("value");
                        String dataId = jsonObject.getString("dataID");
                        THLog.d("dataId:" + dataId + "---weight:" + weight);
                        weightResult(weight, mac);
                        binding.tvUploadOfflineData.setEnabled(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case "historicaldata_hs": {
                    try {
                        // Entries are kept only when the first four characters of their date match
                        // the current year as a string.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        String thisYear = calendar.get(Calendar.YEAR) + "";
                        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                        JSONArray jsonArray = jsonObject.getJSONArray("historyData");
                        List<RecordDataApi> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject o = (JSONObject) jsonArray.get(i);
                            String date = o.getString("date");
                            String dataId = o.getString("dataID");
                            float weight = (float) o.getDouble("value");
                            THLog.d("rl_log_dataId:" + dataId + "--date:" + date + "-weight:" + weight);
                            if (!thisYear.equals(date.substring(0, 4))) {
                                THLog.d("rl_log_抛弃了数据:" + dataId + "--date:" + date + "-weight:" + weight);
                                continue;
                            }
                            // Each kept entry becomes a new record of the same type code used as
                            // the TYPE default, carrying the entry's date. Its value is formatted
                            // to one decimal in the default locale.
                            RecordDataApi api = new RecordDataApi.Builder(5).setDate(date).create(WeightMeasureActivity.this);
                            api.setUnit(getString(R.string.weight_unit));
                            api.setName(getString(R.string.weight));
                            api.getValues().get(0).setValue(String.format(Locale.getDefault(), "%.1f", weight));
                            list.add(api);
                        }
                        // Called even when every entry was dropped, so the offline screen may get
                        // an empty list.
                        offlineDataResult(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case "noHistoryData": {
                    // No history still opens the offline screen, with an empty list.
                    offlineDataResult(new ArrayList<RecordDataApi>());
                }
                break;
                case "error_hs": {
                }
                break;
            }
            // Every message is logged, whatever its action.
            THLog.d("rl_log_measure_activity_message = " + message);
        }
    };

    private void weightResult(float weight, String mac) {
        // Height comes from the last stored weight-and-height record and is parsed to a float for
        // the BMI calculation.
        float height = TextUtil.floatValue(viewModel.getLastWeightAndHeight().getHeight());
        float bmi = BMIUtil.getInstance().getbmi(weight, height);

        binding.tvMeasuring.setVisibility(View.GONE);
        binding.layoutMeasureResult.setVisibility(View.VISIBLE);

        // Shows the weight to one decimal, followed by the unit in upper case.
        binding.tvWeightValue.setText(String.format(Locale.getDefault(), "%.1f%s", weight, getString(R.string.weight_unit).toUpperCase()));
        binding.tvBMIValue.setText(String.format(Locale.getDefault(), "%.1f", bmi));
        binding.tvSuggestion.setText(BMIUtil.getInstance().getBodySlogan(bmi));

        // Fills the pending record with value, unit, name and the scale's MAC as source before
        // saving it.
        viewModel.setValue(String.format(Locale.getDefault(), "%.1f", weight));
        viewModel.mDataApi.setUnit(getString(R.string.weight_unit));
        viewModel.mDataApi.setName(getString(R.string.weight));
        viewModel.mDataApi.setSource(mac);

        viewModel.save2DB();//save
    }

    private void offlineDataResult(List<RecordDataApi> data) {
        Intent intent = new Intent(this, OfflineDataActivity.class);
        // The list is passed as a fastjson string under "data".
        intent.putExtra("data", com.alibaba.fastjson.JSONArray.toJSONString(data));
        // These flags reuse an OfflineDataActivity already in the task instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 0);
        binding.tvUploadOfflineData.setEnabled(true);
    }

    private void showTryAgain() {
        // The disconnect case disables offline upload and offers reconnecting.
        binding.tvUploadOfflineData.setEnabled(false);
        binding.tvReconnect.setVisibility(View.VISIBLE);
        binding.connected.setText(R.string.disconnected);
    }

    private void startMeasure() {
        // After starting the measurement, the result check runs 5000 ms later; it is skipped when
        // the base class has no handler.
        hs4sControl.measureOnline(1, 0);
        Handler handler = getHandler();
        if (handler != null) handler.postDelayed(checkMeasureResult, 5000);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view identity, not by id.
        if (v == binding.tvReconnect) {
            binding.tvReconnect.setVisibility(View.GONE);
            binding.connected.setText(R.string.connecting);
            binder.connect(device);
        } else if (v == binding.tvUploadOfflineData) {
            uploadOfflineData();
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        // Any update from the view model marks the outcome as 1.
        result = 1;
        setResult(result);
    }

    private void uploadOfflineData() {
        // Disabled while fetching; an online result, a reconnect showing a result, or the offline
        // screen opening enables it again.
        binding.tvUploadOfflineData.setEnabled(false);
        if (device.isConnected()) {
            hs4sControl.getOfflineData();
        } else {
            binding.connected.setText(R.string.connecting);
            binder.connect(device);
            // When disconnected, this waits for the STATE_CONNECTED callback to set the label to
            // the already-connected text. It then requests offline data and removes itself, so it
            // fires once.
            binding.connected.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().equals(getString(R.string.already_connected))) {
                        hs4sControl.getOfflineData();
                        binding.connected.removeTextChangedListener(this);
                    }
                }
            });
        }
    }
}
