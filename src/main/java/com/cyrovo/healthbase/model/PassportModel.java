/*
 * Builds and sends the passport and account requests: token grants by password, phone code, WX
 * oauth code, refresh and anonymous access, plus registration, verification codes, password reset
 * and user info lookups. Each request is assembled with RequestProxy.Builder, and its reply
 * reaches the caller's OnResponseListener through toIHttpListener4SAAS or toIHttpListener. The
 * token grants build a query string with a grantType and, except for refresh, append signature
 * parameters from SignatureUtil. saveToken and saveAnonymousToken put a returned token into the
 * shared HttpRequest headers and into TempStorage, and refreshToken later reads its token pair
 * back from TempStorage.
 */
package com.cyrovo.healthbase.model;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.RefreshLoginAppWebUserBean;
import com.cyrovo.healthbase.bean.RegisterBean;
import com.cyrovo.healthbase.bean.ResetPasswordData;
import com.cyrovo.healthbase.response.IMLoginResponse;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.TokenBaseInfo;
import com.cyrovo.healthbase.utils.SignatureUtil;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

public class PassportModel extends HealthBaseModel {

    /**
     * The six hook overrides are empty, so calls to them do nothing; each request in this class is
     * built and sent by its own method.
     */
    @Override
    public void getResponseFromDb(Object content, Object returnData) {
    }

    @Override
    public void getResponseFromHttp(Object content, Object returnData) {
    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object returnData) {
    }

    @Override
    public void setResponseToDb(String key, Object object) {
    }

    @Override
    public void getResponseToDb(Object content) {
    }

    @Override
    public void setResponseToHttp(String key, Object returnData) {
    }

    /**
     * Exchanges a WX oauth code for a token: the query carries grantType oauth, the app id, the WX
     * client id and the code, then '&' and the signature parameters.
     */
    public void requestLoginWX(String code, final OnResponseListener<TokenBaseInfo> listener) {
        // builder() gives an appendable form of the query so the signature string can be joined
        // with '&'; refreshToken instead calls build(), which yields the final string with no
        // signature.
        String localUrl = new Parameters()
                .set("grantType", "oauth")
                .set("appId", Config.APP_ID)
                .set("oAuthClient", Config.APP_WX_CLIENT)
                .set("oAuthCode", code)
                .builder()
                .append("&")
                .append(SignatureUtil.createSignatureParams())
                .toString();
        // Every token grant here is a SAAS GET to the same passport.token endpoint with only the
        // query differing, and toIHttpListener4SAAS parses the body into TokenBaseInfo for the
        // listener.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.token)
                .setParameters(localUrl)
                .setNeedSave(false)
                .setListener(toIHttpListener4SAAS(TokenBaseInfo.class, listener))
                .excute();
    }

