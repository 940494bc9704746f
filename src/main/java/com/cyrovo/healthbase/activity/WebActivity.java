/*
 * Hosts a WebView that loads a URL from the launching Intent: links that start with Config.SERVER
 * stay in the view, and all others go to an external viewer. Pages can call a JavaScript bridge
 * named "external" to read the open ID or user ID, start a share, or send tracking events. When
 * the user taps a share channel, the code requests share metadata over HTTP. The response listener
 * stores the parsed result in fields and posts message 1 to mHandler, and handleMessage then
 * copies title, image and description into fields before handing the content to the share popup.
 * Callers start it through openUrl or Builder, which also decide whether the share and close
 * buttons may appear.
 */
package com.cyrovo.healthbase.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.mob.MobSDK;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.eventtracker.EventTracker;
import com.cyrovo.eventtracker.bean.EventNewMessage;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.APIShare;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.dialog.WebAlertPopupWin;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.viewmodel.WebViewModel;
import com.cyrovo.http.IHttpListener;

import com.cyrovo.sharesdk.ShareAdapter;
import health.tuhuan.sharesdk.ShareCallBack;
import health.tuhuan.sharesdk.SharePopup;
import health.tuhuan.sharesdk.ShareSDKUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jsoup.helper.StringUtil;

/**
 * Implements Handler.Callback so that mHandler can send messages from the network callback back
 * into handleMessage.
 */
public class WebActivity extends HealthBaseActivity implements View.OnClickListener,Handler.Callback{
    WebView mWebView;
    private WebViewModel model;
    /**
     * Intent extra keys, written by openUrl and Builder.show and read in init.
     */
    private static final String TITLE = "TITLE";
    private static final String URL = "URL";
    private static final String KEY_SHARE_BUTTON = "KEY_SHARE_BUTTON";
    private static final String KEY_CLOSE_BUTTON = "KEY_CLOSE_BUTTON";
    String mUrl, mTitle, mImage;
    public static boolean isActive = true;
    public static long endTime = 0;
    private RelativeLayout rl_web_share;
    private RelativeLayout rl_web_close;
    SharePopup sharePopup;
    /**
     * Campaign id set by the bridge's share call. It is passed to EHelper.share when a platform is
     * chosen and then reset to 0, so a later share started from the button reports 0.
     */
    private long camp_id = 0;
    private ShareSDKUtil shareSDKUtil;
    private int shareTo;
    private String platName;
    private String toPlatform;
    private String intro;
    private boolean showShareButton;
    private boolean showCloseButton;
    /**
     * Written by the HTTP listener and read by handleMessage. A failed request does not clear
     * them, so the next handleMessage uses whatever the last successful parse left.
     */
    private APIShare apiShareData;
    private APIShare.Data apiShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        model = new WebViewModel(this);
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Built as a field initializer, so it is bound to the looper of the thread that constructs the
     * activity, and messages sent from the network thread are handled there.
     */
    Handler mHandler = new android.os.Handler(this);

