package com.cyrovo.vip.bean;

import java.io.Serializable;

/**
 * Request of activateCode.isneedsign: the activation code and the user who wants to use it.
 */
public class CheckActiveNumberIsNeedSignBean implements Serializable {
    private String activateCode;
    private long userId;

    public CheckActiveNumberIsNeedSignBean(String activateCode, long userId) {
        this.activateCode = activateCode;
        this.userId = userId;
    }

    public String getActivateCode() {
        return activateCode;
    }

    public long getUserId() {
        return userId;
    }
}
