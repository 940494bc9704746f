/*
 * Sends and checks SMS verification codes through RequestProxy.Builder. The passport calls use
 * IRequest.TYPE.SAAS with phone and code in the query or URL path. The sms calls use
 * IRequest.TYPE.JAVA with a Content body. Instance methods wrap an OnResponseListener with one of
 * the HealthBaseModel converters (toIHttpListener4SAAS, toIHttpListener or
 * toIHttpListenerForJavaResponse), matched to the response type each endpoint returns.
 * validatePhoneCodeRe is static and takes a raw IHttpListener instead.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.common.response.Response;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class VerifyCode extends HealthBaseModel {

    @Override
    public void getResponseFromDb(Object object, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object object, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object object, Object content) {

    }

    @Override
    public void setResponseToDb(String action, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String action, Object content) {

    }

    /**
     * String constants for the purpose of a code: registration, password reset when not logged in,
     * and password change when logged in. Their values are plain Strings, so they can be passed as
     * a type argument.
     */
    public class REQUEST_TYPE {
        /**
         * 注册
         */
        public static final String REGISTER = "Register";
        /**
         * 重置密码（通过找回密码进入重置，此时没有登录的情况）
         */
        public static final String PASSWORD_RESET = "PasswordReset";
        /**
         * 修改密码（在登录的情况下修改密码）
         */
        public static final String UPDATE_PASSWORD = "UpdatePassword";
    }

    /**
     * 发送重置密码的短信
     *
     * @param phoneNumber
     * @param onResponseListener
     */
    public void requestCodeForResetPwd(String phoneNumber, OnResponseListener<Boolean> onResponseListener) {
        // No query or body is sent. The phone number is appended to the endpoint URL as a path
        // segment; for example, URL "a/b" with phone "123" becomes the suffix "a/b/123". The
        // number is concatenated as given.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.passport.sendResetCode)
                .setNeedSave(false)
                .setSuffix(RequestAPIList.JavaAPIList.passport.sendResetCode.getUrl() + "/" + phoneNumber)
                .setListener(toIHttpListener4SAAS(Boolean.class, onResponseListener))
                .excute();
    }

    /**
     * 验证绑定手机时输入的短信验证码
     *
     * @param phoneNumber
     * @param code
     * @param onResponseListener
     */
    public void validateBindingPhoneCode(String phoneNumber, String code, OnResponseListener<BoolResponse> onResponseListener) {
        String parameters = new Parameters()
                .set("phone", phoneNumber)
                .set("code", code).build();
        // Wrapped with toIHttpListener and BoolResponse, unlike validateChangePhoneCode, which
        // uses toIHttpListener4SAAS with Boolean. The listener's type parameter must match.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.verifyBindPhone)
                .setParameters(parameters)
                .setListener(toIHttpListener(BoolResponse.class, onResponseListener))
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    /**
     * 验证修改手机号输入验证码的完成
     *
     * @param phoneNumber
     * @param code
     * @param onResponseListener
     */
    public void validateChangePhoneCode(String phoneNumber, String code, OnResponseListener<Boolean> onResponseListener) {
        String parameters = new Parameters()
                .set("phone", phoneNumber)
                .set("code", code).build();
        // Sends the same phone and code query as validateBindingPhoneCode to verifyChangePhone,
        // but the result reaches the listener as a plain Boolean.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.verifyChangePhone)
                .setParameters(parameters)
                .setListener(toIHttpListener4SAAS(Boolean.class, onResponseListener))
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    /**
     * 验证重置密码的验证码
     *
     * @param phoneNumber
     * @param code
     * @param onResponseListener
     */
    public void verifyResetPasswordCode(String phoneNumber, String code, OnResponseListener<BoolResponse> onResponseListener) {
        String parameters = new Parameters()
                .set("phone", phoneNumber)
                .set("code", code).build();
        // Neither setNoTip nor setNeedSave is called, so the builder's defaults apply to this
        // request.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.verifyResetPassword)
                .setParameters(parameters)
                .setListener(toIHttpListener(BoolResponse.class, onResponseListener))
                .excute();
    }

    public void requestMsgCodeRe(String phone, String type, OnResponseListener<Response> onResponseListener) {
        // The body is Content(phone, type), so code stays null and hospitalId stays 0 in what is
        // sent.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.sms.sendphonecode)
                .setContent(new Content(phone, type))
                .setListener(toIHttpListenerForJavaResponse(Response.class, onResponseListener))
                .setNeedSave(false)
                .excute();
    }

    public static void validatePhoneCodeRe(String phone, String type, String code, IHttpListener iHttpListener) {
        // Sends phone, type and code in one Content body. Use the same type that was passed to
        // requestMsgCodeRe.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.sms.validphonecode)
                .setContent(new Content(phone, type, code))
                .setListener(iHttpListener)
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    /**
     * Body for the sms requests. Its fields are package-private with accessors. hospitalId is a
     * long that stays 0 unless the Content(long) constructor or setHospitalId sets it.
     */
    private static class Content implements Serializable {
        String phone;
        String type;
        String code;
        long hospitalId;

        public Content(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public Content(String phone, String type, String code) {
            this.phone = phone;
            this.type = type;
            this.code = code;
        }

        public Content(String phone, String type) {
            this.phone = phone;
            this.type = type;
        }

        public Content() {
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
