/*
 * Shows a web page for one service item, building its address from a configured base plus the
 * SERVICE_ITEMID extra. The WebView gets JavaScript, DOM storage, mixed content in compatibility
 * mode on newer systems, a user agent built from app and device details, and a script bridge
 * registered as external. Page loading toggles the progress bar, and onNetworkAvailable reloads
 * the same address.
 */
package com.cyrovo.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovo.core.Config;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.viewmodel.WebViewModel;

public class UnAbleWorkflowActivity extends HealthBaseActivity {

    private WebView webview;
    private WebViewModel model;
    private String url;
    private Intent intent;

    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediagnose);
        // init runs before the model is created and before the action bar is set up.
        init();
        model = new WebViewModel(this);
        initActionBar(R.string.moreserviceintroduction);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        webview = (WebView) findView(R.id.prediagnose_webview);
        intent = getIntent();
        // String concatenation appends the extra as it is; a missing extra leaves the text null at
        // the end of the address.
        url = Config.MEMBERSERVICE_ITEMURL + intent.getStringExtra("SERVICE_ITEMID");

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.addJavascriptInterface(new JavaScriptInterface(UnAbleWorkflowActivity.this), "external");
        webview.getSettings().setUserAgentString(String.format("%s/%s Android%s %s", getPackageName(), getAppVersionName(this), Build.VERSION.RELEASE,
                PhoneInfo.getBrand()));
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                progressBarIsVisible(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBarIsVisible(false);
            }
        });
        Log.d("地址", url);
        webview.loadUrl(url);
    }

    /**
     * 网络恢复后重新加载页面
     */
    @Override
    protected void onNetworkAvailable() {

        // Reloads on the WebView's queue; unlike ShowWebUrlActivity, this screen calls no restore
        // afterwards.
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl(url);
            }
        });
    }


    /**
     * attach to JavaScript
     */
    class JavaScriptInterface {

        Activity mActivity;

        public JavaScriptInterface(Activity activity) {
            this.mActivity = activity;
        }

        @JavascriptInterface
        public boolean isServiceGroupExpires() {
            // The bridge here offers only the status check and the combo-list launch, with no call
            // that closes the screen.
            return !UserProfile.INSTANCE.isVip();
        }

        @JavascriptInterface
        public void showServiceGroupComoboListView() {

            Intent intent = new Intent(UnAbleWorkflowActivity.this, VipServiceGroupComboListActivity.class);
            startActivity(intent);

        }
    }

}
