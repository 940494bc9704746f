package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * Body of passport/oauth/register: the phone, its SMS code, the chosen password and the push
 * device id; with a WeChat sign-in still waiting for a phone, also its OAuth token and client.
 */
public class RegisterBean implements Serializable {
    private String phone;
    private String code;
    private String password;
    private String deviceId;
    private String oAuthToken;
    private String oAuthClient;

    public RegisterBean(String phone, String code, String password, String deviceId) {
        this.phone = phone;
        this.code = code;
        this.password = password;
        this.deviceId = deviceId;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOAuthToken() {
        return oAuthToken;
    }

    public void setOAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
    }

    public String getOAuthClient() {
        return oAuthClient;
    }

    public void setOAuthClient(String oAuthClient) {
        this.oAuthClient = oAuthClient;
    }
}
