/*
 * Holds the state of one purchase: the selected service package, its total before the coupon, the
 * coupon chosen through a CounponModel, and the pre-order the server returns. setPayTotal stores
 * the total, can pick the best coupon for the selected service, and notifies observers, which then
 * read the price getters. pay builds an order from the package and coupon and passes it to
 * obtainPreOrder. That method stores the pre-order and either starts payment or, when none is due,
 * reports success and opens BecomeVIPActivity. isPaySuccessed needs that stored pre-order, and
 * observers registered here are attached to this model and to the coupon model alike.
 */
package com.cyrovo.health.model;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.activity.BecomeVIPActivity;
import com.cyrovo.health.api.Order;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.ServiceGroupComboDetailResponse;
import com.cyrovo.health.bean.counpon.CounponListResponse;
import com.cyrovo.health.bean.pay.CreatePreOrderResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Network;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THObservable;
import com.cyrovo.health.wxapi.Pay;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

public class PayModel extends BaseModel implements Observer {
    /**
     * Static, so the last pre-order is shared by every PayModel instance and outlives any one of
     * them.
     */
    static CreatePreOrderResponse.PreOrderData mPreOrderData;
    public CreatePreOrderResponse resp;
    THObservable mObservable = new THObservable();
    CounponModel mCounponModel;
    float mPayTotal = 0;
    ServiceGroupComboDetailResponse.Data.ServiceGroups mCurrentServicePackage;
    /**
     * When true, setPayTotal replaces the current coupon with the best one for the selected
     * service; when false, the current coupon is left as it is.
     */
    boolean mIsMostValuable = true;

    public void setmIsMostValuable(boolean isMostValuable) {
        this.mIsMostValuable = isMostValuable;
    }

    public void updateCurrCounpon() {
        mObservable.notifyObservers();
    }

    public PayModel(BaseActivity baseActivity) {
        super(baseActivity);
        mCounponModel = new CounponModel(baseActivity);
        // Starts loading the coupon list, with no listeners, as soon as the model exists, so later
        // lookups may find it saved.
        mCounponModel.getList(null, null);
    }

    public CounponModel getmCounponModel() {
        return mCounponModel;
    }

    public ServiceGroupComboDetailResponse.Data.ServiceGroups getmCurrentServicePackage() {
        return mCurrentServicePackage;
    }

    public void setmCurrentServicePackage(ServiceGroupComboDetailResponse.Data.ServiceGroups currentServicePackage) {
        this.mCurrentServicePackage = currentServicePackage;
    }

    public CreatePreOrderResponse.PreOrderData getmPreOrderData() {
        return mPreOrderData;
    }

    public void setmPreOrderData(CreatePreOrderResponse.PreOrderData preOrderData) {
        PayModel.mPreOrderData = preOrderData;
    }

    @Override
    public void init() {

    }

    public float getPayTotal() {
        return mPayTotal;
    }

    public void setPayTotal(float total) {
        mPayTotal = total;
        if (mIsMostValuable) {
            // If the per-service coupon list is not saved yet, this sets the current coupon to
            // null.
            getmCounponModel().setmCurrectCoupon(getMostValuableCouponBySelectedService(total));
        }
        mObservable.notifyObservers();
    }

    public CounponListResponse.Data getMostValuableCoupon(float total) {
        CounponListResponse.Data coupon = null;
        // Returns null while the list is not saved; the else branch only starts a fetch, so a
        // later call may find the list.
        if (mCounponModel.isCouponSaved())
            coupon = mCounponModel.getMostValuableOne(total, mCounponModel.getCounponList(), true);
        else
            mCounponModel.getCounponList(null);
        return coupon;
    }

    public CounponListResponse.Data getMostValuableCouponBySelectedService(float total) {
        CounponListResponse.Data coupon = null;
        // Unlike getMostValuableCoupon, a missing list starts no fetch; null is simply returned.
        if (mCounponModel.isCouponByServiceSaved())
            coupon = mCounponModel.getMostValuableOne(total, mCounponModel.getCounponListBySelectedService(), true);
        return coupon;
    }

    public float getTotalPrice() {
        // Total minus the coupon, rounded half-up to two decimals: 100 with a 15.5 coupon gives
        // 84.50, and a coupon clamped to the total gives 0.00.
        return (float) new BigDecimal(getPayTotal() - getCouponPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public float getCouponPrice() {
        float couponPrice = mCounponModel.computeValue(getPayTotal(), mCounponModel.getmCurrectCoupon());
        // Clamps the discount to the total so the price never goes negative: a total of 50 with a
        // coupon worth 60 gives 50.
        if (getPayTotal() < couponPrice) {
            couponPrice = getPayTotal();
        }
        return (float) new BigDecimal(couponPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 是否支付成功
     * @param listener
     * @param errorListener
     */
    public void isPaySuccessed(IHttpListener listener, IHttpListener errorListener) {
        // Reads the static pre-order, so obtainPreOrder must have stored a non-null one first or
        // this throws NullPointerException.
        Order.requestCheckPayResult(getmPreOrderData().OrderId, getmPreOrderData().PrePayId, listener, errorListener);
    }

    /**
     * 创建预定订单
     * @param orderData
     * @param listener
     * @param errorListener
     */
    public void obtainPreOrder(Order.OrderData orderData, final IHttpListener listener, IHttpListener errorListener) {
        Order.requestCreateOrder(orderData, new IHttpListener() {
            @Override
            public void reponse(String response, IOException exception) {
                resp = JSON.parseObject(response, CreatePreOrderResponse.class);
                if (resp != null) {
                    final CreatePreOrderResponse.PreOrderData data = resp.Data;
                    setmPreOrderData(data);
                    // The payment call is posted to the UI thread rather than run inside this
                    // callback.
                    if (data != null && data.IsNeedPay) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Pay.pay(data);

                            }
                        });
                    } else {
                        // No payment is due: report success, open BecomeVIPActivity and finish the
                        // current activity.
                        showMessage("购买成功");
                        Intent intent = new Intent(getActivity(), BecomeVIPActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                }
                // The listener gets the raw reply in every case, including when parsing gave null,
                // and only after the branches above have run.
                if (listener != null) {
                    listener.reponse(response, null);
                }
            }
        }, errorListener);
    }

    /**
     * 为当前选择的服务包创建订单并发起支付
     */
    public void pay(IHttpListener listener, IHttpListener errorListener) {
        // With no package selected, nothing is sent and no listener is called.
        if (mCurrentServicePackage != null) {
            Order.OrderData orderData = new Order.OrderData();
            orderData.UserID = NetworkRequest.getInstance().getmLoginResponse().Data.UserID;
            orderData.RequestIP = Network.getInstance().getLocalIpAddress();
            orderData.ServiceID = String.valueOf(mCurrentServicePackage.getID());
            orderData.IsGroup = true;
            orderData.BeginTick = DateTime.dateToDateTime(new Date());
            // The current coupon goes with the order and may be null.
            orderData.Coupon = mCounponModel.getmCurrectCoupon();
            obtainPreOrder(orderData, listener, errorListener);
        }
    }

    /**
     * Relays a notification from any Observable this model observes to its own observers.
     */
    @Override
    public void update(Observable observable, Object data) {
        //回调
        mObservable.notifyObservers();
    }

    public void register(Observer observer) {
        mObservable.addObserver(observer);
        mCounponModel.register(observer);
    }

    public void unregister(Observer observer) {
        mObservable.deleteObserver(observer);
        mCounponModel.unregister(observer);
    }
}
