/*
 * Requests a user's chat account from the getUserIMAccount endpoint with one POST call; the
 * inherited model hooks are empty.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.ChatAccountBean;
import com.cyrovo.healthbase.bean.ChatAccountResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class ChatModel extends HealthBaseModel {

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
     * Wraps the user id in a ChatAccountBean and parses the reply with
     * toIHttpListenerForJavaResponse. Unlike the booking and payment calls, it leaves setNeedSave
     * at the builder's default.
     */
    public void getChatAccount(long userId, OnResponseListener<ChatAccountResponse> onResponseListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.account.getUserIMAccount)
                .setContent(new ChatAccountBean(userId))
                .setListener(toIHttpListenerForJavaResponse(ChatAccountResponse.class, onResponseListener))
                .excute();
    }
}
