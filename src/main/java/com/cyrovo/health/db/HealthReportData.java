/*
 * Holds the same ten fields, in the same order and types, as the first ten columns of HEALTH_DATA
 * in HealthDataDao, without Pregnant. Nothing here ties it to a table or DAO. Its getters return
 * whatever was last set, null included.
 */
package com.cyrovo.health.db;

public class HealthReportData {
    private Integer UserID;
    /**
     * This field is named in lower case, unlike the others; its accessors are getType and setType.
     */
    private Integer type;
    private Integer HeathReportID;
    private Integer HealthItemID;
    private String ItemValue;
    private String ItemResult;
    private String ItemDesc;
    private String CreateTick;
    private String Unit;
    private String Name;

    /**
     * Leaves every field null until setters fill them.
     */
    public HealthReportData() {
    }

    /**
     * Arguments are positional, with four Integers followed by six Strings. Swapping two Strings,
     * such as Unit and Name, still compiles but stores each value in the wrong field.
     */
    public HealthReportData(Integer UserID, Integer type, Integer HeathReportID, Integer HealthItemID, String ItemValue, String ItemResult, String ItemDesc, String CreateTick, String Unit, String Name) {
        this.UserID = UserID;
        this.type = type;
        this.HeathReportID = HeathReportID;
        this.HealthItemID = HealthItemID;
        this.ItemValue = ItemValue;
        this.ItemResult = ItemResult;
        this.ItemDesc = ItemDesc;
        this.CreateTick = CreateTick;
        this.Unit = Unit;
        this.Name = Name;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer UserID) {
        this.UserID = UserID;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getHeathReportID() {
        return HeathReportID;
    }

    public void setHeathReportID(Integer HeathReportID) {
        this.HeathReportID = HeathReportID;
    }

    public Integer getHealthItemID() {
        return HealthItemID;
    }

    public void setHealthItemID(Integer HealthItemID) {
        this.HealthItemID = HealthItemID;
    }

    public String getItemValue() {
        return ItemValue;
    }

    public void setItemValue(String ItemValue) {
        this.ItemValue = ItemValue;
    }

    public String getItemResult() {
        return ItemResult;
    }

    public void setItemResult(String ItemResult) {
        this.ItemResult = ItemResult;
    }

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String ItemDesc) {
        this.ItemDesc = ItemDesc;
    }

    public String getCreateTick() {
        return CreateTick;
    }

    public void setCreateTick(String CreateTick) {
        this.CreateTick = CreateTick;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
    
}
