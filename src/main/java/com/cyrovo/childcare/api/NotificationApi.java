/*
 * Changes the state of a single notification chosen by its ID. Marking it read uses POST and
 * removing it uses DELETE. Both go to COMMON endpoints taken from dotNetAPIList, with needSave set
 * to false and the outcome delivered to the listener.
 */
package com.cyrovo.childcare.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

/**
 * 通知相关API
 */
public class NotificationApi {

    public static void getNotificationList(String LastLoadTime, IHttpListener listener){

    }

    /**
     * The ID travels as a query parameter built with Parameters, not as a body.
     */
    public static void setNotificationReaded(int ID,IHttpListener listener){
        String parameters = new Parameters()
                .set("ID", ID)
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.Notification.SetNotificationReaded)
                .setParameters(parameters)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Same request shape as setNotificationReaded apart from the HTTP method and the endpoint.
     */
    public static void deleteNotification(int ID,IHttpListener listener){
        String parameters = new Parameters()
                .set("ID", ID)
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.DELETE, RequestAPIList.dotNetAPIList.Notification.DelNotification)
                .setParameters(parameters)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

}
