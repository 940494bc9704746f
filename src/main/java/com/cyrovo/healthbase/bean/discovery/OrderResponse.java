package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;

/**
 * Reply of doctorService.getOrder: status 0 when the order needed no payment, else the WeChat Pay
 * sign payload (a WXOrderBean as JSON). type is set by the app: the consultation kind ordered.
 */
public class OrderResponse implements Serializable {
    private int status;
    private String paySignJson;
    private int type;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPaySignJson() {
        return paySignJson;
    }

    public void setPaySignJson(String paySignJson) {
        this.paySignJson = paySignJson;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
