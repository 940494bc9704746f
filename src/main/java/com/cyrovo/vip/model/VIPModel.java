/*
 * Member-service model. requestFromRemote turns a request bean into one HTTP call, covering the
 * service list, server time, coupons, service records, booking, cancelling, giving a service to a
 * friend and the transfer friend list. The service list reply is also sorted by fillItems into
 * four lists kept on the model, which the getters expose. Bean classes carry the request
 * arguments; the empty ones select a request by their type alone. Results reach callers through
 * the OnResponseListener, converted to each call's response class.
 */
package com.cyrovo.vip.model;

import com.google.common.collect.Lists;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.api.ServiceGroupCombo;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.FamilyItems;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.response.OrderServiceListResponse;
import com.cyrovo.healthbase.response.TransferFriendListResponse;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.util.List;

public class VIPModel extends HealthBaseModel {

    /**
     * Filled from the member's service list (getServiceList). The getters return the same
     * instances, so callers share and may change them.
     */
    private List<Items> normalItemses = Lists.newArrayList();
    /**
     * Service items that cannot start a workflow.
     */
    private List<Items> notnormalItemses = Lists.newArrayList();
    /**
     * Workflow items plus family items that do not repeat a workflow service; unlike normalItemses
     * it holds no pre-diagnosis items.
     */
    private List<Items> normalItemsess = Lists.newArrayList();
    /**
     * All family items plus pre-diagnosis items whose service is not already among the family
     * items.
     */
    private List<FamilyItems> familyItemsess = Lists.newArrayList();

    public static class ServiceList implements Serializable {
        public boolean isSaved = true;

        public ServiceList() {
        }

        public ServiceList(boolean isSaved) {
            this.isSaved = isSaved;

        }
    }

    public static class ServiceTime implements Serializable {
        public boolean isSaved = true;

        public ServiceTime() {
        }

        public ServiceTime(boolean isSaved) {
            this.isSaved = isSaved;

        }
    }

    /**
     * Empty marker whose type alone selects the coupon list request.
     */
    public static class Counpon implements Serializable {

    }

    public static class RequestServiceList implements Serializable {
        public String memberServiceItemID;

        public RequestServiceList() {
        }

        public RequestServiceList(String memberServiceItemID) {
            this.memberServiceItemID = memberServiceItemID;

        }
    }

    public static class BookService implements Serializable {
        public String memberServiceItemID;
        public String familyuserid;
        public boolean isForFamily;
        public boolean contactIsOwner;
        public BookService() {
        }

        public BookService(String memberServiceItemID, String familyuserid, boolean isForFamily, boolean contactIsOwner) {
            this.memberServiceItemID = memberServiceItemID;
            this.familyuserid = familyuserid;
            this.isForFamily = isForFamily;
            this.contactIsOwner = contactIsOwner;
        }
    }

    public static class CancelService implements Serializable {
        public String workflowID;

        public CancelService() {
        }

        public CancelService(String workflowID) {
            this.workflowID = workflowID;
        }


    }


    /**
     * 转赠朋友
     */

    public static class GiveFriendServiceBean implements Serializable{
        private String uid;

        public GiveFriendServiceBean(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Empty marker whose type alone selects the transfer friend list request.
     */
    public static class TransferFriendListBean implements Serializable {

    }
    /**
     * 从远程获取数据
     */
    @Override
    protected final void requestFromRemote(Object param, OnResponseListener onResponseListener) {
        // The checks are separate ifs rather than else-if, but each shown bean class is unrelated
        // to the others, so one param triggers one request; a param of any other type sends
        // nothing.
        if (param instanceof VIPModel.ServiceList) {
            getServiceList(onResponseListener);
        }
        if (param instanceof VIPModel.ServiceTime) {
            getServerTime((ServiceTime) param, onResponseListener);
        }

        if (param instanceof VIPModel.Counpon) {
            getCounponList((Counpon) param, onResponseListener);
        }
        if (param instanceof VIPModel.RequestServiceList) {
            requestServiceList((RequestServiceList) param, onResponseListener);
        }
        if (param instanceof VIPModel.BookService) {
            requestBookService((BookService) param, onResponseListener);
        }
        if (param instanceof VIPModel.CancelService) {
            requestCancelService((CancelService) param, onResponseListener);
        }

        if (param instanceof GiveFriendServiceBean) {
            getGiveFriendService((GiveFriendServiceBean) param, onResponseListener);
        }
        if (param instanceof TransferFriendListBean) {
            getTransferFriendList(onResponseListener);
        }
    }

    /**
     * 获取系统时间
     */
    private void getServerTime(VIPModel.ServiceTime param, OnResponseListener listener) {
        // Uses the base API with the Config.TIME_GET prefix, and the listener gets the reply
        // without conversion to a response class.
        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, "time")
                .setPrefix(Config.TIME_GET)
                .setListener(toIHttpListener(listener))
                .setNoLimit()
                .setNeedSave(false)
                .excute();
    }

    /**
     * 会员服务列表：工作流项目在前，其后是家人的项目和预诊项目（与工作流项目重复的除外）
     */
    private void getServiceList(final OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "ServiceGroup/GetDataByGroupId")
                .setListener(toIHttpListener(AccptInfoResponse.class, new OnResponseListener<AccptInfoResponse>() {
                    @Override
                    public void onResponse(AccptInfoResponse response) {
                        // The lists are refilled before the caller is told, so its listener
                        // already sees them updated; on failure they keep their previous contents.
                        fillItems(response.getData());
                        listener.onResponse(response);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        listener.onFailure(e);
                    }
                }))
                .setNeedSave(false)
                .excute();
    }

