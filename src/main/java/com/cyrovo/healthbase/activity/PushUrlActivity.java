/*
 * Shows a web page whose address and title arrive as the URL and TITLE intent extras, with
 * JavaScript and DOM storage turned on. The action bar takes the title. The progress bar is shown
 * when a page starts loading and hidden when it finishes. When the network becomes available
 * again, the same URL is loaded anew.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.viewmodel.WebViewModel;

/**
 * 推送链接的H5地址
 */

public class PushUrlActivity extends HealthBaseActivity {
    private WebViewModel model;
    private WebView push_webview;
    private String url;
    private String title;

    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowapp);
        model = new WebViewModel(this);
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        Intent intent = getIntent();
        // Missing URL or TITLE extras fall back to an empty string. The intent must still carry an
        // extras bundle, because getExtras() is dereferenced directly.
        url = intent.getExtras().getString("URL", "");
        title = intent.getExtras().getString("TITLE", "");
        initActionBar(title);
        push_webview = (WebView) findView(R.id.knowapp_webview);
        push_webview.getSettings().setJavaScriptEnabled(true);
        push_webview.getSettings().setDomStorageEnabled(true);
        // Overrides only the page start and finish callbacks to drive the progress bar; all other
        // navigation keeps the default WebViewClient behavior.
        push_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBarIsVisible(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarIsVisible(true);
            }
        });
        Log.e("url地址", url);
        push_webview.loadUrl(url);
    }
    @Override
    protected void onNetworkAvailable() {
        // Posting queues the reload on the WebView's message queue, so loadUrl runs on the UI
        // thread.
        push_webview.post(new Runnable() {
            @Override
            public void run() {
                push_webview.loadUrl(url);
            }
        });
    }
}
