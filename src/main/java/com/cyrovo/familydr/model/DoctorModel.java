/*
 * Fetches a doctor's details by id through the public getDoctorInfo, which callers invoke
 * directly. requestFromRemote and requestFromLocal are empty here, as are the storage hooks.
 * getDoctorInfo posts a DoctorInfoBean to the same endpoint, with the same response class, that
 * CommunityDocModel uses for FamilyDoc.
 */
package com.cyrovo.familydr.model;

import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class DoctorModel extends HealthBaseModel {

    /**
     * @param mObject     发送的request内容
     * @param mOnResponse 获取服务器的内容回调接口
     */
    @Override
    final protected void requestFromRemote(Object mObject, OnResponseListener mOnResponse) {

    }

    /**
     * @param mObject     发送的request内容
     * @param mOnResponse 获取DB的数据
     */
    @Override
    final protected void requestFromLocal(Object mObject, OnResponseListener mOnResponse) {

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
     * Unlike CommunityDocModel.getFamilyDoctor, this does not call setNeedSave, so the builder's
     * default applies. Example: new DoctorInfoBean(42) gives the listener a DoctorInfoResponse for
     * that id.
     */
    public void getDoctorInfo(DoctorInfoBean bean, OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.doctor.getdoctorinfoV2)
                .setContent(bean)
                .setListener(toIHttpListener(DoctorInfoResponse.class, listener))
                .excute();
    }

    /**
     * There is no no-arg constructor, so a doctorId is always given at creation, though the setter
     * can change it later.
     */
    public static class DoctorInfoBean implements Serializable{
        long doctorId;

        public DoctorInfoBean(long doctorId) {
            this.doctorId = doctorId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }
    }
}
