package com.cyrovo.healthbase.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Turns on the caches of the in-app web pages (DOM storage, database, HTTP cache) and names the
 * app cache directory the settings screen clears.
 */
public class WebViewCacheUtil {
    private static final WebViewCacheUtil INSTANCE = new WebViewCacheUtil();

    public static WebViewCacheUtil getInstance() {
        return INSTANCE;
    }

    public static String getAppCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public void enableWebCache(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
