/*
 * Drives the purchase of service packages. It keeps the amount to pay, chooses and prices a coupon
 * through an owned CounponViewModel, and creates an order on the server. It then either opens
 * WXPayEntryActivity for payment or, when no payment is needed, opens a success screen and
 * finishes the current activity. pay() orders the package set with setmCurrentServicePackage and
 * sends the current coupon; newPay() orders a combo and sends coupon id 0. The returned pre-order
 * is kept in a static field that the two payment-check methods read.
 */
package com.cyrovo.vip.viewmodel;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.core.Network;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.api.Order;
import com.cyrovo.healthbase.api.ServiceGroupCombo;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.healthbase.response.pay.CreatePreOrderResponse;
import com.cyrovo.healthbase.viewmodel.CounponViewModel;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.activity.BecomeVIPActivity;
import com.cyrovo.vip.activity.BuyPackageSuccessfulActivity;
import com.cyrovo.vip.activity.BuySimpleSuccessfulActivity;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Observable;
import java.util.Observer;

public class PayViewModel extends HealthBaseViewModel implements Observer   {
    public CreatePreOrderResponse resp;
    /**
     * Amount before any coupon. It is set through setPayTotal, which may also re-select the
     * coupon.
     */
    float mPayTotal = 0;
    /**
     * While true (the default), setPayTotal replaces the current coupon with the most valuable one
     * for the selected service.
     */
    boolean mIsMostValuable = true;
    /**
     * Static, so every PayViewModel instance sees the last pre-order stored by either
     * obtainPreOrder.
     */
    static CreatePreOrderResponse.PreOrderData mPreOrderData;
    public static final String PACKAGE_NAME = "PACKAGE_NAME";
    public static final String PACKAGE_LOGO = "PACKAGE_LOGO";
    public static final String PACKAGE_DES = "PACKAGE_DES";
    public static final String PACKAGE_TIMES = "PACKAGE_TIMES";
    ServiceGroupComboDetailResponse.Data.ServiceGroups mCurrentServicePackage;
    CounponViewModel mCounponModel;
    /**
     * True from the start of pay() until the order request answers. Each change calls
     * refresh(null).
     */
    public boolean mIsPaying = false;
    public PayViewModel(BaseActivity activity) {
        super(activity);
        // The coupon model shares this activity, and getList(null) starts loading coupons as soon
        // as this view model is built.
        mCounponModel = new CounponViewModel(activity);
        mCounponModel.getList(null);
    }

    @Override
    public void init() {
    }

    public void setmIsMostValuable(boolean mIsMostValuable) {
        this.mIsMostValuable = mIsMostValuable;
    }

    public void updateCurrCounpon() {
        refresh(null);
    }

    public CounponViewModel getmCounponModel() {
        return mCounponModel;
    }

    public ServiceGroupComboDetailResponse.Data.ServiceGroups getmCurrentServicePackage() {
        return mCurrentServicePackage;
    }

    public void setmCurrentServicePackage(ServiceGroupComboDetailResponse.Data.ServiceGroups mCurrentServicePackage) {
        this.mCurrentServicePackage = mCurrentServicePackage;
    }

    public CreatePreOrderResponse.PreOrderData getmPreOrderData() {
        return mPreOrderData;
    }

    public void setmPreOrderData(CreatePreOrderResponse.PreOrderData mPreOrderData) {
        PayViewModel.mPreOrderData = mPreOrderData;
    }

    public float getPayTotal() {
        return mPayTotal;
    }

    public void setPayTotal(float mPayTotal) {
        this.mPayTotal = mPayTotal;
        // Example: with the flag true and a total of 50, the coupon model picks its best coupon
        // for 50 from the selected-service list. If that list is not saved yet, null is set as the
        // current coupon.
        if (mIsMostValuable) {
            getmCounponModel().setmCurrectCoupon(getMostValuableCouponBySelectedService(mPayTotal));
        }
        refresh(null);
    }

    /**
     * While no coupon list is saved, this asks the coupon model for the list and returns null, so
     * only a later call can return a coupon.
     */
    public CounponListResponse.Data getMostValuableCoupon(float total) {
        CounponListResponse.Data data = null;
        if (mCounponModel.isCouponSaved()) {
            data = mCounponModel.getMostValuableOne(total,mCounponModel.getCounponList(),true);
        } else {
            mCounponModel.getCounponList(null);
        }
        return data;
    }

