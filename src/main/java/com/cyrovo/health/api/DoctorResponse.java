/*
 * Serializable data holder for one doctor entry: an id, display texts for name, avatar,
 * department, level and hospital, a status code, an expiry flag and the service types bought. Each
 * accessor only reads or writes its own field, with no checks or conversion. Every value is
 * therefore whatever the deserializer or caller put there, and unset fields keep Java defaults
 * (null, 0, false).
 */
package com.cyrovo.health.api;

import java.io.Serializable;

/**
 * A doctor the user follows (status 0) or bought a service from (status 1).
 */
public class DoctorResponse implements Serializable {
    private long doctorId;
    private String doctorName;
    private String doctorAvatar;
    private String doctorDepartMentName;
    private String doctorLevelName;
    private String doctorHospitalName;
    /**
     * 0 or 1 as the class comment describes; any other int is stored unchecked.
     */
    private int status;
    private boolean serviceIsExpire;
    /**
     * The getter returns and the setter stores the array itself, so changes made through either
     * reference show on this object. The field is null until set.
     */
    private int[] purchasedServieTypes;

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

    public String getDoctorDepartMentName() {
        return doctorDepartMentName;
    }

    public void setDoctorDepartMentName(String doctorDepartMentName) {
        this.doctorDepartMentName = doctorDepartMentName;
    }

    public String getDoctorLevelName() {
        return doctorLevelName;
    }

    public void setDoctorLevelName(String doctorLevelName) {
        this.doctorLevelName = doctorLevelName;
    }

    public String getDoctorHospitalName() {
        return doctorHospitalName;
    }

    public void setDoctorHospitalName(String doctorHospitalName) {
        this.doctorHospitalName = doctorHospitalName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isServiceIsExpire() {
        return serviceIsExpire;
    }

    public void setServiceIsExpire(boolean serviceIsExpire) {
        this.serviceIsExpire = serviceIsExpire;
    }

    public int[] getPurchasedServieTypes() {
        return purchasedServieTypes;
    }

    public void setPurchasedServieTypes(int[] purchasedServieTypes) {
        this.purchasedServieTypes = purchasedServieTypes;
    }
}
