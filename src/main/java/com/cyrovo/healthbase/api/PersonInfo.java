/*
 * Issues GET requests for a member's health item plans, and results go only to the listener.
 * Neither method sends a user ID or any other parameter.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

/**
 * 个人中心
 */
public class PersonInfo {

    /**
     * 获取所有的用户服务项目
     *
     * @param listener
     */
    public static void GetAllHealthItemPlans(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.MemberUser.GetAllHealthItemPlans)
                .setListener(listener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * Unlike GetAllHealthItemPlans, this one uses a literal path instead of a RequestAPIList
     * constant and does not call setNeedSave(false).
     */
    public static void GetHealthItemPlansByUserID(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberUser/GetHealthItemPlansByUserID")
                .setListener(listener)
                .excute();
    }


}
