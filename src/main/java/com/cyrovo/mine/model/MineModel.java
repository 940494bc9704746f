/*
 * Fetches the remote data of the "mine" area: the family list, enterprise user info, the health
 * management plan, WeChat binding status, and the WeChat OAuth token and binding. Two marker
 * classes passed as content choose, through requestFromRemote, which of the first two fetches
 * runs; the other requests are public methods called directly. Each request is built with
 * RequestProxy.Builder from a request type, an HTTP method and an API path, plus a body or query
 * string. It also gets a listener from toIHttpListener, or its SAAS variant, tied to the expected
 * response class and the caller's OnResponseListener. The database and cache hooks have empty
 * bodies here.
 */
package com.cyrovo.mine.model;

import com.cyrovo.core.Config;
import com.cyrovo.friend.bean.FamilyListBean;
import com.cyrovo.friend.bean.MyFamily;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.bean.EnterpriseInfoResponse;
import com.cyrovo.healthbase.bean.HealthManagementPlanResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.utils.SignatureUtil;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.mine.bean.WeChatResponse;

import java.io.Serializable;

public class MineModel extends HealthBaseModel {

    /**
     * This class is an empty marker, and so is MyEnterpriseInfo; only their runtime type matters
     * in requestFromRemote.
     */
    public static class MyFamilyBean implements Serializable {
    }

    public static class MyEnterpriseInfo implements Serializable {
    }

    @Override
    public void getResponseFromDb(Object content, Object tag) {
        // neglect query data from db
    }

    @Override
    public void getResponseFromHttp(Object content, Object tag) {
        // neglect query data from the remote, query from remote by model
    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object tag) {

    }

    @Override
    public void setResponseToDb(String tablePrefix, Object content) {

    }

    @Override
    public void getResponseToDb(Object tag) {

    }

    @Override
    public void setResponseToHttp(String tablePrefix, Object content) {

    }

    @Override
    protected void requestFromRemote(Object content, OnResponseListener onResponseListener) {
        // The base handling runs first, then the content type picks the fetch. Content of any
        // other type starts no request from this override.
        super.requestFromRemote(content, onResponseListener);
        // query the remote server by content type
        if (content instanceof MyFamilyBean) {
            getMyFamily(onResponseListener);
        } else if (content instanceof MyEnterpriseInfo) {
            getEnterpriseUserInfo(onResponseListener);
        }
    }

    private void getMyFamily(OnResponseListener onResponseListener) {
        // The family list comes through MyFamily rather than a request built here, and the reply
        // is read as FamilyListBean.
        MyFamily.obtainFamilyInfo(toIHttpListener(FamilyListBean.class, onResponseListener));
    }

    private void getEnterpriseUserInfo(OnResponseListener onResponseListener) {
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA,
                        HttpRequest.TYPE.POST,
                        RequestAPIList.JavaAPIList.enterpriseuser.getenterpriseuserinfo)
                .setContent(new Content())
                .setListener(toIHttpListener(EnterpriseInfoResponse.class,
                        onResponseListener))
                .excute();
    }

    public void getMyHealthManagementPlan(OnResponseListener onResponseListener) {
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA,
                        HttpRequest.TYPE.POST,
                        RequestAPIList.JavaAPIList.userhealthmanagement.getuserhealthmanagement)
                .setContent(new Content())
                .setListener(toIHttpListener(HealthManagementPlanResponse.class,
                        onResponseListener))
                .excute();
    }

    public void getHasBindWX(OnResponseListener onResponseListener) {
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA,
                        HttpRequest.TYPE.POST,
                        RequestAPIList.JavaAPIList.account.hasbindwx)
                .setContent(new Content())
                .setListener(toIHttpListener(JavaBoolResponse.class,
                        onResponseListener))
                .excute();
    }

    public void bindWX(String openId, OnResponseListener onResponseListener) {
        // The openId argument travels in the unionid field of UnionIdBean.
        RequestProxy.Builder
                .create(IRequest.TYPE.JAVA,
                        HttpRequest.TYPE.POST,
                        RequestAPIList.JavaAPIList.account.bindwx)
                .setContent(new UnionIdBean(openId))
                .setListener(toIHttpListener(JavaBoolResponse.class,
                        onResponseListener))
                .excute();
    }

    public void requestBindWX(String token, OnResponseListener<Boolean> onResponseListener) {
        // Builds a query string with four parameters, appends "&" and then the signature
        // parameters. The result looks like
        // grantType=oauth&appId=…&oAuthClient=…&oAuthToken=token&signature parameters.
        String params = new Parameters()
                .set("grantType", "oauth")
                .set("appId", Config.APP_ID)
                .set("oAuthClient", Config.APP_WX_CLIENT)
                .set("oAuthToken", token)
                .builder()
                .append("&")
                .append(SignatureUtil.createSignatureParams())
                .toString();
        // This goes as a SAAS GET with the query string. The reply is not saved and is read as a
        // Boolean through the SAAS listener.
        RequestProxy.Builder
                .create(IRequest.TYPE.SAAS,
                        HttpRequest.TYPE.GET,
                        RequestAPIList.JavaAPIList.passport.bindingwechat)
                .setParameters(params)
                .setNeedSave(false)
                .setListener(toIHttpListener4SAAS(Boolean.class, onResponseListener))
                .excute();
    }

    public void requestHasBindWX(OnResponseListener onResponseListener) {
    }

    public void requestWXToken(String code, OnResponseListener<WeChatResponse> onResponseListener) {
        // The code is the one-time authorization code from WeChat login; the grant_type of
        // authorization_code asks the OAuth service to exchange it for an access token.
        String params = new Parameters()
                .set("appId", Config.WECHAT_ID)
                .set("code", code)
                .set("grant_type", "authorization_code")
                .build();
        // The explicit prefix sends this request to WeChat's OAuth service under the server
        // setting, which adds the app secret; the client holds none. The reply is not saved.
        RequestProxy.Builder
                .create(IRequest.TYPE.BASE,
                        HttpRequest.TYPE.GET,
                        "/sns/oauth2/access_token")
                .setPrefix(Config.SERVER + "weixin")
                .setParameters(params)
                .setNeedSave(false)
                .setListener(toIHttpListener(WeChatResponse.class, onResponseListener))
                .excute();
    }

    /**
     * This is the request body for bindWX. The constructor overwrites the empty default with its
     * argument, so a null argument leaves unionid null.
     */
    public static class UnionIdBean implements Serializable {
        String unionid = "";

        public UnionIdBean(String code) {
            unionid = code;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
