/*
 * Holds a doctor's home page as one serializable bean: profile text fields, a follower count, a
 * follow flag, and a nested BaseListDataResponse of DynamicResponse feeds. Getters and setters
 * pass values through unchanged. The nested feed list carries its own currentPage, total and tail,
 * so a screen can tell from it alone whether more feed pages exist.
 */
package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;

/**
 * A doctor's home page: the profile, whether the user follows the doctor, and the first page of
 * the doctor's feeds.
 */
public class DoctorInfoResponse implements Serializable {
    /**
     * The doctor's userId is a long here, unlike the int userId of health records.
     */
    private long userId;
    private String name;
    /**
     * avatarIcon is stored as a string; nothing here loads or checks it.
     */
    private String avatarIcon;
    private String doctorLevelLabel;
    private String departmentName;
    private String hospitalName;
    private String introduction;
    private String beGoodAt;
    /**
     * The follower count is a long; follow is the current user's state and starts false.
     */
    private long followerCount;
    private boolean follow;
    /**
     * Null until set. When present, its data list holds DynamicResponse items, and tail tells
     * whether this first page is also the last.
     */
    private BaseListDataResponse<DynamicResponse> feedsList;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarIcon() {
        return avatarIcon;
    }

    public void setAvatarIcon(String avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public String getDoctorLevelLabel() {
        return doctorLevelLabel;
    }

    public void setDoctorLevelLabel(String doctorLevelLabel) {
        this.doctorLevelLabel = doctorLevelLabel;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBeGoodAt() {
        return beGoodAt;
    }

    public void setBeGoodAt(String beGoodAt) {
        this.beGoodAt = beGoodAt;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public BaseListDataResponse<DynamicResponse> getFeedsList() {
        return feedsList;
    }

    public void setFeedsList(BaseListDataResponse<DynamicResponse> feedsList) {
        this.feedsList = feedsList;
    }
}
