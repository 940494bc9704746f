/*
 * Holds one blood glucose reading: the check item ID, a result text and a float value. It also
 * inherits the pregnancy flag and the time string from ChartsEntity. There are only getters and
 * setters, with no checks.
 */
package com.cyrovo.health.echars;

/**
 * 血糖数据模型
 */
public class BGEntity extends ChartsEntity {
    /**
     * 血糖检查项目
     */
    int itemID;
    /**
     * 检测结果
     */
    String itemResult;
    /**
     * 血糖值
     */
    float itemVal;
    public float getItemVal() {
        return itemVal;
    }

    public void setItemVal(float itemVal) {
        this.itemVal = itemVal;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public String getItemResult() {
        return itemResult;
    }

    public void setItemResult(String itemResult) {
        this.itemResult = itemResult;
    }
}
