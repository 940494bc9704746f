package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * Body of passport/password/reset: the phone, the SMS code checked before and the new password.
 */
public class ResetPasswordData implements Serializable {
    private String phone;
    private String code;
    private String password;

    public ResetPasswordData(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }
}
