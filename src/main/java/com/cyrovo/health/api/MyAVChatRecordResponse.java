/*
 * Serializable description of one audio/video channel: who called whom, its type and end state,
 * three time points held as text, and a duration in whole seconds, each with a plain getter and
 * setter.
 */
package com.cyrovo.health.api;

import java.io.Serializable;

public class MyAVChatRecordResponse implements Serializable{

    /**
     * Every string field starts as an empty string rather than null, so its getter returns ""
     * until a setter stores another value.
     */
    String fromAccount = "";
    String toAccount = "";
    String type = "";
    String channelEndState = "";
    /**
     * Start, connect and end times are kept as strings exactly as set; nothing here parses them or
     * checks their order.
     */
    String channelStartTime = "";
    String channelConnectedTime = "";
    String channelEndTime = "";
    /**
     * Defaults to 0 when never set, and it is stored on its own rather than worked out from the
     * time strings.
     */
    long channelDurationSecond;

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

    public long getChannelDurationSecond() {
        return channelDurationSecond;
    }

    public void setChannelDurationSecond(long channelDurationSecond) {
        this.channelDurationSecond = channelDurationSecond;
    }
}
