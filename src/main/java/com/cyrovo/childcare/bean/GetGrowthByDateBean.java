package com.cyrovo.childcare.bean;

import com.cyrovo.common.bean.BaseBean;

/**
 * Request body of childcare/getgrowthdata: the baby and the day whose record is wanted.
 */
public class GetGrowthByDateBean extends BaseBean {

    private long babyId;
    private String testDate;

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }
}
