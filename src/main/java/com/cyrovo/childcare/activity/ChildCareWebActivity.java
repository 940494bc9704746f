/*
 * Shows a child-care web page in a WebView and links it to native screens. openUrl packs a title,
 * hospital id and subscribed flag into the Intent. initView reads these, or a teamId extra, to
 * pick one of four Config URL forms and sets the user agent. initData then configures the WebView,
 * installs the chrome and page clients and loads the URL. The page calls back through the object
 * registered as "external" to open the add-child screen or the login flow, and onActivityResult
 * reloads or rebuilds the URL when those return RESULT_OK.
 */
package com.cyrovo.childcare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;
import com.cyrovo.childcare.R;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.dialog.WebAlertPopupWin;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.utils.Utils;

/**
 * 儿童健康管理
 */
public class ChildCareWebActivity extends HealthBaseActivity {

    /**
     * Page address built in initView and rebuilt in onActivityResult after login; it embeds the
     * user ID current at the time it was built.
     */
    private String mUrl;

    private WebView mWebView;
    private WebSettings webSettings;
    /**
     * Action bar title: the Intent's newsTitle at first, then replaced by each title the page
     * reports.
     */
    private String newsTitle = "";
    private long hospitalId;
    private boolean hasSubscribed; //已经预约过了

    private long teamId; //团队id
    /**
     * Starts the hospital flow only: no teamId extra is set, so initView treats this as a non-team
     * launch. A hospitalId of 0 selects the URL form without a hospital.
     */
    public static void openUrl(Context context, String title, long hospitalId,
                               boolean hasSubscribed) {
        Intent intent = new Intent(context, ChildCareWebActivity.class);
        intent.putExtra("newsTitle", title);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hasSubscribed", hasSubscribed);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_child_care_web);
        setStatusBarColor(getResources().getColor(com.cyrovo.healthbase.R.color.actionBar_bg));
        initView();
        initData();
    }

    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }

    private void initView() {
        mWebView = (WebView) findView(R.id.ww_child_care);
        Intent intent = getIntent();

        if (intent != null) {
            teamId = intent.getLongExtra("teamId", 0);//0代表不是从团队过来的
            //团队预约
            if (teamId != 0) {
                // Team launches ignore newsTitle, hospitalId and hasSubscribed, so the title stays
                // empty until the page reports one.
                mUrl = String.format(Config.TEST_DOCTOR_TEAM_URL, teamId);
            } else {
                if (intent != null) {
                    newsTitle = intent.getStringExtra("newsTitle");//标题
                    hospitalId = intent.getLongExtra("hospitalId", 0);
                    hasSubscribed = intent.getBooleanExtra("hasSubscribed",
                            false);
                }
                // Order matters here: the hospital choice is made first and hasSubscribed then
                // overwrites it. For example, hospitalId 12 with hasSubscribed true ends on the
                // subscribed URL, not the hospital one.
                if (hospitalId != 0) {
                    mUrl = String.format(Config.TEST_CHILD_CARE_URL, hospitalId, TempStorage.getUserID());
                } else {
                    mUrl = String.format(Config.TEST_CHILD_CARE__NO_URL, TempStorage.getUserID());
                }

                if (hasSubscribed) {
                    mUrl = String.format(Config.TEST_CHILD_CARE_SUBSCRIBED_URL, TempStorage.getUserID());
                }
            }
        }
        THLog.d("h5===" + mUrl);

        // Local that shadows the webSettings field, which initData assigns later. The UA becomes
        // package/version Android<release> <brand>, followed by the default UA with no space
        // between them: package p, version 2.0, release 10, brand B and default U give "p/2.0
        // Android10 BU".
        WebSettings webSettings = mWebView.getSettings();
        //添加UA
        webSettings.setUserAgentString(String.format("%s/%s Android%s %s%s", getPackageName(), getAppVersionName(this), android.os.Build.VERSION.RELEASE, PhoneInfo.getBrand(), mWebView.getSettings().getUserAgentString()));

        // Shows the Intent title until onReceivedTitle replaces it with the page's own.
        initActionBar(newsTitle);
    }

    @Override
    public void restore() {
        super.restore();
        // Posting defers the reload to the WebView's message queue instead of running it inside
        // this call, after super.restore has finished.
        mWebView.post(() -> mWebView.reload());
    }

    /**
     * Must run after initView, which sets mWebView and mUrl; the clients are installed before
     * loadUrl so the first load already goes through them.
     */
    private void initData() {
        // 获取WebSettings对象
        webSettings = mWebView.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true); // 可用JS
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Exposes JsInteration to page scripts as window.external; this works only because
        // JavaScript is enabled above.
        mWebView.addJavascriptInterface(new JsInteration(), "external");

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Any alert whose text contains "query" is confirmed at once with no dialog;
                // others go to WebAlertPopupWin. Returning true tells the WebView the dialog is
                // handled, so its default dialog never appears and one of these two paths must
                // complete the result.
                if (message.contains("query")) {
                    result.confirm();
                } else {
                    new WebAlertPopupWin(ChildCareWebActivity.this).onJsConfirm(view, url, message, result);
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Same rule as onJsAlert: a "query" message confirms silently, and anything else
                // is shown by WebAlertPopupWin.
                if (message.contains("query")) {
                    result.confirm();
                } else {
                    new WebAlertPopupWin(ChildCareWebActivity.this).onJsConfirm(view, url, message, result);
                }
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                // Prompts are answered like confirms: confirm() carries no text, the popup
                // receives the JsPromptResult through its JsResult type, and defaultValue is not
                // used.
                if (message.contains("query")) {
                    result.confirm();
                } else {
                    new WebAlertPopupWin(ChildCareWebActivity.this).onJsConfirm(view, url, message, result);
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Runs for every title the page reports, including after in-page navigation, so
                // the action bar follows the current page.
                if (!TextUtils.isEmpty(title)) {
                    newsTitle = title;
                } else {
                    newsTitle = "儿保预约"; //如果标题空，统一标题”儿保预约“
                }
                initActionBar(newsTitle);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The VdsAgent calls wrap the default progress handling; the progress bar itself
                // is driven by onPageStarted and onPageFinished.
                VdsAgent.onProgressChangedStart(webView, newProgress);
                super.onProgressChanged(webView, newProgress);
                VdsAgent.onProgressChangedEnd(webView, newProgress);
            }
        };
        mWebView.setWebChromeClient(chromeClient);
        // When VdsAgent.isRightClass reports a match, the same client is also passed to VdsAgent;
        // the WebView already has it from the line above.
        if (VdsAgent.isRightClass("android/webkit/WebView", "setWebChromeClient", "(Landroid/webkit/WebChromeClient;)V",
                "android/webkit/WebView")) {
            VdsAgent.setWebChromeClient(mWebView, chromeClient);
        }
        // Compatibility mode, available from API 21, lets an https page load some http
        // subresources such as images while still blocking others.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 覆盖WebView默认通过浏览器打开网页，改为WebView中跳转
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView, whatever its host, and
                // returning true stops the default handling.
                view.loadUrl(url);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) view, url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a failed host lookup hides the bar and shows the restore view; other errors
                // get the default handling.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    progressBarIsVisible(false);
                    showRestoreView();
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The bar is shown on each page start and hidden on each finish.
                progressBarIsVisible(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarIsVisible(true);
            }
        });
        // First load; VdsAgent receives the same URL afterwards when isRightClass matches.
        mWebView.loadUrl(mUrl);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl((View) mWebView, mUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hidden and then destroyed after super.onDestroy; mWebView must not be used after
        // destroy().
        mWebView.setVisibility(View.GONE);
        mWebView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 5 comes from childcareLogin. On success the URL is rebuilt with the now-stored
        // user ID, in the same form that initView chose.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                //登录回调
                if (teamId != 0) {
                    mUrl = String.format(Config.TEST_DOCTOR_TEAM_URL, teamId);
                } else if (hasSubscribed) {
                    mUrl = String.format(Config.TEST_CHILD_CARE_SUBSCRIBED_URL, TempStorage.getUserID());
                } else if (hospitalId != 0) {
                    mUrl = String.format(Config.TEST_CHILD_CARE_URL, hospitalId, TempStorage.getUserID());
                } else {
                    mUrl = String.format(Config.TEST_CHILD_CARE__NO_URL, TempStorage.getUserID());
                }
                mWebView.loadUrl(mUrl);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) mWebView, mUrl);
                }
            }
        } else {
            // Any other request code, such as 1 from addBaby, only reloads the current page, and
            // only when that screen returns RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                mWebView.reload();
            }
        }

    }

    public class JsInteration {
        @JavascriptInterface
        public void addBaby() {
            // needFinish is passed to AddChildActivity; the result returns under request code 1
            // and takes the reload branch of onActivityResult.
            startActivityForResult(new Intent(ChildCareWebActivity.this, AddChildActivity.class).putExtra("needFinish", true), 1);
        }

        @JavascriptInterface
        public void childcareLogin() {
            // Does nothing when a user is already logged in, so no login screen opens and no
            // reload follows.
            if (!NetworkHelper.instance().isLogin()) {
                startActivityForResult(Utils.loginNavigationIntent(), 5);
            }
        }
    }

}
