/*
 * Sends the account requests for the "mine" screen: enterprise user info, the health management
 * plan, whether WeChat is bound, binding a WeChat unionid, exchanging a WeChat authorization code,
 * and a signed OAuth binding call. Each request is built with RequestProxy.Builder (request type,
 * HTTP method, endpoint, then a body or query string) and sent with excute. The base model's
 * listener adapters turn each reply into a typed response for the caller's OnResponseListener.
 * requestFromRemote routes only the two marker beans declared at the bottom; the other requests
 * are public methods that callers invoke directly.
 */
package com.cyrovo.healthbase.mine.model;

import com.cyrovo.core.Config;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.bean.EnterpriseInfoResponse;
import com.cyrovo.healthbase.bean.HealthManagementPlanResponse;
import com.cyrovo.healthbase.mine.bean.WeChatResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.utils.SignatureUtil;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class MineModel extends HealthBaseModel {

    /**
     * Calls the base implementation first, then picks a request by the bean's runtime type. A
     * MyFamilyBean sends nothing, a MyEnterpriseInfo triggers getEnterpriseUserInfo, and any other
     * bean gets only what the base call does.
     */
    @Override
    protected void requestFromRemote(Object bean, OnResponseListener listener) {
        super.requestFromRemote(bean, listener);
        if (bean instanceof MyFamilyBean) {
            // family info is not requested remotely
        } else if (bean instanceof MyEnterpriseInfo) {
            getEnterpriseUserInfo(listener);
        }
    }

    private void getMyFamily(final OnResponseListener listener) {
    }

    /**
     * 获取企业信息
     *
     * @param listener
     */
    private void getEnterpriseUserInfo(OnResponseListener listener) {
        // Posts an empty Content body, so the call carries no arguments; the reply is parsed into
        // EnterpriseInfoResponse before it reaches the listener.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.enterpriseuser.getenterpriseuserinfo)
                .setContent(new Content())
                .setListener(toIHttpListener(EnterpriseInfoResponse.class, listener))
                .excute();
    }

    /**
     * 获取我的健康管理计划
     *
     * @param listener
     */
    public void getMyHealthManagementPlan(OnResponseListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.userhealthmanagement.getuserhealthmanagement)
                .setContent(new Content())
                .setListener(toIHttpListener(HealthManagementPlanResponse.class, listener))
                .excute();
    }

    /**
     * 请求是否绑定微信
     *
     * @param listener
     */
    public void getHasBindWX(OnResponseListener listener) {
        // The bound-or-not answer comes back as a JavaBoolResponse, the same response type bindWX
        // uses.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.account.hasbindwx)
                .setContent(new Content())
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .excute();
    }

    /**
     * 绑定微信
     *
     * @param wxid
     * @param listener
     */
    public void bindWX(String wxid, OnResponseListener listener) {
        // Wraps wxid in a UnionIdBean so the body carries it in the unionid field; a null wxid
        // replaces the field's "" default, because the constructor assigns it unchanged.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.account.bindwx)
                .setContent(new UnionIdBean(wxid))
                .setListener(toIHttpListener(JavaBoolResponse.class, listener))
                .excute();
    }

    public void requestHasBindWX(OnResponseListener listener) {

    }

    public void requestWXToken(String code, OnResponseListener<WeChatResponse> response) {

        // Builds the query string for the standard OAuth 2.0 authorization-code exchange: the app
        // id from Config, the code passed in, and the fixed grant_type "authorization_code".
        String parameters = new Parameters()
                .set("appId", Config.WECHAT_ID)
                .set("code", code)
                .set("grant_type", "authorization_code")
                .build();
        // WeChat's OAuth service (a sign-in service) is reached through the server setting, where
        // the stand-in answers it; it exchanges the authorization code for the account's unionid.
        // The server adds the app secret: the client holds none.
        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, "/sns/oauth2/access_token")
                .setPrefix(Config.SERVER + "weixin")
                .setParameters(parameters)
                .setNeedSave(false)
                .setListener(toIHttpListener(WeChatResponse.class, response))
                .excute();
    }

    public void requestBindWX(String wechatToken, OnResponseListener<Boolean> response) {
        // Builds the four OAuth fields with Parameters, then takes its underlying builder and
        // appends "&" followed by the output of SignatureUtil.createSignatureParams. The signature
        // fields therefore join the same query string after the OAuth ones.
        String parameters = new Parameters()
                .set("grantType", "oauth")
                .set("appId", Config.APP_ID)
                .set("oAuthClient", Config.APP_WX_CLIENT)
                .set("oAuthToken", wechatToken)
                .builder()
                .append("&")
                .append(SignatureUtil.createSignatureParams())
                .toString();
        // Goes to the SAAS service rather than the JAVA one, and toIHttpListener4SAAS delivers a
        // plain Boolean to the listener.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.bindingwechat)
                .setParameters(parameters)
                .setNeedSave(false)
                .setListener(toIHttpListener4SAAS(Boolean.class, response))
                .excute();
    }

    /**
     * This override and the five after it have empty bodies, so calling any of these storage and
     * response hooks on this model has no effect.
     */
    @Override
    public void getResponseFromDb(Object parameters, Object response) {

    }

    @Override
    public void getResponseFromHttp(Object parameters, Object response) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object parameters, Object response) {

    }

    @Override
    public void setResponseToDb(String key, Object response) {

    }

    @Override
    public void getResponseToDb(Object response) {


    }

    @Override
    public void setResponseToHttp(String key, Object response) {

    }

    /**
     * Marker types with no fields; requestFromRemote checks only their class to choose a request.
     */
    public static class MyFamilyBean implements Serializable {

    }

    public static class MyEnterpriseInfo implements Serializable {

    }

    /**
     * Request body for bindWX; the field starts as "" and the constructor overwrites it with the
     * given id.
     */
    public static class UnionIdBean implements Serializable {
        String unionid = "";

        public UnionIdBean(String unionid) {
            this.unionid = unionid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
