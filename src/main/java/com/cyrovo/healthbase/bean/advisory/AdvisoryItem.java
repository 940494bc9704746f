/*
 * Holds one consultation row of the public list as a plain serializable bean. Each getter and
 * setter reads or writes its field unchanged, with no checks or derived values.
 * AllAdvisoryListBean carries these objects in its list.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;

/**
 * A consultation as the public list shows it.
 */
public class AdvisoryItem implements Serializable {
    /**
     * Consultation id as a long, the same type as the id in RequestAdvisoryIDBean and
     * DeleteAdvisoryBean.
     */
    private long id;
    private String name;
    /**
     * Sex is an int code and age is text; neither is parsed or checked here.
     */
    private int sex;
    private String age;
    private String consultContent;
    private String replyTime;
    /**
     * Both counts are longs and read 0 on a new object until set.
     */
    private long showReadNum;
    private long showSupportNum;
    /**
     * Int status values for the current user, both 0 until set; this class does not interpret
     * their codes.
     */
    private int readStatus;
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

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public long getShowReadNum() {
        return showReadNum;
    }

    public void setShowReadNum(long showReadNum) {
        this.showReadNum = showReadNum;
    }

    public long getShowSupportNum() {
        return showSupportNum;
    }

    public void setShowSupportNum(long showSupportNum) {
        this.showSupportNum = showSupportNum;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getSupportStatus() {
        return supportStatus;
    }

    public void setSupportStatus(int supportStatus) {
        this.supportStatus = supportStatus;
    }
}
