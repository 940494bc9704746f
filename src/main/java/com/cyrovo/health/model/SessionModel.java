/*
 * Calls care-service endpoints for the signed-in user: listing and unbinding doctors, paging text
 * and phone services, listing audio and video call records, and starting a paid session. Each
 * public method builds one RequestProxy call, often adding a path suffix to a shared API entry,
 * and passes the parsed reply to the given OnResponseListener. SAAS replies go through
 * toIHttpListener4SAAS, while the call-record list uses the Java response parser.
 */
package com.cyrovo.health.model;

import com.alibaba.fastjson.TypeReference;
import com.cyrovo.health.api.DoctorResponse;
import com.cyrovo.health.api.MyAVChatRecordBean;
import com.cyrovo.health.api.MyAVChatRecordResponse;
import com.cyrovo.health.api.SAASListResponse;
import com.cyrovo.health.api.ServiceResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.http.SAASResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class SessionModel extends HealthBaseModel {

    @Override
    public void getResponseFromDb(Object request, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object request, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object request, Object content) {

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
     * 我的医护服务列表
     */
    public void getMyDoctorList(OnResponseListener<DoctorResponse[]> onResponseListener) {
        // The reply is parsed straight into a DoctorResponse array, so no TypeReference is needed.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.userBaseInfo.getMyServiceDoctor)
                .setListener(toIHttpListener4SAAS(DoctorResponse[].class, onResponseListener))
                .excute();
    }


    /**
     * 解绑医护
     */
    public void deleteMyDoctor(long doctorId,OnResponseListener<Boolean> onResponseListener){
        // The doctor id alone forms the path suffix, for example 1001 gives "1001", on a DELETE.
        String suffix = "" + doctorId;
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.DELETE, RequestAPIList.JavaAPIList.userBaseInfo.deleteMyDoctor.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(Boolean.class, onResponseListener))
                // 不要缓存
                .setNeedSave(false)
                .excute();
    }


    /**
     * 获取图文、电话服务列表
     */
    public void getMyServiceList(int serviceType, int pageSize,int pageIndex, OnResponseListener<SAASListResponse<ServiceResponse>> onResponseListener){
        // Path order is type, then page size, then page index. serviceType 1 with pageSize 20 and
        // pageIndex 1 gives "1/20/1".
        String suffix = serviceType + "/" + pageSize + "/" + pageIndex;
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.userBaseInfo.getDoctorServiceList.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(new TypeReference<SAASResponse<SAASListResponse<ServiceResponse>>>() {}, onResponseListener))
                .excute();
    }


    /**
     * 获取音视频服务列表
     */
    public void getMyAVChatRecordList(MyAVChatRecordBean bean, OnResponseListener<MyAVChatRecordResponse[]> onResponseListener){
        // The bean is posted as the request content and the reply is read by the Java response
        // parser into a MyAVChatRecordResponse array.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.consult.getNetCall)
                .setContent(bean)
                .setListener(toIHttpListenerForJavaResponse(MyAVChatRecordResponse[].class, onResponseListener))
                .excute();
    }


    /**
     * 开启图文、电话服务
     * @param serviceType
     * @param doctorID
     */
    public void startAPayPerViewChat(int serviceType, long doctorID, OnResponseListener onResponseListener){

        // serviceType 2 with doctorID 1001 gives the PUT suffix "2?doctorId=1001".
        String suffix = serviceType + "?doctorId=" + doctorID;
        // No result class is given here, so the reply is passed through the untyped listener
        // wrapper.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.PUT, RequestAPIList.JavaAPIList.doctorService.startSession.setSuffix(suffix))
                .setListener(toIHttpListener(onResponseListener))
                .excute();
    }

}
