/*
 * Bean of the signed-in user's profile: identity, contact, residence, avatar and lock state, plus
 * two IM fields. Every field has a plain getter and setter, only age has a starting value, and
 * nothing is checked or derived.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * The signed-in user's base info (SAAS member/user_base_info/). The IM chat account and token are
 * not part of the reply: the login flow copies them in from account/getimaccount.json.
 */
public class PersonBaseInfo extends BaseBean {

    /**
     * An int, so it holds ids only up to Integer.MAX_VALUE.
     */
    private int userId;
    private String name;
    private String nickName;
    /**
     * 0 or 1; -1 for an age the server does not know (no birthday yet).
     */
    private int gender;
    /**
     * Starts at -1 instead of 0 so an unset age stays distinct from a real age of 0; a reply that
     * carries age overwrites it.
     */
    private int age = -1;
    /**
     * Kept as an unparsed String; age is not worked out from it here.
     */
    private String birthday;
    private String phone;
    /**
     * Stored in full as given; nothing here masks or formats it.
     */
    private String idCardNum;
    private String residenceArea;
    private String residenceStreet;
    private String avatarIcon;
    /**
     * False unless setLocked(true) is called.
     */
    private boolean locked;
    /**
     * Null until a caller sets it, and chatToken likewise.
     */
    private String chatAccount;
    private String chatToken;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getResidenceArea() {
        return residenceArea;
    }

    public void setResidenceArea(String residenceArea) {
        this.residenceArea = residenceArea;
    }

    public String getResidenceStreet() {
        return residenceStreet;
    }

    public void setResidenceStreet(String residenceStreet) {
        this.residenceStreet = residenceStreet;
    }

    public String getAvatarIcon() {
        return avatarIcon;
    }

    public void setAvatarIcon(String avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getChatAccount() {
        return chatAccount;
    }

    public void setChatAccount(String chatAccount) {
        this.chatAccount = chatAccount;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }
}
