/*
 * Fetches a ServiceDetail from the SAAS serviceValidity endpoint with a single GET whose suffix
 * carries the service type and the user id, and passes the parsed result to the listener.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.ServiceDetail;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class ServiceModel extends HealthBaseModel {

    @Override
    public void getResponseFromDb(Object content, Object tag) {

    }

    @Override
    public void getResponseFromHttp(Object content, Object tag) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object tag) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String url, Object content) {

    }

    public void getDoctorServiceActivity(long userId, int serviceType, final OnResponseListener<ServiceDetail> listener) {
        // The suffix mixes path and query: serviceType 3 and userId 1001 give "3?userId=1001", so
        // the type ends the path and the user id travels as a query parameter.
        String URL = serviceType + "?userId=" + userId;
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.doctorService.serviceValidity.setSuffix(URL))
                .setListener(toIHttpListener4SAAS(ServiceDetail.class, listener))
                .setNeedSave(false)
                .excute();
    }

}
