/*
 * Sends and checks SMS verification codes. Both calls take a phone number and a type string,
 * normally one of the REQUEST_TYPE constants, and pass them as GET parameters with no body.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

/**
 * REQUEST_TYPE is not a static class, but its members are compile-time constants. Callers
 * therefore read them as VerifyCode.REQUEST_TYPE.REGISTER without needing any instance.
 */
public class VerifyCode {

    /**
     * 验证码类型
     */
    public class REQUEST_TYPE {
        /**
         * 注册
         */
        public static final String REGISTER = "Register";
        /**
         * 密码修改
         */
        public static final String UPDATE_PASSWORD = "UpdatePassword";
        /**
         * 密码重置
         */
        public static final String PASSWORD_RESET = "PasswordReset";
    }


    /**
     * 发送短信的验证码
     */

    public static void requestMsgCode(String phoneNumber, String type, IHttpListener listener, IHttpListener errorListener) {
        // Keys are phone and type, in that order.
        String params = new Parameters().set("phone", phoneNumber).set("type", type).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/VerifyCode/SendByPhone", params, null, listener, errorListener);
    }

    /**
     * 校验短信的验证码
     */


    public static void validatePhoneCode(String phoneNumber, String type, String code, IHttpListener listener, IHttpListener errorListener) {
        // Adds code between phone and type, so the entered code travels in the parameter string of
        // a GET.
        String params = new Parameters().set("phone", phoneNumber).set("code", code).set("type", type).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/VerifyCode/ValidatePhoneCode", params, null, listener, errorListener);
    }
}
