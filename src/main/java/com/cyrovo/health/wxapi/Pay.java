/*
 * Wraps the WeChat Open SDK to start WeChat Pay. A single Pay instance holds the Application and
 * an IWXAPI created for the configured app id. init must run once with an Application before
 * reInit, setHandleEventListener or any pay method, because they go through getInstance(), which
 * returns null until then. Each order type the app receives becomes a PayReq through a matching
 * convert overload, and pay(PayReq) checks the installed WeChat's supported API level before
 * sending it. Results come back through the IWXAPIEventHandler given to setHandleEventListener.
 */
package com.cyrovo.health.wxapi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyrovo.core.Config;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.bean.AdvisoryOrderResponse;
import com.cyrovo.healthbase.bean.HopitalSignOrderResponse;
import com.cyrovo.healthbase.bean.discovery.WXOrderBean;
import com.cyrovo.healthbase.response.pay.CreatePreOrderResponse;

public class Pay {
    /* 微信支付 */
    private static final String APPID = Config.PAY_APPID;/* 申请的APPID */
    private static final String PARTNERID = Config.PAY_PARTNERID;/* 商户号 */
    private static final String KEY = Config.PAY_KEY;/* 商户号密钥 */

    Application mApplication;
    IWXAPI mWXApi;

    /**
     * Created lazily by getInstance(Application) and never cleared.
     */
    private static Pay mPay;

    private Pay(Application application) {
        mApplication = application;
        mWXApi = WXAPIFactory.createWXAPI(application, APPID);
    }


    private static Pay getInstance(Application application) {
        // A null Application never creates the instance, so the no-argument getInstance() only
        // returns what init already built, or null.
        if (mPay == null && application != null) {
            synchronized (Pay.class) {
                if (mPay == null) {
                    mPay = new Pay(application);
                }
            }
        }
        return mPay;
    }

    private static Pay getInstance() {
        return getInstance(null);
    }

    /**
     * 初始化，只初始化一次
     */
    public static Pay init(Application application) {
        return getInstance(application);
    }

    /**
     * 重置wxapi
     */
    public static void reInit(Context context) {
        // Replaces only the IWXAPI on the existing instance, creating it with the given Context
        // instead of the Application; mApplication is left unchanged.
        getInstance().mWXApi = WXAPIFactory.createWXAPI(context, APPID);
    }

    public static void setHandleEventListener(Intent intent, IWXAPIEventHandler wxapiEventHandler) {
        // The SDK parses the callback Intent and dispatches it to the handler's onReq or onResp.
        getInstance().mWXApi.handleIntent(intent, wxapiEventHandler);
    }

    public static boolean pay(CreatePreOrderResponse.PreOrderData data) {
        return pay(Pay.convert(data));
    }

    public static boolean pay(AdvisoryOrderResponse.Data data) {
        return pay(Pay.convert(data));
    }

    public static boolean pay(HopitalSignOrderResponse.Data data) {
        return pay(Pay.convert(data));
    }

    public static boolean pay(WXOrderBean data) {
        return pay(Pay.convert(data));
    }

    public static boolean pay(PayReq req) {
        // Compares the installed WeChat's supported API level against a fixed minimum; below it
        // the user gets a toast and nothing is sent.
        boolean isPaySupported = getInstance().mWXApi.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            ToastUtil.showToast("微信支付失败，请“升级微信至最新版本”或“重新登录微信”后继续购买");
            return false;
        } else {
            // Returning true only means the request was handed to the SDK; the payment outcome
            // arrives later through the event handler.
            getInstance().mWXApi.sendReq(req);
            return true;
        }
    }

    /**
     * Copies the prepay fields from the order one by one; only partnerId comes from local Config,
     * and the other three overloads use the same mapping through getters.
     */
    public static PayReq convert(CreatePreOrderResponse.PreOrderData preOrderData) {
        PayReq payReq = new PayReq();
        payReq.appId = preOrderData.Appid;
        payReq.prepayId = preOrderData.PrePayId;
        payReq.nonceStr = preOrderData.NonceStr;
        payReq.timeStamp = preOrderData.Timestamp;
        payReq.packageValue = preOrderData.Package;
        payReq.partnerId = PARTNERID;
        payReq.sign = preOrderData.Sign;
        return payReq;
    }

    public static PayReq convert(AdvisoryOrderResponse.Data preOrderData) {
        PayReq payReq = new PayReq();
        payReq.appId = preOrderData.getAppid();
        payReq.prepayId = preOrderData.getPrepayid();
        payReq.nonceStr = preOrderData.getNoncestr();
        payReq.timeStamp = preOrderData.getTimestamp();
        payReq.packageValue = preOrderData.getPackageStr();
        payReq.partnerId = PARTNERID;
        payReq.sign = preOrderData.getSign();
        return payReq;
    }

    public static PayReq convert(HopitalSignOrderResponse.Data preOrderData) {
        PayReq payReq = new PayReq();
        payReq.appId = preOrderData.getAppid();
        payReq.prepayId = preOrderData.getPrepayid();
        payReq.nonceStr = preOrderData.getNoncestr();
        payReq.timeStamp = preOrderData.getTimestamp();
        payReq.packageValue = preOrderData.getPackageStr();
        payReq.partnerId = PARTNERID;
        payReq.sign = preOrderData.getSign();
        return payReq;
    }

    public static PayReq convert(WXOrderBean preOrderData) {
        PayReq payReq = new PayReq();
        payReq.appId = preOrderData.getAppid();
        payReq.prepayId = preOrderData.getPrepayid();
        payReq.nonceStr = preOrderData.getNoncestr();
        payReq.timeStamp = preOrderData.getTimestamp();
        payReq.packageValue = preOrderData.getPackageStr();
        payReq.partnerId = PARTNERID;
        payReq.sign = preOrderData.getSign();
        return payReq;
    }
}
