/*
 * Shows a web page whose address and action-bar title come from the launching Intent's "URL" and
 * "TITLE" extras, in a WebView with JavaScript and DOM storage turned on. Script in the page can
 * call back into the activity through an object registered under the JavaScript name "external".
 * Through it the page can ask whether the user lacks VIP status, open the combo list screen, or
 * close this screen. The progress bar is hidden once the page finishes loading.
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
import com.cyrovo.health.utils.NetworkRequest;

public class ShowWebUrlActivity extends BaseActivity {

    private WebView prediagnose_webview;
    private String url;
    private String title;

    @Override
    public BaseModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_web);
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    /**
     * Must run after setContentView, because the WebView is looked up in the inflated layout. The
     * title is applied last, after loading has already started.
     */
    protected void init() {
        prediagnose_webview = (WebView) findView(R.id.prediagnose_webview);
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("TITLE");
        prediagnose_webview.getSettings().setJavaScriptEnabled(true);
        prediagnose_webview.getSettings().setDomStorageEnabled(true);
        // Page script reaches these methods as external.methodName(). Only methods annotated with
        // @JavascriptInterface are visible to it.
        prediagnose_webview.addJavascriptInterface(new JavaScriptInterface(this), "external");
        prediagnose_webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBarIsVisible(false);
            }
        });
        Log.d("地址", url);
        prediagnose_webview.loadUrl(url);
        initActionBar(title);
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
            // Inverts the VIP flag from NetworkRequest, so true means the user is not a VIP.
            return !NetworkRequest.getInstance().isVip();
        }

        @JavascriptInterface
        public void showServiceGroupComoboListView() {
            Intent intent = new Intent(ShowWebUrlActivity.this, VipServiceGroupComboListActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goBack() {
            ShowWebUrlActivity.this.finish();
        }
    }
}
