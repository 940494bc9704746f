/*
 * Holds a doctorId, a shareTo id and a phoneMode string for one request. The constructor sets all
 * three, and there is no no-argument constructor, so every instance starts with each value given.
 */
package com.cyrovo.healthbase.bean;

public class DocShareRequest {
    private long  doctorId;
    private long  shareTo;
    private String phoneMode;

    public DocShareRequest(long doctorId, long shareTo, String phoneMode) {
        this.doctorId = doctorId;
        this.shareTo = shareTo;
        this.phoneMode = phoneMode;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getShareTo() {
        return shareTo;
    }

    public void setShareTo(long shareTo) {
        this.shareTo = shareTo;
    }

    public String getPhoneMode() {
        return phoneMode;
    }

    public void setPhoneMode(String phoneMode) {
        this.phoneMode = phoneMode;
    }
}
