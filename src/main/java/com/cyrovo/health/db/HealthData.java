/*
 * Holds eleven nullable values with plain getters and setters and no logic of its own; DaoSession
 * registers the class with HealthDataDao, which moves instances to and from the database. Every
 * field uses a wrapper type, so an unset value stays null rather than defaulting to 0 or false.
 */
package com.cyrovo.health.db;

public class HealthData {

    /**
     * Nothing in this class marks a field as a key or checks that values are unique.
     */
    private Integer UserID;
    private Integer type;
    private Integer HeathReportID;
    private Integer HealthItemID;
    /**
     * ItemValue and ItemResult are strings, so a numeric reading is kept as text, and this class
     * never parses it or relates it to Unit.
     */
    private String ItemValue;
    private String ItemResult;
    private String ItemDesc;
    private String CreateTick;
    private String Unit;
    private String Name;
    private Boolean Pregnant;

    /**
     * Leaves all eleven fields null until the setters fill them.
     */
    public HealthData() {
    }

    /**
     * Arguments must follow the declared field order; several neighbours share a type, so swapping
     * ItemValue and ItemResult, or UserID and type, would compile and put each value in the
     * other's field.
     */
    public HealthData(Integer UserID, Integer type, Integer HeathReportID, Integer HealthItemID, String ItemValue, String ItemResult, String ItemDesc, String CreateTick, String Unit, String Name, Boolean Pregnant) {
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
        this.Pregnant = Pregnant;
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

    public Boolean getPregnant() {
        return Pregnant;
    }

    public void setPregnant(Boolean Pregnant) {
        this.Pregnant = Pregnant;
    }

}
