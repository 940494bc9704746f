package com.cyrovo.semihealth.device;

import java.io.Serializable;

/**
 * A Bluetooth measuring device found by DeviceService: its address, its iHealth type (BP3L, HS4S),
 * whether it is connected and whether it is the one picked in the device list.
 */
public class Device implements Serializable {
    private final String mac;
    private final String type;
    private boolean connected;
    private boolean checked;

    public Device(String mac, String type) {
        this.mac = mac;
        this.type = type;
    }

    public String getMac() {
        return mac;
    }

    public String getType() {
        return type;
    }

    /** The name shown for the device: its type and address. */
    public String getName() {
        return type + " " + mac;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return getName() + (connected ? " (connected)" : "");
    }
}
