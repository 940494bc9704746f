/*
 * Drives the paid-consultation purchase. It fetches the price, requests a pre-order, and then
 * either finishes the purchase locally or opens the payment screen with the order data. mIsPaying
 * covers the pre-order request, and every change to it triggers refresh(null) so observers can
 * re-read it. The pre-order data is kept in a static field, so isPaySuccessed can check the
 * payment result with the partner and prepay ids from the last order, even from another instance.
 */
package com.cyrovo.healthbase.viewmodel;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.activity.advisory.PHRListActivity;
import com.cyrovo.healthbase.api.Order;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.AdvisoryOrderResponse;
import com.cyrovo.healthbase.model.BuyAdvisoryModel;
import com.cyrovo.http.IHttpListener;

public class BuyAdvisoryViewModel extends HealthBaseViewModel {

    /**
     * 是否正在支付中
     */
    public boolean mIsPaying = false;

    /**
     * Static, so it is shared by all instances and outlives the view model that set it.
     * obtainPreOrder or setmPreOrderData must run before isPaySuccessed reads it.
     */
    static AdvisoryOrderResponse.Data mPreOrderData;

    /**
     * Keeps the previous parse result if a later response fails to parse, because the assignment
     * never happens.
     */
    public AdvisoryOrderResponse resp;

    public BuyAdvisoryViewModel(BaseActivity activity) {
        super(activity);
    }

    public BuyAdvisoryViewModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {
    }

    /**
     * The raw response goes to observers unparsed. A failure with no message gives no feedback at
     * all.
     */
    public void getConsultPrice() {
        getModel().request(new RequestConfig(RequestConfig.TYPE.REMOTE, "advisePrice"), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                if (exception != null && exception.getMessage() != null) {
                    showMessage(exception.getMessage());
                }
            }
        });
    }

    public AdvisoryOrderResponse.Data getmPreOrderData() {
        return mPreOrderData;
    }

    public void setmPreOrderData(AdvisoryOrderResponse.Data mPreOrderData) {
        BuyAdvisoryViewModel.mPreOrderData = mPreOrderData;
    }

    /**
     * Needs non-null pre-order data, since both ids are read from it.
     */
    public void isPaySuccessed(IHttpListener listener) {
        Order.requestCheckPayResult(getmPreOrderData().getPartnerid(), getmPreOrderData().getPrepayid(), listener);
    }

    /**
     * refresh(null) carries no payload; observers read mIsPaying from this object.
     */
    public void setIsPaying(boolean isPaying) {
        mIsPaying = isPaying;
        refresh(null);
    }

    /**
     * 获取预支付订单，成功后，直接调起微信支付界面，或者直接支付成功
     * 注意：需要保证activity存在
     */
    public void obtainPreOrder(final int count) {
        // Set before the request so observers show the paying state. Both callbacks reset it
        // first.
        setIsPaying(true);
        getModel().request(new RequestConfig(RequestConfig.TYPE.REMOTE, "buyAdvise", count), new OnResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                setIsPaying(false);
                // A parse error shows a toast and a null refresh, then stops before the stored
                // order data is touched.
                try {
                    resp = JSON.parseObject(response, AdvisoryOrderResponse.class);
                } catch (Exception e) {
                    THLog.d(e);
                    ToastUtil.showToast("生成订单失败");
                    refresh(null);
                    return;
                }
                if (resp != null) {
                    final AdvisoryOrderResponse.Data data = resp.getData();
                    // Stored even when null, which clears the order data left by an earlier
                    // purchase.
                    setmPreOrderData(data);
                    if (data != null) {
                        // No payment needed and no appid means the order is already settled, so
                        // the list screen opens and this activity closes. For example, needPay
                        // false with an appid present still takes the payment-screen branch.
                        if (!data.isNeedPay() && data.getAppid() == null) {
                            showMessage("购买成功");
                            Intent intent = new Intent(getActivity(), PHRListActivity.class);
                            intent.putExtra("title", true);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } else {
                            // Posted to the UI thread before startActivityForResult; request code
                            // 3 is what the activity gets back in its result callback.
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
                                    intent.putExtra("advisoryOrderData", data);
                                    getActivity().startActivityForResult(intent, 3);
                                }
                            });
                        }
                    } else {
                        // A response with no data object is also treated as a finished purchase.
                        showMessage("购买成功");
                        Intent intent = new Intent(getActivity(), PHRListActivity.class);
                        intent.putExtra("title", true);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Exception exception) {
                setIsPaying(false);
                // A null exception only resets the paying flag; there is no message and no extra
                // refresh.
                if (exception != null) {
                    if (exception.getMessage() != null) {
                        showMessage(exception.getMessage());
                    }
                    // Observers are refreshed again after the message is shown.
                    refresh(null);
                }
            }
        });
    }


    /**
     * Casts the shared model lookup to the purchase model used by both request methods.
     */
    private BuyAdvisoryModel getModel() {
        return (BuyAdvisoryModel) getModel(BuyAdvisoryModel.class);
    }
}
