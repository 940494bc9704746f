/*
 * Finds and connects a Bluetooth device, then opens the measuring screen. onCreate binds
 * DeviceService. When the service connects, the activity registers its callback and scans, first
 * turning Bluetooth on and waiting for STATE_ON if it is off. The first device found opens a
 * picker, and later finds are added to it. Closing the picker stops discovery and either connects
 * or offers a retry. A successful connection launches the weight or blood pressure measuring
 * activity, and a non-cancelled result finishes this screen.
 */
package com.cyrovo.semihealth.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.databinding.SearchDeviceBinding;
import com.cyrovo.semihealth.device.Device;
import com.cyrovo.semihealth.dialog.DevicePickerPop;
import com.cyrovo.semihealth.service.DeviceService;
import com.cyrovo.semihealth.service.iHealthBinder;

import java.util.ArrayList;
import java.util.List;

public class SearchDevice1Activity extends HealthBaseActivity implements View.OnClickListener {
	SearchDeviceBinding mBinding;
	// 正在连接时 onResume 不重新扫描
	boolean isConnecting;

	/**
	 * Stays null until onServiceConnected, which is why onResume checks it before scanning.
	 */
	iHealthBinder binder;
	Intent serviceIntent;

	/**
	 * Read from the "TYPE" extra, with -1 as the default. Type 5 selects the weight screen and the
	 * hint handling; any other value goes to the blood pressure screen.
	 */
	int deviceType;
	BluetoothReceiver bluetoothReceiver;
	DevicePickerPop devicePickerPop;
	private Intent intent;

	@Override
	public BaseViewModel getModel() {
		return null;
	}

	/**
	 * 绑定服务连接
	 */
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Scanning can only start once the binder is held and the callback is registered, so
			// the first scan is started here.
			binder = (iHealthBinder) service;
			binder.addOnDeviceCallback(onDeviceCallback);
			scan();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	/**
	 * 服务回调
	 */
	private iHealthBinder.OnDeviceCallback onDeviceCallback = new iHealthBinder.OnDeviceCallback() {
		@Override
		public void onScanDevice(Device device) {
			// With no picker open, the first scanned device creates one; further devices found
			// while it is open are appended to it.
			if (devicePickerPop == null) {
				ArrayList<Device> deviceList = new ArrayList<>();
				deviceList.add(device);
				devicePickerPop = DevicePickerPop.create(SearchDevice1Activity.this, deviceList).setOnDeviceChoseListener(new DevicePickerPop.OnActionListener() {
					@Override
					public void onClose(Device dev) {
						binder.stopDiscovery();
						if (dev == null) {
							showTryAgain();
						} else {
							connect(dev);
						}
						THLog.d("rl_log_Popup已关闭");
						// Clearing the picker lets onClick and the next scan create a new picker.
						devicePickerPop = null;
					}
				});
			} else {
				devicePickerPop.addDevice(device);
			}
		}

		@Override
		public void onScanFinish(List<Device> deviceList) {
			// A null or empty result shows the retry text; a non-empty one leaves the picker to
			// decide.
			if (deviceList == null || deviceList.size() <= 0) {
				showTryAgain();
			}
			if (bluetoothReceiver != null) {
				unregisterReceiver(bluetoothReceiver);
				// The field is nulled after unregistering so onDestroy does not unregister it a
				// second time, which would throw IllegalArgumentException.
				bluetoothReceiver = null;
			}
		}

		@Override
		public void onDeviceConnectionStateChange(Device device, int status) {
			switch (status) {
			case iHealthBinder.STATE_CONNECTED:
				turnToMeasureActivity(device);
				// Clearing isConnecting on success or failure lets onResume scan again.
				isConnecting = false;
				break;
			case iHealthBinder.STATE_CONNECTION_FAILED:
				showTryAgain();
				isConnecting = false;
				break;
			}
		}
	};

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.search_device);
		init();
	}

	private void init() {
		initActionBar(R.string.blue_tooth_connect);
		mBinding.btnSearch.setOnClickListener(this);
		intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		deviceType = intent.getIntExtra("TYPE", -1);

		if (deviceType == 1 || deviceType == 3) {
			mBinding.viewFlipper.setType(0);
		} else if (deviceType == 5) {
			mBinding.viewFlipper.setType(1);
		}
		// 绑定服务
		serviceIntent = new Intent(this, DeviceService.class);
		bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
	}

	private void scan() {
		mBinding.btnSearch.setText(getString(R.string.searchingDevice));
		if (deviceType == 5) // 体重计
		{
			mBinding.tvHint.setVisibility(View.GONE);
		}
		// 判断打开蓝牙
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			BluetoothAdapter.getDefaultAdapter().enable();
			IntentFilter filter = new IntentFilter();
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			if (bluetoothReceiver == null) {
				bluetoothReceiver = new BluetoothReceiver();
				registerReceiver(bluetoothReceiver, filter);
			}
		} else {
			binder.discovery(deviceType);
		}
	}

	/**
	 * 连接指定设备
	 */
	private void connect(Device device) {
		binder.connect(device);
		mBinding.btnSearch.setText(getString(R.string.connecting));
		// This flag stops onResume from starting a scan while the connection attempt is pending.
		isConnecting = true;
		if (deviceType == 5) // 体重计
		{
			mBinding.tvHint.setVisibility(View.GONE);

		}
	}

	/**
	 * 蓝牙开启监听
	 */
	private class BluetoothReceiver extends BroadcastReceiver {
		@Override public void onReceive(Context context, Intent intent) {
			// Only STATE_ON starts a scan; other adapter states, and the -1 default, are ignored.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
			switch (state) {
			case BluetoothAdapter.STATE_ON:
				scan();
				break;
			}
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// On the first resume the service is usually not bound yet, so the scan then comes from
		// onServiceConnected instead.
		if (binder != null && !isConnecting) {
			scan();
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		if (devicePickerPop != null) {
			devicePickerPop.close();
		}
		if (binder != null) {
			// The callback is removed so the service no longer calls into this destroyed activity.
			// The activity then unbinds and stops the service it started.
			binder.removeOnDeviceCallback(onDeviceCallback);
		}
		if (bluetoothReceiver != null) {
			unregisterReceiver(bluetoothReceiver);
			bluetoothReceiver = null;
		}
		unbindService(connection);
		stopService(serviceIntent);
	}

	@Override
	public void onClick(View v) {
		// No new scan starts while a picker is open, so extra taps do not restart discovery.
		if (devicePickerPop == null) {
			scan();
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the measuring screen with any result other than cancelled ends the search
		// screen; a cancel keeps it open for another try.
		if (resultCode != RESULT_CANCELED) {
			finish();
		}
	}

	private void turnToMeasureActivity(Device device) {
		Intent inputIntent;
		if (deviceType == 5) {
			inputIntent = new Intent(this, WeightMeasureActivity.class);
		} else {
			inputIntent = new Intent(this, BPMeasureActivity.class);
		}
		// The launching intent's extras are forwarded, so the measuring screen gets the same input
		// plus the connected Device.
		inputIntent.putExtras(intent.getExtras());
		inputIntent.putExtra("Device", device);
		// These flags bring an existing measuring activity to the front instead of stacking a new
		// one.
		inputIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivityForResult(inputIntent, 0);
		THLog.d("rl_log_页面已跳转" + device.toString());
	}

	private void showTryAgain() {
		mBinding.btnSearch.setText(getString(R.string.try_again));
		if (deviceType == 5) {
			mBinding.tvHint.setVisibility(View.VISIBLE);
		}
	}
}
