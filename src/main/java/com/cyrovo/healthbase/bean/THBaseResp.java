package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * WeChat's answer to a request (pay, sign-in), copied so it can travel in an Intent or on the bus.
 * errCode 0 is success, -1 an error, -2 cancelled by the user.
 */
public class THBaseResp implements Serializable {
    public int errCode;
    public String errStr;
    public String openId;
    public String transaction;
    private int type;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
