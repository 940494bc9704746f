// Stand-in for the iHealth SDK's iHealthDevicesCallback (a vendor jar, not served): what the
// device manager reports to its client.
package com.ihealth.communication.manager;

public abstract class iHealthDevicesCallback {
    public void onScanDevice(String mac, String deviceType, int rssi) {
    }

    public void onScanFinish() {
    }

    public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID) {
    }

    public void onDeviceNotify(String mac, String deviceType, String action, String message) {
    }
}
