/*
 * Displays a web page whose address and title come from the launching intent, with JavaScript and
 * DOM storage enabled and a user agent built from app and device details. Page scripts call back
 * through an object registered as external to check VIP status, open the combo list or close the
 * screen. Page start and finish toggle the progress bar, a failed host lookup shows the restore
 * view, and script alerts appear as native confirm dialogs. restore and onNetworkAvailable both
 * lead to reloading the same address.
 */
package com.cyrovo.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.viewmodel.WebViewModel;

public class ShowWebUrlActivity extends HealthBaseActivity {

    private WebView prediagnose_webview;
    private WebViewModel model;
    private String url;
    private Intent intent;
    private String title;

    /**
     * Hidden after every finished page load, posted to the view's own queue.
     */
    private LinearLayout llBack;
    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_web);
        model = new WebViewModel(this);

        init();
    }

    protected void init() {
        prediagnose_webview = (WebView) findView(R.id.prediagnose_webview);
        llBack = (LinearLayout) findView(R.id.toolBarImageView);
        intent = getIntent();
        url = intent.getStringExtra("URL");
        title=intent.getStringExtra("TITLE");
        WebSettings webSettings = prediagnose_webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Page scripts reach the inner interface under the name external; only its methods marked
        // @JavascriptInterface are callable from the page.
        prediagnose_webview.addJavascriptInterface(new JavaScriptInterface(ShowWebUrlActivity.this), "external");
        // The user agent reads package name, slash, app version, then Android followed by the OS
        // release, then the device brand.
        webSettings.setUserAgentString(String.format("%s/%s Android%s %s", getPackageName(), getAppVersionName(this), Build.VERSION.RELEASE,
                PhoneInfo.getBrand()));
        prediagnose_webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                progressBarIsVisible(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBarIsVisible(false);
                llBack.post(new Runnable() {
                    @Override
                    public void run() {
                        llBack.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a failed host lookup shows the restore view; every other error gets the
                // default handling.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    showRestoreView();
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
        prediagnose_webview.setWebChromeClient(new WebChromeClient() {
            // Returning true tells the WebView the alert is handled here; the page's script waits
            // until result.confirm runs from the positive button.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                // disable dismiss
                AlertConfirmDialog.create(ShowWebUrlActivity.this).setIsDismiss(true).disableDismiss(1)
                        .setTitle("途欢健康提醒您：").setContent(message).setOnPositiveClick("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        result.confirm();
                    }
                }).excuteNow();
                return true;
            }
        });
        Log.d("地址", url);
        prediagnose_webview.loadUrl(url);
        initActionBar(title);
    }

    /**
     * 网络恢复后重新加载页面
     */
    @Override
    protected void onNetworkAvailable() {

        // The reload is posted to the WebView's queue. super.restore calls the base-class version,
        // so it does not loop back through the override at the end of this class.
        prediagnose_webview.post(new Runnable() {
            @Override
            public void run() {
                prediagnose_webview.loadUrl(url);
            }
        });
        super.restore();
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
            // Reports expired whenever UserProfile does not mark the user as VIP.
            return !UserProfile.INSTANCE.isVip();
        }

        @JavascriptInterface
        public void showServiceGroupComoboListView() {

            Intent intent = new Intent(ShowWebUrlActivity.this, VipServiceGroupComboListActivity.class);
            startActivity(intent);

        }

        @JavascriptInterface
        public void goBack(){
            finish();
        }


        @JavascriptInterface
        public void backToConsultChatPage() {
            finish();
        }
    }

    @Override
    public void restore() {
        // Sends a restore request down the same reload path used when the network returns.
        onNetworkAvailable();
    }
}
