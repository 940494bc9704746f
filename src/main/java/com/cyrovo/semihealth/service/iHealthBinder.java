/*
 * Sits between the single iHealth manager callback and any number of screen callbacks. discovery
 * clears the scan list and opens a scan window. managerCallback then adds each new address to the
 * list while the window is open, closes the window on scan finish and sends out a copy of the
 * list. Connection changes look the device up in that list and map the manager's status to one of
 * three states; both these and raw notifications are then passed to every callback. The scan list
 * and scanning flag are shared between the calls screens make and the manager's events.
 */
package com.cyrovo.semihealth.service;

import android.os.Binder;

import com.cyrovo.semihealth.device.Device;
import com.ihealth.communication.manager.iHealthDevicesCallback;
import com.ihealth.communication.manager.iHealthDevicesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What DeviceService hands the measuring screens: scanning for BP3L monitors (types 1 and 3) or
 * HS4S scales (type 5), connecting and disconnecting a device, and the device events, passed to
 * every registered OnDeviceCallback. Connection states: 1 connected, 2 disconnected, 3 failed.
 */
public class iHealthBinder extends Binder {
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECTED = 2;
    public static final int STATE_CONNECTION_FAILED = 3;

    /** Device events; a screen overrides the ones it needs. */
    public abstract static class OnDeviceCallback {
        public void onScanDevice(Device device) {
        }

        public void onScanFinish(List<Device> deviceList) {
        }

        public void onDeviceConnectionStateChange(Device device, int connectionState) {
        }

        public void onDeviceNotify(String mac, String deviceType, String action, String message) {
        }
    }

    /**
     * Copy-on-write, so a callback can add or remove itself while an event is being delivered
     * without disturbing the loop.
     */
    private final List<OnDeviceCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Devices seen since the last discovery call; connection events also look devices up here.
     */
    private final List<Device> scanned = new ArrayList<>();
    private boolean scanning;

    /**
     * DeviceService registers this with the manager for its whole lifetime, so every device event
     * passes through it.
     */
    final iHealthDevicesCallback managerCallback = new iHealthDevicesCallback() {
        @Override
        public void onScanDevice(String mac, String deviceType, int rssi) {
            // Drops results that arrive outside a scan window and repeat sightings of an address,
            // so each device reaches the screens once per scan.
            if (!scanning || find(mac) != null) return;
            Device device = new Device(mac, deviceType);
            scanned.add(device);
            for (OnDeviceCallback c : callbacks) c.onScanDevice(device);
        }

        @Override
        public void onScanFinish() {
            // Only the first finish after discovery is passed on. The copy keeps a later clear or
            // add from changing the list the screens already received.
            if (!scanning) return;
            scanning = false;
            List<Device> found = new ArrayList<>(scanned);
            for (OnDeviceCallback c : callbacks) c.onScanFinish(found);
        }

        @Override
        public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID) {
            Device device = find(mac);
            // A device missing from the scan list, such as one seen before the last discovery
            // cleared it, gets a fresh object that is not added to the list.
            if (device == null) device = new Device(mac, deviceType);
            // Any status other than connected or disconnected, for example a failure code, becomes
            // STATE_CONNECTION_FAILED.
            int state = status == iHealthDevicesManager.DEVICE_STATE_CONNECTED ? STATE_CONNECTED
                    : status == iHealthDevicesManager.DEVICE_STATE_DISCONNECTED ? STATE_DISCONNECTED : STATE_CONNECTION_FAILED;
            // Updates the shared Device, so the object a screen got from the scan now reports the
            // new state.
            device.setConnected(state == STATE_CONNECTED);
            for (OnDeviceCallback c : callbacks) c.onDeviceConnectionStateChange(device, state);
        }

        @Override
        public void onDeviceNotify(String mac, String deviceType, String action, String message) {
            for (OnDeviceCallback c : callbacks) c.onDeviceNotify(mac, deviceType, action, message);
        }
    };

    private Device find(String mac) {
        for (Device d : scanned) {
            if (d.getMac().equals(mac)) return d;
        }
        return null;
    }

    public void addOnDeviceCallback(OnDeviceCallback callback) {
        // Ignores null and duplicates, so a callback added twice still receives each event once.
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeOnDeviceCallback(OnDeviceCallback callback) {
        callbacks.remove(callback);
    }

    /** Scans for the devices of a record type: 1 and 3 a blood pressure monitor, 5 a scale. */
    public void discovery(int recordType) {
        // Clearing before opening the window keeps results from an earlier scan out of this one.
        scanned.clear();
        scanning = true;
        // Any type other than 5, not just 1 or 3, starts a BP3L scan.
        iHealthDevicesManager.getInstance().startDiscovery(recordType == 5
                ? iHealthDevicesManager.DISCOVERY_HS4S : iHealthDevicesManager.DISCOVERY_BP3L);
    }

    public void stopDiscovery() {
        // Leaves scanning true, so results and the finish event still pass through until
        // onScanFinish closes the window.
        iHealthDevicesManager.getInstance().stopDiscovery();
    }

    public void connect(Device device) {
        // Uses the address and type recorded at scan time; the outcome arrives later through
        // onDeviceConnectionStateChange.
        iHealthDevicesManager.getInstance().connectDevice("", device.getMac(), device.getType());
    }

    public void disconnect(Device device) {
        iHealthDevicesManager.getInstance().disconnectDevice(device.getMac(), device.getType());
    }
}
