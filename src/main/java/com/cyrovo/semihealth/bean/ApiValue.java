package com.cyrovo.semihealth.bean;

import java.io.Serializable;

/**
 * One value of a record sent to the healthdata endpoints. fingerPrint identifies the value across
 * uploads (see RecordDataApi.obtainFingerPrint); id is the server's id once it is stored. name (the
 * measure status, "" until the server names it), result and state come back from the server
 * (state 0 below, 1 within, 2 above the normal range).
 */
public class ApiValue implements Serializable {
    private int id;
    private int healthItemId;
    private String value;
    private String fingerPrint;
    private String name = "";
    private String result;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHealthItemId() {
        return healthItemId;
    }

    public void setHealthItemId(int healthItemId) {
        this.healthItemId = healthItemId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
