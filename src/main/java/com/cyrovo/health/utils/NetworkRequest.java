/*
 * Holds the app-wide session state (OAuth token, logged-in account, VIP flag) and routes HTTP
 * calls through HttpRequest. init fetches a token in the background; OAuthListener stores it via
 * setOAuth and schedules its own renewal on the main-thread Handler, while failed attempts are
 * retried after one second. setOAuth puts the token into the request headers and then revalidates
 * the stored openID, which may fetch the account and call setmLoginResponse, which in turn
 * refreshes the VIP flag. request sends nothing until a token exists and, for unprefixed calls,
 * intercepts server error codes before the caller's listener sees them. Observers are notified
 * after each token or login change.
 */
package com.cyrovo.health.utils;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.DateTime;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.api.ServiceGroupCombo;
import com.cyrovo.health.api.Time;
import com.cyrovo.health.api.WebAccount;
import com.cyrovo.health.bean.AccptInfoResponse;
import com.cyrovo.health.bean.LoginResponse;
import com.cyrovo.healthbase.response.OAuthResponse;
import com.cyrovo.health.bean.Response;
import com.cyrovo.health.http.DefautErrorListener;
import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.http.ProgressRequestListener;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TimerTask;

import org.jsoup.helper.StringUtil;

public class NetworkRequest extends Observable {
    private Context mContext;
    static volatile NetworkRequest mNetworkRequest = null;
    LoginResponse mLoginResponse;
    OAuthResponse mOAuth = null;
    /**
     * Replaces Observable's own observer list: every observer method below is overridden to use
     * this set, so an observer added twice is kept once and notification order is not fixed.
     */
    Set<Observer> mObservers = new HashSet<>();
    /**
     * External name taken from the service-list reply in refreshPersonalInfo.
     */
    private String OutName;
    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }

    /**
     * Also persists the flag through TempStorage; the field itself starts false in each new
     * instance until set.
     */
    public void setVip(boolean vip) {
        isVip = vip;
        TempStorage.saveIsVip(isVip);
    }

    public String getOutName() {
        return OutName;
    }

    public void setOutName(String outName) {
        OutName = outName;
    }

    /**
     * The main-looper Handler means every delayed retry and token renewal below runs on the UI
     * thread. An exception while creating HttpRequest is only printed, so construction still
     * completes and Network is still initialised.
     */
    private NetworkRequest(Context context) {
        mContext = context;
        mHandler = new Handler(context.getMainLooper());
        try {
            HttpRequest.getInstance(context);

        } catch (Exception e) {
            e.printStackTrace();

        }
        Network.getInstance(context);
    }

    public static NetworkRequest getInstance() {
        return getInstance(null);
    }

    /**
     * Creates the instance only when a non-null context is given; before that, both getInstance
     * forms return null.
     */
    public static NetworkRequest getInstance(Context context) {
        if (mNetworkRequest == null) {
            if (context == null) {
                return null;
            }
            synchronized (NetworkRequest.class) {
                if (mNetworkRequest == null) {
                    mNetworkRequest = new NetworkRequest(context);
                }
            }
        }

        return mNetworkRequest;
    }

    public LoginResponse getmLoginResponse() {
        return mLoginResponse;
    }

    /**
     * Requires a login response to be set; true only when Name, Sex and Birthday are all
     * non-empty.
     */
    public boolean isCompleteInfo() {
        if (TextUtils.isEmpty(mLoginResponse.getData().Name)
                || TextUtils.isEmpty(mLoginResponse.getData().Sex)
                || TextUtils.isEmpty(mLoginResponse.getData().Birthday)) {
            return false;
        } else {
            return true;
        }
    }

    public String getToken() {
        // Null when no token is stored or its code is blank, otherwise the code that setOAuth
        // sends as the token header.
        return mOAuth == null || StringUtil.isBlank(mOAuth.getData().getCode()) ? null : mOAuth.getData().getCode();
    }

    /**
     * With p null, the stored openID and its header stay as they are, while refreshPersonalInfo
     * sees isLogin false and logs IMUtils out; the service-list request is sent in both cases.
     */
    public void setmLoginResponse(LoginResponse p) {
        mLoginResponse = p;
        if (p != null) {
            TempStorage.saveLoginOpenID(mLoginResponse.getData().OpenId);
            // The header value is read back from TempStorage, so it carries the openID just saved.
            HttpRequest.getInstance().setHeader("openID", TempStorage.getOpenID());
        }

        refreshPersonalInfo();
        notifyObservers();
    }

    /**
     * Last parsed service-list reply; the server-time callback reads its expiry time from here.
     */
    public AccptInfoResponse accptInfoResponse;

    private void refreshPersonalInfo() {

        // isLogin needs both a stored openID and a login response.
        if (isLogin()) {
            IMUtils.getInstance().requestLoginInfo(null, null);
        } else {
            IMUtils.getInstance().loginOut();
        }
        ServiceGroupCombo.requestServiceListById(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                try {
                    // A parse failure is logged and ends the refresh, leaving the out name and VIP
                    // flag unchanged.
                    accptInfoResponse = JSON.parseObject(response, AccptInfoResponse.class);
                } catch (Exception e1) {
                    THLog.d(e1);
                    return;
                }

                if (accptInfoResponse != null && accptInfoResponse.getData() != null && accptInfoResponse.getData().getOuterName() != null) {
                    String outName = accptInfoResponse.getData().getOuterName();
                    NetworkRequest.getInstance().setOutName(outName);
                    //服务端时间与本地时间进行比较
                    final boolean[] isVIP = new boolean[1];
                    Time.requestServerTime(new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            // With a non-empty, valid server time the expiry is compared against
                            // it; otherwise compare_date is given only the expiry time. Either
                            // result is stored through setVip, which also persists it.
                            if (!TextUtils.isEmpty(response) && DateTime.isValidTime(response)) {
                                isVIP[0] = DateTime.compare_date(response, accptInfoResponse.getData().getExpiresTime());
                            } else {
                                isVIP[0] = DateTime.compare_date(accptInfoResponse.getData().getExpiresTime());
                                NetworkRequest.getInstance().setVip(isVIP[0]);
                            }
                            NetworkRequest.getInstance().setVip(isVIP[0]);
                        }
                    }, new IHttpListener() {
                        // A failed server-time request leaves the VIP flag as it was.
                        @Override
                        public void reponse(String response, IOException e) {
                        }
                    });
                }
            }
        }, null);
    }

    /**
     * Drops the login response and stored openID and logs IMUtils out; the openID request header
     * is not removed here.
     */
    public void clearLogin() {
        mLoginResponse = null;
        TempStorage.clearOpenID();
        IMUtils.getInstance().loginOut();
        notifyObservers();
    }

    public boolean isLogin() {
        return !StringUtil.isBlank(TempStorage.getOpenID()) && mLoginResponse != null;
    }

    /**
     * The token header is updated before valideOpenID runs, so the account requests it starts go
     * out with the new token. Passing null removes the header, yet valideOpenID still runs.
     */
    public void setOAuth(OAuthResponse p) {
        mOAuth = p;
        if (p == null) {
            HttpRequest.getInstance().removeHeader("token");
        } else {
            HttpRequest.getInstance().setHeader("token", mOAuth.getData().getCode());
        }
        valideOpenID();

        notifyObservers();
    }

    /**
     * Acts only when an openID is stored. A failed check response clears the stored openID and its
     * header; a successful one fetches the account and hands it to setmLoginResponse. A parse
     * exception is only logged.
     */
    public void valideOpenID() {
        if (!StringUtil.isBlank(TempStorage.getOpenID())) {
            HttpRequest.getInstance().setHeader("openID", TempStorage.getOpenID());
            WebAccount.requestCheckNeedLogin(new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    try {
                        Response resp = JSON.parseObject(response, Response.class);
                        if (!resp.isSuccess()) {
                            TempStorage.clearOpenID();
                            HttpRequest.getInstance().removeHeader("openID");
                        } else {
                            WebAccount.requestWebAccount(new IHttpListener() {
                                @Override
                                public void reponse(String response, IOException e) {
                                    try {
                                        NetworkRequest.this.setmLoginResponse(JSON.parseObject(response, LoginResponse.class));
                                    } catch (Exception e1) {
                                        THLog.d(e1);
                                    }
                                }
                            }, new IHttpListener() {
                                @Override
                                public void reponse(String response, IOException e) {
                                    // A failed account fetch schedules a new check after 300 *
                                    // 1000 ms, that is five minutes.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            valideOpenID();
                                        }
                                    }, 300 * 1000);
                                }
                            });
                        }
                    } catch (Exception e1) {
                        THLog.d(e1);
                    }
                }
            }, new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    // A failed check request is retried after the same five minutes.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            valideOpenID();
                        }
                    }, 300 * 1000);
                }
            });
        }
    }

    /**
     * Shared listener instances that init passes to every token request, so first fetches,
     * renewals and retries all go through OAuthListener and OAuthErrorListener.
     */
    OAuthListener mOAuthListener = new OAuthListener();
    OAuthErrorListener mOAuthErrorListener = new OAuthErrorListener();
    public Handler mHandler;

    public void init() {
        // Fetches the token off the calling thread on AsyncTask's serial executor.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                obtainOAuth(mOAuthListener, mOAuthErrorListener);
            }
        });
    }

    /**
     * Shortest form: no body, no prefix, and a DefautErrorListener for errors.
     */
    public boolean request(HttpRequest.TYPE type, String url, String parameters, IHttpListener listener) {
        return request(type, url, parameters, null, listener, new DefautErrorListener());
    }

    public <T> boolean request(HttpRequest.TYPE type, String prefix, String url, String parameters, T data, IHttpListener listener, IHttpListener errorListener) {
        return request(type, prefix, url, parameters, data, listener, errorListener, null, 0);
    }

    public <T> boolean request(HttpRequest.TYPE type, String url, String parameters, T data, IHttpListener listener, IHttpListener errorListener, ProgressRequestListener progressListener) {
        return request(type, null, url, parameters, data, listener, errorListener, progressListener, 0);
    }

    public <T> boolean request(HttpRequest.TYPE type, String url, String parameters, T data, IHttpListener listener, IHttpListener errorListener) {
        return request(type, null, url, parameters, data, listener, errorListener, null, 0);
    }

    public <T> boolean request(HttpRequest.TYPE type, String url, String parameters, T data, IHttpListener listener, IHttpListener errorListener, int tryTime) {
        return request(type, null, url, parameters, data, listener, errorListener, null, tryTime);
    }

    public <T> boolean request(HttpRequest.TYPE type, String prefix, String url, String parameters, T data, IHttpListener listener, IHttpListener errorListener, int tryTime) {
        return request(type, prefix, url, parameters, data, listener, errorListener, null, tryTime);
    }

    /**
     * All overloads end here; a null prefix selects the unprefixed HttpRequest call and the
     * envelope checks below.
     */
    public <T> boolean request(HttpRequest.TYPE type, String prefix, String url, String parameters, T data, IHttpListener listener, IHttpListener errorListener, ProgressRequestListener progressListener, int tryTime) {
        boolean result = false;
        // Without a token nothing is sent: a token fetch is started and the error listener gets
        // the not-initialised message at once. The method still returns true in this case.
        if (mOAuth == null) {
            init();
            if (errorListener != null) {
                errorListener.reponse("网络未初始化", new IOException("网络未初始化"));
            }
            result = true;
        } else {
            IHttpListener errorTmpListener = new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    // A null response is only logged and the caller's error listener is not
                    // called. Otherwise timeouts and refused connections show a toast before the
                    // error is forwarded.
                    if (response == null) {
                        THLog.d(response, e);
                    } else {
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showToast("网络连接失败，请稍后重试");
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showToast("服务器连接失败，请稍后重试");
                        }
                        if (errorListener != null) {
                            errorListener.reponse(response, e);
                        }
                    }
                }
            };

            IHttpListener listenerTmp;
            // Unprefixed calls get a wrapper that reads the common Response envelope; prefixed
            // calls pass the caller's listener straight through without these checks.
            if (prefix == null) {
                listenerTmp = new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        try {
                            Response resp = JSON.parseObject(response, Response.class);
                            if (!resp.isSuccess()) {
                                // A failure message mentioning accesstoken drops the token and
                                // starts a fresh fetch; the caller's listener is not called, and
                                // the request is not re-sent here.
                                if (resp.getMsg() != null && resp.getMsg().contains("accesstoken")) {
                                    NetworkRequest.this.setOAuth(null);

                                    NetworkRequest.this.init();
                                    THLog.d(response, e);
                                    return;
                                } else if(resp.getCode() != null){
                                    if(resp.getCode().equals("T2001")) { //重置数据，跳转到首页
                                        // After the login is cleared, a restart broadcast is sent
                                        // through the stored context and the caller's listener is
                                        // not called.
                                        NetworkRequest.this.clearLogin();
                                        mContext.sendBroadcast(new Intent("com.cyrovo.health.INTENT_RESTART_APP"));
                                        THLog.d(response, e);
                                        return;
                                    } else if(resp.getCode().equals("S1001")) {
                                        THLog.d(response, e);
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            // A body that cannot be parsed as Response reaches the caller's error
                            // listener as a failure.
                            THLog.d(e1);
                            if (errorListener != null) {
                                errorListener.reponse(response, new IOException(e1));
                            }
                            return;
                        }

                        // Successful replies, and failures not matched above, reach the caller's
                        // listener with the raw body.
                        if (listener != null) {
                            listener.reponse(response, e);
                        }
                    }
                };
            } else {
                listenerTmp = listener;
            }

            // The wrapped error listener is used in both branches, so toasts and null filtering
            // apply to prefixed calls too.
            result = prefix == null ? HttpRequest.getInstance().request(type, url, parameters, data, listenerTmp, errorTmpListener, progressListener, tryTime)
                    : HttpRequest.getInstance().request(type, prefix, url, parameters, data, listenerTmp, errorTmpListener, progressListener, tryTime);
        }
        return result;
    }

    /**
     * Posted to mHandler as a plain Runnable rather than run by a Timer; each run restarts the
     * token fetch through init.
     */
    class OAuthTimeTask extends TimerTask {
        @Override
        public void run() {
            init();
        }
    }

    /**
     * Any failed token request schedules another attempt after 1000 ms, so fetching repeats every
     * second for as long as requests keep failing.
     */
    class OAuthErrorListener implements IHttpListener {
        @Override
        public void reponse(String response, IOException e) {
            if (mHandler != null) {
                mHandler.postDelayed(new OAuthTimeTask(), 1000);
            }

            THLog.d(e);
        }
    }

    /**
     * Retry delay in milliseconds after an unusable or unparseable token reply.
     */
    private static final int OAUTH_RUN_DELAY = 1 * 1000;

    class OAuthListener implements IHttpListener {
        @Override
        public void reponse(String response, IOException e) {
            try {
                OAuthResponse oAuthResponse = JSON.parseObject(response, OAuthResponse.class);
                // A reply without data or date is not stored and is retried after one second.
                if (oAuthResponse == null || oAuthResponse.getData() == null || oAuthResponse.getData().getDate() == null) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new OAuthTimeTask(), OAUTH_RUN_DELAY);
                    }
                    return;
                }

                // Stored before the date is parsed, so a reply whose Date fails to parse is kept
                // as the token while the catch still schedules a retry after one second.
                setOAuth(oAuthResponse);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date = dateFormat.parse(oAuthResponse.getData().getDate());
                // Date comes on a 12-hour clock without AM/PM, so the refresh is timed from this
                // reply instead: 5 minutes before Expire seconds have passed.
                long delay = oAuthResponse.getData().getExpire() * 1000L - 300000;

                // Example: Expire 7200 gives 7,200,000 − 300,000 = 6,900,000 ms, a renewal after
                // 115 minutes. An Expire of 300 or less gives a delay of zero or below, which
                // Handler runs at once.
                if (mHandler != null) {
                    mHandler.postDelayed(new OAuthTimeTask(), delay);
                }
            } catch (Exception e1) {
                THLog.d(e1);
                if (mHandler != null) {
                    mHandler.postDelayed(new OAuthTimeTask(), OAUTH_RUN_DELAY);
                }
                return;
            }
        }
    }

    /**
     * With a token already stored this becomes a refresh. Otherwise it requests a new token, using
     * the same current millisecond time as the sign input and as ticks.
     */
    public void obtainOAuth(IHttpListener listener, IHttpListener errorListener) {
        if (mOAuth != null) {
            refreshOAuth(listener, errorListener);
            return;
        }

        long time = System.currentTimeMillis();
        String param = new Parameters().set("appID", HttpRequest.AppID())
                .set("sign", HttpRequest.sign(time))
                .set("ticks", String.valueOf(time))
                .set("grantType", HttpRequest.GrantType())
                .build();

        HttpRequest.getInstance().request(HttpRequest.TYPE.GET, "api/OAuth/Token", param, null, listener, errorListener);
    }

    public void refreshOAuth(IHttpListener listener, IHttpListener errorListener) {
        if (mOAuth == null) {
            obtainOAuth(listener, errorListener);
            return;
        }

        String code = mOAuth.getData().getCode();
        String refreshToken = mOAuth.getData().getRefreshToken();
        // A missing code or refresh token ends the attempt without calling either listener, so
        // nothing schedules another attempt from it.
        if (code == null || code.isEmpty() || refreshToken == null || refreshToken.isEmpty()) {
            THLog.d("refreshOAuth:code or refreshToken is empty");
            return;
        }
        // Sends the current token code as token along with the refresh token.
        String param = new Parameters().set("token", mOAuth.getData().getCode())
                .set("refreshToken", mOAuth.getData().getRefreshToken())
                .build();

        HttpRequest.getInstance().request(HttpRequest.TYPE.GET, "api/OAuth/RefreshToken", param, null, listener, errorListener);
    }

    @Override
    public void addObserver(Observer p) {
        mObservers.add(p);
    }

    @Override
    public int countObservers() {
        return mObservers.size();
    }

    @Override
    public synchronized void deleteObserver(Observer p) {
        mObservers.remove(p);
    }

    @Override
    public synchronized void deleteObservers() {
        mObservers.clear();
    }

    /**
     * Ignores Observable's changed flag and always notifies, passing the current token as the
     * update argument. An exception from one observer ends the loop, so later observers miss that
     * update.
     */
    @Override
    public void notifyObservers() {
        try {
            for (Observer o : mObservers) {
                o.update(this, mOAuth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
