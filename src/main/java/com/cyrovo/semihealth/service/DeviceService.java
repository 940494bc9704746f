package com.cyrovo.semihealth.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ihealth.communication.manager.iHealthDevicesManager;

/**
 * Bound service between the measuring screens and the iHealth device manager: it registers one
 * manager callback for its lifetime and hands out an iHealthBinder.
 */
public class DeviceService extends Service {
    private final iHealthBinder binder = new iHealthBinder();
    private int callbackId;

    @Override
    public void onCreate() {
        super.onCreate();
        callbackId = iHealthDevicesManager.getInstance().registerClientCallback(binder.managerCallback);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        iHealthDevicesManager.getInstance().unRegisterClientCallback(callbackId);
        super.onDestroy();
    }
}
