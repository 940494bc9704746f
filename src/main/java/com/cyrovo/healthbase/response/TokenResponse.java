package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * A whole SAAS token reply (success flag and the token data), parsed by hand by NetworkHelper.
 */
public class TokenResponse extends BaseBean {

    private boolean success;
    private TokenBaseInfo data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public TokenBaseInfo getData() {
        return data;
    }

    public void setData(TokenBaseInfo data) {
        this.data = data;
    }
}
