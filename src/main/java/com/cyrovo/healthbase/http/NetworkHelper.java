/*
 * Keeps the app's shared HTTP session state: it sets the default request headers, obtains
 * anonymous or refreshed access tokens, and stores login data in memory and through TempStorage. A
 * single instance is created by init(context); instance() only returns it. initRequest installs
 * failure listeners on three request clients: on token-related errors they park the failed request
 * in HttpLinkPendingQueue and start a token refresh. The token listeners then replay the queue
 * once a token is saved. Token requests always go through mHandler, so they run on the looper of
 * the thread that created the instance, and failed refreshes retry from there every second.
 */
package com.cyrovo.healthbase.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Strings;
import com.cyrovo.common.api.Time;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THBuildConfig;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.api.Member;
import com.cyrovo.healthbase.api.WebAccount;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.model.PassportModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.OAuthResponse;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.healthbase.response.TokenBaseInfo;
import com.cyrovo.healthbase.response.TokenResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.http.THNetworkException;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalUserPrifile;
import com.cyrovo.thupload.CacheManager;

import io.realm.Realm;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NetworkHelper {

    /**
     * Runs only once, from init(context). It uses Looper.myLooper(), so the first init call must
     * come from a thread that has a looper. The token headers start at "1" and are replaced later
     * by setOAuth. The openID header is added only if an openID is already stored.
     */
    private NetworkHelper(Context context) {
        Network.init(context);
        try {
            HttpRequest.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = new WeakReference<>(context);
        mHandler = new NetworkHelperHandler(Looper.myLooper());
        SharedStorage.init(context);
        HttpRequest.getInstance().setHeader("token", "1");                                                                       //用户token
        HttpRequest.getInstance().setHeader("user_token", "1");                                                                  //用户token
        HttpRequest.getInstance().setHeader("appId", Config.APP_ID);                                                              //应用Id

        HttpRequest.getInstance().setHeader("accessToken", TempStorage.getAccessToken());
        if (!TextUtils.isEmpty(TempStorage.getOpenID())) HttpRequest.getInstance().setHeader("openID", TempStorage.getOpenID());     //添加openID
    }

    /**
     * Throws the RuntimeException from init if init(context) has not yet run with a non-null
     * context.
     */
    public static NetworkHelper instance() {
        return init(null);
    }

    public static final String ACCESS_TOEKN = "accessToken";
    public static final String TOKEN_TAG = "token";
    public static final String USER_TOKEN_TAG = "user_token";
    private static final String APP_ID_TAG = "appId";
    /**
     * Synchronized so that two threads racing on first use cannot build two instances. A context
     * passed after the first call is ignored.
     */
    public static synchronized NetworkHelper init(Context context) {
        if (mThis == null) {
            if (context == null) {
                throw new RuntimeException("context == null");
            }
            mThis = new NetworkHelper(context);
        }
        return mThis;
    }

    /**
     * Values for mInitialStatus. Only INIT_FINISHED (2) is checked, by isNeedinit.
     */
    private static final int INIT_IDEL = 0;
    private static final int INIT_DOING = 1;
    private static final int INIT_FINISHED = 2;

    private WeakReference<Context> mContext;

    LoginResponse mLoginResponse;


    int mInitialStatus = INIT_IDEL;

    private static NetworkHelper mThis;


    OAuthResponse mOAuth = null;                //登录系统auth

    TokenResponse mOAuthToken = null;           //匿名token

    /**
     * Lazily rebuilds a login response from the first cached LocalUserPrifile row in Realm. Any
     * sex other than "MALE", null included, maps to gender 1, and null name or birthday become "".
     * If no row exists, it returns null and queries Realm again on the next call.
     */
    public LoginResponse getmLoginResponse() {
        if(mLoginResponse == null){
            //从缓存中读取用户信息
            Realm realm = DbManager.getInstance().initRealm();
            LocalUserPrifile userPrifile = realm.where(LocalUserPrifile.class).findFirst();
            PersonBaseInfo infoResponse = new PersonBaseInfo();
            if (userPrifile!=null){
                infoResponse.setGender("MALE".equals(userPrifile.getSex())?0:1);
                infoResponse.setName(userPrifile.getName() == null? "" : userPrifile.getName());
                infoResponse.setBirthday(userPrifile.getBirthday() == null? "" : userPrifile.getBirthday());
                infoResponse.setUserId((int) TempStorage.getUserID());
                mLoginResponse = new LoginResponse();
                mLoginResponse.setData(infoResponse);
            }
        }
        return mLoginResponse;
    }

    /**
     * True whenever a login response is held in memory. Otherwise it falls back to the flag stored
     * for the current user id by setmLoginResponse.
     */
    public boolean isCompleteInfo() {
        return mLoginResponse != null ? true : TempStorage.getIsHealthComplete(TempStorage.getUserID());
    }

    public void setInitialStatus(int status) {
        mInitialStatus = status;
    }

    /**
     * Stays true until OAuthListener receives a dated response or a caller sets status 2 through
     * setInitialStatus.
     */
    public boolean isNeedinit() {
        return mInitialStatus != INIT_FINISHED;
    }

    OAuthListener mOAuthListener = new OAuthListener();

    OAuthTokenListener mOAuthTokenListener = new OAuthTokenListener();

    /**
     * Requires a response with non-null data. The anonymous token becomes the live accessToken
     * header and is also persisted separately from the user token.
     */
    public void setOAuthToken(TokenResponse auth){
        mOAuthToken = auth;
        HttpRequest.getInstance().setHeader(ACCESS_TOEKN, mOAuthToken.getData().getAccessToken());
        TempStorage.saveAnmousAccessToken(mOAuthToken.getData().getAccessToken());
    }

    /**
     * A null auth, or one with an empty code, writes "none" into both token headers. The
     * accessToken header is always reloaded from storage. The persisted token is the code, or
     * "none" when auth or its data is null.
     */
    public void setOAuth(OAuthResponse auth) {
        mOAuth = auth;
        if (mOAuth == null) {
            HttpRequest.getInstance().setHeader(TOKEN_TAG, "none");                   //用户token置为none
            HttpRequest.getInstance().setHeader(USER_TOKEN_TAG, "none");                   //用户token置为none
            HttpRequest.getInstance().setHeader(ACCESS_TOEKN, TempStorage.getAccessToken());    //获取token
        } else {
            HttpRequest.getInstance().setHeader(TOKEN_TAG, Strings.isNullOrEmpty(mOAuth.getData().getCode()) ? "none" : mOAuth.getData().getCode());                   //用户token
            HttpRequest.getInstance().setHeader(USER_TOKEN_TAG, Strings.isNullOrEmpty(mOAuth.getData().getCode()) ? "none" : mOAuth.getData().getCode());                   //用户token
            HttpRequest.getInstance().setHeader(ACCESS_TOEKN, TempStorage.getAccessToken());                                                   //获取token
        }

        TempStorage.saveToken(mOAuth != null && mOAuth.getData() != null ? mOAuth.getData().getCode() : "none");        //token 持久层
    }


    /**
     * Call once after init(context). A listener returns true when it has taken charge of the
     * failed request (queued it for replay or triggered a restart); otherwise it returns false. It
     * finishes by calling init(), so the first token fetch starts here.
     */
    public void initRequest() {

        final OnStatusChangeListener sTatusChangeListener = new OnStatusChangeListener() {

            @Override
            public boolean onSuccess(String api, String data, IOException exception) {
                return false;
            }

            @Override
            public boolean onFailed(PendingRequest request, String api, IOException exception) {
                boolean consumed = false;
                if (exception != null) {
                    // The exception is compared by identity, so only the shared constants from
                    // ExceptionUtil match, not other instances of the same type.
                    if (exception == ExceptionUtil.EXCEPTION_TOKEN_ERROR) {
                        //接口阻塞
                        setOAuth(null);
                        init();
                        HttpLinkPendingQueue.add(request);
                        consumed = true;
                    } else if (exception == ExceptionUtil.EXCEPTION_A_ACCESS_TOKEN_EXPIRE) {
                        //刷新token
                        refreshToken();
                        HttpLinkPendingQueue.add(request);
                        consumed = true;
                    } else if (exception == ExceptionUtil.EXCEPTION_OPENID_EXPIRE) {
                        //校验openid失败,要重启
                        if (request.api != RequestAPIList.JavaAPIList.passport.logout){
                            mContext.get().sendBroadcast(new Intent("com.cyrovo.health.INTENT_RESTART_APP"));
                            consumed = true;
                        }
                    } else if (exception == ExceptionUtil.EXCEPTION_COMMON) {

                    } else if (exception == ExceptionUtil.EXCEPTION_API_EXPIRE) {
                        //接口过期
                    }
                }
                return consumed;
            }
        };

        NetworkRequest.getInstance(mContext.get()).setmOnStatusChangeListener(sTatusChangeListener);
        JavaNetworkRequest.init(mContext.get()).setmOnStatusChangeListener(sTatusChangeListener);
        // SAAS failures are matched on THNetworkException error codes instead of exception
        // identity. Codes 0101 and 0103 queue the request behind a token refresh; 0202 and 0203
        // broadcast the restart action. Any other code is left unconsumed.
        SAASNetworkRequest.init(mContext.get()).setmOnStatusChangeListener(new OnStatusChangeListener() {
            public boolean onSuccess(String api, String data, IOException e) {
                return false;
            }

            public boolean onFailed(PendingRequest pendingRequest, String api, IOException e) {
                boolean consumed = false;
                if (e instanceof THNetworkException) {
                    switch (((THNetworkException) e).getErrCode()) {
                        case "AUTH0101":// token过期
                        case "AUTH0103":// token过期
                            refreshToken();
                            HttpLinkPendingQueue.add(pendingRequest);
                            consumed = true;
                            break;
                        case "AUTH0202":
                        case "AUTH0203":
                            mContext.get().sendBroadcast(new Intent("com.cyrovo.health.INTENT_RESTART_APP"));
                            consumed = true;
                            break;
                    }
                }
                return consumed;
            }
        });
        init();
    }

    /**
     * Runs on AsyncTask's shared background executor. initTime only starts an asynchronous
     * request, and refreshToken only posts a message, so neither blocks that thread for long.
     */
    public void init() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initTime();
                refreshToken();
            }
        });
    }

    /**
     * 原生获取服务器时间
     */
    private void initTime() {
        // Asks the server only when DateTime reports the clock needs refreshing. The reply is
        // applied only if there was no exception and the string is non-empty and passes
        // DateTime.isValidTime. A parse failure leaves the current clock unchanged.
        if (DateTime.isNeedRefresh()) {
            Time.requestServerTime(new IHttpListener() {
                @Override
                public void reponse(String api, String data, IOException exception) {
                    if (exception == null && !TextUtils.isEmpty(data) && DateTime.isValidTime(data)) {
                        try {
                            DateTime.setCurrent(DateTime.timeToDate(data).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses the path from isLogin: a stored access token means a refresh-token call, otherwise
     * an anonymous token request. Either way the call is posted to mHandler rather than made
     * directly.
     */
    private void refreshToken() {
        if(isLogin()) {
            mHandler.sendEmptyMessage(REFRESH_REFRESH);
        } else {
            mHandler.sendEmptyMessage(ANONYMOUS_REFRESH);
        }
    }

    /**
     * Message codes for NetworkHelperHandler. OAUTH_RUN_DELAY is the retry delay in milliseconds.
     */
    private static final int ANONYMOUS_REFRESH = 0;

    private static final int REFRESH_REFRESH = 1;

    private static final int OAUTH_RUN_DELAY = 1000;

    private Handler mHandler;

    /**
     * Only the Looper constructor is used, from the NetworkHelper constructor.
     */
    private class NetworkHelperHandler extends Handler {

        public NetworkHelperHandler() {
            super();
        }

        public NetworkHelperHandler(Callback callback) {
            super(callback);
        }

        public NetworkHelperHandler(Looper looper) {
            super(looper);
        }

        public NetworkHelperHandler(Looper looper, Callback callback) {
            super(looper, callback);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ANONYMOUS_REFRESH:
                    PassportModel.anonymousAccessToken(anonymousTokenListener);
                    break;
                case REFRESH_REFRESH:
                    PassportModel.refreshToken(refreshTokenListener);
                    break;
            }
        }
    }
    /**
     * A response counts as success only if it has a non-empty refresh token. Success saves the
     * token, pushes the device id and replays queued requests. A null or empty response and any
     * failure both retry after 1000 ms, with no limit on attempts.
     */
    private OnResponseListener<TokenBaseInfo> refreshTokenListener = new OnResponseListener<TokenBaseInfo>() {
        @Override
        public void onResponse(TokenBaseInfo response) {
            if(response != null && response.getRefreshToken()!=null&&!response.getRefreshToken().equals("")){
                PassportModel.saveToken(response);
                WebAccount.pushDeviceID();
                HttpLinkPendingQueue.sendPendingRequest();
            }else {
                mHandler.sendEmptyMessageDelayed(REFRESH_REFRESH, OAUTH_RUN_DELAY);
            }
        }

        @Override
        public void onFailure(Exception e) {
            mHandler.sendEmptyMessageDelayed(REFRESH_REFRESH, OAUTH_RUN_DELAY);
        }
    };

    /**
     * Any response is saved, null included, and the queue is replayed straight away. Only
     * onFailure schedules a retry after 1000 ms.
     */
    private OnResponseListener<TokenBaseInfo> anonymousTokenListener = new OnResponseListener<TokenBaseInfo>() {
        @Override
        public void onResponse(TokenBaseInfo response) {
            PassportModel.saveAnonymousToken(response);
            HttpLinkPendingQueue.sendPendingRequest();
        }

        @Override
        public void onFailure(Exception e) {
            mHandler.sendEmptyMessageDelayed(ANONYMOUS_REFRESH, OAUTH_RUN_DELAY);
        }
    };
    //  登录响应
    public void setmLoginResponse(LoginResponse response) {

        this.mLoginResponse = response;

        UserProfile.INSTANCE.setLoginResponse(response);

        if (response != null) {
            //标记该用户的健康档案完善
            TempStorage.saveIsHealthComplete(mLoginResponse.getData().getUserId(), true);

            TempStorage.saveLoginOpenID(TempStorage.getRefreshToken());                                      //增加OPENID

            TempStorage.saveUserID(mLoginResponse.getData().getUserId());                                    //增加UserId

            TempStorage.saveAppEnv(Config.API_URL_PREFIX);

            if (Strings.isNullOrEmpty(TempStorage.getRefreshToken())) {
                HttpRequest.getInstance().removeHeader("openID");                                               //不管是匿名openID还是登录openID都列在这里
            } else {
                HttpRequest.getInstance().setHeader("openID", TempStorage.getOpenID());                         //不管是匿名openID还是登录openID都列在这里
            }
        }

        refreshPersonalInfo();
    }

    /**
     * Broadcasts a login-out through Utils when isLogin is false, for example after a null login
     * response.
     */
    private void refreshPersonalInfo() {

        if (!isLogin()) {
            Utils.sendLoginOut(mContext.get());
        }
    }

    /**
     * Same as clearLogin(true), which also broadcasts the login-out.
     */
    public void clearLogin() {
        clearLogin(true);
    }

    /**
     * Clears memory, stops requests and drops headers before clearing storage. refreshToken runs
     * last, so its isLogin check sees the cleared access token and can request an anonymous one.
     * Passing false skips only the broadcast.
     */
    public void clearLogin(boolean isSend) {
        UserProfile.INSTANCE.clearUser();

        mLoginResponse = null;
        HttpRequest.getInstance().stopRequest("");
        HttpRequest.getInstance().removeHeader("openID");                    //匿名OpenId
        HttpRequest.getInstance().removeHeader(ACCESS_TOEKN);

        TempStorage.clearAccessToken();

        TempStorage.clearRefreshToken();                                    //清除OPENID

        TempStorage.clearOpenID();                                    //清除OPENID

        TempStorage.clearUserID();                                    //清除UserID

        clearDoctor();

        CacheManager.getInstance().clear();

        refreshToken();

        if (isSend) {
            Utils.sendLoginOut(mContext.get());
        }
    }

    /**
     * Resets the doctor and team ids kept as static Config fields, so they do not carry over to
     * the next account.
     */
    private void clearDoctor() {
        Config.MY_DOCTOR_ID = 0;
        Config.MY_DOCTOR_TEAM_ID = 0;
    }

    /**
     * Logged in means the stored access token is neither "none" nor empty; the result is the same
     * with or without a network.
     */
    public boolean isLogin() {
        return Network.isNetworkConnected(mContext.get()) ?
                (!TempStorage.getAccessToken().equals("none") && !TempStorage.getAccessToken().equals("")) :
                (!TempStorage.getAccessToken().equals("none") && !TempStorage.getAccessToken().equals(""));
    }

    /**
     * 检测登录状态
     */
    public boolean checkLoginState(Context context, boolean turnToLogin) {
        // The context is cast to Activity only when a login screen must be opened, so a
        // non-Activity context works when turnToLogin is false or the user is logged in. The login
        // result comes back with request code 5.
        boolean isLogin = isLogin();
        if (!isLogin && turnToLogin) {
            Intent intent = Utils.loginNavigationIntent();

            ((Activity) context).startActivityForResult(intent, 5);
        }

        return isLogin;
    }

    /**
     * Returns "" when logged out. With isReturn true it returns the cached phone. With false it
     * starts a member-info fetch but returns the phone cached before that fetch completes; the
     * reply updates the cache for later calls.
     */
    public String getPhoneNumber(boolean isReturn, final IHttpListener listener) {

        String phoneNumber = "";
        if (isLogin()) {
            if (isReturn) {
                phoneNumber = getmLoginResponse() != null ? getmLoginResponse().Data.getPhone() : "";
            } else {
                Member.getMemberInfo(new IHttpListener() {
                    @Override
                    public void reponse(String api, String data, IOException exception) {
                        PersonInfoResponse response = null;
                        try {
                            response = JSON.parseObject(data, PersonInfoResponse.class);
                            getmLoginResponse().Data.setPhone(response.data.getPhone());
                        } catch (Exception e) {
                            THLog.d(e);
                        } finally {
                            // Called in finally, so the caller's listener receives the raw reply
                            // even when parsing or the cache update throws.
                            if (listener != null) {
                                listener.reponse(api, data, exception);
                            }
                        }
                    }
                }, false);

                phoneNumber = getmLoginResponse() != null ? getmLoginResponse().Data.getPhone() : "";
            }
        }

        return phoneNumber;
    }

    /**
     * Does nothing, and never calls the listener, when no OAuth response is held. It sends a GET
     * to OAuth/RefreshToken only when both code and refresh token are non-empty; otherwise it just
     * logs both values.
     */
    public void refreshOAuth(IHttpListener listener) {
        if (mOAuth != null) {
            String token = mOAuth.getData().getCode();
            String refreshToken = mOAuth.getData().getRefreshToken();

            if (refreshToken != null && !refreshToken.isEmpty() && token != null && !token.isEmpty()) {
                String param = new Parameters()
                        .set("token", token)
                        .set("refreshToken", refreshToken)
                        .build();
                RequestProxy
                        .Builder
                        .create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, "OAuth/RefreshToken")
                        .setPrefix(THBuildConfig.API_URL_PREFIX)
                        .setParameters(param)
                        .setListener(listener)
                        .excute();
            } else {
                THLog.d("refreshOAuth:code=" + token + "&refreshToken=" + refreshToken);
            }
        }
    }

    /**
     * OAuth code 请求
     */
    private class OAuthListener implements IHttpListener {

        @Override
        public void reponse(String api, String data, IOException exception) {
            try {
                if (exception == null) {
                    OAuthResponse response = JSON.parseObject(data, OAuthResponse.class);
                    // The date field must be present before anything is applied. Only then are the
                    // status marked finished and the token headers set through setOAuth.
                    if (response != null && response.getData() != null&& response.getData().getDate() != null) {
                        NetworkHelper.this.mInitialStatus = INIT_FINISHED;

                        setOAuth(response);

                        Date date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(response.getData().getDate());
                        long expireTime = date.getTime() + (response.getData().getExpire()-300000) * 1000;
                    }
                }
            } catch (Exception e) {
                // Parse failures, including a bad date, are logged and leave the status and
                // headers unchanged.
                THLog.d(e);
            }
        }
    }

    /**
     * Like the anonymous token listener, but it parses the raw reply itself and applies it only
     * when isSuccess is true. Failures are not retried.
     */
    private class OAuthTokenListener implements IHttpListener {

        @Override
        public void reponse(String api, String data, IOException exception) {
            if (exception == null) {
                TokenResponse response = JSON.parseObject(data, TokenResponse.class);
                if (response != null && response.isSuccess()) {
                    NetworkHelper.this.setOAuthToken(response);
                    HttpLinkPendingQueue.sendPendingRequest();
                }
            }
        }
    }


}