    private void fillItems(AccptInfoResponse.Data data) {
        // Clearing first makes a repeated reply replace the lists instead of appending to them.
        normalItemses.clear();
        normalItemsess.clear();
        notnormalItemses.clear();
        familyItemsess.clear();
        for (Items items : data.getItems()) {
            if (items.isAbleWorkflow()) {
                normalItemses.add(items);
                normalItemsess.add(items);
            } else {
                notnormalItemses.add(items);
            }
        }
        List<Items> family = Lists.<Items>newArrayList(data.getFamilyItems());
        List<Items> preDiagnosis = Lists.<Items>newArrayList(data.getPreDiagnosisItems());
        // The matched entries are removed with removeAll. Pre-diagnosis items are compared only
        // with the workflow items, because family items are added to normalItemsess later.
        // Example: workflow A, family A and B, pre-diagnosis B and C give normalItemses A, B, B,
        // C, normalItemsess A, B and familyItemsess A, B, C.
        family.removeAll(sameService(family, normalItemsess));
        preDiagnosis.removeAll(sameService(preDiagnosis, normalItemsess));
        normalItemses.addAll(family);
        normalItemsess.addAll(family);
        normalItemses.addAll(preDiagnosis);
        familyItemsess.addAll(data.getFamilyItems());
        List<Items> preDiagnosisLeft = Lists.<Items>newArrayList(data.getPreDiagnosisItems());
        preDiagnosisLeft.removeAll(sameService(preDiagnosisLeft, data.getFamilyItems()));
        for (Items items : preDiagnosisLeft) {
            // The cast needs each leftover pre-diagnosis item to be a FamilyItems instance,
            // otherwise it throws ClassCastException.
            familyItemsess.add((FamilyItems) items);
        }
    }

    /** The entries of list whose service item is also one of others'. */
    private static List<Items> sameService(List<? extends Items> list, List<? extends Items> others) {
        // Nested scan over both lists comparing service item ids with equals; the break adds each
        // entry of list at most once, even if several of others share its id.
        List<Items> same = Lists.newArrayList();
        for (Items items : list) {
            for (Items other : others) {
                if (items.getServiceItemID().equals(other.getServiceItemID())) {
                    same.add(items);
                    break;
                }
            }
        }
        return same;
    }

    private void getCounponList(VIPModel.Counpon param, OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, "Counpon/GetList")
                .setListener(toIHttpListener(CounponListResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    private void requestServiceList(VIPModel.RequestServiceList param, OnResponseListener listener) {
        // The booked item id is sent under the name serviceItemID to fetch its records, read as an
        // OrderServiceListResponse.
        String parameters = new Parameters()
                .set("serviceItemID", param.memberServiceItemID)
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberService/GetRecords")
                .setParameters(parameters)
                .setListener(toIHttpListener(OrderServiceListResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    private void requestBookService(VIPModel.BookService param, OnResponseListener listener) {
        // The family user id goes out as fid, next to the two flags telling whether the booking is
        // for family and whether the owner is the contact.
        String parameters = new Parameters()
                .set("memberServiceItemID", param.memberServiceItemID)
                .set("fid",param.familyuserid)
                .set("isForFamily",param.isForFamily)
                .set("contactIsOwner",param.contactIsOwner)
                .build();
        // Booking and cancelling are the only calls here that set setBlockUI.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, "MemberService/BookService")
                .setParameters(parameters)
                .setListener(toIHttpListener(BoolResponse.class, listener))
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }

    private void requestCancelService(VIPModel.CancelService param, OnResponseListener listener) {
        String parameters = new Parameters()
                .set("workflowID", param.workflowID)
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, "MemberService/CancelService")
                .setParameters(parameters)
                .setListener(toIHttpListener(BoolResponse.class, listener))
                .setNeedSave(false)
                .setBlockUI()
                .excute();
    }

    /**
     * 转赠家人
     */
    private void getGiveFriendService(GiveFriendServiceBean bean, OnResponseListener listener) {
        // Sends the friend's uid through ServiceGroupCombo; the reply is read as a BoolResponse.
        ServiceGroupCombo.requestGiveFriendService(bean.uid,toIHttpListener(BoolResponse.class, listener));

    }

/**
 * 转赠好友列表
 */

    private void getTransferFriendList(OnResponseListener listener) {
        // Delegates to ServiceGroupCombo and converts the reply to a TransferFriendListResponse.
        ServiceGroupCombo.requestTransferFriendList(toIHttpListener(TransferFriendListResponse.class, listener));
    }


    /**
     * These storage and HTTP hooks are left empty; this class does its work in requestFromRemote.
     */
    @Override//从本地获取数据
    public void getResponseFromDb(Object content, Object param) {

    }

    @Override//从网络获取数据
    public void getResponseFromHttp(Object content, Object param) {

    }

    @Override//网络获取数据成功和失败后
    public void getResponseFromDBAndHttp(Object content, Object param) {

    }

    @Override//将网络返回数据保存至本地
    public void setResponseToDb(String content, Object param) {

    }

    @Override
    public void getResponseToDb(Object param) {

    }

    @Override
    public void setResponseToHttp(String content, Object param) {

    }

    public List<FamilyItems> getFamilyItemsess() {
        return familyItemsess;
    }

    public List<Items> getNormalItemsess() {
        return normalItemsess;
    }

    public List<Items> getNormalItemses() {
        return normalItemses;
    }

    public List<Items> getNotnormalItemses() {
        return notnormalItemses;
    }
}
