/*
 * Runs a blood pressure measurement on a BP3L monitor through the bound DeviceService, saves the
 * reading with RecordDataViewModel, and opens a detail screen for it. init reads the measure type
 * and the Device from the intent, prepares a new record and binds the service. onServiceConnected
 * registers onDeviceCallback, looks up the Bp3lControl by MAC, enables the start button and asks
 * for the battery level. Device notifications drive the MeasurePop progress, the battery display
 * and the error messages, and a final result fills in and saves the record. onUpdate closes the
 * screen after the save reply, and onDestroy removes the callback, disconnects and unbinds.
 */
package com.cyrovo.semihealth.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.ihealth.communication.control.Bp3lControl;
import com.ihealth.communication.manager.iHealthDevicesManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.databinding.ActivityAutoMeasureBinding;
import com.cyrovo.semihealth.device.Device;
import com.cyrovo.semihealth.dialog.MeasurePop;
import com.cyrovo.semihealth.response.AssessmentDataReponse;
import com.cyrovo.semihealth.service.DeviceService;
import com.cyrovo.semihealth.service.iHealthBinder;
import com.cyrovo.semihealth.viewmodel.RecordDataViewModel;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BPMeasureActivity extends HealthBaseActivity implements View.OnClickListener {

    Device device;
    /**
     * Set in onServiceConnected; stays null when the manager has no control for the device's MAC.
     */
    Bp3lControl bp3lControl;
    Intent serviceIntent;
    ActivityAutoMeasureBinding binding;
    RecordDataViewModel viewModel = new RecordDataViewModel(this);
    MeasurePop measurePop;
    /**
     * Null until the service connects, so the uses in onDestroy and onKeyDown check it first.
     */
    iHealthBinder binder;
    /**
     * 0 while nothing has happened, 1 once a reading is saved, 2 when the user leaves with back;
     * only 0 makes a disconnect show the retry message. It is also passed to setResult.
     */
    int result = 0;

    @Override
    public RecordDataViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_measure);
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
    protected void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            // Removing the callback stops the service from calling into this activity after it is
            // destroyed.
            binder.removeOnDeviceCallback(onDeviceCallback);
        }
        if (bp3lControl != null) {
            bp3lControl.disconnect();
        }
        unbindService(connection);
    }

    protected void init() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // Defaults to 1. onUpdate later uses the view model's type: 1 opens
            // BloodPressureActivity, 3 opens HeartRateActivity.
            int measureType = intent.getIntExtra("TYPE", 1);
            viewModel.bindNewData(measureType, DateTime.dateToDateTime(new Date()));

            // The extra must be present, since getName is called on it at once.
            device = (Device) intent.getSerializableExtra("Device");
            binding.number.setText(device.getName());
            binding.startMeasuring.setOnClickListener(this);

            serviceIntent = new Intent(this, DeviceService.class);
            // BIND_AUTO_CREATE creates the service if needed; the binder arrives in
            // connection.onServiceConnected.
            bindService(serviceIntent, connection, BIND_AUTO_CREATE);

        }
    }

    public void initData() {
    }

    /**
     * Maps a percentage to one of six icons in steps of 20: 0 gives battery_0, 35 gives battery_2,
     * 100 gives battery_5. Values below 0 or above 100 keep the current icon but still update the
     * text.
     */
    public void getElectricity(int value) {
        if (value == 0) {
            binding.battery.setBackgroundResource(R.drawable.battery_0);
        } else if (value > 0 && value <= 20) {
            binding.battery.setBackgroundResource(R.drawable.battery_1);
        } else if (value > 20 && value <= 40) {
            binding.battery.setBackgroundResource(R.drawable.battery_2);
        } else if (value > 40 && value <= 60) {
            binding.battery.setBackgroundResource(R.drawable.battery_3);
        } else if (value > 60 && value <= 80) {
            binding.battery.setBackgroundResource(R.drawable.battery_4);
        } else if (value > 80 && value <= 100) {
            binding.battery.setBackgroundResource(R.drawable.battery_5);
        }

        binding.value.setText(value + "%");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_measuring) {
            // The pop's stop action interrupts the monitor, and the measurement is started on the
            // device right after the pop is set up.
            measurePop = MeasurePop.create(this).setOnActionListener(new MeasurePop.OnActionListener() {
                @Override
                public void stop() {
                    bp3lControl.interruptMeasure();
                }
            });
            bp3lControl.startMeasure();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the measuring pop shows, back is consumed and nothing else happens. Otherwise
            // result 2 marks a deliberate exit, so the disconnect that follows shows no retry
            // message.
            if (measurePop != null && measurePop.isShowing()) {
                return true;
            } else {
                result = 2;
                if (binder != null) {
                    binder.disconnect(device);
                }
            }

        }

        return super.onKeyDown(keyCode, event);
    }


    private iHealthBinder.OnDeviceCallback onDeviceCallback = new iHealthBinder.OnDeviceCallback() {
        @Override
        public void onDeviceConnectionStateChange(Device device, int connectionState) {
            switch (connectionState) {
                case iHealthBinder.STATE_CONNECTED:
                    // Replaces the activity's device with the instance the service reports.
                    BPMeasureActivity.this.device = device;
                    BPMeasureActivity.this.device.setConnected(true);
                    break;
                case iHealthBinder.STATE_DISCONNECTED:
                    BPMeasureActivity.this.device.setConnected(false);
                    // Shows the message only when nothing was saved and back was not pressed; the
                    // activity finishes on every disconnect.
                    if (result == 0) {
                        showMessage(device.getName() + "已断开连接，请重试");
                    }
                    finish();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onDeviceNotify(String mac, String deviceType, String action, String message) {
            // Pulse-wave and pressure notifications both only pass the pressure string to the pop
            // as progress.
            if ("online_pulsewave_bp".equals(action)) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String pressure = jsonObject.getString("pressure");
                    String wave = jsonObject.getString("wave");
                    Boolean heartbeat = Boolean.getBoolean(jsonObject.getString("heartbeat"));

                    if (measurePop!=null) {
                        measurePop.setProgress(pressure);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if ("online_pressure_bp".equals(action)) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String pressure = jsonObject.getString("pressure");

                    if (measurePop!=null) {
                        measurePop.setProgress(pressure);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if ("online_result_bp".equals(action)) {
                try {
                    JSONObject jsonBloodpressure = new JSONObject(message);
                    String sys = jsonBloodpressure.getString("sys");
                    String dia = jsonBloodpressure.getString("dia");
                    String arrhythmia = jsonBloodpressure.getString("arrhythmia");
                    String heartRate = jsonBloodpressure.getString("heartRate");
                    String hsd = jsonBloodpressure.getString("hsd");

                    // If the first value's item id is 52, only the heart rate is stored, with the
                    // pulse name and unit. Otherwise values 0 and 1 get systolic and diastolic,
                    // for example 120 and 80 with the blood pressure unit.
                    if (viewModel.mDataApi.getValues().get(0).getHealthItemId()==52){
                        viewModel.mDataApi.getValues().get(0).setValue(heartRate);
                        viewModel.mDataApi.setName(getString(R.string.p));
                        viewModel.mDataApi.setUnit(getString(R.string.bpm));
                    }else {
                        viewModel.mDataApi.getValues().get(0).setValue(sys);
                        viewModel.mDataApi.getValues().get(1).setValue(dia);
                        viewModel.mDataApi.setName(getString(R.string.bloodPressure));
                        viewModel.mDataApi.setUnit(getString(R.string.bpUnit));
                    }

                    // The notifying device's MAC is recorded as the source of the reading.
                    viewModel.mDataApi.setSource(mac);
                    // Set before saving, so a disconnect arriving afterwards shows no retry
                    // message.
                    result = 1;
                    // The save reply comes back through onUpdate, which opens the detail screen
                    // and finishes.
                    viewModel.save();
                    setResult(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if ("error_bp".equals(action)) {
                // An error closes the pop and asks the user to put the cuff on again.
                if (measurePop!=null) {
                    measurePop.close();
                }
                showMessage("请戴上袖带重新测量");
            } else if ("zoreing_bp".equals(action) || "zoreover_bp".equals(action)) {
                // zeroing progress needs no handling
            } else if ("battery_bp".equals(action)) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String battery = jsonObject.getString("battery");
                    // The battery text is turned into an int before an icon is chosen.
                    int batteryVaule = TextUtil.intValue(battery);

                    getElectricity(batteryVaule);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else if ("interrupted_bp".equals(action) || "stop".equals(action)) {
                if (measurePop!=null) {
                    measurePop.close();
                }
                showMessage("测量已中断，请重新测量");
            }
        }
    };


    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (iHealthBinder) service;
            binder.addOnDeviceCallback(onDeviceCallback);

            // The control is looked up by the MAC of the device passed in the intent.
            bp3lControl = iHealthDevicesManager.getInstance()
                    .getBp3lControl(device.getMac());
            // Without a controller for this MAC the monitor is not connected: nothing to start.
            if (bp3lControl == null) {
                return;
            }

            binding.connected.setText(getString(R.string.already_connected));

            // Starting a measurement is allowed only once a control exists for the device.
            binding.startMeasuring.setEnabled(true);
            // The answer comes back as a "battery_bp" notification and is shown through
            // getElectricity.
            bp3lControl.getBattery();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof AssessmentDataReponse) {
            AssessmentDataReponse record = (AssessmentDataReponse) o;
            // Only flag 1 opens a detail screen. Type 1 passes the ids of the first two values as
            // ID and ID_1, type 3 passes one ID, and other types open nothing.
            if (record.getFlag() == 1) {

                switch (viewModel.getType()) {
                    case 1:
                        Intent intent = new Intent(this, BloodPressureActivity.class);
                        intent.putExtra("ID",record.getData().getHealthDataRecord().getValues().get(0).getId());
                        intent.putExtra("ID_1",record.getData().getHealthDataRecord().getValues().get(1).getId());
                        startActivity(intent);
                        break;
                    case 3:
                        Intent heartRateIntent = new Intent(this, HeartRateActivity.class);
                        heartRateIntent.putExtra("ID",record.getData().getHealthDataRecord().getValues().get(0).getId());
                        startActivity(heartRateIntent);
                        break;
                }
            }
        }

        // Runs for every update, so the screen closes even when no detail screen was opened.
        finish();
    }


}
