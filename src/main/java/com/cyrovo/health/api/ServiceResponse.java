/*
 * Serializable holder for one service the user has with a doctor: the doctor's display fields, the
 * doctor's IM account id, the service type code, and the expiry as both a time text and a flag.
 * Accessors do no checks, so nothing in this class keeps expireTime and expire in agreement.
 */
package com.cyrovo.health.api;

import java.io.Serializable;

/**
 * A doctor service of the user (serviceType 0 text chat, 1 video), with the doctor's IM account.
 */
public class ServiceResponse implements Serializable {
    private long doctorId;
    private String doctorName;
    private String doctorAvatar;
    private String doctorDepartment;
    /**
     * The id this doctor has on the IM side, separate from the numeric doctorId.
     */
    private String doctorImAccId;
    /**
     * 0 or 1 per the class comment; other values are stored as given.
     */
    private int serviceType;
    /**
     * Kept as the server's text, with no date parsing in this class.
     */
    private String expireTime;
    private boolean expire;

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public String getDoctorDepartment() {
        return doctorDepartment;
    }

    public void setDoctorDepartment(String doctorDepartment) {
        this.doctorDepartment = doctorDepartment;
    }

    public String getDoctorImAccId() {
        return doctorImAccId;
    }

    public void setDoctorImAccId(String doctorImAccId) {
        this.doctorImAccId = doctorImAccId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }
}
