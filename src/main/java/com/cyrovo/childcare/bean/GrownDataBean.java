/*
 * Holds one growth record: hcf, height and weight as floats, the test date as text, and a month
 * age. GetChildDataResponse carries a list of these.
 */
package com.cyrovo.childcare.bean;

import com.cyrovo.common.bean.BaseBean;

public class GrownDataBean extends BaseBean{

    /**
     * Primitive floats hold 0 until set and can never be null, unlike the boxed Float fields of
     * ChildCurrentGrowthData.
     */
    private float hcf;
    private float height;
    private float weight;
    private String testDate;
    /**
     * Being a float, monthAge can hold a fractional value such as 6.5.
     */
    private float monthAge;

    public float getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(float monthAge) {
        this.monthAge = monthAge;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String textTime) {
        this.testDate = textTime;
    }

    public float getHcf() {
        return hcf;
    }

    public void setHcf(float head) {
        this.hcf = head;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "GrownDataBean{" +
                "hcf=" + hcf +
                ", height=" + height +
                ", weight=" + weight +
                ", testDate='" + testDate + '\'' +
                ", monthAge=" + monthAge +
                '}';
    }
}
