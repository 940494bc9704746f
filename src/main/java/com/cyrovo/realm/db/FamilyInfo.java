/*
 * Holds one family member as a Realm row. It has identity and display fields (user ids, names,
 * relation, phone, picture, birthday and a creation tick) plus Boolean flags for health data,
 * reports and warnings. Every field is a String or a boxed type, so each may be null when the
 * source left it out. Getters hand back that null rather than false or 0.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;

/**
 * A family member of the logged-in user, as listed by the friend list API. There is no primary
 * key: FriendModel replaces the rows of a member by deleting them first.
 */
public class FamilyInfo extends RealmObject {
    /**
     * Realm queries use the field name as written, capital letter included, so they filter on
     * "FamilyUserId". It is a String while OwnerUserId is an Integer, so comparing the two sides
     * needs a conversion.
     */
    private String FamilyUserId;
    /**
     * Boxed Integer, so an unset owner reads as null instead of 0.
     */
    private Integer OwnerUserId;
    private String FamilyUserName;
    private String FamilyName;
    private String Relation;
    private Boolean AllowUpdateHealthData;
    private Boolean AllowUpdateHealthReport;
    private String CreateTick;
    private Boolean HasHealthDataWarn;
    private Boolean ReciveHealthDataWarn;
    private String Image;
    private String BirthDay;
    /**
     * AllowMeUpdateFamilyHealthData and AllowMeUpdateFamilyHealthReport are flags separate from
     * AllowUpdateHealthData and AllowUpdateHealthReport. Setting one pair leaves the other pair
     * unchanged.
     */
    private Boolean AllowMeUpdateFamilyHealthData;
    private Boolean AllowMeUpdateFamilyHealthReport;
    private String FamilyPhone;

    public String getFamilyUserId() {
        return FamilyUserId;
    }

    public void setFamilyUserId(String FamilyUserId) {
        this.FamilyUserId = FamilyUserId;
    }

    public Integer getOwnerUserId() {
        return OwnerUserId;
    }

    public void setOwnerUserId(Integer OwnerUserId) {
        this.OwnerUserId = OwnerUserId;
    }

    public String getFamilyUserName() {
        return FamilyUserName;
    }

    public void setFamilyUserName(String FamilyUserName) {
        this.FamilyUserName = FamilyUserName;
    }

    public String getFamilyName() {
        return FamilyName;
    }

    public void setFamilyName(String FamilyName) {
        this.FamilyName = FamilyName;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String Relation) {
        this.Relation = Relation;
    }

    /**
     * Returns a Boolean that may be null, so unboxing it directly in an if throws
     * NullPointerException; comparing with Boolean.TRUE treats null as false. The same holds for
     * every Boolean getter here.
     */
    public Boolean getAllowUpdateHealthData() {
        return AllowUpdateHealthData;
    }

    public void setAllowUpdateHealthData(Boolean AllowUpdateHealthData) {
        this.AllowUpdateHealthData = AllowUpdateHealthData;
    }

    public Boolean getAllowUpdateHealthReport() {
        return AllowUpdateHealthReport;
    }

    public void setAllowUpdateHealthReport(Boolean AllowUpdateHealthReport) {
        this.AllowUpdateHealthReport = AllowUpdateHealthReport;
    }

    public String getCreateTick() {
        return CreateTick;
    }

    public void setCreateTick(String CreateTick) {
        this.CreateTick = CreateTick;
    }

    public Boolean getHasHealthDataWarn() {
        return HasHealthDataWarn;
    }

    public void setHasHealthDataWarn(Boolean HasHealthDataWarn) {
        this.HasHealthDataWarn = HasHealthDataWarn;
    }

    public Boolean getReciveHealthDataWarn() {
        return ReciveHealthDataWarn;
    }

    public void setReciveHealthDataWarn(Boolean ReciveHealthDataWarn) {
        this.ReciveHealthDataWarn = ReciveHealthDataWarn;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }

    public Boolean getAllowMeUpdateFamilyHealthData() {
        return AllowMeUpdateFamilyHealthData;
    }

    public void setAllowMeUpdateFamilyHealthData(Boolean AllowMeUpdateFamilyHealthData) {
        this.AllowMeUpdateFamilyHealthData = AllowMeUpdateFamilyHealthData;
    }

    public Boolean getAllowMeUpdateFamilyHealthReport() {
        return AllowMeUpdateFamilyHealthReport;
    }

    public void setAllowMeUpdateFamilyHealthReport(Boolean AllowMeUpdateFamilyHealthReport) {
        this.AllowMeUpdateFamilyHealthReport = AllowMeUpdateFamilyHealthReport;
    }

    public String getFamilyPhone() {
        return FamilyPhone;
    }

    public void setFamilyPhone(String FamilyPhone) {
        this.FamilyPhone = FamilyPhone;
    }
}
