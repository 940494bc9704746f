// Stand-in for the iHealth SDK's Bp3lControl (a vendor jar, not served): the commands to a connected
// BP3L blood pressure monitor. A measurement reports the reading a test handed the device
// (iHealthDevicesManager.handReading); with none handed, the cuff never gives a result.
package com.ihealth.communication.control;

import com.ihealth.communication.manager.iHealthDevicesManager;

public class Bp3lControl {
    private final String mac;

    public Bp3lControl(String mac) {
        this.mac = mac;
    }

    private iHealthDevicesManager manager() {
        return iHealthDevicesManager.getInstance();
    }

    public void getBattery() {
        Integer battery = manager().battery(mac);
        if (battery != null) {
            manager().notify(mac, iHealthDevicesManager.TYPE_BP3L, "battery_bp", "{\"battery\":" + battery + "}");
        }
    }

    public void startMeasure() {
        String reading = manager().takeReading(mac);
        if (reading != null) {
            manager().notify(mac, iHealthDevicesManager.TYPE_BP3L, "online_result_bp", reading);
        }
    }

    public void interruptMeasure() {
        manager().notify(mac, iHealthDevicesManager.TYPE_BP3L, "interrupted_bp", "{}");
    }

    public void disconnect() {
        manager().disconnectDevice(mac, iHealthDevicesManager.TYPE_BP3L);
    }
}
