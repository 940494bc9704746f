/*
 * Sends the doctor-appointment requests: the service list by page, a check of whether booking is
 * allowed, one appointment's detail, cancelling an appointment, marking notifications read and
 * counting unread ones. Every public method builds a JAVA POST with RequestProxy.Builder and posts
 * one of the nested serializable beans, or a bare object, as the body. It then hands the caller's
 * OnResponseListener to a base-model adapter for the expected response type. The calls share no
 * state and need no particular order. The inherited storage and response hooks are overridden with
 * empty bodies.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.AppointmentInfoDetaiResponse;
import com.cyrovo.healthbase.response.AppointmentListResponse;
import com.cyrovo.healthbase.response.AppointmentUnreadCountResponse;
import com.cyrovo.healthbase.response.CancelServiceResponse;
import com.cyrovo.healthbase.response.EnableAppointmentResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class AppointmentModel extends HealthBaseModel {
    /**
     * This hook and the five after it do nothing, and none of the requests below passes through
     * them.
     */
    @Override
    public void getResponseFromDb(Object parameters, Object response) {

    }

    @Override
    public void getResponseFromHttp(Object parameters, Object response) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object parameters, Object response) {

    }

    @Override
    public void setResponseToDb(String key, Object response) {

    }

    @Override
    public void getResponseToDb(Object response) {

    }

    @Override
    public void setResponseToHttp(String key, Object response) {

    }

    /**
     * 获取更多预约服务列表
     *
     * @param serviceListBean
     * @param listener
     */
    public void getAppointmentServiceList(AppointmentServiceListBean serviceListBean,
                                          OnResponseListener listener) {

        // This is the only request here that also calls setNoLimit; the type and paging values are
        // posted without any check here.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.bookDoctorService.getlist)
                .setContent(serviceListBean)
                .setNeedSave(false)
                .setNoLimit()
                .setListener(toIHttpListener(AppointmentListResponse.class, listener))
                .excute();
    }

    /**
     * 校验服务是否可预约
     *
     * @param serviceListBean
     * @param listener
     */
    public void enableAppointment(EnableAppointmentBean serviceListBean, OnResponseListener listener) {

        // Sends the owner, doctor and team ids from the bean; the reply arrives as an
        // EnableAppointmentResponse.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.bookDoctorService.validatebook)
                .setContent(serviceListBean)
                .setNeedSave(false)
                .setListener(toIHttpListener(EnableAppointmentResponse.class, listener))
                .excute();
    }

    /**
     * 获取预约详情
     *
     * @param listener
     */
    public void getAppointmentInfoDetail(AppointmentInfoDetailBean detailBean,
                                         OnResponseListener listener) {
        // The only request here that does not call setNeedSave(false). It is one of two that use
        // toIHttpListenerForJavaResponse instead of toIHttpListener.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.bookDoctorService.detail)
                .setContent(detailBean)
                .setListener(toIHttpListenerForJavaResponse(AppointmentInfoDetaiResponse.class, listener))
                .excute();
    }

    /**
     * 取消预约
     *
     * @param bean
     * @param listener
     */
    public void cancelService(CancelServiceBean bean, OnResponseListener listener) {
        // The reason fields travel with the id; null values are passed on as given, because the
        // bean's constructor does not check them.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.bookDoctorService.cancelservice)
                .setContent(bean)
                .setNeedSave(false)
                .setListener(toIHttpListener(CancelServiceResponse.class, listener))
                .excute();
    }

    /**
     * 设置已读
     *
     * @param bean
     * @param listener
     */
    public void setRead(SetReadBean bean, OnResponseListener listener) {
        // The reply is parsed as a JavaBoolResponse; the bean's type field selects which
        // notification category is marked.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.bookDoctorService.setread)
                .setContent(bean)
                .setNeedSave(false)
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .excute();
    }

    /**
     * 获取预约通知未读数
     *
     * @param listener
     */
    public void getUnreadCount(OnResponseListener<AppointmentUnreadCountResponse> listener) {
        // A bare Object has no fields, so the body carries no data; the typed listener receives an
        // AppointmentUnreadCountResponse.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.bookDoctorService.getunreadcount)
                .setContent(new Object())
                .setNeedSave(false)
                .setListener(toIHttpListenerForJavaResponse(AppointmentUnreadCountResponse.class, listener))
                .excute();
    }

    /**
     * The fields are set only by the constructor or the setters, with no check for a null type or
     * for zero or negative page values.
     */
    public static class AppointmentServiceListBean implements Serializable {
        private String type;// 类别
        private int curPage;// 当前页码
        private int pageSize;// 页容量

        public AppointmentServiceListBean(String type, int curPage, int pageSize) {
            this.type = type;
            this.curPage = curPage;
            this.pageSize = pageSize;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * All three ids are longs and the constructor requires every one; nothing checks them for
     * zero.
     */
    public static class EnableAppointmentBean implements Serializable {
        private long ownerUserId;
        private long doctorId;
        private long teamId;

        public EnableAppointmentBean(long ownerUserId, long doctorId, long teamId) {
            this.ownerUserId = ownerUserId;
            this.doctorId = doctorId;
            this.teamId = teamId;
        }

        public long getOwnerUserId() {
            return ownerUserId;
        }

        public void setOwnerUserId(long ownerUserId) {
            this.ownerUserId = ownerUserId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }
    }

    /**
     * The appointment key here is a String, unlike the long ids in EnableAppointmentBean.
     */
    public static class AppointmentInfoDetailBean implements Serializable {
        private String id;// 预约主键

        public AppointmentInfoDetailBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * reasonCheck and reasonRemark are separate fields, and cancelService sends both with the id.
     */
    public static class CancelServiceBean implements Serializable {
        private String id;// 预约主键
        private String reasonCheck;// 关闭原因
        private String reasonRemark;// 原因备注

        public CancelServiceBean(String id, String reasonCheck, String reasonRemark) {
            this.id = id;
            this.reasonCheck = reasonCheck;
            this.reasonRemark = reasonRemark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReasonCheck() {
            return reasonCheck;
        }

        public void setReasonCheck(String reasonCheck) {
            this.reasonCheck = reasonCheck;
        }

        public String getReasonRemark() {
            return reasonRemark;
        }

        public void setReasonRemark(String reasonRemark) {
            this.reasonRemark = reasonRemark;
        }
    }

    /**
     * Its field has package access, like the field in MineModel's UnionIdBean.
     */
    public static class SetReadBean implements Serializable {
        String type;// 通知类别

        public SetReadBean(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
