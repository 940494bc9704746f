/*
 * Represents one health reading: a value and unit as strings, result and description text, when
 * the reading was taken, and the item, report and user IDs it belongs to, plus a pregnancy flag.
 * HDResponse places these records into its blood-pressure, blood-glucose and weight lists. Every
 * accessor stores or returns the field unchanged.
 */
package com.cyrovo.healthbase.response.healthdata;

import com.cyrovo.common.bean.BaseBean;

public class HealthDataEntity extends BaseBean {

    /**
     * ItemValue is text, not a number. Charting or comparing readings requires the caller to parse
     * it and to cope with null or non-numeric values.
     */
    String ItemValue;  // 单位值
    String ItemResult; //结果
    String ItemDesc; //共用描述
    String CreateTick; // 获取该数据时间
    /**
     * The int IDs default to 0 when never set, so 0 cannot be told apart from a missing ID.
     */
    int HealthItemID; // 体检项目ID
    int HeathReportID; // 报告ID
    int UserID; // 血压是根据该ID分割
    String Name; //血压时包含的是左臂还是右臂
    String Unit; //单位
    boolean Pregnant; //是否为孕妇

    public boolean isPregnant() {
        return Pregnant;
    }

    public void setPregnant(boolean pregnant) {
        Pregnant = pregnant;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getHeathReportID() {
        return HeathReportID;
    }

    public void setHeathReportID(int heathReportID) {
        HeathReportID = heathReportID;
    }

    public int getHealthItemID() {
        return HealthItemID;
    }

    public void setHealthItemID(int healthItemID) {
        HealthItemID = healthItemID;
    }

    public String getItemValue() {
        return ItemValue;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }

    public String getItemResult() {
        return ItemResult;
    }

    public void setItemResult(String itemResult) {
        ItemResult = itemResult;
    }

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String itemDesc) {
        ItemDesc = itemDesc;
    }

    public String getCreateTick() {
        return CreateTick;
    }

    public void setCreateTick(String createTick) {
        CreateTick = createTick;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
