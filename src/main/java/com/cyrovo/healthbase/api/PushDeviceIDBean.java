/*
 * Holds four string values in a Serializable bean, with a getter and setter for each and no other
 * logic.
 */
package com.cyrovo.healthbase.api;

import java.io.Serializable;

public class PushDeviceIDBean implements Serializable{

    /**
     * The fields are package-private, so any class in com.cyrovo.healthbase.api can also read and
     * write them directly without going through the setters.
     */
    String deviceId;
    String liveData;
    String deviceType;
    String app;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLiveData() {
        return liveData;
    }

    public void setLiveData(String liveData) {
        this.liveData = liveData;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