    /**
     * Unlike getMostValuableCoupon, this never asks for a list; it returns null until the
     * per-service list is saved.
     */
    public CounponListResponse.Data getMostValuableCouponBySelectedService(float total) {
        CounponListResponse.Data data = null;
        if (mCounponModel.isCouponByServiceSaved()) {
            data = mCounponModel.getMostValuableOne(total,mCounponModel.getCounponListBySelectedService(),true);
        }
        return data;
    }

    /**
     * Example: a total of 99.9 with a coupon of 10 gives the float 89.9000015, which is rounded
     * half-up to 89.90 and then cast back to float.
     */
    public float getTotalPrice() {
        float value = getPayTotal() - getCouponPrice();
        value = (float) new BigDecimal(value).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        return value;
    }

    /**
     * If the computed discount exceeds the total, e.g. 30 against 20, it is capped at 20, so
     * getTotalPrice yields 0.
     */
    public float getCouponPrice() {
        float coupon = mCounponModel.computeValue(getPayTotal(),mCounponModel.getmCurrectCoupon());
        if (getPayTotal()<coupon) {
            coupon = getPayTotal();
        }
        coupon = (float) new BigDecimal(coupon).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        return coupon;
    }

    /** 调用接口查询是否支付成功*/
    public void isPaySuccessed(final IHttpListener listener) {
        // Requires a pre-order stored by an earlier obtainPreOrder; before that,
        // getmPreOrderData() returns null. The order id and the prepay id both come from that
        // shared pre-order.
        Order.requestCheckPayResult(getmPreOrderData().OrderId, getmPreOrderData().PrePayId, listener);
    }

    /** 调用接口查询是否支付成功*/
    public void isNewPaySuccessed(final IHttpListener listener) {
        // Same precondition as isPaySuccessed, but this check sends only the order id.
        ServiceGroupCombo.requestOrderResult(getmPreOrderData().OrderId, listener);
    }


