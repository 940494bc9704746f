/*
 * Requests the server time with a GET through the RequestProxy builder and hands the result to the
 * caller's listener. The two methods set the same prefix, listener, no-limit and no-save options;
 * they differ only in that the first adds setNoTip and the second adds setBlockUI instead.
 */
package com.cyrovo.common.api;

import com.cyrovo.core.Config;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestProxy;

public class Time {
    public static void requestServerTime(IHttpListener listener) {
        RequestProxy.Builder.create(
                IRequest.TYPE.BASE,
                HttpRequest.TYPE.GET,
                "time")
                .setPrefix(Config.TIME_GET)
                .setListener(listener)
                .setNoLimit()
                .setNeedSave(false)
                .setNoTip()
                .excute();
    }
    /**
     * Same request as requestServerTime, but with setBlockUI and without setNoTip.
     */
    public static void requestServerTimeBlock(IHttpListener listener) {
        RequestProxy.Builder.create(
                IRequest.TYPE.BASE,
                HttpRequest.TYPE.GET,
                "time")
                .setPrefix(Config.TIME_GET)
                .setListener(listener)
                .setNoLimit()
                .setBlockUI()
                .setNeedSave(false)
                .excute();
    }
}
