package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * A SAAS reply read only for whether it succeeded (feedback sent, settings saved):
 * {"success":..,"errCode":..,"message":..}.
 */
public class SuccessResponse extends BaseBean {
    boolean success;
    String errCode;
    String message;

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
}
