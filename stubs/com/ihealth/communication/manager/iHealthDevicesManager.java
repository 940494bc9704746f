// Stand-in for the iHealth SDK's iHealthDevicesManager (a vendor jar with native Bluetooth code, not
// served). No Bluetooth here: a device is "in range" once a test hands it in with addDevice, and it
// measures the readings a test hands it (handReading, handHistory, handBattery). Discovery, connection
// and notifications reach the registered callbacks on the main thread, as the SDK's do.
package com.ihealth.communication.manager;

import android.os.Handler;
import android.os.Looper;

import com.ihealth.communication.control.Bp3lControl;
import com.ihealth.communication.control.Hs4sControl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class iHealthDevicesManager {
    public static final long DISCOVERY_BP3L = 1L << 1;
    public static final long DISCOVERY_HS4S = 1L << 2;
    public static final String TYPE_BP3L = "BP3L";
    public static final String TYPE_HS4S = "HS4S";
    public static final int DEVICE_STATE_CONNECTED = 1;
    public static final int DEVICE_STATE_DISCONNECTED = 2;
    public static final int DEVICE_STATE_CONNECTIONFAIL = 3;

    private static iHealthDevicesManager instance;

    /** A device in range, with what it will report. */
    private static class StandInDevice {
        final String type;
        boolean connected;
        Integer battery;
        final Queue<String> readings = new ArrayDeque<>();
        final List<String> history = new ArrayList<>();

        StandInDevice(String type) {
            this.type = type;
        }
    }

    private final Map<String, StandInDevice> devices = new LinkedHashMap<>();
    private final Map<Integer, iHealthDevicesCallback> callbacks = new LinkedHashMap<>();
    private final Map<String, Object> controls = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextId = 1;

    public static synchronized iHealthDevicesManager getInstance() {
        if (instance == null) instance = new iHealthDevicesManager();
        return instance;
    }

    // ---- test side: the device a test puts in range and the readings it hands it ----

    public synchronized void addDevice(String mac, String type) {
        devices.put(mac, new StandInDevice(type));
    }

    public synchronized void removeAllDevices() {
        devices.clear();
        controls.clear();
    }

    /** The next measurement result (the SDK's JSON message) the device reports. */
    public synchronized void handReading(String mac, String resultJson) {
        device(mac).readings.add(resultJson);
    }

    /** One record kept in a scale's memory: {"date":..,"dataID":..,"value":..}. */
    public synchronized void handHistory(String mac, String recordJson) {
        device(mac).history.add(recordJson);
    }

    public synchronized void handBattery(String mac, int percent) {
        device(mac).battery = percent;
    }

    private StandInDevice device(String mac) {
        StandInDevice d = devices.get(mac);
        if (d == null) throw new IllegalStateException("no device " + mac + " in range");
        return d;
    }

    // ---- the SDK's side ----

    public synchronized int registerClientCallback(iHealthDevicesCallback callback) {
        int id = nextId++;
        callbacks.put(id, callback);
        return id;
    }

    public synchronized void unRegisterClientCallback(int id) {
        callbacks.remove(id);
    }

    /** Reports every device of the asked types in range, then the end of the scan. */
    public synchronized void startDiscovery(long type) {
        for (final Map.Entry<String, StandInDevice> e : devices.entrySet()) {
            long kind = TYPE_BP3L.equals(e.getValue().type) ? DISCOVERY_BP3L : DISCOVERY_HS4S;
            if ((type & kind) == 0) continue;
            final String deviceType = e.getValue().type;
            post(new Runnable() {
                @Override
                public void run() {
                    for (iHealthDevicesCallback c : callbacksCopy()) c.onScanDevice(e.getKey(), deviceType, -60);
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (iHealthDevicesCallback c : callbacksCopy()) c.onScanFinish();
            }
        });
    }

    public void stopDiscovery() {
    }

    /** Connects a device in range; one out of range fails. */
    public synchronized boolean connectDevice(String userName, String mac, String type) {
        StandInDevice d = devices.get(mac);
        if (d == null) {
            connectionState(mac, type, DEVICE_STATE_CONNECTIONFAIL);
            return false;
        }
        d.connected = true;
        connectionState(mac, d.type, DEVICE_STATE_CONNECTED);
        return true;
    }

    public synchronized void disconnectDevice(String mac, String type) {
        StandInDevice d = devices.get(mac);
        if (d != null && d.connected) {
            d.connected = false;
            controls.remove(mac);
            connectionState(mac, d.type, DEVICE_STATE_DISCONNECTED);
        }
    }

    public synchronized boolean isConnected(String mac) {
        StandInDevice d = devices.get(mac);
        return d != null && d.connected;
    }

    /** The control of a connected BP3L, else null. */
    public synchronized Bp3lControl getBp3lControl(String mac) {
        StandInDevice d = devices.get(mac);
        if (d == null || !d.connected || !TYPE_BP3L.equals(d.type)) return null;
        Object c = controls.get(mac);
        if (c == null) controls.put(mac, c = new Bp3lControl(mac));
        return (Bp3lControl) c;
    }

    /** The control of a connected HS4S, else null. */
    public synchronized Hs4sControl getHs4sControl(String mac) {
        StandInDevice d = devices.get(mac);
        if (d == null || !d.connected || !TYPE_HS4S.equals(d.type)) return null;
        Object c = controls.get(mac);
        if (c == null) controls.put(mac, c = new Hs4sControl(mac));
        return (Hs4sControl) c;
    }

    // ---- used by the controls ----

    /** The next handed reading of a connected device, or null when it has none. */
    public synchronized String takeReading(String mac) {
        StandInDevice d = devices.get(mac);
        return d == null || !d.connected ? null : d.readings.poll();
    }

    public synchronized List<String> history(String mac) {
        StandInDevice d = devices.get(mac);
        return d == null || !d.connected ? new ArrayList<String>() : new ArrayList<>(d.history);
    }

    public synchronized Integer battery(String mac) {
        StandInDevice d = devices.get(mac);
        return d == null || !d.connected ? null : d.battery;
    }

    public void notify(final String mac, final String deviceType, final String action, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                for (iHealthDevicesCallback c : callbacksCopy()) c.onDeviceNotify(mac, deviceType, action, message);
            }
        });
    }

    private void connectionState(final String mac, final String type, final int status) {
        post(new Runnable() {
            @Override
            public void run() {
                for (iHealthDevicesCallback c : callbacksCopy()) c.onDeviceConnectionStateChange(mac, type, status, 0);
            }
        });
    }

    private synchronized List<iHealthDevicesCallback> callbacksCopy() {
        return new ArrayList<>(callbacks.values());
    }

    private void post(Runnable r) {
        handler.post(r);
    }
}
