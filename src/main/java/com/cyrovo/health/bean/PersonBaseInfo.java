/*
 * Holds one person's profile: identifiers, the name with its pinyin forms, role and activity
 * codes, contact and identity details, sex in three forms, and creation and birth dates as raw and
 * text strings. Fields are public and each has a setter but no getter, so readers access the
 * fields directly.
 */
package com.cyrovo.health.bean;

public class PersonBaseInfo {
    /// <summary>
    /// ID
    /// </summary>
    public int Id;

    /// <summary>
    /// ThID
    /// </summary>
    public String ThID;

    /// <summary>
    /// 姓名
    /// </summary>
    public String Name;

    /// <summary>
    /// 拼音
    /// </summary>
    public String Pinyin;

    /// <summary>
    /// 简拼
    /// </summary>
    public String ShortPinyin;

    /// <summary>
    /// 角色
    /// </summary>
    public int Role;
    /// <summary>
    /// 头像
    /// </summary>
    public String HeadImage;

    public String Email;

    public String Province;

    /**
     * Active is an int, and no meaning for its values is defined here; it reads 0 when never set.
     */
    public int Active;

    public String IdentityType;

    public String IdentityNumber;

    /**
     * IDCard sits beside IdentityType and IdentityNumber. All three are separate strings, and
     * nothing keeps them consistent.
     */
    public String IDCard;

    public String Birthday;

    public String QQ;

    /**
     * Sex, IntSex and SexStr are three independent copies of the same attribute. Setting one
     * leaves the others unchanged, so code that updates sex should set all three.
     */
    public String Sex;

    public int IntSex;

    public String SexStr;

    public String Phone;

    public String UserName;

    /**
     * CreateTick and CreateTickStr are set separately, as are Birthday and BirthDayText, so each
     * raw value and its text form can drift apart unless both are set.
     */
    public String CreateTick;

    public  String CreateTickStr;

    public String BirthDayText;

    public String Password;

    public String OpenId;

    /**
     * UserID is a String while Id is an int; the two are stored apart, and neither is derived from
     * the other.
     */
    public String UserID;

    public void setId(int id) {
        Id = id;
    }

    public void setThID(String thID) {
        ThID = thID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPinyin(String pinyin) {
        Pinyin = pinyin;
    }

    public void setShortPinyin(String shortPinyin) {
        ShortPinyin = shortPinyin;
    }

    public void setRole(int role) {
        Role = role;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setActive(int active) {
        Active = active;
    }

    public void setIdentityType(String identityType) {
        IdentityType = identityType;
    }

    public void setIdentityNumber(String identityNumber) {
        IdentityNumber = identityNumber;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setIntSex(int intSex) {
        IntSex = intSex;
    }

    public void setSexStr(String sexStr) {
        SexStr = sexStr;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setCreateTick(String createTick) {
        CreateTick = createTick;
    }

    public void setCreateTickStr(String createTickStr) {
        CreateTickStr = createTickStr;
    }

    public void setBirthDayText(String birthDayText) {
        BirthDayText = birthDayText;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
