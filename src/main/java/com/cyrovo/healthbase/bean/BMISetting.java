/*
 * Holds seven per-weekday factors and a version string as a Serializable bean with plain getters
 * and setters and no logic of its own.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * The weekly BMI weighting: one factor per day of the week (BMIUtil.getTodayFactor picks today's)
 * and the settings' version.
 */
public class BMISetting implements Serializable {
    /**
     * Each day starts at 1.0f, the value that day keeps when its setter is never called, so a
     * setting filled in only for Monday still gives 1.0f for the other six days.
     */
    private float mon = 1.0f;
    private float tues = 1.0f;
    private float wed = 1.0f;
    private float thur = 1.0f;
    private float fri = 1.0f;
    private float sat = 1.0f;
    private float sun = 1.0f;
    /**
     * Has no default, so getVer returns null until setVer is called.
     */
    private String ver;

    public float getMon() {
        return mon;
    }

    public void setMon(float mon) {
        this.mon = mon;
    }

    public float getTues() {
        return tues;
    }

    public void setTues(float tues) {
        this.tues = tues;
    }

    public float getWed() {
        return wed;
    }

    public void setWed(float wed) {
        this.wed = wed;
    }

    public float getThur() {
        return thur;
    }

    public void setThur(float thur) {
        this.thur = thur;
    }

    public float getFri() {
        return fri;
    }

    public void setFri(float fri) {
        this.fri = fri;
    }

    public float getSat() {
        return sat;
    }

    public void setSat(float sat) {
        this.sat = sat;
    }

    public float getSun() {
        return sun;
    }

    public void setSun(float sun) {
        this.sun = sun;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
