/*
 * Shows a step-ranking web page in a WebView and keeps the native title bar and settings icon in
 * step with the page the WebView is on. openUrl launches the activity with the title and URL as
 * extras. init reads them and, only when the URL is present, configures the WebView and its two
 * clients and loads the page. The WebViewClient watches loaded resource URLs for the stepslist,
 * setup and revisesetup paths to retitle the bar and show or hide the settings icon. The settings
 * icon, the toolbar back image and the hardware back key all navigate relative to mUrl, the list
 * address kept from the intent.
 */
package com.cyrovo.health.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.Constances;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.dialog.WebAlertPopupWin;

import org.jsoup.helper.StringUtil;

/**
 * 计步排名
 */

public class StepRankWebActivity extends HealthBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by openUrl, which writes them, and init, which reads them back.
     */
    private static final String TITLE = "TITLE";
    private static final String URL = "URL";

    private WebView mWebView;
    /**
     * mUrl is the list URL from the intent: back navigation from the setup page reloads it, and
     * onClick derives the setup URL from it. mTitle is put back on the toolbar whenever the list
     * page loads again.
     */
    private String mUrl, mTitle;
    private ImageView iv_setting;

    /**
     * Starts the activity only for a non-empty url, so a null or empty url launches nothing.
     */
    public static void openUrl(Context context, String title, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, StepRankWebActivity.class);
            intent.putExtra(TITLE, title);
            intent.putExtra(URL, url);
            context.startActivity(intent);
        }
    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_rank_web);
        init();
    }

    public void init() {
        mWebView = findView(R.id.rank_webView);
        // All setup below, toolbar included, happens only when the URL extra is non-blank;
        // otherwise the WebView stays empty and iv_setting stays null.
        if ((getIntent() != null) && (!StringUtil.isBlank(getIntent().getStringExtra(URL)))) {
            mUrl = getIntent().getStringExtra(URL);
            mTitle = getIntent().getStringExtra(TITLE);
            if (!TextUtils.isEmpty(mUrl)) {
                // A missing title falls back to a fixed ranking title, so mTitle is non-empty from
                // here on and onReceivedTitle leaves it unchanged.
                if (TextUtils.isEmpty(mTitle)) {
                    mTitle = "计步排行";
                }
                initActionBar(mTitle, mWebView);
                // iv_setting has to be found before the WebViewClient is set, because
                // onLoadResource toggles its visibility.
                iv_setting = findView(R.id.iv_setting);
                iv_setting.setOnClickListener(this);

                WebSettings webSettings = mWebView.getSettings();
                // The page relies on JavaScript and may open windows from script; wide viewport
                // with overview mode fits the page to the screen width.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setDefaultTextEncodingName("utf-8");
                webSettings.setBlockNetworkImage(false);
                // Mixed content mode exists only from Lollipop on; compatibility mode lets an
                // HTTPS page still load some HTTP resources such as images.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                // 设置UA信息
                mWebView.getSettings().setUserAgentString(
                        String.format("%s/%s Android%s %s%s",
                                getPackageName(),
                                getAppVersionName(this),
                                Build.VERSION.RELEASE,
                                PhoneInfo.getBrand(), mWebView.getSettings().getUserAgentString()));

                // Keeps every link inside this WebView and drives the progress bar and title bar
                // from page events.
                mWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // The progress bar is shown from page start until onPageFinished hides it.
                        progressBarIsVisible(true);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loading the URL here and returning true keeps navigation inside this
                        // WebView instead of handing it to another app.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // A load error shows the shared error message; the page is not retried.
                        showMessage(Constances.ERROR_STRING);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        progressBarIsVisible(false);
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                        // Runs for each resource, so the bar follows the last matching URL. Checks
                        // go in order: setup hides the settings icon with a settings title,
                        // revisesetup hides it with a group-note title, and stepslist shows it and
                        // restores mTitle. A revisesetup URL does not contain
                        // "stepscounter/setup", so the first branch does not catch it. Other
                        // resource URLs leave the bar as it is.
                        if (url.contains("stepscounter/setup")) {
                            iv_setting.setVisibility(View.GONE);
                            initActionBar("设置", mWebView);
                        } else if (url.contains("stepscounter/revisesetup")) {
                            iv_setting.setVisibility(View.GONE);
                            initActionBar("我的个人群组备注", mWebView);
                        } else if (url.contains("stepscounter/stepslist")) {
                            iv_setting.setVisibility(View.VISIBLE);
                            initActionBar(mTitle, mWebView);
                        }
                        super.onLoadResource(view, url);
                    }
                });

                mWebView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Fills mTitle only when it is empty, from the page title or a fixed
                        // fallback; the value is stored but not written to the toolbar here.
                        if (TextUtils.isEmpty(mTitle)) {
                            if (!TextUtils.isEmpty(title)) {
                                mTitle = title;
                            } else {
                                mTitle = "计步排名";
                            }
                        }
                    }

                    @Override
                    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                        // A prompt whose message contains "query" is confirmed at once with no
                        // value; any other prompt is passed with its result to WebAlertPopupWin.
                        // Returning true tells the WebView the prompt has been handled.
                        if (message.contains("query")) {
                            result.confirm();
                        } else {
                            new WebAlertPopupWin(StepRankWebActivity.this).onJsConfirm(view, url, message, result);
                        }

                        return true;
                    }
                });

                mWebView.loadUrl(mUrl);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Derives the setup page from the list URL by swapping the path segment and then dropping
        // any "&dayType=" followed by digits; for example
        // ".../stepscounter/stepslist?id=5&dayType=7" becomes ".../stepscounter/setup?id=5".
        String setupUrl = mUrl.replace("stepscounter/stepslist", "stepscounter/setup");
        String setupUrlWithoutDayType = setupUrl.replaceAll("&dayType=\\d*", "");
        mWebView.loadUrl(setupUrlWithoutDayType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKey;
        // Back is handled here only when the WebView has history; otherwise the default key
        // handling runs. From the setup page it reloads the list URL instead of stepping back
        // through history, on the list page it closes the activity, and elsewhere it goes back one
        // page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {

            if (mWebView.canGoBack()) {
                if (mWebView.getUrl().contains("stepscounter/setup")) {
                    mWebView.loadUrl(mUrl);
                } else if (mWebView.getUrl().contains("stepscounter/stepslist")){
                    finish();
                }else {
                    mWebView.goBack();
                }
            } else {
                finish();
            }
            isKey = true;
        } else {
            isKey = super.onKeyDown(keyCode, event);
        }
        return isKey;
    }

    /**
     * Looks up the toolbar views, sets the text and rewires the back image on every call. Its
     * click rule matches the hardware back key, except that with no history it finishes the
     * activity itself.
     */
    @Override
    public void initActionBar(String title, WebView webView) {
        toolBarTextView = findView(R.id.toolBarTextView);
        toolBarImageView = findView(R.id.toolBarImageView);
        toolBarTextView.setText(title);
        toolBarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    if (webView.getUrl().contains("stepscounter/setup")) {
                        webView.loadUrl(mUrl);
                    } else if (webView.getUrl().contains("stepscounter/stepslist")){
                        finish();
                    }else {
                        webView.goBack();
                    }
                } else {
                    finish();
                }
            }
        });
    }
}
