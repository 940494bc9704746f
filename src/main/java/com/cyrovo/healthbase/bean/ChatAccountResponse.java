/*
 * Serializable bean pairing a user id with that user's chat account string; chatAccount stays null
 * if it is never set.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * Another user's IM account.
 */
public class ChatAccountResponse implements Serializable {
    private long userId;
    private String chatAccount;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getChatAccount() {
        return chatAccount;
    }

    public void setChatAccount(String chatAccount) {
        this.chatAccount = chatAccount;
    }
}
