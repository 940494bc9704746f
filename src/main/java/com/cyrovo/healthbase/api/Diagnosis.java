/*
 * Makes the consultation and doctor requests. List and detail reads go over the COMMON channel as
 * GETs with ids in the path or query. The consultation list and the expert doctor list are POSTs
 * on the JAVA channel with a bean body. Binding a doctor is a COMMON POST that carries its id as a
 * parameter. Every call passes its outcome only to the caller's IHttpListener.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.bean.PlanListBean;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class Diagnosis {
    /**
     * 问诊列表
     * @param listener
     */
    public static void requestGetList(String uid,boolean needAttachment,IHttpListener listener) {
        // A null uid sends nothing, and the listener is never called. A non-numeric uid throws
        // NumberFormatException from Integer.parseInt before any request is built. The bean is
        // given the parsed uid with the fixed values 0 and 10000.
        if(uid!=null) RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.passport.getlist)
                .setListener(listener)
                .setContent(new PlanListBean(Integer.parseInt(uid), 0, 10000))
                .excute();
    }

    /**
     * 获取问诊详情
     * @param id
     * @param listener
     */
    public static void requestGetByID(int id, IHttpListener listener) {
        // The id is concatenated into the path, so id 42 requests "Diagnosis/GetByID/42".
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "Diagnosis/GetByID/" + id)
                .setListener(listener).excute();
    }

    /**
     * 获取家庭医生列表
     * @param listener
     */
    public static void requestDiagnosisDoctorListByMemberID(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "Diagnosis/GetDiagnosisDoctorListByMemberID")
                .setListener(listener).excute();
    }

    /**
     * 获取所有的家庭医生列表，同时包含默认推荐的数据
     * @param listener
     */
    public static void requestDiagnosisDoctorListAndDefaultListByMemberID(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "Diagnosis/GetDiagnosisDoctorListAndDefaultListByMemberID")
                .setListener(listener).excute();
    }

    /**
     * 获取医生列表
     * @param listener
     */
    public static void requestDoctorList(IHttpListener listener) {
        // POSTs an empty Content bean as the body and does not ask for the result to be saved.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.doctor.getexpertdoctorlist)
                .setListener(listener)
                .setContent(new Content())
                .setNeedSave(false)
                .excute();
    }

    /**
     * 获取医生详细数据
     * @param id
     * @param listener
     */
    public static void requestDiagnosisDoctorInfo(String id, IHttpListener listener) {
        // The doctor id is a String and goes into the query under "id".
        String params = new Parameters().set("id", id).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "Diagnosis/GetDiagnosisDoctorInfo")
                .setListener(listener)
                .setParameters(params)
                .setNeedSave(false)
                .excute();
    }

    /**
     * 绑定家庭医生
     * @param id
     * @param listener
     */
    public static void bindDiagnosisDoctor(String id, IHttpListener listener) {
        String params = new Parameters().set("id", id).build();
        // Although this is a POST, the id is still sent through setParameters, and no body is set.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, "Diagnosis/BindDiagnosisDoctor")
                .setListener(listener)
                .setParameters(params)
                .setNeedSave(false)
                .excute();
    }
}
