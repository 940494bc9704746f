/*
 * Builds the file name of a version config on the update server and fetches it with a GET.
 */
package com.cyrovo.health.api;

import android.text.TextUtils;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.Config;
import com.cyrovo.health.utils.NetworkRequest;

public class Upgrade {
    /**
     * 获取最新版本
     */
    public static void requestNewlyVersion(String channel, IHttpListener listener, IHttpListener errorListener) {
        // The name is the channel followed by Config.txt. For example, channel abc gives
        // abcConfig.txt, while null or empty gives plain Config.txt, since TextUtils.isEmpty is
        // true for both.
        StringBuffer stringBuffer = new StringBuffer();
        if(!TextUtils.isEmpty(channel)) {
            stringBuffer.append(channel);
        }
        stringBuffer.append("Config.txt");
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, Config.UPDATE_SERVER, stringBuffer.toString(), null, null, listener, errorListener);
    }
}
