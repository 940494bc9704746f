/*
 * Wraps the service-package HTTP calls of ServiceGroupCombo and Time for the VIP screens. Most
 * request methods first check NetworkHelper for a logged-in user, then send the request; on
 * success the reply is parsed with fastjson into a field of the matching type and the caller's
 * listener gets the url and raw body with a null exception. On an error the field is left as it
 * was and the listener gets the exception. Callers read results through the fields or getters
 * inside their callback, so each field holds the latest successful reply of its request. onDestroy
 * also releases the FriendVMHelper.
 */
package com.cyrovo.vip.viewmodel;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.cyrovo.common.api.Time;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.api.ServiceGroupCombo;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.CardUseResponse;
import com.cyrovo.healthbase.response.CorrespondingCheckResponse;
import com.cyrovo.healthbase.response.FamilyItems;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.response.OrderServiceListResponse;
import com.cyrovo.healthbase.response.PreDiagnosisItemResponse;
import com.cyrovo.healthbase.response.PrediagnosisListResponse;
import com.cyrovo.healthbase.response.TransferFriendListResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.healthbase.viewmodel.FriendVMHelper;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;
import com.cyrovo.vip.response.VIPPackageResponse;

import java.io.IOException;
import java.util.List;

public class VIPServiceViewModel extends HealthBaseViewModel {
    private ServiceGroupComboDetailResponse vipServiceDetailResponse;
    private OrderServiceListResponse orderServiceListResponse;
    private BoolResponse cancelserviceboolResponse;
    /**
     * Public result of getPrediagnoseExamination; null until its first successful reply.
     */
    public CorrespondingCheckResponse correspondingCheckResponse;
    private BoolResponse bookserviceboolResponse;
    public PrediagnosisListResponse prediagnosisListResponse;
    public TransferFriendListResponse transferFriendListResponse;
    public AccptInfoResponse accptInfoResponse;
    private BoolResponse giveserviceboolResponse;
    public CardUseResponse cardUseResponse;
    /**
     * Created empty so the getters below return a list instead of null; the getters hand out these
     * same list objects, so a caller's changes are seen here.
     */
    private List<Items> normalItemses = Lists.newArrayList();
    private List<Items> notnormalItemses = Lists.newArrayList();
    private List<Items> normalItemsess = Lists.newArrayList();
    private List<FamilyItems> familyItemsess = Lists.newArrayList();
    public FriendListResponse friendListResponse;
    public PreDiagnosisItemResponse preDiagnosisItemResponse;
    private VIPPackageResponse packageResponse;
    /**
     * Filled by getRecommendList and read through getRecommendResponse.
     */
    private VIPPackageResponse recommendResponse;
    public ServiceGroupComboDetailAnotherResponse detailAotherResponse;

    /**
     * Built with this view model as its owner when the object is constructed, and released in
     * onDestroy.
     */
    public FriendVMHelper mFriendVMHelper = new FriendVMHelper(this);

    public VIPServiceViewModel(HealthBaseFragment fragment) {
        super(fragment);
    }

    public ServiceGroupComboDetailAnotherResponse getDetailAotherResponse() {
        return detailAotherResponse;
    }

    public VIPPackageResponse getRecommendResponse() {
        return recommendResponse;
    }

    public VIPServiceViewModel(BaseActivity activity) {
        super(activity);
    }


