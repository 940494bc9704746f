/*
 * Sends two SAAS requests for doctor services: a GET of one doctor's service details, parsed as an
 * array, and a POST that places an order from an OrderRequestBean. The storage hook overrides are
 * empty, so each request is issued directly by its method.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.discovery.DoctorServiceResponse;
import com.cyrovo.healthbase.bean.discovery.OrderRequestBean;
import com.cyrovo.healthbase.bean.discovery.OrderResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class PurchaseModel extends HealthBaseModel {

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

    /**
     * The doctor id is converted to text and set as the suffix of doctorServiceDetail, so id 42
     * gives suffix "42"; the body is parsed into a DoctorServiceResponse array.
     */
    public void getDoctorServiceDetail(long doctorId, final OnResponseListener<DoctorServiceResponse[]> listener) {
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.doctorService.doctorServiceDetail.setSuffix(doctorId + ""))
                .setListener(toIHttpListener4SAAS(DoctorServiceResponse[].class, listener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * Posts the bean as the request body and delivers the parsed OrderResponse to the listener.
     */
    public void getOrder(OrderRequestBean bean, final OnResponseListener<OrderResponse> listener) {
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.doctorService.getOrder)
                .setListener(toIHttpListener4SAAS(OrderResponse.class, listener))
                .setContent(bean)
                .setNeedSave(false)
                .excute();
    }
}
