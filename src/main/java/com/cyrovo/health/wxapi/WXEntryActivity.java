package com.cyrovo.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrovo.core.Config;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.service.BackgroundService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in. Started by the app with a "type" extra (KEY_WX_LOGIN or KEY_WX_BIND), it asks
 * WeChat for an authorization code; WeChat's reply comes back to this class (its name is WeChat's
 * convention), which hands the code to BackgroundService ("WXCode"). The service's WXBinder passes
 * it on to the screen that asked.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.WECHAT_ID);
        if (!api.handleIntent(getIntent(), this)) {
            // not a reply: a request from the app
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = getIntent().getStringExtra("type");
            if (!api.sendReq(req)) {
                ToastUtil.showToast("请先安装微信");
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only an accepted sign-in carries a code; a refusal or cancel just closes.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            startService(new Intent(this, BackgroundService.class).putExtra("WXCode", ((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
