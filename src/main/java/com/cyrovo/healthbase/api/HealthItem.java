/*
 * Fetches health item definitions over the COMMON channel with GETs, either all of them at once or
 * one by its id.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestProxy;

/**
 * 健康项目
 */
public class HealthItem {

    public static void requestAllHealthItems(IHttpListener iHttpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "HealthItem/GetAllHealthItems")
                .setListener(iHttpListener)
                .excute();
    }

    public static void requestHealthItemByID(String id, IHttpListener iHttpListener) {
        // The id string is concatenated into the path, so "7" requests
        // "HealthItem/GetHealthItemByID/7".
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "HealthItem/GetHealthItemByID/" + id)
                .setListener(iHttpListener)
                .excute();
    }
}