    public void init() {
        mWebView = (WebView) findView(R.id.webView);
        Intent intent = getIntent();
        // With no URL, or a blank one, init stops here: no settings, clients or listeners are
        // applied and nothing is loaded.
        if (intent == null || StringUtil.isBlank(intent.getStringExtra(URL))) {
            return;
        }

        // Both extras default to true, so openUrl, which sets neither, shows both buttons.
        showCloseButton = intent.getBooleanExtra(KEY_CLOSE_BUTTON, true);
        showShareButton = intent.getBooleanExtra(KEY_SHARE_BUTTON, true);

        MobSDK.init(getApplication(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        shareSDKUtil = ShareSDKUtil.getInstance(this);
        shareCallBack();
        mUrl = intent.getStringExtra(URL);
        mTitle = intent.getStringExtra(TITLE);
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // An empty title gets a fixed label, which means mTitle is non-empty from here on.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "详情";
        }
        sharePopup = new SharePopup(this);
        // The copy text starts as the initial URL. The copy-link choice in onClick sets it again
        // to mUrl before copying.
        sharePopup.setClipWords(mUrl);
        initActionBar(mTitle, mWebView);
        rl_web_share = (RelativeLayout) findView(R.id.rl_web_share);
        rl_web_share.setOnClickListener(this);

        rl_web_close = (RelativeLayout) findView(R.id.rl_web_close);
        rl_web_close.setOnClickListener(this);

        WebSettings webSettings = mWebView.getSettings();
        //启用或禁止使用JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持页面缩放
        webSettings.setBuiltInZoomControls(true);
        //设置WebView渲染优先级为高
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        // Mixed-content modes only exist from API 21, so older devices keep their default
        // behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //在默认UserAgent前加上应用和设备信息
        mWebView.getSettings().setUserAgentString(String.format("%s/%s Android%s %s%s",
                getPackageName(),
                getAppVersionName(this),
                Build.VERSION.RELEASE,
                PhoneInfo.getBrand(),
                mWebView.getSettings().getUserAgentString()));

        // Page scripts reach JsInteration as window.external. Its annotated methods run on the
        // WebView's bridge thread, not on the UI thread.
        mWebView.addJavascriptInterface(new JsInteration(), "external");
        mWebView.setWebViewClient(new WebViewClient() {//本应用的网页在此打开，其他网站交给系统浏览器
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarIsVisible(true);//显示圈圈
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 其他网站的页面不在此打开，不能调用JS接口(external)读取用户信息
                if (url.startsWith(Config.SERVER)) {
                    // The server prefix is matched with a plain, case-sensitive startsWith.
                    // Matching URLs are loaded here explicitly, and returning true below stops the
                    // WebView from also loading them itself.
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 没有应用能打开此链接，留在本页
                    }
                }
                // Both branches return true, so the WebView never navigates on its own. If no app
                // can handle an external link, the current page simply stays.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the WebView's error description for failed loads.
                ToastUtil.showToast("Oh no! " + description);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                if (showShareButton) {
                    //显示分享按钮
                    rl_web_share.setVisibility(View.VISIBLE);
                }

                progressBarIsVisible(false);

                if (showCloseButton) {
                    // The close button only appears once there is back history. On the first page
                    // it is hidden; after following one in-app link it becomes visible.
                    rl_web_close.setVisibility(!mWebView.canGoBack() ? View.GONE : View.VISIBLE);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // This only fills mTitle while it is still empty. The action bar title set in init
                // is not changed here.
                if (TextUtils.isEmpty(mTitle)) {
                    if (!TextUtils.isEmpty(title)) {
                        mTitle = title;
                    } else {
                        mTitle = "健康生活";
                    }
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Prompts whose message contains "query" are confirmed with no value. Any other
                // prompt goes to WebAlertPopupWin, which is left to complete the result. Returning
                // true tells the WebView the prompt was handled.
                if (message.contains("query")) {
                    result.confirm();
                } else {
                    WebAlertPopupWin webpop = new WebAlertPopupWin(WebActivity.this);
                    webpop.onJsConfirm(view, url, message, result);
                }
                return true;
            }

        });
        // compatUrl makes sure the URL has a scheme before loading.
        mWebView.loadUrl(compatUrl(mUrl));
    }

    @Override
    public void restore() {
        super.restore();
        // Posting queues the load on the view's message queue. It reloads the original mUrl, not
        // the page the user had navigated to.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(compatUrl(mUrl));
            }
        });
    }

    private String compatUrl(String url) {
        if (url.matches("^[hH][tT]{2}[pP]://.*") || url.matches("^[hH][tT]{2}[pP][sS]://.*")) {
            return url;
        }
        return "http://" + url;
    }

    private void shareCallBack() {
        // The callback is stored on the ShareSDKUtil singleton, and onDestroy clears it.
        shareSDKUtil.setShareCallBack(new ShareCallBack() {
            @Override
            public void onError(Platform platform, int currentAct, Throwable message) {
                message.printStackTrace();
                platform.getName();
            }

            @Override
            public void onComplete(Platform platform, int currentAct, HashMap message) {
                Set<Map.Entry> entity = message.entrySet();
                Iterator<Map.Entry> iterator = entity.iterator();
                if (iterator.hasNext()) {
                    Map.Entry entry = iterator.next();
                }
            }

            @Override
            public void onCancel(Platform platform, int currentAct) {
            }

            @Override
            public void toPlatform(String platform) {
                // Records the share event with the current page URL and campaign id, then resets
                // camp_id so the next share does not reuse it.
                toPlatform = platform;
                EHelper.share(WebActivity.this, mUrl, toPlatform, camp_id, true);
                camp_id = 0;
            }
        });
    }

    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_web_share) {
            // The popup is shown first, and then its listener is replaced on every tap of the
            // share button.
            sharePopup.showSharePop(rl_web_share);
            sharePopup.setEventListener(new ShareAdapter.ViewEventListener() {
                @Override
                public void onClick(String name) {
                    platName = name;
                    // The first three labels request metadata with channel numbers 0, 1 and 2 plus
                    // the device model. The actual share happens later in handleMessage. The
                    // copy-link label shares at once with no request, and any other label does
                    // nothing.
                    switch (name) {
                        case "微信好友":
                            getShareInfo(mUrl, 0, Build.MODEL);
                            break;
                        case "微信朋友圈":
                            getShareInfo(mUrl, 1, Build.MODEL);
                            break;
                        case "QQ好友":
                            getShareInfo(mUrl, 2, Build.MODEL);
                            break;
                        case "复制链接":
                            sharePopup.setClipWords(mUrl);
                            sharePopup.shareTo(name, WebActivity.this);
                            break;
                    }
                }

            });
        } else if (id == R.id.rl_web_close) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键操作并且能回退网页
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            // 后退
            mWebView.goBack();
            // Consuming the back key here walks the page history first. Only when there is no
            // history left does the default handling close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing for an empty URL. A null or empty title is replaced with a default label in
     * init.
     */
    public static void openUrl(Context ctx, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent it = new Intent(ctx, WebActivity.class);
        it.putExtra(TITLE, title);
        it.putExtra(URL, url);
        ctx.startActivity(it);
    }

    /**
     * Fluent launcher that also sets the button extras. url starts empty, so show does nothing
     * until setUrl is given a non-empty value.
     */
    public static class Builder {

        private boolean showShareButton = true;
        private boolean showCloseButton = true;
        private String url = "";
        private String title = "";

        public Builder setShowShareButton(boolean showShareButton) {
            this.showShareButton = showShareButton;
            return this;
        }

        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public void show(Context ctx) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent it = new Intent(ctx, WebActivity.class);
            it.putExtra(TITLE, title);
            it.putExtra(URL, url);
            it.putExtra(KEY_SHARE_BUTTON, showShareButton);
            it.putExtra(KEY_CLOSE_BUTTON, showCloseButton);
            ctx.startActivity(it);
        }
    }

    /**
     * Methods exposed to page scripts under the name "external".
     */
    public class JsInteration {

        @JavascriptInterface
        public String getOpenID() {
            return TempStorage.getOpenID();
        }

        @JavascriptInterface
        public String getUsername() {
            // Needs a stored login response that contains data, because it dereferences each step
            // of the chain. The numeric user id is returned as a string.
            return String.valueOf(NetworkHelper.instance().getmLoginResponse().getData().getUserId());
        }

        @JavascriptInterface
        public void share(String title, String content, String link, String imgUrl, long campId) {
            // All four strings must be non-empty. If any is empty, the call is ignored and camp_id
            // keeps its old value.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(link) || TextUtils.isEmpty(imgUrl)) {
                return;
            }
            // Written on the bridge thread and read later in the share callback's toPlatform.
            camp_id = campId;
            shareSDKUtil.setContent(title, imgUrl, content, "", link, link);
            // The page calls this on the WebView's bridge thread; the popup is shown on the UI thread.
            runOnUiThread(() -> sharePopup.showSharePop(rl_web_share));
        }
        @JavascriptInterface
        public void pvBridge(String info){
            // Passes the page's JSON string on to jsEventTrack.
            jsEventTrack(info);
        }
    }
    /**
     * Builds a base event from device info, fixes event id 2, the resume flag and the current URL,
     * and merges it with the event parsed from the page's JSON. If info or the base event is null,
     * nothing is sent. Malformed JSON is caught and logged, and no event is tracked.
     */
    private void jsEventTrack(String info) {
        try {
            if (info == null) {
                return;
            }
            EventNewMessage oriEvent = EHelper.initInfo(getBaseContext());
            if (oriEvent == null) {
                return;
            }
            oriEvent.setEventId(2L);
            oriEvent.setResumeFromBackground(true);
            oriEvent.setUrl(mUrl);
            EventNewMessage newEvent = JSON.parseObject(info, EventNewMessage.class);
            EventNewMessage.merge(newEvent, oriEvent);
            EventTracker.trackOpenApp(newEvent, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the fields that handleMessage may have just updated. A missing description falls back
     * to a fixed text, while mImage can still be null if no metadata ever arrived.
     */
    private void showShareName() {
        if (TextUtils.isEmpty(intro)) {
            intro = "永怀专业信念，以前瞻视野，定义医疗健康新未来";
        }
        shareSDKUtil.setContent(mTitle, mImage, intro, "", mUrl, mUrl, 2);
        sharePopup.shareTo(platName, this);
    }

    /**
     * The listener sends message 1 on every outcome: I/O error, successful parse or parse
     * exception. So the chosen share always goes ahead, with fresh metadata or with the earlier
     * and default values.
     */
    private void getShareInfo(String link, int channelNum, String phoneModel) {
        APIShare.getShareInfo(link, channelNum, phoneModel, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if (e != null) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }
                    return;
                }
                try {
                    // Any exception here, including one from a null response, is caught below.
                    // apiShare is then left as it was.
                    apiShareData = JSON.parseObject(response, APIShare.class);
                    apiShare = apiShareData.getData();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is hidden and destroyed after the superclass teardown, and the singleton's
        // callback is cleared so it no longer points at this activity.
        mWebView.setVisibility(View.GONE);
        mWebView.destroy();
        ShareSDKUtil.getInstance(this).clearCallBack();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // When metadata exists, image and description are taken as given, even null, while
                // the title is only replaced by a non-null value. A null description is later
                // defaulted in showShareName.
                if (apiShare != null) {
                    mImage = apiShare.getImageGeneralViewUrl();
                    intro = apiShare.getDesc();
                    mTitle = apiShare.getTitle() == null ? mTitle : apiShare.getTitle();
                }
                showShareName();
                progressBarIsVisible(false);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well. For this plain Handler
        // that call does nothing.
        return false;
    }
}
