package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * Body of account/bindloginappwebuser.json and refreshloginappwebuser.json: this device's push id.
 */
public class RefreshLoginAppWebUserBean implements Serializable {
    private String deviceId;

    public RefreshLoginAppWebUserBean(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
