/*
 * Sends and checks SMS verification codes. requestFromRemote hands a PhoneCode to sendPhoneCode
 * and a PhoneCodeVa to validPhoneCode. Each method posts the bean with setNoTip and
 * setNeedSave(false) and reports a JavaBoolResponse to the listener. The model keeps no state
 * between the two calls, so the caller supplies the phone and type again inside PhoneCodeVa.
 */
package com.cyrovo.familydr.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class CotractPhoneModel extends HealthBaseModel {
    /**
     * Holds SIGN as a String, so it can be passed straight into the String type field of PhoneCode
     * or PhoneCodeVa.
     */
    public class REQUEST_TYPE {
        public static final String SIGN = "6";
    }

    /**
     * @param mObject     发送的request内容
     * @param mOnResponse 获取服务器的内容回调接口
     */
    @Override
    final protected void requestFromRemote(Object mObject, OnResponseListener mOnResponse) {
        // These are two separate ifs without braces rather than an else-if. The bean classes are
        // unrelated, so at most one matches, and any other object sends nothing.
        if (mObject instanceof PhoneCode)
            sendPhoneCode((PhoneCode) mObject, mOnResponse);
        if ((mObject instanceof PhoneCodeVa))
            validPhoneCode((PhoneCodeVa) mObject, mOnResponse);
    }

    /**
     * 发送手机验证码
     *
     * @param param     手机号码和类型
     * @param listener 回调
     */
    private void sendPhoneCode(PhoneCode param, OnResponseListener listener) {
        // setNoTip is chained on both SMS requests and on no other request in these models.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.sms.sendphonecode)
                .setContent(param)
                .setNeedSave(false)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNoTip()
                .excute();
    }

    /**
     * 验证手机验证码
     *
     * @param param     手机号码和类型和验证码
     * @param listener 回调
     */
    private void validPhoneCode(PhoneCodeVa param, OnResponseListener listener) {
        // The check result comes back as JavaBoolResponse through the same listener wrapping that
        // sendPhoneCode uses.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.sms.validphonecode)
                .setContent(param)
                .setNeedSave(false)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .setNoTip()
                .excute();
    }

    /**
     * This override and the five that follow are empty, so these inherited hooks do nothing for
     * this model.
     */
    @Override
    public void getResponseFromDb(Object o, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object o, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object o, Object content) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String url, Object content) {

    }

    /**
     * phone and type are plain Strings with no format check here, for example new
     * PhoneCode(number, REQUEST_TYPE.SIGN).
     */
    public static class PhoneCode implements Serializable {
        String phone;
        String type;

        public PhoneCode(String phone, String type) {
            this.phone = phone;
            this.type = type;
        }

        public PhoneCode() {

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

    /**
     * Holds the same pair as PhoneCode plus the code to check. The no-arg constructor leaves all
     * three null until the setters run.
     */
    public static class PhoneCodeVa implements Serializable {
        String phone;
        String type;
        String code;

        public PhoneCodeVa(String phone, String type, String code) {
            this.phone = phone;
            this.type = type;
            this.code = code;
        }

        public PhoneCodeVa() {
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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
