/*
 * Realm-persisted pedometer record, keyed by a long id, that ties a user id to an update flag, a
 * long date and two int pedometer counts plus a version string. Every field is reached only
 * through its getter and setter, or set all at once by the full constructor.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PedoMeterData extends RealmObject {
    /**
     * As the primary key, each id can occupy only one row in the Realm.
     */
    @PrimaryKey
    private long id;
    private long UserID;
    private boolean isUpdate;
    private long pedoDate;
    private int datePedo;
    private int lastDatePedo;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Declared after its accessors, but it is an ordinary persisted field like the others.
     */
    private String ver;

    @Override
    public String toString() {
        return "PedoMeterData{" +
                "id=" + id +
                ", UserID=" + UserID +
                ", isUpdate=" + isUpdate +
                ", pedoDate=" + pedoDate +
                ", datePedo=" + datePedo +
                '}';
    }

    public PedoMeterData() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Fills every persisted field at once, the no-arg constructor leaving them all at their Java
     * defaults.
     */
    public PedoMeterData(long id, long userID, boolean isUpdate, long pedoDate, int datePedo,int lastDatePedo,String ver) {

        this.id = id;
        // No "this." is needed because the parameter userID differs from the field UserID in case.
        UserID = userID;
        this.isUpdate = isUpdate;
        this.pedoDate = pedoDate;
        this.datePedo = datePedo;
        this.lastDatePedo=lastDatePedo;
        this.ver=ver;
    }

    public int getLastDatePedo() {
        return lastDatePedo;
    }

    public void setLastDatePedo(int lastDatePedo) {
        this.lastDatePedo = lastDatePedo;
    }

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public long getPedoDate() {
        return pedoDate;
    }

    public void setPedoDate(long pedoDate) {
        this.pedoDate = pedoDate;
    }

    public int getDatePedo() {
        return datePedo;
    }

    public void setDatePedo(int datePedo) {
        this.datePedo = datePedo;
    }
}
