/*
 * Fetches the server time by passing an absolute base address and the path time to the
 * NetworkRequest overload that takes a base, rather than a relative API path.
 */
package com.cyrovo.health.api;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.NetworkRequest;

public class Time {
    /**
     * 获取服务器同步时间
     */
    public static void requestServerTime(IHttpListener listener, IHttpListener errorListener) {
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "http://www.service.example/", "time", null, null, listener, errorListener);
    }
}
