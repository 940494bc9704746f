/*
 * Fetches a default-config text file from a URL built from Config.UPDATE_CONFIG_URL,
 * Config.JAVA_ENV and "/android/health/defaultConfig.txt", and passes the response to the
 * listener.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.core.Config;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestProxy;

public class Upgrade {

    public static void requestNewlyVersion(String url, IHttpListener iHttpListener) {
        // The header is set on the HttpRequest instance from getInstance, before the request is
        // built.
        HttpRequest.getInstance().setHeader("cache-control", "no-store");
        String urlStr = Config.UPDATE_CONFIG_URL + Config.JAVA_ENV + "/android/health/defaultConfig.txt";
    // The endpoint is empty and the full URL goes in through setPrefix.
    RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, "").setPrefix(urlStr)
                .setListener(iHttpListener)
                .setNeedSave(false)
                .excute();

    }
}
