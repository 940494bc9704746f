/*
 * Generic bean for the SAAS reply envelope: each wire field is a package-private field with a
 * plain getter and setter, and data carries the payload typed by T. It names its code errCode and
 * its text message, where JavaResponse uses code and msg. Nothing here checks success against
 * errCode or data.
 */
package com.cyrovo.healthbase.http;

import com.cyrovo.common.bean.BaseBean;

/**
 * The SAAS envelope: {"success":..,"errCode":..,"message":..,"data":T,"oAuthToken":..}. The OAuth
 * token comes with a WeChat login that still needs a phone.
 */
public class SAASResponse<T> extends BaseBean {
    boolean success;
    String errCode;
    String message;
    /**
     * Stays null for any reply that carries no token, since only its setter assigns it.
     */
    String oAuthToken;
    T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOAuthToken() {
        return oAuthToken;
    }

    public void setOAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
