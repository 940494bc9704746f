/*
 * Collects the data for one share action: title, content, icon, jump URL, a dynamic id and a user
 * id, plus mini-program fields and an optional Bitmap. Of its eleven fields, seven have package or
 * private visibility and are used only through getters and setters. The other four, shareType,
 * wxUserName, wxPath and miniProgramType, are public and also have accessors, so they can be set
 * either way with the same effect.
 */
package com.cyrovo.healthbase.bean.discovery;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareContentResponse implements Serializable {

    String title;
    String content;
    String icon;
    String jumpUrl;
    long dynamicID;
    long userID;

    /**
     * Public fields: direct writes and the matching setters change the same value, so either path
     * can be used.
     */
    public int shareType;
    public String wxUserName;
    public String wxPath;
    public int miniProgramType;
    /**
     * Held only in memory as an android.graphics.Bitmap; it stays null unless setScreenBitmap is
     * called.
     */
    private Bitmap screenBitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public long getDynamicID() {
        return dynamicID;
    }

    public void setDynamicID(long dynamicID) {
        this.dynamicID = dynamicID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public Bitmap getScreenBitmap() {
        return screenBitmap;
    }

    public void setScreenBitmap(Bitmap screenBitmap) {
        this.screenBitmap = screenBitmap;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    public void setWxUserName(String wxUserName) {
        this.wxUserName = wxUserName;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }
}
