/*
 * Broadcast receiver that logs the chat client in or out when one of two app-defined login or
 * logout actions arrives.
 */
package com.netease.nim.demo.thchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.demo.thchange.im.NIMUtils;
import com.cyrovo.healthbase.model.UserProfile;

public class IMReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            switch (intent.getAction()) {
                case "com.cyrovo.health.login.in"://IM登录操作
                    // Account and token come from the current user profile, so a login response
                    // must already be stored before the login action is broadcast.
                    NIMUtils.getInstance().loginNIM(UserProfile.INSTANCE.getLoginResponse().getChatAccount(), UserProfile.INSTANCE.getLoginResponse().getChatToken());
                    break;
                case "com.cyrovo.health.login.out"://IM登出操作
                    NIMUtils.getInstance().loginOutIM();
                    break;
                default:
                    break;
            }
        }
    }
}
