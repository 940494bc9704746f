/*
 * Displays the user agreement from the fixed Config.USERAGREENEBT_URL address in a WebView with
 * JavaScript and DOM storage enabled, and hides the progress bar when the page finishes loading.
 * Unlike the other web screens, it registers no JavaScript bridge, so the page cannot call into
 * the app.
 */
package com.cyrovo.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.utils.Config;
import com.cyrovo.health.widget.PendingView;

public class UserAgreementActivity extends BaseActivity {
    private WebView useragreement_webview;

    private String url;

    @Override
    public BaseModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        init();
        initActionBar(R.string.useragreement);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        useragreement_webview = (WebView) findView(R.id.useragreement_webview);
        url = Config.USERAGREENEBT_URL;
        useragreement_webview.getSettings().setJavaScriptEnabled(true);
        useragreement_webview.getSettings().setDomStorageEnabled(true);
        // This client is what delivers onPageFinished. Nothing else in this class calls
        // progressBarIsVisible(false).
        useragreement_webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBarIsVisible(false);
            }
        });
        useragreement_webview.loadUrl(url);
        PendingView.bindActivity(this);
    }
}
