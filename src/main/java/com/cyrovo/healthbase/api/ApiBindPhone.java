/*
 * Sends the requests that bind a phone number to an account or change the bound number. Each
 * request goes through the RequestProxy builder on the SAAS channel with setNeedSave(false). Each
 * listener is wrapped by toIHttpListener4SAAS so callers receive a Boolean result. The database
 * and HTTP hooks inherited from HealthBaseModel have empty bodies here, so results reach callers
 * only through the listener passed to each request method.
 */
package com.cyrovo.healthbase.api;

import android.text.TextUtils;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class ApiBindPhone extends HealthBaseModel {

    @Override
    public void getResponseFromDb(Object responseObj, Object callbackObj) {

    }

    @Override
    public void getResponseFromHttp(Object responseObj, Object callbackObj) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object responseObj, Object callbackObj) {

    }

    @Override
    public void setResponseToDb(String type, Object responseObj) {

    }

    @Override
    public void getResponseToDb(Object callbackObj) {

    }

    @Override
    public void setResponseToHttp(String type, Object responseObj) {

    }

    /**
     * 发送微信绑定手机的验证码
     * @param phone
     * @param listener
     */
    public void requestBindMsgCode(String phone, OnResponseListener<Boolean> listener){
        // The suffix is the endpoint URL, a "/" and the raw phone, so phone "12345" gives url +
        // "/12345". The phone is not added as a parameter.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.passport.sendBindPhoneCode).setNeedSave(false)
                .setSuffix(RequestAPIList.JavaAPIList.passport.sendBindPhoneCode.getUrl() + "/" + phone)
                .setListener(toIHttpListener4SAAS(Boolean.class, listener)).excute();
    }

    /**
     * 发送更换的绑定手机的验证码
     * @param phone
     * @param listener
     */
    public void requestChangeMsgCode(String phone, OnResponseListener<Boolean> listener){
        // Built the same way as requestBindMsgCode but for the change-phone endpoint, so the phone
        // again appears only in the path after a "/".
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.passport.sendChangePhoneCode).setNeedSave(false)
                .setSuffix(RequestAPIList.JavaAPIList.passport.sendChangePhoneCode.getUrl() + "/" + phone)
                .setListener(toIHttpListener4SAAS(Boolean.class, listener)).excute();
    }

    /**
     * 绑定手机（密码没有的话传空）
     * @param phone
     * @param code
     * @param pwd
     * @param listener
     */
    public void requestBindPhone(String phone, String code, String pwd, OnResponseListener<Boolean> listener){
        // Phone and code are always sent. The builder chain returns the same Parameters object, so
        // the optional password can still be added below.
        Parameters parametersBuilder = new Parameters().set("phone", phone).set("code", code);
        // TextUtils.isEmpty is true for both null and "", so a missing password sends no
        // "password" key at all rather than an empty value.
        if(!TextUtils.isEmpty(pwd)){
            parametersBuilder.set("password", pwd);
        }
        String params = parametersBuilder.build();
        // Unlike the code-sending methods, the phone is appended straight after the URL with no
        // "/", and it is also sent as the "phone" parameter.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.bindPhone)
                .setNeedSave(false).setParameters(params).setSuffix(RequestAPIList.JavaAPIList.passport.bindPhone.getUrl() + phone)
                .setListener(toIHttpListener4SAAS(Boolean.class, listener)).excute();
    }

    /**
     * 更换绑定手机
     * @param phone
     * @param code
     * @param preCode
     * @param listener
     */
    public void requestChangePhone(String phone, String code, String preCode, OnResponseListener<Boolean> listener){
        // All three keys are set unconditionally, so a null preCode is passed to Parameters as is.
        String params = new Parameters().set("phone", phone).set("code", code).set("preCode", preCode).build();
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.changePhone).setNeedSave(false)
                .setParameters(params).setSuffix(RequestAPIList.JavaAPIList.passport.changePhone.getUrl() + phone)
                .setListener(toIHttpListener4SAAS(Boolean.class, listener)).excute();
    }

    /**
     * Holds string constants naming the kinds of code request, plus the login type value "11".
     */
    public class REQUEST_TYPE {
        //发送绑定手机code-BindPhone
        public final static String BINDPHONE = "BindPhone";
        //发送更换绑定手机code-Willchangephone
        public final static String WILLCHANGEPHONE = "WillChangePhone";
        //微信登录类型
        public final static String WXPHONETYPE = "11";
    }

    /**
     * Serializable holder for a phone, its verification code and a previous verification code. The
     * capitalised field names are kept as they stand.
     */
    static class PhoneInfo implements Serializable{
        String Phone;
        String VerifyCode;
        String PreVerifyCode;

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getVerifyCode() {
            return VerifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            VerifyCode = verifyCode;
        }

        public String getPreVerifyCode() {
            return PreVerifyCode;
        }

        public void setPreVerifyCode(String preVerifyCode) {
            PreVerifyCode = preVerifyCode;
        }
    }
}
