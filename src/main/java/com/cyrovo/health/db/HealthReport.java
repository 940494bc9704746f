/*
 * Holds one row of the HEALTH_REPORT table as nullable fields. HealthReportDao fills it through
 * the ten-argument constructor or the setters, and reads it through the getters when binding an
 * insert. ID is the table's primary key, and the DAO returns getID as the entity's key.
 */
package com.cyrovo.health.db;

public class HealthReport {
    /**
     * ID must be non-null before insert, because its column is NOT NULL.
     */
    private String ID;
    private String UserID;
    private String Creater;
    private String Title;
    private Integer HospitalID;
    private String HospitalName;
    private String CheckTick;
    private String CheckTickString;
    /**
     * Boolean rather than boolean, so a NULL IS_PREGNANT column reads back as null instead of
     * false.
     */
    private Boolean IsPregnant;
    private String Attachments;

    public HealthReport() {
    }

    /**
     * Sets only the key; the other fields stay null and are written as NULL if the object is
     * inserted in this state.
     */
    public HealthReport(String ID) {
        this.ID = ID;
    }

    /**
     * Parameter order matches the table's column order, which HealthReportDao.readEntity relies on
     * when it passes cursor values by position.
     */
    public HealthReport(String ID, String UserID, String Creater, String Title, Integer HospitalID, String HospitalName, String CheckTick, String CheckTickString, Boolean IsPregnant, String Attachments) {
        this.ID = ID;
        this.UserID = UserID;
        this.Creater = Creater;
        this.Title = Title;
        this.HospitalID = HospitalID;
        this.HospitalName = HospitalName;
        this.CheckTick = CheckTick;
        this.CheckTickString = CheckTickString;
        this.IsPregnant = IsPregnant;
        this.Attachments = Attachments;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getCreater() {
        return Creater;
    }

    public void setCreater(String Creater) {
        this.Creater = Creater;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public Integer getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(Integer HospitalID) {
        this.HospitalID = HospitalID;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String HospitalName) {
        this.HospitalName = HospitalName;
    }

    public String getCheckTick() {
        return CheckTick;
    }

    public void setCheckTick(String CheckTick) {
        this.CheckTick = CheckTick;
    }

    public String getCheckTickString() {
        return CheckTickString;
    }

    public void setCheckTickString(String CheckTickString) {
        this.CheckTickString = CheckTickString;
    }

    public Boolean getIsPregnant() {
        return IsPregnant;
    }

    public void setIsPregnant(Boolean IsPregnant) {
        this.IsPregnant = IsPregnant;
    }

    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String Attachments) {
        this.Attachments = Attachments;
    }
    
}
