/*
 * Posts one signing request with a hospital id, a doctor id and a verification code, and returns
 * the server's yes or no as a JavaBoolResponse. Only DocSignContent starts a request; any other
 * object is ignored and the listener is not called. The storage and HTTP hooks are empty, so
 * nothing is saved locally.
 */
package com.cyrovo.familydr.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

/**
 * Signs the user with a doctor of a community hospital, with the SMS code the user confirmed.
 */
public class SignConfirmModel extends HealthBaseModel {

    @Override
    protected void requestFromRemote(Object mObject, OnResponseListener mOnResponse) {
        if (mObject instanceof DocSignContent) {
            signHospital((DocSignContent) mObject, mOnResponse);
        }
    }

    /**
     * 签约
     */
    private void signHospital(DocSignContent param, OnResponseListener listener) {
        // The request body is the DocSignContent itself, and setNeedSave(false) keeps the reply
        // out of the request layer's store.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "hospital/sign.json")
                .setContent(param)
                .setNeedSave(false)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .excute();
    }

    /**
     * Left empty: the sign result is passed only to the listener.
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
     * The constructor sets all three values; callers outside this package read them only through
     * the getters.
     */
    public static class DocSignContent implements Serializable {
        long hospitalId;
        long doctorId;
        /**
         * The SMS code the user entered, sent as given with no check here.
         */
        String verifyCode;

        public DocSignContent(long hospitalId, long doctorId, String verifyCode) {
            this.hospitalId = hospitalId;
            this.doctorId = doctorId;
            this.verifyCode = verifyCode;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public String getVerifyCode() {
            return verifyCode;
        }
    }
}
