/*
 * Plain generic holder for the JAVA reply envelope: each wire field is a package-private field
 * reached through a getter and setter. The payload type comes from the caller's T, and nothing is
 * validated or derived.
 */
package com.cyrovo.healthbase.http;

import com.cyrovo.common.bean.BaseBean;

/**
 * The JAVA envelope with typed data: {"success":..,"code":..,"msg":..,"data":T}.
 */
public class JavaResponse<T> extends BaseBean {
    boolean success;
    String code;
    String msg;
    /**
     * Null until setData is called, and no code here checks it against success.
     */
    T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
