/*
 * Gathers one sign-up request through setters: name, sex, birthday, code, password, user and team,
 * plus a list of package ids. Only servicePackageIds has a starting value, an empty list, so
 * callers can add ids straight through getServicePackageIds. Every other field keeps its Java
 * default until set.
 */
package com.cyrovo.vip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request of fdgroup.signfdgroupbyactivatecode: the user's details, the code and its password, the
 * team to sign with and the packages the code opens.
 */
public class SignByActiveNumberBean implements Serializable {
    private String name;
    /**
     * An int code; nothing here checks its range.
     */
    private int sex;
    /**
     * Plain text, with no date format checked here.
     */
    private String birthday;
    private String activateCode;
    private String password;
    private long userId;
    /**
     * Together with userId, a long, so ids beyond the int range are kept whole.
     */
    private long teamId;
    /**
     * Boxed Long values, so adding an int literal needs an L suffix or a cast to compile.
     */
    private List<Long> servicePackageIds = new ArrayList<>();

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getActivateCode() {
        return activateCode;
    }

    public void setActivateCode(String activateCode) {
        this.activateCode = activateCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public List<Long> getServicePackageIds() {
        return servicePackageIds;
    }

    public void setServicePackageIds(List<Long> servicePackageIds) {
        // Replaces the list outright; passing null makes getServicePackageIds return null.
        this.servicePackageIds = servicePackageIds;
    }
}
