/*
 * Shows the app's about page from Config.KNOWAPP_URL in a WebView with JavaScript and DOM storage
 * turned on. The page client shows the progress bar when loading starts and hides it when loading
 * ends. A failed host lookup switches to the restore view. restore and onNetworkAvailable both
 * reload the stored url and then run the base restore, so a retry from the restore view and a
 * regained connection take the same path.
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
 * Title:KnowAPPActivity
 *
 * 关于TH（h5-knowapp页面显示）
 */
public class KnowAPPActivity extends HealthBaseActivity
{
    private WebView knowapp_webview;
    private String url;
    private WebViewModel model;

    @Override
    public HealthBaseViewModel getModel()
    {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowapp);
        model = new WebViewModel(this);
        init();
        initActionBar(R.string.aboutTH);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init()
    {
        knowapp_webview = (WebView) findView(R.id.knowapp_webview);
        // Kept in a field so every later reload uses the same address as the first load.
        url = Config.KNOWAPP_URL;
        knowapp_webview.getSettings().setJavaScriptEnabled(true);
        knowapp_webview.getSettings().setDomStorageEnabled(true);

        knowapp_webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                progressBarIsVisible(true);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                progressBarIsVisible(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Only a failed host lookup shows the restore view; every other error gets the
                // default WebViewClient handling.
                if (errorCode == ERROR_HOST_LOOKUP)
                {
                    showRestoreView();
                }
                else
                {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
        // Builds a user agent from the package name, version name, Android release and phone
        // brand, e.g. "com.example.app/1.0 Android9 Brand".
        knowapp_webview.getSettings().setUserAgentString(String.format("%s/%s Android%s %s", getPackageName(), getAppVersionName(this), Build.VERSION.RELEASE, PhoneInfo.getBrand()));
        knowapp_webview.loadUrl(url);
    }
    @Override
    protected void onNetworkAvailable()
    {
        // Posting the reload to the WebView's queue runs it on the UI thread, after any view work
        // already pending.
        knowapp_webview.post(new Runnable() {
            @Override
            public void run()
            {
                knowapp_webview.loadUrl(url);
            }
        });
        // Calls the base restore directly, because this class's restore calls back into this
        // method and would otherwise loop.
        super.restore();
    }

    @Override
    public void restore()
    {
        // Sends a restore request through the reload path above.
        onNetworkAvailable();
    }
}
