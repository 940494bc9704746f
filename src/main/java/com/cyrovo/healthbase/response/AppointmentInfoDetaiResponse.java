/*
 * Serializable bean of one booking: the doctor's profile, the hospital, when and how the service
 * runs, and whether and why it changed or can be cancelled. Each field has a plain getter and
 * setter, and nothing is parsed, checked or derived. Every String stays null and every boolean
 * false until set. It implements Serializable instead of extending BaseBean, unlike most reply
 * beans here.
 */
package com.cyrovo.healthbase.response;

import java.io.Serializable;

/**
 * A booking; changeReanson and cancelReanson hold reason codes ("1@#@#") followed by a note.
 */
public class AppointmentInfoDetaiResponse implements Serializable {
    private String id;
    private String doctorName;
    private String doctorImage;
    private String level;
    private String department;
    private String hospitalName;
    /**
     * executeTick and executeRange are kept as the strings they arrive as; the bean neither parses
     * nor formats them.
     */
    private String executeTick;
    private String executeRange;
    private String serviceDirection;
    private String remark;
    /**
     * False by default, and only setHasChanged changes it; no code here ties it to whether
     * changeReanson is filled.
     */
    private boolean hasChanged;
    /**
     * The whole string is stored as received; nothing here splits the reason codes from the note,
     * so any reader of the getter must do that.
     */
    private String changeReanson;
    private String cancelReanson;
    /**
     * Defaults to false, so a booking built without setCanCancel reads as not cancellable.
     */
    private boolean canCancel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorImage() {
        return doctorImage;
    }

    public void setDoctorImage(String doctorImage) {
        this.doctorImage = doctorImage;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getExecuteTick() {
        return executeTick;
    }

    public void setExecuteTick(String executeTick) {
        this.executeTick = executeTick;
    }

    public String getExecuteRange() {
        return executeRange;
    }

    public void setExecuteRange(String executeRange) {
        this.executeRange = executeRange;
    }

    public String getServiceDirection() {
        return serviceDirection;
    }

    public void setServiceDirection(String serviceDirection) {
        this.serviceDirection = serviceDirection;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public String getChangeReanson() {
        return changeReanson;
    }

    public void setChangeReanson(String changeReanson) {
        this.changeReanson = changeReanson;
    }

    public String getCancelReanson() {
        return cancelReanson;
    }

    public void setCancelReanson(String cancelReanson) {
        this.cancelReanson = cancelReanson;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }
}
