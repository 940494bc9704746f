/*
 * Describes one service record: user and doctor ids, user display fields, a service type, expiry
 * and purchase state, and combo details. Four helper methods at the end derive answers from
 * serviceType and isExpire. Type 0 counts as IM and type 1 as AV, and the valid forms also require
 * that the record is not expired.
 */
package com.cyrovo.healthbase.bean;

public class ServiceDetail {

    long id;
    long userId;
    String userName = "";
    String userAvatar = "";
    int serviceType;
    long doctorId;
    String userImAccId;

    String expireTime = "";
    /**
     * Starts true, so a record never given an expiry flag counts as expired, and hasValidIM and
     * hasValidAV return false for it.
     */
    boolean isExpire = true;
    boolean isPurchased;
    String createTime;

    /**
     * The helpers below read serviceType; comboType is only stored and returned.
     */
    int comboType;    //套餐类型(IM, AV地图医生)0：IM, 1: AV
    int timesComboStatus;    //按次套餐
    boolean isFree;    //true:免费体验，false:不免费

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserImAccId() {
        return userImAccId;
    }

    public void setUserImAccId(String userImAccId) {
        this.userImAccId = userImAccId;
    }

    public int getComboType() {
        return comboType;
    }

    public void setComboType(int comboType) {
        this.comboType = comboType;
    }

    public int getTimesComboStatus() {
        return timesComboStatus;
    }

    public void setTimesComboStatus(int timesComboStatus) {
        this.timesComboStatus = timesComboStatus;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    /**
     * Any serviceType other than 0 or 1, for example 2, makes hasIM and hasAV both false.
     */
    public boolean hasIM() {
        return (0 == serviceType);
    }

    public boolean hasAV() {
        return (1 == serviceType);
    }

    /**
     * With serviceType 0 and isExpire false this gives true; after setExpire(true) it gives false,
     * while hasIM stays true.
     */
    public boolean hasValidIM() {
        return (0 == serviceType) && !isExpire;
    }

    public boolean hasValidAV() {
        return (1 == serviceType) && !isExpire;
    }
}
