/*
 * Serializable message about a bought service: a text plus a doctor id and a service type, with
 * plain getters and setters.
 */
package com.cyrovo.health.api;

import java.io.Serializable;

public class ServiceMessageResponse implements Serializable{

    /**
     * The text starts as a fixed Chinese sentence until setMsg replaces it; both ids start at 0.
     */
    String msg = "您已购买了啥服务";
    long doctorId;
    long serviceType;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getServiceType() {
        return serviceType;
    }

    public void setServiceType(long serviceType) {
        this.serviceType = serviceType;
    }
}
