package com.cyrovo.health.api;

import java.io.Serializable;

/**
 * What a session row shows of its IM session: last message, unread count, call outcome (1 answered, 2 missed).
 */
public class SessionUnreadResponse implements Serializable {
    private String msg;
    private int unreadCount;
    private int msgType;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
