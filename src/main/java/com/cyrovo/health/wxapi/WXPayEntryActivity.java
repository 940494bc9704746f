/*
 * Activity that WeChat Pay returns to. On creation it rebinds Pay to this Activity, registers
 * itself as the event handler, and starts a payment for each order extra the launching Intent
 * carries. When WeChat replies, onResp copies the response into a THBaseResp, posts it on the
 * "wxPay" LiveDataBus channel after a two-second delay, and also returns it as the activity result
 * before finishing. The isInForeground flag closes the screen when the user returns to it without
 * any response having arrived.
 */
package com.cyrovo.health.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.cyrovo.common.utils.LiveDataBus;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.AdvisoryOrderResponse;
import com.cyrovo.healthbase.bean.HopitalSignOrderResponse;
import com.cyrovo.healthbase.bean.THBaseResp;
import com.cyrovo.healthbase.bean.discovery.WXOrderBean;
import com.cyrovo.healthbase.response.pay.CreatePreOrderResponse;

import java.util.concurrent.TimeUnit;

public class WXPayEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    private CreatePreOrderResponse.PreOrderData data;
    private AdvisoryOrderResponse.Data advisoryData;
    private HopitalSignOrderResponse.Data signOrderResponse;
    private WXOrderBean wxOrderBean;

    private boolean isInForeground = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reInit must come before setHandleEventListener so the handler is attached to the IWXAPI
        // created for this Activity.
        Pay.reInit(this);
        Intent intent = getIntent();
        Pay.setHandleEventListener(intent, this);
        setContentView(R.layout.dialog_wx);
        // Each extra is checked on its own, so an Intent carrying several order types starts a
        // payment for each of them.
        data = (CreatePreOrderResponse.PreOrderData) intent.getSerializableExtra("preOrderData");
        if (data != null) {
            Pay.pay(data);
        }
        advisoryData = (AdvisoryOrderResponse.Data) intent.getSerializableExtra("advisoryOrderData");
        if (advisoryData != null) {
            Pay.pay(advisoryData);
        }
        signOrderResponse = (HopitalSignOrderResponse.Data) intent.getSerializableExtra("signOrderData");
        if (signOrderResponse != null) {
            Pay.pay(signOrderResponse);
        }
        wxOrderBean = (WXOrderBean) intent.getSerializableExtra("WXOrderBean");
        if (wxOrderBean != null) {
            Pay.pay(wxOrderBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears the flag when WeChat takes over. The first onResume after onCreate keeps
        // the screen, but a later resume without onResp having set the flag again closes it.
        if(!isInForeground){
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isInForeground = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // WeChat may deliver its reply to this existing instance through a new Intent, so that
        // Intent is handed to the SDK as well.
        Pay.setHandleEventListener(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        isInForeground = true;
        THBaseResp thBaseResp = new THBaseResp();
        thBaseResp.setErrCode(baseResp.errCode);
        thBaseResp.setErrStr(baseResp.errStr);
        thBaseResp.setOpenId(baseResp.openId);
        thBaseResp.setTransaction(baseResp.transaction);
        thBaseResp.setType(baseResp.getType());
        // Observers of "wxPay" receive the response two seconds after this post, while the
        // activity result below is delivered as soon as this activity finishes.
        LiveDataBus.get().with("wxPay").postValueDelay(thBaseResp, 2, TimeUnit.SECONDS);
        Intent intent = new Intent();
        intent.putExtra("baseResp", thBaseResp);
        // Result code 4 carries the same THBaseResp under the "baseResp" extra.
        setResult(4, intent);
        finish();
    }

}
