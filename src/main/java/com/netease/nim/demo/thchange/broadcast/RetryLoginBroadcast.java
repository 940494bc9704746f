/*
 * Broadcast receiver that logs the IM client in again with the chat account and token from the
 * stored login response, and retries after a failure up to a fixed limit. onReceive takes a status
 * listener from the intent extras and starts retryLoginIm, which reports start, end or failure to
 * that listener. The attempt counter belongs to the receiver instance and is never reset, so the
 * limit covers every attempt this instance makes.
 */
package com.netease.nim.demo.thchange.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.thchange.OnIMLoginStatusChangeListener;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.LoginResponse;

public class RetryLoginBroadcast extends BroadcastReceiver {
    /**
     * Total attempts allowed, the first one included: with 2, the first failure leaves retryCount
     * at 1, which is below 2, so it retries; the second failure leaves it at 2, so onLoginFail is
     * reported.
     */
    private int RETREY_COUNT_MAX = 2;
    private int retryCount = 0;
    private OnIMLoginStatusChangeListener onIMLoginStatusChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // The listener must arrive as a Serializable extra under this key, because every callback
        // below calls it without a null check.
        onIMLoginStatusChangeListener = (OnIMLoginStatusChangeListener) data.getSerializable("listener_key");
        retryLoginIm();
    }

    private void retryLoginIm() {
        // When the shared NIMUtils status is already LOGINED, nothing happens and no listener
        // method is called.
        if (NIMUtils.currentStatusCode != StatusCode.LOGINED) {
            onIMLoginStatusChangeListener.onLoginStart();
            // Incremented before the request, so the failure callbacks count the current attempt.
            retryCount++;
            final LoginResponse loginResponse = NetworkHelper.instance().getmLoginResponse();
            NimUIKit.doLogin(new LoginInfo(loginResponse.getData().getChatAccount(), loginResponse.getData().getChatToken()), new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    // Passes the same credentials to NIMUtils before telling the listener the
                    // login has ended.
                    NIMUtils.getInstance().whenIMLoginSuccess(loginResponse.getData().getChatAccount(), loginResponse.getData().getChatToken());
                    onIMLoginStatusChangeListener.onLoginEnd();
                }

                @Override
                public void onFailed(int code) {
                    // Clears the cached account before deciding whether to retry or give up.
                    DemoCache.setAccount(null);
                    if (retryCount < RETREY_COUNT_MAX) {
                        // The recursive call checks the login status again and reads the stored
                        // credentials again for each attempt.
                        retryLoginIm();
                    } else {
                        onIMLoginStatusChangeListener.onLoginFail();
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    DemoCache.setAccount(null);
                    if (retryCount < RETREY_COUNT_MAX) {
                        retryLoginIm();
                    } else {
                        onIMLoginStatusChangeListener.onLoginFail();
                    }
                }
            });
        }
    }
}
