package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * Tells the login screens that a registration finished; carries the new user's login.
 */
public class RegisterResponse extends BaseBean {

    private LoginResponse loginResponse;

    public RegisterResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }
}
