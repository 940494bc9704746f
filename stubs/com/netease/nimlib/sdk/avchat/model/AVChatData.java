// Stand-in for the NetEase audio/video call SDK: an incoming call.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/**
 * Never set here, so getters give null or 0; the SDK fills them per call.
 */
public class AVChatData implements Serializable {
    private String account;
    private String extra;
    private long chatId;

    public String getAccount() {
        return account;
    }

    public long getChatId() {
        return chatId;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "AVChatData{account=" + account + ", extra=" + extra + "}";
    }
}
