package com.cyrovo.common.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * The envelope of COMMON and JAVA replies: {"success":..,"code":..,"msg":..,"data":..}. A failure
 * has success false with the server's code and message.
 */
public class Response extends BaseBean {
    boolean success;
    String code;
    String msg;
    Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
