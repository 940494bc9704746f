/*
 * Static wrappers around three notification requests: list, mark as read and delete. Each one
 * builds its parameters with Parameters and passes them to RequestProxy.Builder, together with the
 * endpoint from RequestAPIList and the caller's listener. It then starts the request with excute,
 * so results reach the caller only through that listener.
 */
package com.cyrovo.health.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class NotificationApi {

    /**
     * 通知列表
     */
    public static void getNotificationList(String LastLoadTime, IHttpListener listener) {
        // Only notifications newer than LastLoadTime (the UpdateTime of the previous reply) come
        // back; an empty value asks for all.
        String parameters = new Parameters().set("LastLoadTime", LastLoadTime).build();
        // A GET with setNeedSave(false) and setNoTip(); the request that marks a notification as
        // read uses the same two options.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.Notification.GetNotificationList)
                .setListener(listener)
                .setParameters(parameters)
                .setNeedSave(false)
                .setNoTip()
                .excute();
    }


    /**
     * 已读通知
     *
     */
    public static void setNotificationReaded(int ID, IHttpListener listener) {
        // The notification ID is the only parameter sent.
        String parameters = new Parameters().set("ID",ID).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.Notification.SetNotificationReaded)
                .setListener(listener)
                .setParameters(parameters)
                .setNeedSave(false)
                .setNoTip()
                .excute();
    }

    /**
     * 删除通知
     */
    public static void deleteNotification(int ID, IHttpListener listener) {
        String parameters = new Parameters().set("ID",ID).build();
        // Uses DELETE and, unlike the other two requests, does not call setNoTip().
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.DELETE, RequestAPIList.dotNetAPIList.Notification.DelNotification)
                .setListener(listener)
                .setParameters(parameters)
                .setNeedSave(false)
                .excute();
    }
}
