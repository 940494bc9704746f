/*
 * Request body for saving one growth measurement: the baby id, the test date, and height, hcf and
 * weight. It is passed to ChildGrownApi.saveChildGrowthData.
 */
package com.cyrovo.childcare.bean;

import com.cyrovo.common.bean.BaseBean;

public class AddGrowthDataBean extends BaseBean{

    private Long babyId;
    private String testDate;
    /**
     * Measurements are strings here, while ChildCurrentGrowthData and GrownDataBean hold them as
     * floats, so callers must turn the numbers into text themselves.
     */
    private String height;
    private String hcf;
    private String weight;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public Long getBabyId() {
        return babyId;
    }

    public void setBabyId(Long babyId) {
        this.babyId = babyId;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHcf() {
        return hcf;
    }

    public void setHcf(String hcf) {
        this.hcf = hcf;
    }
}
