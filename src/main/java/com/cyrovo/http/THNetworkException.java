package com.cyrovo.http;

import java.io.IOException;

/**
 * The server answered with a failure: its error code, message and, for a WeChat login without a
 * bound phone, the OAuth token to continue with.
 */
public class THNetworkException extends IOException {
    private String mErrCode;
    private String mErrMessage;
    private String mOAuthToken;

    public THNetworkException() {
    }

    public THNetworkException(String message) {
        super(message);
    }

    public THNetworkException setErrCode(String errCode) {
        mErrCode = errCode;
        return this;
    }

    public THNetworkException setErrMessage(String errMessage) {
        mErrMessage = errMessage;
        return this;
    }

    public THNetworkException setOAuthToken(String oAuthToken) {
        mOAuthToken = oAuthToken;
        return this;
    }

    /**
     * Never null, so callers can switch on it.
     */
    public String getErrCode() {
        return mErrCode == null ? "" : mErrCode;
    }

    public String getOAuthToken() {
        return mOAuthToken;
    }

    @Override
    public String getMessage() {
        return mErrMessage != null ? mErrMessage : super.getMessage();
    }
}
