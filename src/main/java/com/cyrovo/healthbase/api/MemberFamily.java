/*
 * Wraps family-member, message and family health-data endpoints as static calls. Each call builds
 * one request through RequestProxy.Builder and reports back only through the given IHttpListener;
 * the nested classes are the bodies these calls send. Most calls use the COMMON request type,
 * reaching their endpoints either by RequestAPIList.dotNetAPIList.memberfamily constants or by
 * literal paths such as "MemberFamily/GetMessage". The two family health-data calls instead use
 * the JAVA type with JavaAPIList paths and setNoTip. Identifiers travel as Parameters-built query
 * strings or, for add, accept, update and the health-data calls, inside the serialized body
 * object.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

/**
 * No instance state; the methods can be called in any order, and each sends one request.
 */
public class MemberFamily {

    /**
     * GET to getfamilys with no parameters and no setNeedSave call, so the builder's default
     * applies.
     */
    public static void requestFriendList(IHttpListener iHttpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.memberfamily.getfamilys).setListener(iHttpListener).excute();
    }

    /**
     * type is passed through unchanged as a query parameter to the literal path
     * MemberFamily/GetMessage.
     */
    public static void requestMessageList(String type, IHttpListener iHttpListener) {
        String parameter = new Parameters().set("type", type).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberFamily/GetMessage").setListener(iHttpListener).setParameters(parameter).excute();
    }

    /**
     * Both ids go as query parameters named exactly like the arguments.
     */
    public static void requestFriendDetails(int ownerUserId, int familyUserId, IHttpListener listener) {
        String parameter = new Parameters().set("ownerUserId", ownerUserId).set("familyUserId", familyUserId).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberFamily/GetByOwnerAndFamilyID").setListener(listener).setParameters(parameter).excute();
    }

    /**
     * addbody is sent whole as the POST content to insert, with needSave false.
     */
    public static void requestaddFriend(AddFriend addbody, IHttpListener iHttpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.memberfamily.insert).setListener(iHttpListener).setContent(addbody).setNeedSave(false).excute();
    }

    /**
     * Uses GET rather than DELETE, unlike requestdeleteMessage, and is the only call in these
     * files that adds setBlockUI.
     */
    public static void requestdeleteFriend(int ownerUserId, int familyUserId, IHttpListener iHttpListener) {
        String parameter = new Parameters().set("ownerUserId", ownerUserId).set("familyUserId", familyUserId).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.memberfamily.DeleteEachMemberFamily).setListener(iHttpListener).setParameters(parameter).setBlockUI().setNeedSave(false).excute();
    }

    /**
     * ID is sent under the lowercase key "id", together with type, via DELETE to
     * MemberFamily/DeleteMessage.
     */
    public static void requestdeleteMessage(String ID, String type, IHttpListener iHttpListener) {
        String parameter = new Parameters().set("id", ID).set("type", type).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.DELETE, "MemberFamily/DeleteMessage").setListener(iHttpListener).setParameters(parameter).setNeedSave(false).excute();
    }

    /**
     * POSTs the AccptFriend body to acceptInvation with needSave false.
     */
    public static void requestacceptFriend(AccptFriend accptFriend, IHttpListener iHttpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.memberfamily.acceptInvation).setListener(iHttpListener).setContent(accptFriend).setNeedSave(false).excute();
    }

    /**
     * groupId is sent under the key "uid", not "groupId"; for example, groupId 42 yields uid=42.
     */
    public static void requestacceptInfo(int groupId, IHttpListener iHttpListener){
        String parameter = new Parameters().set("uid",groupId).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "ServiceGroup/GetDataByMemberId").setListener(iHttpListener).setParameters(parameter).excute();
    }

    /**
     * Uses the same "uid" mapping as requestacceptInfo, adds isAccept as a boolean parameter, and
     * sends both by PUT to MemberFamily/GivenOperate.
     */
    public static void requestIsAccept(int groupId, boolean isAccept, IHttpListener iHttpListener){
        String parameter = new Parameters().set("uid",groupId).set("isAccept",isAccept).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, "MemberFamily/GivenOperate").setListener(iHttpListener).setParameters(parameter).setNeedSave(false).excute();
    }

    /**
     * The query names Relation and ReciveHealthDataWarn by calling set twice with the same
     * percent-encoded "fields[]" key, while the body carries all five UpdateFriend fields. How
     * Parameters handles the repeated key decides whether both names reach the request.
     */
    public static void requestUpdateFriend(UpdateFriend friend, IHttpListener iHttpListener) {
        String parameter = new Parameters().
                set("fields%5B%5D", "Relation").
                set("fields%5B%5D","ReciveHealthDataWarn")
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.memberfamily.update).setListener(iHttpListener).setParameters(parameter).setContent(friend).setNeedSave(false).excute();
    }

    /**
     * uid and type go as query parameters of a POST that has no body.
     */
    public static void requestMessageRead(int uid, String type, IHttpListener iHttpListener) {
        String paprameter = new Parameters().set("uid",uid).set("type",type).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, "MemberFamily/Read").setListener(iHttpListener).setParameters(paprameter).setNeedSave(false).excute();
    }

    /**
     * The argument names differ from the keys: ownerUserid becomes toUid, familyId becomes fromuid
     * and type becomes group, so (10, 20, 1) yields toUid=10, fromuid=20, group=1.
     */
    public static void requestDeleteWarning(int ownerUserid , int familyId, int type , IHttpListener iHttpListener) {
        String parameter = new Parameters().set("toUid",ownerUserid).set("fromuid",familyId).set("group",type).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.memberfamily.DeleteUnreadHealthDataWarning).setListener(iHttpListener).setParameters(parameter).setNeedSave(false).excute();
    }

    /**
     * Uses the JAVA request type, a JavaAPIList path and setNoTip, as requestFamilyHistory does.
     */
    public static void requestFamilyAnalysis(FamilyAnalysisData data,IHttpListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.healthdata.familyanalysis).setListener(listener).setContent(data).setNeedSave(false).setNoTip().excute();
    }
    public static void requestFamilyHistory(FamilyHistoryData data,IHttpListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.healthdata.getfamilyhistory).setListener(listener).setContent(data).setNeedSave(false).setNoTip().excute();
    }

    /**
     * Body for requestFamilyAnalysis. The fields are public and also have accessors, and the only
     * constructor takes all four in declaration order, so every instance starts with explicit
     * values.
     */
    public static class FamilyAnalysisData implements Serializable{
        public int userId;
        public int healthItemType;
        public int days;
        public boolean needCharts;

        public FamilyAnalysisData(int userId,int healthItemType,int days,boolean needCharts){
            this.userId = userId;
            this.healthItemType = healthItemType;
            this.days = days;
            this.needCharts = needCharts;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getHealthItemType() {
            return healthItemType;
        }

        public void setHealthItemType(int healthItemType) {
            this.healthItemType = healthItemType;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public boolean isNeedCharts() {
            return needCharts;
        }

        public void setNeedCharts(boolean needCharts) {
            this.needCharts = needCharts;
        }
    }

    /**
     * Body for requestFamilyHistory; pageSize and curPageNumber are sent exactly as given, with no
     * range check here.
     */
    public static class FamilyHistoryData implements Serializable{
        public int userId;
        public int healthItemType;
        public int pageSize;
        public int curPageNumber;
        public FamilyHistoryData(int userId,int healthItemType,int pageSize,int curPageNumber){
            this.userId = userId;
            this.healthItemType = healthItemType;
            this.pageSize = pageSize;
            this.curPageNumber = curPageNumber;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getHealthItemType() {
            return healthItemType;
        }

        public void setHealthItemType(int healthItemType) {
            this.healthItemType = healthItemType;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCurPageNumber() {
            return curPageNumber;
        }

        public void setCurPageNumber(int curPageNumber) {
            this.curPageNumber = curPageNumber;
        }
    }

    /**
     * Body for requestUpdateFriend. The no-arg constructor leaves FamilyId 0, Relation null and
     * the three flags false, so a caller using it must set every value it wants sent.
     */
    public static class UpdateFriend implements Serializable {
        public int FamilyId;
        public String Relation;
        public boolean AllowHealth;
        public boolean AllowReport;
        public boolean ReciveHealthDataWarn;

        public UpdateFriend(int FamilyId, String Relation, boolean AllowHealth, boolean AllowReport, boolean ReciveHealthDataWarn) {
            this.FamilyId = FamilyId;
            this.Relation = Relation;
            this.AllowHealth = AllowHealth;
            this.AllowReport = AllowReport;
            this.ReciveHealthDataWarn = ReciveHealthDataWarn;
        }
        public UpdateFriend(){}
        public boolean isAllowHealth() {
            return AllowHealth;
        }

        public void setAllowHealth(boolean allowHealth) {
            AllowHealth = allowHealth;
        }

        public boolean isAllowReport() {
            return AllowReport;
        }

        public void setAllowReport(boolean allowReport) {
            AllowReport = allowReport;
        }

        public int getFamilyId() {
            return FamilyId;
        }

        public void setFamilyId(int familyId) {
            FamilyId = familyId;
        }

        public boolean isReciveHealthDataWarn() {
            return ReciveHealthDataWarn;
        }

        public void setReciveHealthDataWarn(boolean reciveHealthDataWarn) {
            ReciveHealthDataWarn = reciveHealthDataWarn;
        }

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String relation) {
            Relation = relation;
        }
    }

    /**
     * Body for requestaddFriend; the no-arg constructor leaves Phone and Relation null and both
     * flags false.
     */
    public static class AddFriend implements Serializable {

        public AddFriend(String phone, String relation, boolean allowHealth, boolean allowReport) {
            Phone = phone;
            Relation = relation;
            AllowHealth = allowHealth;
            AllowReport = allowReport;
        }
        public AddFriend(){};
        public String Phone;
        public String Relation;
        public boolean AllowHealth;
        public boolean AllowReport;

        public boolean isAllowHealth() {
            return AllowHealth;
        }

        public boolean isAllowReport() {
            return AllowReport;
        }

        public String getPhone() {
            return Phone;
        }

        public void setAllowHealth(boolean allowHealth) {
            AllowHealth = allowHealth;
        }

        public void setAllowReport(boolean allowReport) {
            AllowReport = allowReport;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public void setRelation(String relation) {
            Relation = relation;
        }

        public String getRelation() {
            return Relation;
        }
    }

    /**
     * Body for requestacceptFriend; the constructor's id argument is stored in Uid.
     */
    public static class AccptFriend implements Serializable{
        public int Uid;
        public String Relation;
        public boolean AllowHealth;
        public boolean AllowReport;

        public AccptFriend(int id, String Relation, boolean AllowHealth, boolean AllowReport) {
            this.Uid = id;
            this.Relation = Relation;
            this.AllowHealth = AllowHealth;
            this.AllowReport = AllowReport;
        }
        public AccptFriend(){};
        public boolean isAllowHealth() {
            return AllowHealth;
        }

        public void setAllowHealth(boolean allowHealth) {
            AllowHealth = allowHealth;
        }

        public boolean isAllowReport() {
            return AllowReport;
        }

        public void setAllowReport(boolean allowReport) {
            AllowReport = allowReport;
        }

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String relation) {
            Relation = relation;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int uid) {
            this.Uid = uid;
        }
    }

}
