/*
 * Model that sends call-record requests by POST to two JSON endpoints through the RequestProxy
 * builder. putVideoStatus submits a PutVideoStatusRequest and passes the reply to its listener as
 * a Boolean. getVideoStatusList submits a GetVideoListStatusRequest and maps the reply into
 * GetVideoListRes. The six database and cache overrides required by HealthBaseModel are left
 * empty.
 */
package com.netease.nim.demo.thchange.model;

import com.netease.nim.demo.thchange.bean.GetVideoListRes;
import com.netease.nim.demo.thchange.bean.GetVideoListStatusRequest;
import com.netease.nim.demo.thchange.bean.PutVideoStatusRequest;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestProxy;

public class ConsultVideoStatusModel extends HealthBaseModel {

    @Override
    public void getResponseFromDb(Object requestObj, Object responseObj) {

    }

    @Override
    public void getResponseFromHttp(Object requestObj, Object responseObj) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object requestObj, Object responseObj) {

    }

    @Override
    public void setResponseToDb(String baseUrl, Object responseJson) {

    }

    @Override
    public void getResponseToDb(Object requestObj) {

    }

    @Override
    public void setResponseToHttp(String baseUrl, Object responseJson) {

    }


    public void putVideoStatus(PutVideoStatusRequest request, OnResponseListener<Boolean> onResponseListener) {
        String url = "netcall/add-record.json";
        // Uses the Java-response converter with Boolean.class, whereas getVideoStatusList parses a
        // full response bean through toIHttpListener; excute sends the built request.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, url)
                .setListener(toIHttpListenerForJavaResponse(Boolean.class, onResponseListener))
                .setContent(request)
                .setNoTip()
                .excute();
    }

    public void getVideoStatusList(GetVideoListStatusRequest request, OnResponseListener<GetVideoListRes> onResponseListener) {
        String url = "netcall/get-record.json";
        // Same builder chain as putVideoStatus, so both calls use POST and setNoTip and neither
        // sets the save flag.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, url)
                .setListener(toIHttpListener(GetVideoListRes.class, onResponseListener))
                .setContent(request)
                .setNoTip()
                .excute();
    }
}
