/*
 * Holds the fields of one service booking: owner user, doctor and team ids, a service direction
 * value, and remark, execute-day and time-range text. The long ids default to 0, and the three
 * strings start empty rather than null, so a bean sent without setting them carries empty text.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

public class BookServiceBean implements Serializable {
    long ownerUserId;
    long doctorId;
    long teamId;
    long serviceDirection;
    /**
     * Empty default here and on the next two fields; a setter can still store null in any of them.
     */
    String remark = "";
    String executeDay = "";
    String timeRange = "";

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public long getServiceDirection() {
        return serviceDirection;
    }

    public void setServiceDirection(long serviceDirection) {
        this.serviceDirection = serviceDirection;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExecuteDay() {
        return executeDay;
    }

    public void setExecuteDay(String executeDay) {
        this.executeDay = executeDay;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }
}
