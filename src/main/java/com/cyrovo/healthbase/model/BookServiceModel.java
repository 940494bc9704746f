/*
 * Wraps three booking-service POST calls. Each is built with RequestProxy's builder, sent with
 * saving turned off, and hands the server's reply to its OnResponseListener through a listener
 * adapter from HealthBaseModel. The inherited model hooks are all empty.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.common.response.JavaBaseResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.BeforeBookingServiceBean;
import com.cyrovo.healthbase.bean.BookServiceBean;
import com.cyrovo.healthbase.response.BeforeBookingServiceResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class BookServiceModel extends HealthBaseModel {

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
     * Fetches booking information for the given bean. This is the only call here that parses its
     * reply with toIHttpListenerForJavaResponse; the other two use toIHttpListener.
     */
    public void getServiceBookingInfo(BeforeBookingServiceBean content, OnResponseListener<BeforeBookingServiceResponse> onResponseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.bookDoctorService.getbookinfo)
                .setContent(content)
                .setListener(toIHttpListenerForJavaResponse(BeforeBookingServiceResponse.class, onResponseListener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * Submits a new booking and reports the reply as a JavaBaseResponse.
     */
    public void bookService(BookServiceBean content, OnResponseListener<JavaBaseResponse> onResponseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.bookDoctorService.add)
                .setContent(content)
                .setListener(toIHttpListener(JavaBaseResponse.class, onResponseListener))
                .setNeedSave(false)
                .excute();
    }

    /**
     * Posts the same BookServiceBean type as bookService, with the same JavaBaseResponse parsing,
     * but to the validatebook endpoint.
     */
    public void validateBook(BookServiceBean content, OnResponseListener<JavaBaseResponse> onResponseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.bookDoctorService.validatebook)
                .setContent(content)
                .setListener(toIHttpListener(JavaBaseResponse.class, onResponseListener))
                .setNeedSave(false)
                .excute();
    }
}