    /**
     * Sends the order built by pay(). The paying flag is cleared first, whatever the outcome. An
     * IO error ends in refresh(null). An unparsable body also shows a failure toast before
     * refreshing. A parsed response stores its Data as the shared pre-order. If payment is needed,
     * WXPayEntryActivity is started for a result with request code 3 on the UI thread. Otherwise a
     * success message is shown, BecomeVIPActivity opens with its title extra set to true, and this
     * activity finishes.
     */
    public void obtainPreOrder(Order.OrderData orderData) {
        Order.requestCreateOrder(orderData, new IHttpListener() {
            @Override
            public void reponse(String action, String result, IOException e) {
                setIsPaying(false);
                if (e!= null) {
                    refresh(null);
                } else {
                    try {
                        resp = JSON.parseObject(result,CreatePreOrderResponse.class);
                    } catch (Exception e1) {
                        THLog.d(e1);
                        ToastUtil.showToast("生成订单失败");
                        refresh(null);
                        return;
                    }
                    if ( resp!=null) {
                        final CreatePreOrderResponse.PreOrderData data = resp.Data;
                        setmPreOrderData(data);
                        // When Data is null, neither branch runs and observers get only the
                        // refresh sent by setIsPaying.
                        if (data!=null && data.IsNeedPay) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // vip支付
                                    Intent intent = new Intent(getActivity(),WXPayEntryActivity.class);
                                    intent.putExtra("preOrderData",data);
                                    getActivity().startActivityForResult(intent, 3);
                                }
                            });
                        } else if (data!=null) {
                            showMessage("购买成功");
                            Intent intent = new Intent(getActivity(), BecomeVIPActivity.class);
                            intent.putExtra("title", true);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }

            }
        });
    }

    /**
     * Handles the order built by newPay(), with the same parsing and the same pay or no-pay split
     * as the other obtainPreOrder. When no payment is needed, type 2 opens
     * BuyPackageSuccessfulActivity with the logo, name and description. Type 3 opens
     * BuySimpleSuccessfulActivity with the logo, name and times.
     */
    public void obtainPreOrder(final int type,final ServiceGroupComboDetailAnotherResponse.Data aotherData,final int times,ServiceGroupCombo.NewOrderData newOrderData) {
        ServiceGroupCombo.requestOrder(newOrderData, new IHttpListener() {
            @Override
            public void reponse(String action, String result, IOException e) {
                setIsPaying(false);
                if (e!= null) {
                    refresh(null);
                } else {
                    try {
                        resp = JSON.parseObject(result,CreatePreOrderResponse.class);
                    } catch (Exception e1) {
                        THLog.d(e1);
                        ToastUtil.showToast("生成订单失败");
                        refresh(null);
                        return;
                    }
                    if ( resp!=null) {
                        final CreatePreOrderResponse.PreOrderData data = resp.Data;
                        setmPreOrderData(data);
                        if (data!=null) {
                            if (data.IsNeedPay) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // vip支付
                                        Intent intent = new Intent(getActivity(),WXPayEntryActivity.class);
                                        intent.putExtra("preOrderData",data);
                                        getActivity().startActivityForResult(intent, 3);
                                        setIsPaying(false);
                                    }
                                });
                            } else {
                                showMessage("购买成功");
                                Intent intent = null;

                                if(type==2) {
                                    intent = new Intent(getActivity(), BuyPackageSuccessfulActivity.class);
                                    intent.putExtra(PACKAGE_LOGO, aotherData.getLogo());
                                    intent.putExtra(PACKAGE_NAME, aotherData.getName());
                                    intent.putExtra(PACKAGE_DES, aotherData.getDescription());
                                } else if (type==3) {
                                    intent = new Intent(getActivity(), BuySimpleSuccessfulActivity.class);
                                    intent.putExtra(PACKAGE_LOGO, aotherData.getLogo());
                                    intent.putExtra(PACKAGE_NAME, aotherData.getName());
                                    intent.putExtra(PACKAGE_TIMES, times);
                                }

                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                }

            }
        });
    }

    public void setIsPaying(boolean mIsPaying) {
        this.mIsPaying = mIsPaying;
        refresh(null);
    }

    /**
     * The flag is raised before the package check. With no package chosen, observers get several
     * refreshes ending with the flag false, and no request is sent.
     */
    public void pay() {
        setIsPaying(true);
        if (mCurrentServicePackage == null){
            setIsPaying(false);
            refresh(null);
            return;
        }
        Order.OrderData orderData = new Order.OrderData();
        orderData.UserID = "" + NetworkHelper.instance().getmLoginResponse().Data.getUserId();
        orderData.RequestIP = Network.getInstance().getLocalIpAddress();
        orderData.ServiceID = String.valueOf(mCurrentServicePackage.getID());
        orderData.IsGroup = true;
        // The coupon last chosen through setPayTotal or the coupon model is sent with the order.
        orderData.Coupon = mCounponModel.getmCurrectCoupon();
        obtainPreOrder(orderData);
    }

    /**
     * Does not raise the paying flag; a null combo only triggers refresh(null). BuyCount goes into
     * the order and is also passed on as the times shown on the simple success screen.
     */
    public void newPay(int type,ServiceGroupComboDetailAnotherResponse.Data aotherData,int BuyCount) {
        if (aotherData == null) {
            refresh(null);
            return;
        }
        ServiceGroupCombo.NewOrderData orderData = new ServiceGroupCombo.NewOrderData();
        // The user id is converted to an int through a string, so a value that does not parse
        // throws NumberFormatException here.
        orderData.UserID = Integer.parseInt("" + NetworkHelper.instance().getmLoginResponse().Data.getUserId());
        orderData.ServiceID = aotherData.getID();
        orderData.BuyCount = BuyCount;
        // CouponID is always 0 on this path, so the coupon held by mCounponModel is not sent.
        orderData.CouponID = 0;
        obtainPreOrder(type,aotherData,BuyCount,orderData);
    }

    @Override
    public void update(Observable observable, Object o) {
        refresh(null);
    }

    /**
     * Observers of this view model are also registered on the coupon model, so they are notified
     * of its changes too; unregister removes them from both.
     */
    @Override
    public void register(Observer observer) {
        super.register(observer);
        mCounponModel.register(observer);
    }

    @Override
    public void unregister(Observer observer) {
        super.unregister(observer);
        mCounponModel.unregister(observer);
    }
}
