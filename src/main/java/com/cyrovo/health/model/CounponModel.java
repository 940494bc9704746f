/*
 * Caches voucher data for the logged-in user: the full list, the list for a selected service
 * group, the family list used for gifting, and the last gift result. Each is filled by a network
 * call that parses the JSON reply into its field. The two list calls notify registered Observers
 * right after parsing, before the success check. splitList and getMostValuableOne work on these
 * cached lists, and computeValue turns one voucher into a discount in currency units from amounts
 * stored in hundredths. Getters that read a cached response directly expect the matching request
 * to have finished first.
 */
package com.cyrovo.health.model;

import android.support.design.widget.Snackbar;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.api.Counpon;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.counpon.CounponFamilyListResponse;
import com.cyrovo.health.bean.counpon.CounponListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THObservable;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class CounponModel extends BaseModel {

    private CounponListResponse counponListResponse;
    private CounponListResponse counponListResponseBySelectedService;
    private CounponFamilyListResponse counponFamilyListResponse;
    private BoolResponse donateCouponResponse;
    /**
     * Voucher currently chosen by the caller; it is only changed through the setter, never by the
     * requests.
     */
    private CounponListResponse.Data mCurrectCoupon;

    THObservable mObservable = new THObservable();

    public CounponModel(BaseActivity activity) {
        super(activity);
    }

    public CounponModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {

    }


    /**
     * Returns the cached list when present. Otherwise it starts getList and returns null, and the
     * data arrives later through listener and the observers. The Snackbar error callback also runs
     * when the server reports failure, not only on network errors.
     */
    public List<CounponListResponse.Data> getCounponList(IHttpListener listener) {
        if (counponListResponse == null) {
            getList(listener,new IHttpListener() {
                @Override
                public void reponse(String response, IOException occur) {
                    Snackbar.make(getActivity().getWindow().getDecorView(),"网络错误",Snackbar.LENGTH_LONG).show();
                }
            });
            return null;
        } else {
            return counponListResponse.getData();
        }

    }
    public CounponListResponse.Data getmCurrectCoupon(){
        return mCurrectCoupon;
    }
    public void setmCurrectCoupon(CounponListResponse.Data data){
        mCurrectCoupon = data;
    }

    public boolean isCouponSaved() {
        // True once any reply has been parsed, including a failed one.
        return counponListResponse != null;
    }

    public boolean isCouponByServiceSaved() {
        return counponListResponseBySelectedService != null;
    }

    public List<CounponListResponse.Data> getCounponList() {
        // The field stays null until getList returns, so check isCouponSaved before calling this.
        return counponListResponse.getData();
    }

    public List<CounponListResponse.Data> getCounponListBySelectedService() {
        // Same precondition, checked with isCouponByServiceSaved.
        return counponListResponseBySelectedService.getData();
    }

    public void setCounponListResponse(CounponListResponse counponListResponse) {
        this.counponListResponse = counponListResponse;
    }

    /**
     * Null until getCounponFamilys has returned a reply.
     */
    public List<CounponFamilyListResponse.Data> getCounponFamilyList() {
        return counponFamilyListResponse.getData();
    }

    public BoolResponse getDonateCounponResponse() {
        return donateCouponResponse;
    }


    /**
     * 1. 获取代金券列表
     *
     * @param listener
     * @param errorListener
     */
    public void getList(final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            Counpon.getList(new IHttpListener() {
                @Override
                public void reponse(String response, IOException occur) {
                    counponListResponse = JSON.parseObject(response, CounponListResponse.class);
                    // Observers are notified before the success check, so they also fire for a
                    // failed reply.
                    mObservable.notifyObservers();
                    if (!counponListResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(counponListResponse.getMsg(), null);
                        }
                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }
                    }
                }
            }, errorListener);
        }
    }

    /**
     * 2. 根据服务项目ID获取代金券列表
     *
     * @param serviceGroupId
     * @param listener
     * @param errorListener
     */
    public void getListByServiceGroupID(int serviceGroupId, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            Counpon.getListByServiceGroupID(serviceGroupId, new IHttpListener() {
                @Override
                public void reponse(String response, IOException occur) {
                    // Kept in its own field so a per-service load never overwrites the full list.
                    counponListResponseBySelectedService = JSON.parseObject(response, CounponListResponse.class);
                    mObservable.notifyObservers();
                    if (!counponListResponseBySelectedService.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(counponListResponseBySelectedService.getMsg(), null);
                        }
                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }
                    }
                }
            }, errorListener);
        }
    }

    /**
     * 分开可以使用和不可以使用的
     */
    public List<CounponListResponse.Data> splitList() {
        // With no cached list this starts a fetch and returns null. Otherwise it returns a new
        // list holding only the usable vouchers; unusable ones are dropped rather than returned
        // separately.
        List<CounponListResponse.Data> result;
        if (counponListResponse == null) {
            result = getCounponList(null);
        } else {
            result = new ArrayList<>();
            for (CounponListResponse.Data data : counponListResponse.getData()) {
                if (data.getCanUse()) {
                    result.add(data);
                }
            }
        }
        return result;
    }

    /**
     * 获取优惠最多的那个代金券仅限可用
     */
    public CounponListResponse.Data getMostValuableOne(float currect, List<CounponListResponse.Data> datas, boolean isUseByUser) {
        // Price in currency units; returns null for a zero price, an empty list, or a list with no
        // usable voucher.
        CounponListResponse.Data resultData = null;
        float reslutValue = 0f;
        if(currect == 0f){
            return null;
        }

        if(isUseByUser){//用户选择，将使得优惠金额小于实际金额的最高值
            // The first usable voucher seeds the choice. A later one replaces it if its discount
            // is larger but not above the price, or smaller but still at or above the price. E.g.
            // price 50 and seed 30: a 45 replaces it, and then a 60 does not. If the seed is 80, a
            // 60 replaces it but a 40 never can.
            for (CounponListResponse.Data data : datas) {
                if (data.getCanUse()) {
                    if (resultData == null) {
                        resultData = data;
                        reslutValue = computeValue(currect, resultData);
                    } else {

                        float tempValue = computeValue(currect, data);
                        if (tempValue <= currect && tempValue > reslutValue) {
                            reslutValue = tempValue;
                            resultData = data;
                        } else if (tempValue >= currect && tempValue < reslutValue) {
                            reslutValue = tempValue;
                            resultData = data;
                        }
                    }
                }
            }
        }else{
            // Same selection rule as the loop above.
            for (CounponListResponse.Data data : datas) {
                if (data.getCanUse()) {
                    if (resultData == null) {
                        resultData = data;
                        reslutValue = computeValue(currect, resultData);
                    } else {

                        float tempValue = computeValue(currect, data);
                        if (tempValue <= currect && tempValue > reslutValue) {
                            reslutValue = tempValue;
                            resultData = data;
                        } else if (tempValue >= currect && tempValue < reslutValue) {
                            reslutValue = tempValue;
                            resultData = data;
                        }
                    }
                }
            }
        }
        return resultData;
    }
    /**
     * value is in currency units, while the voucher's rebate and cap are in hundredths; a null
     * voucher gives 0.
     */
    public float computeValue(float value, CounponListResponse.Data data) {
        if(data == null){
            return 0f;
        }
        // Fixed amount: the discount is the smaller of rebate and cap, independent of value. E.g.
        // rebate 2000 and cap 1500 give 15.00.
        if (data.getRebateIsPercent() == 0) {//如果是金额直接减去优惠的金额
            float maxRebateValue = (float)data.getMaxRebateValue() / 100;
            float RebateValue = (float)data.getRebateValue() / 100;
            float preferentialValue;
            if(RebateValue > maxRebateValue){//不能超过最大的优惠
                preferentialValue = maxRebateValue;
            }else{
                preferentialValue = RebateValue;
            }
            // new BigDecimal(float) takes the exact binary value, which is then rounded half-up to
            // two decimals.
            BigDecimal bigDecimal = new BigDecimal(preferentialValue);
            return (float) bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        } else {//如果是百分比，即折扣，那么总额乘于（1 - 折扣）
            // Percent voucher: the rebate is the share still paid, so the discount is value × (1 −
            // rebate/100). E.g. value 200 and rebate 85 give 30, which a cap of 2500 lowers to
            // 25.00.
            float preferentialValue = value * ( 1 - (float)data.getRebateValue() / 100);
            float maxRebateValue = (float)data.getMaxRebateValue() / 100;
            if(preferentialValue > maxRebateValue){//不能超过最大的优惠
                preferentialValue = maxRebateValue;
            }
            BigDecimal bigDecimal = new BigDecimal(preferentialValue);
            return (float) bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }


    /**
     * 5. 获取代金券亲属列表
     *
     * @param couponTemplatePhoneId
     * @param listener
     * @param errorListener
     */
    public List<CounponFamilyListResponse.Data> getCounponFamilys(int couponTemplatePhoneId, final IHttpListener listener, final IHttpListener errorListener) {
        // Always returns null; the data becomes readable through getCounponFamilyList once
        // listener fires. This request does not notify observers.
        if (NetworkRequest.getInstance().isLogin()) {
            Counpon.getCounponFamilys(couponTemplatePhoneId, new IHttpListener() {
                @Override
                public void reponse(String response, IOException occur) {
                    counponFamilyListResponse = JSON.parseObject(response, CounponFamilyListResponse.class);
                    if (!counponFamilyListResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(counponFamilyListResponse.getMsg(), null);
                        }
                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }
                    }
                }
            }, errorListener);
        }
        return null;
    }


    /**
     * 6. 代金券赠与
     *
     * @param couponTemplatePhoneId
     * @param mobilePhone
     * @param familyId
     */
    public void donateCounpon(int couponTemplatePhoneId, String mobilePhone, int familyId, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            // The request object bundles the voucher id, recipient phone and family id.
            Counpon.donateCounpon(new Counpon.DonateCounponRequest(couponTemplatePhoneId, mobilePhone, familyId), new IHttpListener() {
                @Override
                public void reponse(String response, IOException occur) {
                    // Kept so callers can read the gift result later through
                    // getDonateCounponResponse.
                    donateCouponResponse = JSON.parseObject(response, BoolResponse.class);
                    if (!donateCouponResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(donateCouponResponse.getMsg(), null);
                        }
                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }
                    }
                }
            }, errorListener);
        }
    }

    /**
     * Registered observers are notified whenever either voucher list reply is parsed.
     */
    public void register(Observer observer) {
        mObservable.addObserver(observer);
    }

    public void unregister(Observer observer) {
        mObservable.deleteObserver(observer);
    }
}
