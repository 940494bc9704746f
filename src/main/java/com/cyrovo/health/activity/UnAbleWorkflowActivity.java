/*
 * Loads a member-service item page into a WebView with JavaScript and DOM storage enabled. The
 * address is built by appending the "SERVICE_ITEMID" extra to Config.MEMBERSERVICE_ITEMURL. Script
 * in the page talks to the activity through the "external" object, which reports whether the user
 * lacks VIP status and can open the combo list screen. The progress bar is hidden when
 * onPageFinished arrives.
 */
package com.cyrovo.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.utils.Config;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.widget.PendingView;

public class UnAbleWorkflowActivity extends BaseActivity {
    private WebView webview;

    private String url;

    @Override
    public BaseModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediagnose);
        init();
        initActionBar(R.string.moreserviceintroduction);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        webview = (WebView) findView(R.id.prediagnose_webview);
        // String concatenation turns a missing extra into the text "null", so the request still
        // goes out as the base address followed by that word.
        url = Config.MEMBERSERVICE_ITEMURL + getIntent().getStringExtra("SERVICE_ITEMID");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.addJavascriptInterface(new JavaScriptInterface(this), "external");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBarIsVisible(false);
            }
        });
        Log.d("地址", url);
        webview.loadUrl(url);
        PendingView.bindActivity(this);
    }

    /****
     * 提供给JS调用的Java接口
     */
    class JavaScriptInterface {

        Activity mActivity;

        public JavaScriptInterface(Activity activity) {
            this.mActivity = activity;
        }

        @JavascriptInterface
        public boolean isServiceGroupExpires() {
            // Negates NetworkRequest's VIP flag: true means the user has no VIP status.
            return !NetworkRequest.getInstance().isVip();
        }

        @JavascriptInterface
        public void showServiceGroupComoboListView() {
            // Starts the list activity through the outer activity's context rather than through
            // the stored mActivity field.
            Intent intent = new Intent(UnAbleWorkflowActivity.this, VipServiceGroupComboListActivity.class);
            startActivity(intent);
        }
    }

}
