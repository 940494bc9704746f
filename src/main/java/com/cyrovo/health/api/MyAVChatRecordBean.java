/*
 * Serializable record of an audio/video chat query: the account, the accounts on the other side,
 * and a type that starts as "AUDIO_VIDEO".
 */
package com.cyrovo.health.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAVChatRecordBean implements Serializable {

    String account = "";

    List<String> otherSide = new ArrayList<>();

    String type = "AUDIO_VIDEO";

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<String> getOtherSide() {
        return otherSide;
    }

    public void setOtherSide(List<String> otherSide) {
        // The list is stored as passed, so the caller and this bean share it, and a null argument
        // replaces the default empty list.
        this.otherSide = otherSide;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
