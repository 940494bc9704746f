package com.cyrovo.health.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.YWMessage;
import com.cyrovo.health.api.IM;
import com.cyrovo.health.bean.IMLoginResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.im.BaseSession;
import com.cyrovo.health.im.SessionManager;
import com.cyrovo.health.im.UserProfileHelper;
import com.cyrovo.health.view.IMSDKGlobalConfig;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The online consultation's IM login of the signed-in member: its account comes from the server
 * (IM.GetLoginInfo), the IM login is made with it as the app's own IM logs in (NimUIKit), and once
 * that succeeds the OpenIM kit is made for it. Also the chat entry, the newest message, the unread
 * flags and the IM cache.
 */
public class IMUtils {
    /**
     * The health adviser's IM account.
     */
    public static final String ADVISER = "@onlineserver";

    /**
     * A message as the health-centre card shows it: type 1 text, 2 picture, 3 voice; time in
     * seconds.
     */
    public static class IMMessage implements Serializable {
        public int mType;
        public String mContent;
        public long mTime;
    }

    public interface CallBack {
        void result(Object object);
    }

    public interface NewIMMessageCallback {
        void receive(YWMessage message);
    }

    private static final IMUtils sInstance = new IMUtils();

    private volatile YWIMKit mIMKit;
    private volatile IMLoginResponse mLoginInfo;
    private volatile IMMessage mLatestMessage;
    private volatile boolean mUnReadAdvise, mUnReadDoctor;
    private final List<NewIMMessageCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public static IMUtils getInstance() {
        return sInstance;
    }

    public boolean isLogin() {
        return mIMKit != null;
    }

    /**
     * Logged in to IM as the member whose account the server gave.
     */
    public boolean checkLogin() {
        return mIMKit != null && mLoginInfo != null && mLoginInfo.Data != null;
    }

    /**
     * Asks the server for the member's IM account and signs in with it. listener gets the reply
     * when signed in; errorListener the server's message, the transport error or the IM login's
     * failure otherwise.
     */
    public void requestLoginInfo(final IHttpListener listener, final IHttpListener errorListener) {
        IM.GetLoginInfo(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                IMLoginResponse loginInfo;
                try {
                    loginInfo = JSON.parseObject(response, IMLoginResponse.class);
                } catch (Exception e1) {
                    THLog.d(e1);
                    loginInfo = null;
                }
                if (loginInfo == null || !loginInfo.isSuccess() || loginInfo.Data == null) {
                    if (errorListener != null) {
                        errorListener.reponse(loginInfo == null ? response : loginInfo.getMsg(), null);
                    }
                    return;
                }
                final IMLoginResponse account = loginInfo;
                NimUIKit.doLogin(new LoginInfo(account.Data.Username, account.Data.Password), new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        NIMUtils.getInstance().whenIMLoginSuccess(account.Data.Username, account.Data.Password);
                        mLoginInfo = account;
                        mIMKit = YWAPI.getIMKitInstance(account.Data.Username, Config.APP_ID);
                        UserProfileHelper.initProfileCallback();
                        if (listener != null) {
                            listener.reponse(response, null);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (errorListener != null) {
                            errorListener.reponse(String.valueOf(code), null);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (errorListener != null) {
                            errorListener.reponse(String.valueOf(exception), null);
                        }
                    }
                });
            }
        }, errorListener);
    }

    /**
     * The IM account last signed in with, or null.
     */
    public IMLoginResponse loadLoginInfo() {
        return mLoginInfo;
    }

    public YWIMKit getIMKit() {
        return mIMKit;
    }

    public void loginOut() {
        mIMKit = null;
        mLoginInfo = null;
        mLatestMessage = null;
        mUnReadAdvise = false;
        mUnReadDoctor = false;
    }

    public IMMessage getLatestMessage() {
        return mLatestMessage;
    }

    public boolean isUnReadAdvise() {
        return mUnReadAdvise;
    }

    public boolean isUnReadDoctor() {
        return mUnReadDoctor;
    }

    public void addNewMessageCallback(NewIMMessageCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeNewMessageCallback(NewIMMessageCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Opens the current chat (SessionManager), the health adviser's when none was chosen.
     */
    public void startChart(Context context) {
        BaseSession session = SessionManager.getInstance().getCURRSession();
        startChart(context, session == null || session.getToOpenimId() == null ? ADVISER : session.getToOpenimId());
    }

    /**
     * Opens the chat with an IM account; does nothing before the IM sign-in.
     */
    public void startChart(Context context, String account) {
        YWIMKit kit = mIMKit;
        if (kit != null && context != null) {
            if (ADVISER.equals(account)) {
                mUnReadAdvise = false;
            } else {
                mUnReadDoctor = false;
            }
            context.startActivity(kit.getChattingActivityIntent(context, account));
        }
    }

    private static File cacheDirectory() {
        String path = IMSDKGlobalConfig.getInstance().getIMCacheDirectory();
        return path == null ? null : new File(path);
    }

    /**
     * Size in bytes (a Double) of the IM cache.
     */
    public void getCacheSize(CallBack callBack) {
        double size = size(cacheDirectory());
        if (callBack != null) {
            callBack.result(size);
        }
    }

    /**
     * Deletes the IM cache; callBack (may be null) gets true.
     */
    public void clearCache(CallBack callBack) {
        delete(cacheDirectory(), false);
        if (callBack != null) {
            callBack.result(true);
        }
    }

    private static double size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        double size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += size(f);
            }
        }
        return size;
    }

    private static void delete(File file, boolean self) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
