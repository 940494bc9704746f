package com.cyrovo.health.bean;

import com.cyrovo.common.bean.BaseBean;

/**
 * The envelope of the old API's replies: {"Success":..,"Code":..,"Msg":..,"Data":..}. Each reply
 * class adds its own Data.
 */
public class Response extends BaseBean {
    boolean Success;
    String Code;
    String Msg;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
