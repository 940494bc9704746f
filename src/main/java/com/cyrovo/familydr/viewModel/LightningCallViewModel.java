/*
 * Drives the speed-phone features: binding a phone to a doctor and unbinding it, reading binding
 * records, status and user info, and starting a pre-order payment. Each request goes through the
 * VoipModel fetched by getVoipModel, and results are passed to refresh. Unbind and status results
 * are wrapped in BackResponse tagged "unBind" or "status", so the view can tell them apart from
 * other refreshes. Methods that call onBlock release it in both callbacks. Failures show the
 * exception message only when it is non-null and non-empty.
 */
package com.cyrovo.familydr.viewModel;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.model.VoipModel;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.bean.HopitalSignOrderResponse;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.JavaBoolResponse;

public class LightningCallViewModel extends HealthBaseViewModel {


    public LightningCallViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public LightningCallViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {

    }

    /**
     * Binding does not block the screen, so the user can keep interacting while the request runs.
     */
    public void bindSpeedPhone(String phone, long doctorID) {
        VoipModel model = getVoipModel();
        model.request(new RequestConfig(new VoipModel.BindCallPhoneModel(phone, doctorID)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null && !(StringUtil.isEmpty(e.getMessage()))) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * vmPhone is passed through to UnBindCallPhoneModel alongside the phone and doctor id.
     */
    public void unBindSpeedPhone(String phone, long doctorID, String vmPhone) {
        onBlock();
        VoipModel model = getVoipModel();
        model.request(new RequestConfig(new VoipModel.UnBindCallPhoneModel(phone, doctorID, vmPhone)), new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                onCancelBlock();
                refresh(new BackResponse("unBind", response));
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                if (e != null && !(StringUtil.isEmpty(e.getMessage()))) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    public void getUserSpeedPhoneinfo() {
        // When the user is not logged in, the method does nothing: it does not block, request or
        // refresh.
        if (NetworkHelper.instance().isLogin()) {
            onBlock();
            // The config is built from a request type and the key "voip" instead of a request
            // bean.
            getVoipModel().request(new RequestConfig(RequestConfig.TYPE.REMOTE, "voip"), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    onCancelBlock();
                    refresh(response);
                }

                @Override
                public void onFailure(Exception e) {
                    onCancelBlock();
                    if (e != null && !(StringUtil.isEmpty(e.getMessage()))) {
                        showMessage(e.getMessage());
                    }
                }
            });
        }
    }

    public void getSpeedPhoneStatus(long userId) {
        onBlock();
        getVoipModel().request(new RequestConfig("status", userId), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The response is cast to JavaBoolResponse before wrapping. Here refresh runs
                // before onCancelBlock, while the other methods release the block first.
                refresh(new BackResponse("status", (JavaBoolResponse) response));
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null && !(StringUtil.isEmpty(e.getMessage()))) {
                    showMessage(e.getMessage());
                }
                onCancelBlock();
            }
        });
    }

    /**
     * 获取闪电电话绑定记录
     */
    public void getBindSpeedPhoneTime(final String phone, long doctorID) {
        VoipModel model = getVoipModel();
        model.request(new RequestConfig(new VoipModel.BindCallPhoneTimeModel(phone, doctorID)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null && !(StringUtil.isEmpty(e.getMessage()))) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    private VoipModel getVoipModel() {
        return (VoipModel) getModel(VoipModel.class);
    }

    public void goToWXPay() {
        onBlock();
        // The pre-order is created with fixed arguments 1L and 1L. The response arrives as a raw
        // String and is parsed below.
        getVoipModel().request(new RequestConfig(new VoipModel.VoipPreOrderModel(1L, 1L)), new OnResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                onCancelBlock();
                HopitalSignOrderResponse signOrderResponse;
                // A parse exception logs the error, shows an order-failed toast and sends
                // refresh(null). A null parse result returns without any refresh.
                try {
                    signOrderResponse = JSON.parseObject(response, HopitalSignOrderResponse.class);
                    if (signOrderResponse == null) return;
                } catch (Exception e) {
                    THLog.d(e);
                    ToastUtil.showToast("生成订单失败");
                    refresh(null);
                    return;
                }

                final HopitalSignOrderResponse.Data data = signOrderResponse.getData();
                if (data != null) {
                    // The payment screen opens when the server says payment is needed or supplies
                    // an appid. Otherwise the purchase is treated as complete.
                    if (data.isNeedPay() || data.getAppid() != null) {
                        // Starting the activity is posted with runOnUiThread, so it runs on the
                        // main thread whatever thread delivers the callback.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
                                intent.putExtra("signOrderData", data);
                                // The result comes back to the hosting activity's onActivityResult
                                // with request code 3. This path sends no refresh.
                                getActivity().startActivityForResult(intent, 3);
                            }
                        });
                    } else {
                        // The message reports a successful purchase, and refresh(null) tells the
                        // view the flow has ended.
                        showMessage("购买成功");
                        refresh(null);
                    }

                } else {
                    showMessage("购买成功");
                    refresh(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // A null exception produces neither a message nor a refresh. A non-null one always
                // sends refresh(null), even when it has no message.
                if (e != null) {
                    if (e.getMessage() != null) {
                        showMessage(e.getMessage());
                    }
                    refresh(null);
                }
            }
        });
    }
}
