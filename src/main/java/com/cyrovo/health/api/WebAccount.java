/*
 * Adds register, login and login-check calls to the ones inherited from WebAccount1.
 */
package com.cyrovo.health.api;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.health.api.old.WebAccount1;
import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

public class WebAccount extends WebAccount1{
    //注册接口
    public static void requestRegister(RegisterData data, IHttpListener listener, IHttpListener errorListener) {
        // Register and login send their data objects as the request body with no parameter string,
        // unlike most calls in these classes.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/WebAccount/Register", null, data, listener, errorListener);
    }

    //登录接口
    public static void requestLogin(LoginData data, IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/WebAccount/Login", null, data, listener, errorListener);
    }

    //校验是否需要登录
    public static void requestCheckNeedLogin(IHttpListener listener, IHttpListener errorListener){
        // Reads the push service's device ID on every call rather than caching it, and sends it
        // under the key devices.
        String params = new Parameters().set("devices", PushServiceFactory.getCloudPushService().getDeviceId()).build();
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/WebAccount/CheckNeedLogin", params, null, listener, errorListener);
    }

}
