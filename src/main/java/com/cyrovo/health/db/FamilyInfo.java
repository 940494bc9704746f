/*
 * Holds one row of the FAMILY_INFO table as a mutable object that FamilyInfoDao fills from a
 * cursor and reads back when binding insert or update statements. FamilyUserId is the table's
 * primary key, and every field is a nullable wrapper type, so a NULL column and an unset value
 * both appear as null rather than as 0 or false. The fourteen-argument constructor takes its
 * values in the table's column order, which is the order readEntity passes them; the setters are
 * used instead when the DAO refreshes an existing object.
 */
package com.cyrovo.health.db;

/**
 * Entity mapped to table "FAMILY_INFO".
 */
public class FamilyInfo {

    /**
     * Primary key; FamilyInfoDao returns it as the entity's key, and the table declares it NOT
     * NULL, so an instance saved while this is still null is refused by the database.
     */
    private String FamilyUserId;
    private Integer OwnerUserId;
    private String FamilyUserName;
    private String FamilyName;
    private String Relation;
    /**
     * The Boolean fields are stored as INTEGER 1 or 0, and any nonzero stored value reads back as
     * true.
     */
    private Boolean AllowUpdateHealthData;
    private Boolean AllowUpdateHealthReport;
    /**
     * Kept as text; nothing here parses or checks its format, and the same holds for BirthDay.
     */
    private String CreateTick;
    private Boolean HasHealthDataWarn;
    private Boolean ReciveHealthDataWarn;
    private String Image;
    private String BirthDay;
    private Boolean AllowMeUpdateFamilyHealthData;
    private Boolean AllowMeUpdateFamilyHealthReport;

    /**
     * Lets code create an empty instance and fill it through the setters.
     */
    public FamilyInfo() {
    }

    /**
     * Leaves every field but the key null, and the DAO writes those nulls as NULL columns.
     */
    public FamilyInfo(String FamilyUserId) {
        this.FamilyUserId = FamilyUserId;
    }

    /**
     * Parameter order must match columns 0 to 13 in FamilyInfoDao; swapping two arguments of the
     * same type, such as FamilyUserName and FamilyName, would compile but put each value in the
     * other's column.
     */
    public FamilyInfo(String FamilyUserId, Integer OwnerUserId, String FamilyUserName, String FamilyName, String Relation, Boolean AllowUpdateHealthData, Boolean AllowUpdateHealthReport, String CreateTick, Boolean HasHealthDataWarn, Boolean ReciveHealthDataWarn, String Image, String BirthDay, Boolean AllowMeUpdateFamilyHealthData, Boolean AllowMeUpdateFamilyHealthReport) {
        this.FamilyUserId = FamilyUserId;
        this.OwnerUserId = OwnerUserId;
        this.FamilyUserName = FamilyUserName;
        this.FamilyName = FamilyName;
        this.Relation = Relation;
        this.AllowUpdateHealthData = AllowUpdateHealthData;
        this.AllowUpdateHealthReport = AllowUpdateHealthReport;
        this.CreateTick = CreateTick;
        this.HasHealthDataWarn = HasHealthDataWarn;
        this.ReciveHealthDataWarn = ReciveHealthDataWarn;
        this.Image = Image;
        this.BirthDay = BirthDay;
        this.AllowMeUpdateFamilyHealthData = AllowMeUpdateFamilyHealthData;
        this.AllowMeUpdateFamilyHealthReport = AllowMeUpdateFamilyHealthReport;
    }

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

}
