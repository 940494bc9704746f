/*
 * Holds one doctor's details as parsed: id, name, chat account, department, level, hospital, head
 * image and online hours. Each has a getter and setter that pass values through unchanged.
 */
package com.netease.nim.demo.thchange.response;

import java.io.Serializable;

/**
 * One expert doctor of the doctor.getexpertdoctorlist answer.
 */
public class DoctorInfoResponse implements Serializable {
    /**
     * A long, so ids beyond the int range fit; it reads 0 until set.
     */
    private long id;
    private String name;
    /**
     * Kept apart from id, since the numeric id and the chat account are separate values and
     * neither is derived from the other.
     */
    private String chatAccount;
    private String department;
    private String levelLabel;
    private String hospitalName;
    /**
     * Stored as given; nothing here loads or checks it.
     */
    private String headImage;
    /**
     * Begin and end times are strings; nothing here parses them or checks that begin comes before
     * end.
     */
    private String onlineBeginTime;
    private String onlineEndTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChatAccount() {
        return chatAccount;
    }

    public void setChatAccount(String chatAccount) {
        this.chatAccount = chatAccount;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getOnlineBeginTime() {
        return onlineBeginTime;
    }

    public void setOnlineBeginTime(String onlineBeginTime) {
        this.onlineBeginTime = onlineBeginTime;
    }

    public String getOnlineEndTime() {
        return onlineEndTime;
    }

    public void setOnlineEndTime(String onlineEndTime) {
        this.onlineEndTime = onlineEndTime;
    }
}
