package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * The data of a passport/oauth2/token (or register) reply: a user's or an anonymous access token,
 * and the refresh token that renews it.
 */
public class TokenBaseInfo extends BaseBean {

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
