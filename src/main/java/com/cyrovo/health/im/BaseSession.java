package com.cyrovo.health.im;

/**
 * One chat: the own IM account (openimId) and the other side's (toOpenimId, toUserName).
 */
public class BaseSession {
    private String openimId;
    private String toOpenimId;
    private String toUserName;

    public String getOpenimId() {
        return openimId;
    }

    public void setOpenimId(String openimId) {
        this.openimId = openimId;
    }

    public String getToOpenimId() {
        return toOpenimId;
    }

    public void setToOpenimId(String toOpenimId) {
        this.toOpenimId = toOpenimId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
