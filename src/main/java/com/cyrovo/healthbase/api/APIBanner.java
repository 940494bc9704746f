/*
 * Sends two subscription-news list requests to the Java backend as POST calls, one for banners and
 * one for columns. Each builds one request through RequestProxy.Builder with a default Content
 * body and passes the reply straight to the caller's listener, keeping no state.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

/**
 * Banner接口
 */
public class APIBanner {

    public static void getAppBannerList(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.subscriptionnews.getappbannerlist).setContent(new Content()).setListener(listener).excute();
    }

    /**
     * 获取栏目列表
     * @param listener
     */
    public static void getColumnList(IHttpListener listener){
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.subscriptionnews.getcolumnlist).setContent(new Content()).setListener(listener).excute();
    }

}
