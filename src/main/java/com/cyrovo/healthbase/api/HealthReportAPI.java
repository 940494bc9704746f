/*
 * Static wrappers for health-report requests, each building one RequestProxy call and handing the
 * result to the caller's IHttpListener. Two groups share the class. COMMON-type calls reach
 * literal HealthReport/... paths with GET, POST, PUT and DELETE, placing ids in the path and flags
 * in a Parameters query string. JAVA-type calls POST a bean to a RequestAPIList healthreport
 * endpoint. The nested HealthReporAPItData is the body for the COMMON insert and update calls, and
 * no state is shared between calls.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.healthbase.bean.HealthReportDetailBean;
import com.cyrovo.healthbase.bean.HealthReportListBean;
import com.cyrovo.healthbase.response.H5HealthReportResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.util.List;

public class HealthReportAPI {

    /**
     * Sends the user id and the isNeedPic flag as query parameters to a GET on
     * HealthReport/GetList, passing false to setNeedSave.
     */
    public static void requestHealthReport(String userId, boolean isNeedPic, IHttpListener listener) {

        String parms = new Parameters()
                .set("uid", userId)
                .set("isNeedPic", isNeedPic)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON,
                HttpRequest.TYPE.GET,
                "HealthReport/GetList")
                .setParameters(parms)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }


    /**
     * The id is joined to the path by string concatenation, so a null id yields the path
     * HealthReport/GetByID/null. No setNeedSave call is made here, so the builder keeps whatever
     * setting it starts with.
     */
    public static void requestHealthReportByID(String healthreportId, IHttpListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.COMMON,
                HttpRequest.TYPE.GET,
                "HealthReport/GetByID/" + healthreportId)
                .setListener(listener)
                .excute();
    }

    public static void addHealthReport(HealthReporAPItData healthReporAPItData, IHttpListener iHttpListener) {

        RequestProxy.Builder.create(IRequest.TYPE.COMMON,
                HttpRequest.TYPE.POST,
                "HealthReport/Insert")
                .setListener(iHttpListener)
                .setContent(healthReporAPItData)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Uses the same endpoint and body as the first addHealthReport, plus a workflowId query
     * parameter; for workflowID 7 the query carries workflowId set to 7 alongside the report body.
     */
    public static void addHealthReportByworkflowId(int workflowID, HealthReporAPItData healthReporAPItData, IHttpListener iHttpListener) {
        String data = new Parameters()
                .set("workflowId", workflowID)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON,
                HttpRequest.TYPE.POST,
                "HealthReport/Insert")
                .setParameters(data)
                .setListener(iHttpListener)
                .setContent(healthReporAPItData)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Uses PUT with the report as the body, while isUpdateAttachement travels separately in the
     * query string rather than inside HealthReporAPItData.
     */
    public static void updateHealthReport(HealthReporAPItData healthReporAPItData, boolean isUpdateAttachement, IHttpListener iHttpListener) {

        String data = new Parameters()
                .set("isUpdateAttachement", isUpdateAttachement)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON,
                HttpRequest.TYPE.PUT,
                "HealthReport/Update")
                .setParameters(data)
                .setListener(iHttpListener)
                .setContent(healthReporAPItData)
                .setNeedSave(false)
                .excute();
    }

    /**
     * The int id is concatenated into the path, so 15 gives HealthReport/Delete/15; no body is
     * attached.
     */
    public static void deleteHealthReport(int healthReportId, IHttpListener iHttpListener) {

        RequestProxy.Builder.create(IRequest.TYPE.COMMON,
                HttpRequest.TYPE.DELETE,
                "HealthReport/Delete/" + healthReportId)
                .setListener(iHttpListener)
                .setNeedSave(false)
                .excute();
    }


    /**
     * java H5端获取报告列表
     */
    public static void getHealthReportList(HealthReportListBean healthReportListBean, IHttpListener iHttpListener) {
        // This call and the four JAVA-type calls after it all use POST, even for detail, delete
        // and update. Each passes its bean as the body, and none of them calls setNeedSave.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthreport.getlist)
                .setListener(iHttpListener)
                .setContent(healthReportListBean)
                .excute();
    }

    /**
     * 获取检验报告详情
     */
    public static void getHealthReportDetail(HealthReportDetailBean healthReportDetailBean, IHttpListener iHttpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthreport.detail)
                .setListener(iHttpListener)
                .setContent(healthReportDetailBean)
                .excute();
    }

    /**
     * 新增检验报告
     */
    public static void addHealthReport(H5HealthReportResponse h5HealthReportResponse, IHttpListener iHttpListener) {
        // Overloads addHealthReport by parameter type: an H5HealthReportResponse goes to the JAVA
        // add endpoint, while a HealthReporAPItData goes to the COMMON HealthReport/Insert path.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthreport.add)
                .setListener(iHttpListener)
                .setContent(h5HealthReportResponse)
                .excute();
    }

    /**
     * 删除检验报告
     */
    public static void deleteHealthReportDetail(HealthReportDetailBean healthReportDetailBean, IHttpListener iHttpListener) {
        // Deletion reuses HealthReportDetailBean, the same body type as the detail fetch, and
        // sends it to the delete endpoint.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthreport.delete)
                .setListener(iHttpListener)
                .setContent(healthReportDetailBean)
                .excute();
    }

    /**
     * 修改检验报告
     */
    public static void modifyHealthReportDetail(H5HealthReportResponse h5HealthReportResponse, IHttpListener iHttpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthreport.update)
                .setListener(iHttpListener)
                .setContent(h5HealthReportResponse)
                .excute();
    }


    /**
     * Body for the COMMON insert and update calls; its fields are public and are assigned only
     * through the constructor.
     */
    public static class HealthReporAPItData implements Serializable {
        public String userId;
        public String title;
        public String checkTick;
        public List<String> attachments;
        public int reportID;
        public String Remark;


        /**
         * The argument order differs from the field order: userid comes fifth and remark last, so
         * callers have to follow the constructor, not the field list.
         */
        public HealthReporAPItData(String title, String checkTick,
                                   List<String> attachments, int reportID, String userid, String remark) {
            this.title = title;
            this.checkTick = checkTick;
            this.attachments = attachments;
            this.reportID = reportID;
            this.userId = userid;
            this.Remark = remark;
        }
    }

}
