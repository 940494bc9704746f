/*
 * Request bean carrying one user id; the constructor sets it, and the setter can change it before
 * the request is sent.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * Whose IM account to ask for.
 */
public class ChatAccountBean implements Serializable {
    private long userId;

    public ChatAccountBean(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
