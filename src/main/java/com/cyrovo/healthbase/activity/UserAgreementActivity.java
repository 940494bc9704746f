/*
 * Shows the user agreement page at Config.USERAGREENEBT_URL in a WebView with JavaScript and DOM
 * storage turned on. The progress bar follows page start and finish, and a failed host lookup
 * shows the restore view. restore and onNetworkAvailable both load the agreement again.
 */
package com.cyrovo.healthbase.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovo.core.Config;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.viewmodel.WebViewModel;

/**
 * 健康生活用户服务协议
 */

public class UserAgreementActivity extends HealthBaseActivity {

    private WebView useragreement_webview;
    private String url;
    private WebViewModel model;
    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        model = new WebViewModel(this);
        init();
        initActionBar(R.string.useragreement);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }


    protected void init(){
        useragreement_webview = (WebView) findView(R.id.useragreement_webview);
        url = Config.USERAGREENEBT_URL;
        useragreement_webview.getSettings().setJavaScriptEnabled(true);
        useragreement_webview.getSettings().setDomStorageEnabled(true);
        useragreement_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                progressBarIsVisible(true);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                progressBarIsVisible(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only host lookup failures show the restore view; its retry reaches restore
                // below.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    showRestoreView();
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });

        useragreement_webview.loadUrl(url);

        // Replaces the default user agent entirely with package, version, Android release and
        // brand, and is set after loadUrl is called.
        useragreement_webview.getSettings().setUserAgentString(String.format("%s/%s Android%s %s", getPackageName(), getAppVersionName(this),
                Build.VERSION.RELEASE, PhoneInfo.getBrand()));
    }

    @Override
    protected void onNetworkAvailable() {
        // Posted to the WebView so the load runs after pending view work. super.restore is called
        // directly because this class's restore calls back into this method.
        useragreement_webview.post(new Runnable() {
            @Override
            public void run() {
                useragreement_webview.loadUrl(url);
            }
        });
        super.restore();
    }

    @Override
    public void restore() {
        // Sends the retry through onNetworkAvailable so both entry points reload the same url.
        onNetworkAvailable();
    }
}