    /**
     * Fetches the user's base info from member/user_base_info/ and parses it with toIHttpListener
     * rather than the SAAS variant; this call and getIMLoginInfo are the only ones here that set
     * setNoTip.
     */
    public void getUserLoginInfo(final OnResponseListener<LoginResponse> listener) {

        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, "member/user_base_info/")
                .setListener(toIHttpListener(LoginResponse.class, listener))
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }


    /**
     * Posts to account/getimaccount.json on the JAVA request type and parses the reply as
     * IMLoginResponse.
     */
    public void getIMLoginInfo(final OnResponseListener<IMLoginResponse> listener) {

        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "account/getimaccount.json")
                .setListener(toIHttpListener(IMLoginResponse.class, listener))
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    /**
     * 密码登录接口
     */
    public void requestLogin(String username, String password, final OnResponseListener<TokenBaseInfo> listener) {
        // Password grant: username and password are placed in the query string of a GET, followed
        // by '&' and the signature parameters.
        String localUrl = new Parameters()
                .set("grantType", "password")
                .set("appId", Config.APP_ID)
                .set("username", username)
                .set("password", password)
                .builder()
                .append("&")
                .append(SignatureUtil.createSignatureParams())
                .toString();
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.token)
                .setParameters(localUrl)
                .setNeedSave(false)
                .setListener(toIHttpListener4SAAS(TokenBaseInfo.class, listener))
                .excute();
    }

    /**
     * 手机验证码登录接口
     */
    public void requestLoginByPhone(String phone, String code, String wxtoken, final OnResponseListener<TokenBaseInfo> listener) {
        // The Parameters object is kept in p so the optional oauth fields can be added before the
        // query string is built.
        Parameters p = new Parameters()
                .set("grantType", "phone")
                .set("appId", Config.APP_ID)
                .set("phone", phone)
                .set("code", code);
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty wxtoken adds the oauth
        // token and WX client id; otherwise just phone and code are sent.
        if (!TextUtils.isEmpty(wxtoken)) {
            p.set("oAuthToken", wxtoken);
            p.set("oAuthClient", Config.APP_WX_CLIENT);
        }
        String localUrl = p.builder().append("&")
                .append(SignatureUtil.createSignatureParams())
                .toString();
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.token)
                .setParameters(localUrl)
                .setNeedSave(false)
                .setListener(toIHttpListener4SAAS(TokenBaseInfo.class, listener))
                .excute();
    }

    /**
     * 注册
     *
     * @param bean 注册信息
     */
    public void requestRegister(RegisterBean bean, final OnResponseListener<TokenBaseInfo> listener) {

        // Registration sends the RegisterBean as the POST body instead of a query string, and the
        // reply is parsed as TokenBaseInfo like the login grants.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.passport.register)
                .setListener(toIHttpListener4SAAS(TokenBaseInfo.class, listener))
                .setContent(bean)
                .setNeedSave(false)
                .excute();
    }

    //统一刷新Token
    public static void refreshToken(final OnResponseListener<TokenBaseInfo> listener) {
        // Reads both tokens back from TempStorage, so saveToken must have stored a pair first;
        // unlike the other grants it uses build() and sends neither the app id nor signature
        // parameters.
        String localUrl = new Parameters()
                .set("grantType", "refresh_token")
                .set("accessToken", TempStorage.getAccessToken())
                .set("refreshToken", TempStorage.getRefreshToken())
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.token)
                .setParameters(localUrl)
                .setNeedSave(false)
                .setListener(toIHttpListener4SAAS(TokenBaseInfo.class, listener))
                .excute();
    }

    //匿名accessToken
    public static void anonymousAccessToken(final OnResponseListener<TokenBaseInfo> listener) {

        // Sends only grantType token, the app id and the signature parameters; the returned
        // TokenBaseInfo can then be stored with saveAnonymousToken.
        String localUrl = new Parameters()
                .set("grantType", "token")
                .set("appId", Config.APP_ID)
                .builder()
                .append("&")
                .append(SignatureUtil.createSignatureParams())
                .toString();
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.passport.token)
                .setParameters(localUrl)
                .setNeedSave(false)
                .setListener(toIHttpListener4SAAS(TokenBaseInfo.class, listener))
                .excute();
    }

    /**
     * 获取注册所需验证码
     *
     * @param phone 手机号
     */
    public void requestRegisterCode(String phone, final OnResponseListener<Boolean> listener) {
        // The phone number is concatenated onto the endpoint URL with no separator and used as the
        // suffix, and the reply is parsed as a Boolean.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.passport.phonecodereg)
                .setNeedSave(false)
                .setSuffix(RequestAPIList.JavaAPIList.passport.phonecodereg.getUrl() + phone)
                .setListener(toIHttpListener4SAAS(Boolean.class, listener))
                .excute();
    }

    /**
     * 获取登录验证码
     *
     * @param phone 手机号
     */
    public void requestLoginCode(String phone, final OnResponseListener<Boolean> listener) {
        // Same shape as requestRegisterCode, with the number appended directly to the
        // sendLoginCode URL.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.passport.sendLoginCode)
                .setNeedSave(false)
                .setSuffix(RequestAPIList.JavaAPIList.passport.sendLoginCode.getUrl() + phone)
                .setListener(toIHttpListener4SAAS(Boolean.class, listener))
                .excute();
    }


    /**
     * 获取绑定手机所需验证码
     * @param phoneNumber 手机号码
     */
    public void requestBindMsgCode(String phoneNumber, OnResponseListener<Boolean> listener){
        // Unlike the two code requests above, a '/' is placed between the endpoint URL and the
        // number, so URL u and number 123 give u + "/123".
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.passport.sendBindPhoneCode)
                .setNeedSave(false)
                .setSuffix(RequestAPIList.JavaAPIList.passport.sendBindPhoneCode.getUrl() + "/" + phoneNumber)
                .setListener(toIHttpListener4SAAS(Boolean.class,listener))
                .excute();
    }

    //校验WebUserExist 通过电话号码
    public void requestWebUserExistByPhone(String phone, final OnResponseListener<Boolean> listener) {

    }


    /**
     * POSTs a body holding the push service's device id with no listener, so no result or failure
     * is passed back to a caller.
     */
    public static void refreshLoginAppWebUser() {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.account.refreshloginappwebuser)
                .setContent(new RefreshLoginAppWebUserBean(PushServiceFactory.getCloudPushService().getDeviceId()))
                .setNeedSave(false)
                .setListener(null)
                .excute();
    }

    /**
     * Same body and null listener as refreshLoginAppWebUser, sent to bindloginappwebuser instead.
     */
    public static void bindLoginAppWebUser() {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.account.bindloginappwebuser)
                .setContent(new RefreshLoginAppWebUserBean(PushServiceFactory.getCloudPushService().getDeviceId()))
                .setNeedSave(false)
                .setListener(null)
                .excute();
    }

    /**
     * The shared HttpRequest instance gets the access token as the accessToken header and the
     * refresh token as the openID header, so later requests carry both; TempStorage keeps the
     * refresh token in both the login open id and refresh token slots, where refreshToken reads it
     * back.
     */
    public static void saveToken(TokenBaseInfo tokenResponse) {
        HttpRequest.getInstance().setHeader("accessToken", tokenResponse.getAccessToken());
        HttpRequest.getInstance().setHeader("openID", tokenResponse.getRefreshToken());
        TempStorage.saveLoginOpenID(tokenResponse.getRefreshToken());
        TempStorage.saveAccessToken(tokenResponse.getAccessToken());
        TempStorage.saveRefreshToken(tokenResponse.getRefreshToken());
    }

    /**
     * Replaces only the accessToken header and stores the token in the anonymous slot; the openID
     * header and the stored refresh token are left unchanged.
     */
    public static void saveAnonymousToken(TokenBaseInfo tokenBaseInfo) {
        HttpRequest.getInstance().setHeader("accessToken", tokenBaseInfo.getAccessToken());
        TempStorage.saveAnmousAccessToken(tokenBaseInfo.getAccessToken());
    }

    /**
     * @param data 重置密码
     */
    public void requestResetPassword(ResetPasswordData data, final OnResponseListener<Boolean> listener) {
        // Posts the ResetPasswordData as the body; the listener receives the parsed Boolean.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.passport.reset)
                .setListener(toIHttpListener4SAAS(Boolean.class, listener))
                .setContent(data)
                .setNeedSave(false)
                .excute();

    }

}
