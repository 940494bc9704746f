/*
 * Holds one of the user's own consultations as listed in AllMyAdvisoryBean. It carries the
 * patient's name, sex and age, the text, images and sickness time, the reply status, and the
 * health record the consultation was filed for. Getters and setters pass every field through
 * unchanged.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;
import java.util.List;

/**
 * One of the user's own consultations; replyStatus 1 means the doctor has answered.
 */
public class MyAdvisoryItem implements Serializable {
    private long id;
    private String name;
    private int sex;
    private String age;
    private String consultContent;
    /**
     * Image entries as strings; null until set.
     */
    private List<String> images;
    private String sickTime;
    /**
     * Because this is an int, an absent value reads as 0, which is not 1 and so counts as
     * unanswered.
     */
    private int replyStatus;
    /**
     * phrUserId and phrTempFlag are the record's (userId, tempFlag) pair, the same pair that
     * ModifyMyAdvisoryPHRBean and RequestUserPHRBean take.
     */
    private int phrUserId;
    private int phrTempFlag;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getConsultContent() {
        return consultContent;
    }

    public void setConsultContent(String consultContent) {
        this.consultContent = consultContent;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getSickTime() {
        return sickTime;
    }

    public void setSickTime(String sickTime) {
        this.sickTime = sickTime;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public int getPhrUserId() {
        return phrUserId;
    }

    public void setPhrUserId(int phrUserId) {
        this.phrUserId = phrUserId;
    }

    public int getPhrTempFlag() {
        return phrTempFlag;
    }

    public void setPhrTempFlag(int phrTempFlag) {
        this.phrTempFlag = phrTempFlag;
    }
}
