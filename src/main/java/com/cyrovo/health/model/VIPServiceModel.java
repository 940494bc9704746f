/*
 * Wraps the service-package requests of ServiceGroupCombo and the server-time request of Time.
 * Each request method sends only while NetworkRequest reports a login. Its callback parses the
 * reply with fastjson into a typed response and stores it in a field. It then sends the server
 * message to errorListener on failure, or the raw JSON to listener on success. Getters read those
 * stored fields, so a caller must run the matching request and wait for its callback first.
 * getServiceListById also sorts the reply's items, family items and pre-diagnosis items into the
 * list fields by matching ServiceItemID.
 */
package com.cyrovo.health.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.api.ServiceGroupCombo;
import com.cyrovo.health.api.Time;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.AccptInfoResponse;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.CardUseResponse;
import com.cyrovo.health.bean.CorrespondingCheckResponse;
import com.cyrovo.health.bean.FamilyItems;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.Items;
import com.cyrovo.health.bean.OrderServiceListResponse;
import com.cyrovo.health.bean.PreDiagnosisItemResponse;
import com.cyrovo.health.bean.PreDiagnosisItems;
import com.cyrovo.health.bean.PrediagnosisListResponse;
import com.cyrovo.health.bean.ServiceGroupComboDetailResponse;
import com.cyrovo.health.bean.ServiceListResponse;
import com.cyrovo.health.bean.TransferData;
import com.cyrovo.health.bean.TransferFriendListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.NetworkRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VIPServiceModel extends BaseModel {

    /**
     * These fields hold the last parsed reply of each request. A callback overwrites its field
     * before the success check, so a failed reply is stored too.
     */
    private ServiceListResponse serviceListResponse;
    private ServiceGroupComboDetailResponse vipServiceDetailResponse;
    /**
     * Public response fields are assigned inside callbacks. They are null until their request's
     * callback has run.
     */
    public FriendListResponse friendListResponse;
    private AccptInfoResponse serviceListByIdResponse;
    private BoolResponse bookserviceboolResponse;
    private BoolResponse cancelserviceboolResponse;
    private BoolResponse donateCouponResponse;
    private BoolResponse giveserviceboolResponse;
    private OrderServiceListResponse orderServiceListResponse;
    public CorrespondingCheckResponse correspondingCheckResponse;
    public PrediagnosisListResponse prediagnosisListResponse;
    public PreDiagnosisItemResponse preDiagnosisItemResponse;
    public CardUseResponse cardUseResponse;
    public TransferFriendListResponse transferFriendListResponse;
    /**
     * Filled by getServiceListById with the reply's items whose isAbleWorkflow is false.
     */
    public List<Items> notnormalItemses;
    /**
     * After getServiceListById, preDiagnoseItemses holds the pre-diagnosis items whose
     * ServiceItemID matches no workflow-able item. choosedPreDiagnosisItems holds the ones that
     * did match.
     */
    public List<PreDiagnosisItems> preDiagnoseItemses,choosedPreDiagnosisItems;
    /**
     * This second pair is matched against the family items instead of the workflow-able items.
     * After the match, preDiagnoseItemsess keeps only the unmatched pre-diagnosis items.
     */
    public List<PreDiagnosisItems>preDiagnoseItemsess,choosedPreDiagnosisItemss;
    /**
     * getServiceListById resets this to an empty list. Otherwise it changes only through
     * setNotVipItems.
     */
    public List<Items>NotVipItems;
    public List<OrderServiceListResponse.Data> serviceList;
    /**
     * Returns the workflow-able items followed by the family items that matched none of them.
     * Unlike normalItemses, it contains no pre-diagnosis items.
     */
    public List<Items> getNormalItemsess() {
        return normalItemsess;
    }

    public void setNormalItemsess(List<Items> normalItemsess) {
        this.normalItemsess = normalItemsess;
    }

    /**
     * After getServiceListById, familyItemses holds the family items unmatched by workflow-able
     * items, and choosedFamilyItemses holds the matched ones. familyItemsess holds all family
     * items followed by the pre-diagnosis items whose ServiceItemID matches no family item.
     */
    public List<FamilyItems> familyItemses,choosedFamilyItemses,familyItemsess;
    /**
     * normalItemses ends as the workflow-able items, then the unmatched family items, then the
     * unmatched pre-diagnosis items.
     */
    public List<Items> normalItemses,normalItemsess;
    /**
     * Written by getServiceListById before any check, so it also holds failed replies.
     */
    public AccptInfoResponse accptInfoResponse;
    public AccptInfoResponse.Data accptInfoResponseData;


    /**
     * Null until the first getServiceListById callback. After any callback it is non-null, even
     * when the reply failed.
     */
    public List<Items> getNormalItemses() {
        return normalItemses;
    }

    public List<Items> getNotnormalItemses() {
        return notnormalItemses;
    }

    public List<FamilyItems> getFamilyItemses() {
        return familyItemses;
    }

    public void setFamilyItemses(List<FamilyItems> familyItemses) {
        this.familyItemses = familyItemses;
    }


    public List<Items> getNotVipItems() {
        return NotVipItems;
    }

    public void setNotVipItems(List<Items>NotVipItems) {
        this.NotVipItems = NotVipItems;
    }


    /**
     * Reads the reply stored by getBookServiceList, whether that reply succeeded or not. Before
     * that callback runs the field is null, and this call throws NullPointerException.
     */
    public List<OrderServiceListResponse.Data> getServiceList() {
        return orderServiceListResponse.getData();
    }

    public VIPServiceModel(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public VIPServiceModel(BaseFragment baseFragment) {
        super(baseFragment);
    }

    /**
     * No setup is done here. Every field is filled by the request callbacks below.
     */
    @Override
    public void init() {

    }

    /**
     * Reads the reply stored by getServiceList(listener, errorListener). It throws
     * NullPointerException if that callback has not run.
     */
    public List<ServiceListResponse.Data> getServiceComboList() {
        return serviceListResponse.getData();
    }

    public List<FamilyItems> getFamilyItemsess() {
        return familyItemsess;
    }

    /**
     * Reads the reply stored by getVipServiceDetailByID. It has the same precondition that the
     * callback has run.
     */
    public ServiceGroupComboDetailResponse.Data getServiceDetail() {
        return vipServiceDetailResponse.getData();
    }

    /**
     * If NetworkRequest reports no login, the method returns without calling either listener.
     * errorListener is also handed to the request call itself. The callback ignores its exception
     * argument and judges the reply only by isSuccess. Most request methods below follow this same
     * pattern.
     */
    public void getServiceList(final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            ServiceGroupCombo.requestServiceList(new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    // Stored before the check, so getServiceComboList also sees a failed reply.
                    serviceListResponse = JSON.parseObject(jsonData, ServiceListResponse.class);
                    if (!serviceListResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(serviceListResponse.getMsg(), null);
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.reponse(jsonData, null);
                    }
                }
            }, errorListener);
        }
    }
    /**
     * Fetches the accepted service info and splits its contents into the list fields. Items split
     * first by isAbleWorkflow. Family and pre-diagnosis items are then matched by ServiceItemID,
     * first against the workflow-able items and then against the family items. The callers of the
     * getters see the result.
     */
    public void getServiceListById(final IHttpListener listener, final IHttpListener errorListener){
        if (NetworkRequest.getInstance().isLogin()){
            ServiceGroupCombo.requestServiceListById(new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    accptInfoResponse = JSON.parseObject(jsonData,AccptInfoResponse.class);
                    // Every list is replaced with a fresh empty one before any check. If data or
                    // its items are null, the lists stay empty and only a failed response reaches
                    // errorListener.
                    normalItemses = new ArrayList<>();
                    normalItemsess = new ArrayList<>();
                    notnormalItemses = new ArrayList<>();
                    preDiagnoseItemses = new ArrayList<>();
                    choosedPreDiagnosisItems = new ArrayList<>();
                    familyItemses = new ArrayList<>();
                    preDiagnoseItemsess = new ArrayList<>();
                    choosedPreDiagnosisItemss = new ArrayList<>();
                    familyItemsess = new ArrayList<>();
                    choosedFamilyItemses = new ArrayList<>();
                    NotVipItems = new ArrayList<>();
                    // A failed reply that still has data and items is not caught here. It is
                    // sorted into the lists first and reported at the final check.
                    if (!accptInfoResponse.isSuccess() && (accptInfoResponse.getData() == null
                            || accptInfoResponse.getData().getItems() == null)) {
                        if (errorListener != null) {
                            errorListener.reponse("error", null);
                        }
                        return;
                    }
                    if (accptInfoResponse.getData() == null) {
                        return;
                    }
                    if (accptInfoResponse.getData().getItems() == null) {
                        return;
                    }
                    // Workflow-able items go into both normal lists so that the two lists can be
                    // extended differently below. All other items go to notnormalItemses.
                    for (Items items:accptInfoResponse.getData().getItems()){
                        if (items.isAbleWorkflow()){
                            normalItemses.add(items);
                            normalItemsess.add(items);
                        }else {
                            notnormalItemses.add(items);
                        }
                    }
                    // getPreDiagnosisItems and getFamilyItems are iterated without a null check,
                    // so the data must carry both lists. Each one is copied into two lists so that
                    // the two matching passes work on separate copies.
                    for (PreDiagnosisItems preDiagnosisItems:accptInfoResponse.getData().getPreDiagnosisItems()){
                        preDiagnoseItemses.add(preDiagnosisItems);
                        preDiagnoseItemsess.add(preDiagnosisItems);
                    }
                    for (FamilyItems familyItems:accptInfoResponse.getData().getFamilyItems()){
                        familyItemses.add(familyItems);
                        familyItemsess.add(familyItems);
                    }
                    // At this point normalItemses holds only workflow-able items. A family item is
                    // added once for each workflow-able item sharing its ServiceItemID, so it can
                    // appear more than once in choosedFamilyItemses. The cost is items × family
                    // items.
                    if (familyItemses != null&&normalItemses != null) {
                        for (int j = 0; j < normalItemses.size(); j++) {
                            for (int i = 0; i < familyItemses.size(); i++) {
                                if (familyItemses.get(i).getServiceItemID().equals(normalItemses.get(j).getServiceItemID())) {
                                    choosedFamilyItemses.add(familyItemses.get(i));
                                }
                            }
                        }
                    }

                    // Same matching for pre-diagnosis items against the workflow-able items. A
                    // pre-diagnosis item is added once per matching workflow-able item.
                    if (preDiagnoseItemses != null&&normalItemses != null) {
                        for (int j = 0; j < normalItemses.size(); j++) {
                            for (int i = 0; i < preDiagnoseItemses.size(); i++) {
                                if (preDiagnoseItemses.get(i).getServiceItemID().equals(normalItemses.get(j).getServiceItemID())) {
                                    choosedPreDiagnosisItems.add(preDiagnoseItemses.get(i));
                                }
                            }
                        }
                    }
                    // removeAll drops every element equal to any chosen one, so duplicates in the
                    // chosen lists change nothing.
                    preDiagnoseItemses.removeAll(choosedPreDiagnosisItems);
                    familyItemses.removeAll(choosedFamilyItemses);
                    // This compiles because FamilyItems and PreDiagnosisItems are assignable to
                    // Items. Example: item A (able, id 1), family F1 (id 1) and F2 (id 3),
                    // pre-diagnosis P1 (id 3) and P2 (id 4). F1 matches A, so familyItemses
                    // becomes [F2]. No pre-diagnosis item matches id 1. normalItemses becomes [A,
                    // F2, P1, P2] and normalItemsess becomes [A, F2].
                    normalItemses.addAll(familyItemses);
                    normalItemsess.addAll(familyItemses);
                    normalItemses.addAll(preDiagnoseItemses);


                    // This pass uses the full familyItemsess list rather than the reduced
                    // familyItemses. It also uses the untouched copy preDiagnoseItemsess, so the
                    // earlier removals do not affect it.
                    if (preDiagnoseItemsess != null&&familyItemsess != null) {
                        for (int j = 0; j < familyItemsess.size(); j++) {
                            for (int i = 0; i < preDiagnoseItemsess.size(); i++) {
                                if (preDiagnoseItemsess.get(i).getServiceItemID().equals(familyItemsess.get(j).getServiceItemID())) {
                                    choosedPreDiagnosisItemss.add(preDiagnoseItemsess.get(i));
                                }
                            }
                        }
                    }

                    preDiagnoseItemsess.removeAll(choosedPreDiagnosisItemss);
                    // Adding PreDiagnosisItems to a FamilyItems list compiles only because
                    // PreDiagnosisItems is assignable to FamilyItems. Continuing the example, P1
                    // (id 3) matches F2 and is dropped. familyItemsess becomes [F1, F2, P2].
                    familyItemsess.addAll(preDiagnoseItemsess);


                    // A failure caught here reaches errorListener with the fixed text "error"
                    // instead of a server message. The lists have already been filled from the
                    // failed reply.
                    if (!accptInfoResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse("error", null);
                        }
                        return;
                    }
                    // listener receives the raw JSON. Callers read the sorted lists through the
                    // fields and getters.
                    if (listener != null) {
                        listener.reponse(jsonData, null);
                    }
                }
            },errorListener);
        }
    }
    /**
     * id, familyuserid, isForFamily and contactIsOwner pass straight to requestBookService. The
     * reply is kept in bookserviceboolResponse, and a failure reports the server message.
     */
    public void getBookService(String id,String familyuserid,boolean isForFamily,boolean contactIsOwner,final IHttpListener listener,final IHttpListener errorListener){
            if (NetworkRequest.getInstance().isLogin()) {
                ServiceGroupCombo.requestBookService(id,familyuserid,isForFamily,contactIsOwner,new IHttpListener() {
                    @Override
                    public void reponse(String jsonData, IOException exception) {
                        bookserviceboolResponse = JSON.parseObject(jsonData,BoolResponse.class);
                        if (!bookserviceboolResponse.isSuccess()) {
                            if (errorListener != null) {
                                errorListener.reponse(bookserviceboolResponse.getMsg(), null);
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.reponse(jsonData, null);
                        }
                    }
                },errorListener);
            }
    }
    /**
     * Uses the id overload of requestServiceList. The reply fills orderServiceListResponse, which
     * getServiceList() reads.
     */
    public void getBookServiceList(String id,final IHttpListener listener,final IHttpListener errorListener){
        if (NetworkRequest.getInstance().isLogin()) {
            ServiceGroupCombo.requestServiceList(id,new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    orderServiceListResponse = JSON.parseObject(jsonData,OrderServiceListResponse.class);
                    if (!orderServiceListResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(orderServiceListResponse.getMsg(), null);
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.reponse(jsonData, null);
                    }
                }
            },errorListener);
        }
    }
    /**
     * The parsed reply is kept in the public prediagnosisListResponse for callers to read after
     * listener fires.
     */
    public void getPreDiagnosisList(String id,final IHttpListener listener,final IHttpListener errorListener){
        if (NetworkRequest.getInstance().isLogin()) {
            ServiceGroupCombo.requestPreDiagnosisList(id,new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    prediagnosisListResponse = JSON.parseObject(jsonData,PrediagnosisListResponse.class);
                    if (!prediagnosisListResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(prediagnosisListResponse.getMsg(), null);
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.reponse(jsonData, null);
                    }
                }
            },errorListener);
        }
    }
    /**
     * The parsed reply is kept in the public preDiagnosisItemResponse. A failure reports its
     * server message.
     */
    public void getPreDiagnosisItem(String id,final IHttpListener listener,final IHttpListener errorListener){
        if (NetworkRequest.getInstance().isLogin()) {
            ServiceGroupCombo.requestPreDiagnosisItem(id,new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    preDiagnosisItemResponse = JSON.parseObject(jsonData,PreDiagnosisItemResponse.class);
                    if (!preDiagnosisItemResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(preDiagnosisItemResponse.getMsg(), null);
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.reponse(jsonData, null);
                    }
                }
            },errorListener);
        }
    }
    /**
     * Takes a numeric workflowID rather than a string id. The reply is kept in the public
     * correspondingCheckResponse.
     */
    public void getPrediagnoseExamination(int workflowID,final IHttpListener listener,final IHttpListener errorListener){
        if (NetworkRequest.getInstance().isLogin()){
            ServiceGroupCombo.requestPrediagnoseExamination(workflowID,new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    correspondingCheckResponse = JSON.parseObject(jsonData,CorrespondingCheckResponse.class);
                    if (!correspondingCheckResponse.isSuccess()){
                        if (errorListener != null){
                            errorListener.reponse(correspondingCheckResponse.getMsg(),null);
                        }
                        return;
                    }
                    if (listener != null){
                        listener.reponse(jsonData,null);
                    }
                }
            },errorListener);
        }
    }
    /**
     * The reply is kept in cancelserviceboolResponse. Only the success flag and message are used
     * here.
     */
    public void CancelService(String id,final IHttpListener listener,final IHttpListener errorListener){
        if (NetworkRequest.getInstance().isLogin()){
            ServiceGroupCombo.requestCancelService(id,new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    cancelserviceboolResponse = JSON.parseObject(jsonData,BoolResponse.class);
                    if (!cancelserviceboolResponse.isSuccess()){
                        if (errorListener != null){
                            errorListener.reponse(cancelserviceboolResponse.getMsg(),null);
                        }
                        return;
                    }
                    if (listener != null){
                        listener.reponse(jsonData,null);
                    }
                }
            },errorListener);
        }
    }
    /**
     * Fills vipServiceDetailResponse, which getServiceDetail reads.
     */
    public void getVipServiceDetailByID(String id,final IHttpListener listener,final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            ServiceGroupCombo.requestServiceGroupComboDetailByID(id, new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    vipServiceDetailResponse = JSON.parseObject(jsonData, ServiceGroupComboDetailResponse.class);
                    if (!vipServiceDetailResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(vipServiceDetailResponse.getMsg(), null);
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.reponse(jsonData, null);
                    }
                }
            }, errorListener);
        }
    }


    public List<TransferData> transferDatas = new ArrayList<>();
    /**
     * The parsed friend list is kept in the public transferFriendListResponse. listener gets the
     * raw JSON.
     */
    public void getTransferFriendList(final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            ServiceGroupCombo.requestTransferFriendList(new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    transferFriendListResponse = JSON.parseObject(jsonData, TransferFriendListResponse.class);
                    if (!transferFriendListResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(transferFriendListResponse.getMsg(), null);
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.reponse(jsonData, null);
                    }
                }
            }, errorListener);
        }
    }
    /**
     * The reply is kept in giveserviceboolResponse. A failure reports the server message to
     * errorListener.
     */
    public void getGiveFriendService(String id,final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            ServiceGroupCombo.requestGiveFriendService(id,new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    giveserviceboolResponse = JSON.parseObject(jsonData,BoolResponse.class);
                    if (!giveserviceboolResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(giveserviceboolResponse.getMsg(), null);
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.reponse(jsonData, null);
                    }
                }
            }, errorListener);
        }
    }
    /**
     * id goes to requestMemberServiceUseByItemID, so it is used as an item ID. The reply is kept
     * in the public cardUseResponse.
     */
    public  void getCardUseById(String id,final IHttpListener listener,final IHttpListener errorListener){
        if(NetworkRequest.getInstance().isLogin()){
            ServiceGroupCombo.requestMemberServiceUseByItemID(id,new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    cardUseResponse = JSON.parseObject(jsonData,CardUseResponse.class);
                    if (!cardUseResponse.isSuccess()){
                        if (errorListener != null){
                            errorListener.reponse(cardUseResponse.getMsg(),null);
                        }
                        return;
                    }
                    if (listener != null ){
                        listener.reponse(jsonData,null);
                    }
                }
            },errorListener);
        }
    }
    /**
     * The reply is parsed as a FriendListResponse into the public friendListResponse, which
     * callers read after listener fires.
     */
    public void getFamilyById(String id,final IHttpListener listener,final IHttpListener errorListener){
        if (NetworkRequest.getInstance().isLogin()){
            ServiceGroupCombo.requestGetFamilyById(id,new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    friendListResponse = JSON.parseObject(jsonData,FriendListResponse.class);
                    if (!friendListResponse.isSuccess()){
                        if (errorListener != null){
                            errorListener.reponse(friendListResponse.getMsg(),null);
                        }
                        return;
                    }
                    if (listener != null){
                        listener.reponse(jsonData,null);
                    }
                }
            },errorListener);
        }
    }

    /**
     * Unlike the other requests, nothing is parsed or stored here. When logged in, listener
     * receives the server's text as returned.
     */
    public void getServerTime (final IHttpListener listener, final IHttpListener errorListener)  {
        if (NetworkRequest.getInstance().isLogin()) {
            Time.requestServerTime(new IHttpListener() {
                @Override
                public void reponse(String jsonData, IOException exception) {
                    if (!TextUtils.isEmpty(jsonData) && DateTime.isValidTime(jsonData)) {
                    }
                    if (listener != null) {
                        listener.reponse(jsonData, null);
                    }
                }
            }, errorListener);
        }
    }
}
