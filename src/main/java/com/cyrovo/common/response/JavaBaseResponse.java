package com.cyrovo.common.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * The JAVA envelope with its data kept as JSON text, for callers that parse it themselves.
 */
public class JavaBaseResponse extends BaseBean {
    boolean success;
    String code;
    String msg;
    String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