    /**
     * Valid only after a successful getBookServiceList; before that orderServiceListResponse is
     * null and this call throws NullPointerException.
     */
    public List<OrderServiceListResponse.Data> getServiceList() {
        return orderServiceListResponse.getData();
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


    /**
     * Nothing is set up here: each request runs on demand and the lists are created where the
     * fields are declared.
     */
    @Override
    public void init() {
    }

    /**
     * Books an item for the user or a family member, passing the id and both flags on unchanged.
     * The parsed BoolResponse goes to a private field with no getter, so callers learn the outcome
     * from the raw body given to their listener.
     */
    public void getBookService(String MemberServiceItemID, String familyuserid, boolean isForFamily, boolean contactIsOwner, final IHttpListener listener) {
        // When no user is logged in, the method returns without sending anything and the listener
        // is not called, so a caller waiting on it gets no callback; the same holds for each
        // method with this check.
        if (NetworkHelper.instance().isLogin()) {

            ServiceGroupCombo.requestBookService(MemberServiceItemID, familyuserid, isForFamily, contactIsOwner, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            // This branch shape repeats in each request method: an IOException
                            // skips parsing, so the stored field keeps its previous value, and the
                            // listener gets the exception; otherwise the field is replaced first
                            // and the listener runs afterwards, so it can read the new value.
                            if (e != null) {
                                if (listener != null)
                                    listener.reponse(url, response, e);
                            } else {
                                bookserviceboolResponse = JSON.parseObject(response, BoolResponse.class);
                                if (listener != null)
                                    listener.reponse(url, response, null);
                            }
                        }
                    }

            );
        }
    }


    /**
     * Loads the service list for the item into orderServiceListResponse, which getServiceList
     * reads afterwards.
     */
    public void getBookServiceList(String MemberServiceItemID, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestServiceList(MemberServiceItemID, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e != null) {
                                if (listener != null)
                                    listener.reponse(url, response, e);
                            } else {
                                orderServiceListResponse = JSON.parseObject(response, OrderServiceListResponse.class);
                                if (listener != null)
                                    listener.reponse(url, response, null);
                            }
                        }
                    }

            );
        }
    }

    /**
     * 预诊详情
     *
     * @param ServiceItemID
     */
    public void getPreDiagnosisList(String ServiceItemID, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestPreDiagnosisList(ServiceItemID, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e != null) {
                                if (listener != null)
                                    listener.reponse(url, response, e);
                            } else {
                                // Stored in the public prediagnosisListResponse, which callers
                                // read directly.
                                prediagnosisListResponse = JSON.parseObject(response, PrediagnosisListResponse.class);
                                if (listener != null)
                                    listener.reponse(url, response, null);
                            }
                        }
                    }

            );
        }
    }

    /**
     * 预诊详情
     *
     * @param preDiagnosisItemId
     */
    public void getPreDiagnosisItem(String preDiagnosisItemId, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {

            ServiceGroupCombo.requestPreDiagnosisItem(preDiagnosisItemId, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e != null) {
                                if (listener != null)
                                    listener.reponse(url, response, e);
                            } else {
                                // A successful reply replaces preDiagnosisItemResponse, so asking
                                // for a second item overwrites the first item's details.
                                preDiagnosisItemResponse = JSON.parseObject(response, PreDiagnosisItemResponse.class);
                                if (listener != null)
                                    listener.reponse(url, response, null);
                            }
                        }
                    }

            );
        }
    }

    /**
     * 对应检验结果
     *
     * @param workflowid
     * @param listener
     */
    public void getPrediagnoseExamination(int workflowid, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            // The workflow id is passed as an int, unlike the string ids of the other requests.
            ServiceGroupCombo.requestPrediagnoseExamination(workflowid, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            {
                                if (e != null) {
                                    if (e == ExceptionUtil.EXCEPTION_COMMON) {

                                    }
                                    if (listener != null)
                                        listener.reponse(url, response, e);
                                } else {
                                    // Parsed into the public correspondingCheckResponse only when
                                    // there is no exception.
                                    correspondingCheckResponse = JSON.parseObject(response, CorrespondingCheckResponse.class);
                                    if (listener != null)
                                        listener.reponse(url, response, null);
                                }

                            }
                        }


                    }

            );
        }
    }

    /**
     * Cancels a booked workflow; as with booking, the parsed result stays private and the listener
     * sees the raw body.
     */
    public void CancelService(String workflowID, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestCancelService(workflowID, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e != null) {
                                if (listener != null) listener.reponse(url, response, e);
                            } else {
                                cancelserviceboolResponse = JSON.parseObject(response, BoolResponse.class);
                                if (listener !=null)
                                    listener.reponse(url, response, null);
                            }
                        }
                    }

            );
        }
    }

    public void getTransferFriendList(final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestTransferFriendList(new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e != null) {
                                if (listener != null)
                                    listener.reponse(url, response, e);
                            } else {
                                // The list is stored in the public transferFriendListResponse for
                                // the listener to read.
                                transferFriendListResponse = JSON.parseObject(response, TransferFriendListResponse.class);
                                if (listener != null)
                                    listener.reponse(url, response, null);
                            }
                        }
                    }

            );
        }
    }

    /**
     * Only the item id is passed to the request; the parsed BoolResponse is kept private, so the
     * caller checks the raw body.
     */
    public void getGiveFriendService(String ServiceGroupComboItemID, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestGiveFriendService(ServiceGroupComboItemID, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e != null) {
                                if (listener != null)
                                    listener.reponse(url, response, e);
                            } else {
                                giveserviceboolResponse = JSON.parseObject(response, BoolResponse.class);
                                if (listener != null)
                                    listener.reponse(url, response, null);
                            }
                        }
                    }

            );
        }
    }

    /**
     * 请求用了多少次服务，剩多少次服务
     *
     * @param ServiceGroupComboItemID
     * @param listener
     */
    public void getCardUseById(final String ServiceGroupComboItemID, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestMemberServiceUseByItemID(ServiceGroupComboItemID, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e != null) {
                                if (listener != null)
                                    listener.reponse(url, response, e);
                            } else {
                                // cardUseResponse is public, so the listener can read the parsed
                                // counts right after it is set.
                                cardUseResponse = JSON.parseObject(response, CardUseResponse.class);
                                if (listener != null)
                                    listener.reponse(url, response, null);
                            }
                        }
                    }

            );
        }
    }

    /**
     * Fills the public friendListResponse for the given UID; a later call with another UID
     * replaces it.
     */
    public void getFamilyById(String UID, final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            ServiceGroupCombo.requestGetFamilyById(UID, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e != null) {
                                if (listener != null)
                                    listener.reponse(url, response, e);
                            } else {
                                friendListResponse = JSON.parseObject(response, FriendListResponse.class);
                                if (listener != null)
                                    listener.reponse(url, response, null);
                            }
                        }
                    }
            );
        }
    }

    public void getServerTime(final IHttpListener listener) {
        if (NetworkHelper.instance().isLogin()) {
            // The reply is neither parsed nor stored. The listener gets the raw string together
            // with any exception from the request.
            Time.requestServerTime(new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (listener != null)
                        listener.reponse(url, response, e);
                }
            });
        }
    }

    /**
     * 获得服务包相关信息
     * @param listener
     */
    public void getRecommendList(final IHttpListener listener) {
        // Sent without the login check used by most other requests, so it also runs when no user
        // is logged in.
        ServiceGroupCombo.requestRecommendList(new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if (e != null) {
                    if (listener != null)
                        listener.reponse(url, response, e);
                } else {
                    recommendResponse = JSON.parseObject(response, VIPPackageResponse.class);
                    if (listener != null)
                        listener.reponse(url, response, null);
                }
            }
        });
    }

    /**
     * 详情
     * @param id
     * @param listener
     */
    public void getTHServiceDataDetail(String id, final IHttpListener listener) {
            // Also sent without a login check; the parsed detail goes to detailAotherResponse,
            // which getDetailAotherResponse returns.
            ServiceGroupCombo.requestTHServiceDataDetail(id, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        if (listener != null)
                            listener.reponse(url, response, e);
                    } else {
                        detailAotherResponse = JSON.parseObject(response, ServiceGroupComboDetailAnotherResponse.class);
                        if (listener != null)
                            listener.reponse(url, response, null);
                    }
                }
            });

    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the friend helper is released.
        super.onDestroy();
        mFriendVMHelper.onDestory();
    }
}
