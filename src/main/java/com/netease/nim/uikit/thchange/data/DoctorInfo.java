/*
 * Model that fetches a doctor's profile over HTTP. The six storage and response hooks inherited
 * from HealthBaseModel are overridden with empty bodies, so only the static getDoctorInfo does any
 * work.
 */
package com.netease.nim.uikit.thchange.data;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class DoctorInfo extends HealthBaseModel {

    @Override
    public void getResponseFromDb(Object o, Object response) {

    }

    @Override
    public void getResponseFromHttp(Object o, Object response) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object o, Object response) {

    }

    @Override
    public void setResponseToDb(String url, Object o) {

    }

    @Override
    public void getResponseToDb(Object o) {

    }

    @Override
    public void setResponseToHttp(String url, Object o) {

    }


    /**
     * Builds the path suffix as doctorId/20/1 (42 gives "42/20/1") and issues a GET through the
     * SAAS request proxy. It hands the listener the healthbase DoctorInfoResponse, not the
     * same-named class in this package.
     */
    public static void getDoctorInfo(long doctorId, OnResponseListener<com.cyrovo.healthbase.bean.discovery.DoctorInfoResponse> onResponseListener) {
        String suffix = doctorId+"/20/1";
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.feeds.getDoctorInfoWithFeeds.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(com.cyrovo.healthbase.bean.discovery.DoctorInfoResponse.class, onResponseListener)).excute();
    }
}
