/*
 * Serializable bean for one consultation. It holds the asker's name, sex and age, the question
 * text with its image list, the reply text and time, the replying doctor's name, logo, department,
 * level and hospital, and a supportStatus number. It has only getters and setters; every reference
 * field is null until set, and sex and supportStatus default to 0.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;
import java.util.List;

/**
 * A consultation with the doctor's reply.
 */
public class AdvisoryDetailBean implements Serializable {
    /**
     * id is a long, matching the long ids the report beans use.
     */
    private long id;
    private String name;
    /**
     * sex is an int code; the values it can take are not defined in this bean.
     */
    private int sex;
    /**
     * age is a String, unlike the int sex, so it must be parsed before comparing.
     */
    private String age;
    private String consultContent;
    /**
     * May be null; getImages returns the stored list itself, so a change made to that list changes
     * this bean.
     */
    private List<String> images;
    private String replyContent;
    /**
     * Kept as a string, and the bean neither parses nor formats it.
     */
    private String replyTime;
    private String doctorName;
    private String doctorLogo;
    private String doctorDepartment;
    private String doctorLevel;
    private String doctorHospital;
    /**
     * An int whose meanings are not defined here; it starts at 0.
     */
    private int supportStatus;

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

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorLogo() {
        return doctorLogo;
    }

    public void setDoctorLogo(String doctorLogo) {
        this.doctorLogo = doctorLogo;
    }

    public String getDoctorDepartment() {
        return doctorDepartment;
    }

    public void setDoctorDepartment(String doctorDepartment) {
        this.doctorDepartment = doctorDepartment;
    }

    public String getDoctorLevel() {
        return doctorLevel;
    }

    public void setDoctorLevel(String doctorLevel) {
        this.doctorLevel = doctorLevel;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public int getSupportStatus() {
        return supportStatus;
    }

    public void setSupportStatus(int supportStatus) {
        this.supportStatus = supportStatus;
    }
}
