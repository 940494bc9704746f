/*
 * A Realm-stored weekly setting: one float per weekday from Monday to Sunday, plus a String ver.
 * Every field is private and paired with a plain getter and setter that do no validation.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;

public class LocalBMISetting extends RealmObject {
    public float getMon() {
        return mon;
    }

    public void setMon(float mon) {
        this.mon = mon;
    }

    /**
     * Each weekday float reads 0.0f until its setter is called.
     */
    private float mon;

    public float getTues() {
        return tues;
    }

    public void setTues(float tues) {
        this.tues = tues;
    }

    private float tues;

    public float getWed() {
        return wed;
    }

    public void setWed(float wed) {
        this.wed = wed;
    }

    private float wed;

    public float getThur() {
        return thur;
    }

    public void setThur(float thur) {
        this.thur = thur;
    }

    private float thur;

    public float getFri() {
        return fri;
    }

    public void setFri(float fri) {
        this.fri = fri;
    }

    private float fri;

    public float getSat() {
        return sat;
    }

    public void setSat(float sat) {
        this.sat = sat;
    }

    private float sat;

    public float getSun() {
        return sun;
    }

    public void setSun(float sun) {
        this.sun = sun;
    }

    private float sun;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Stays null until setVer is called, since nothing initialises it.
     */
    private String ver;
}
