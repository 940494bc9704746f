/*
 * Carries one call's accounts, type, end state, three times and duration. Values are filled
 * through setters and read back through getters unchanged.
 */
package com.netease.nim.demo.thchange.bean;

import java.io.Serializable;

/**
 * One call record for netcall/add-record.json; the fields mirror GetVideoListRes.Data.
 */
public class PutVideoStatusRequest implements Serializable {
    /**
     * Both accounts may be null until set.
     */
    private String fromAccount;
    private String toAccount;
    /**
     * type and channelEndState are free strings; nothing here limits their values.
     */
    private String type;
    private String channelEndState;
    /**
     * The three times are kept as strings, so their format and order are whatever the caller sets.
     * Nothing here parses or compares them.
     */
    private String channelStartTime;
    private String channelConnectedTime;
    private String channelEndTime;
    /**
     * Whole seconds as an int, 0 until set. It is stored separately and never computed from the
     * times.
     */
    private int channelDurationSecond;

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChannelEndState() {
        return channelEndState;
    }

    public void setChannelEndState(String channelEndState) {
        this.channelEndState = channelEndState;
    }

    public String getChannelStartTime() {
        return channelStartTime;
    }

    public void setChannelStartTime(String channelStartTime) {
        this.channelStartTime = channelStartTime;
    }

    public String getChannelConnectedTime() {
        return channelConnectedTime;
    }

    public void setChannelConnectedTime(String channelConnectedTime) {
        this.channelConnectedTime = channelConnectedTime;
    }

    public String getChannelEndTime() {
        return channelEndTime;
    }

    public void setChannelEndTime(String channelEndTime) {
        this.channelEndTime = channelEndTime;
    }

    public int getChannelDurationSecond() {
        return channelDurationSecond;
    }

    public void setChannelDurationSecond(int channelDurationSecond) {
        this.channelDurationSecond = channelDurationSecond;
    }
}
