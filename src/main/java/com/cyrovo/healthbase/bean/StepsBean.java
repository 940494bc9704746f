/*
 * Serializable record of a record_date string, a steps count and a ver string. They are set
 * together through the three-argument constructor or one by one after the empty constructor;
 * toString quotes the two strings.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

public class StepsBean implements Serializable {

    private String record_date;
    /**
     * An Integer, not an int, so steps can be null when unset; unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer steps;
    private String ver;

    public StepsBean() {

    }

    public StepsBean(String record_date, Integer steps, String ver) {
        this.record_date = record_date;
        this.steps = steps;
        this.ver = ver;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public Integer getSteps() {
        return steps;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "StepsBean{" +
                "record_date='" + record_date + '\'' +
                ", steps=" + steps +
                ", ver='" + ver + '\'' +
                '}';
    }
}
