/*
 * Shows a web page in an in-app WebView and lets the user share it. openUrl starts this activity
 * with a title, an address and a share flag as extras. onCreate then chooses the address to load
 * from those extras, a deep link in the intent data, the "all" list built from the parameters
 * extra, or a notification id. The WebViewClient drives the progress bar, the restore view on
 * errors, and the share and close buttons after each page. Sharing first fetches a title, image
 * and description through APIShare, stores them in fields and posts message 1 to mHandler, so that
 * handleMessage hands the content to ShareSDKUtil on the main thread.
 */
package com.cyrovo.healthbase.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Strings;
import com.mob.MobSDK;
import com.cyrovo.core.Config;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.UrlUtils;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.APIShare;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.utils.WebViewCacheUtil;
import com.cyrovo.healthbase.viewmodel.WebViewModel;
import com.cyrovo.http.IHttpListener;

import com.cyrovo.sharesdk.ShareAdapter;
import health.tuhuan.sharesdk.ShareCallBack;
import health.tuhuan.sharesdk.SharePopup;
import health.tuhuan.sharesdk.ShareSDKUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * 健康新闻webView
 */
public class HealthNewsWebActivity extends HealthBaseActivity implements Handler.Callback {


    private Intent mIntent;
    private WebView ww_health_news;
    private RelativeLayout rl_web_share;
    private RelativeLayout rl_web_close;
    private WebSettings webSettings;
    private WebChromeClient webChromeClient;
    Handler mHandler = new Handler(this);
    private APIShare.Data apiShare;
    private APIShare apiShareData;
    private String imgurl;
    private String intro = "";
    private ShareSDKUtil shareSDKUtil;
    private SharePopup sharePopup;
    private int shareTo;
    /**
     * 得到的分享平台
     */
    private String toPlatform;
    /**
     * 当前要分享的网页路径
     */
    private String url;
    /**
     * 表示需要传递的所有参数
     */
    private String[] parameters;
    /**
     * 对应标题显示
     */
    private String newsTitle = "";
    /**
     * Holds the title from the intent unchanged. Failed share lookups and sharing the "all" list
     * restore newsTitle from it.
     */
    private String allTitle;
    /**
     * 点击专门显示的分享平台
     */
    private String platName;
    /**
     * 去掉分享按钮的条件
     */
    private boolean isHide;
    /**
     * Set only when the "all" list address is built. The share click uses it to recognise that
     * page, and it lets page titles replace newsTitle.
     */
    private String copyUrl;
    /**
     * 通知的id
     */
    private String notifyId;

    /**
     * 跳转到此Activity的静态方法，控制默认可分享
     */
    public static void openUrl(Context context, String title, String url) {
        // Sharing is allowed by default.
        openUrl(context, title, url, true);
    }

    /**
     * 跳转到此Activity的静态方法，是否可分享决定于参数
     */
    public static void openUrl(Context context, String title, String url, boolean allowShare) {
        // Nothing is started for a null or empty url. A null or empty title is sent as an empty
        // string.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, HealthNewsWebActivity.class);
            title = TextUtils.isEmpty(title) ? "" : title;
            url = TextUtils.isEmpty(url) ? "" : url;
            intent.putExtra("newsTitle", title);
            intent.putExtra("newsUrl", url);
            intent.putExtra("share", allowShare);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_news_web);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

        model = new WebViewModel(this);
        mIntent = getIntent();
        // The sharing SDK is initialised with the application context before initView creates the
        // share popup and helper.
        MobSDK.init(getApplication(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        initView();
        initData();
    }

    @Override
    protected String getCustomTitle() {
        String title = "";
        // Returns that string only while the WebView shows an address containing
        // subscriptionnews/list; otherwise it returns an empty string.
        if (ww_health_news != null && !TextUtils.isEmpty(ww_health_news.getUrl())
                && ww_health_news.getUrl().contains("subscriptionnews/list")) {
            title = "artlist_hlive_brs";
        }
        return title;
    }

    WebViewModel model;

    @Override
    public HealthBaseViewModel getModel() {
        return model;
    }

    private void initView() {
        ww_health_news = (WebView) findView(R.id.ww_health_news);
        rl_web_share = (RelativeLayout) findView(R.id.rl_web_share);
        rl_web_close = (RelativeLayout) findView(R.id.rl_web_close);
        sharePopup = new SharePopup(this);
        shareSDKUtil = ShareSDKUtil.getInstance(this);
        shareSDKUtil.setShareCallBack(new ShareCallBack() {
            @Override
            public void onError(Platform platform, int currentAct, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onComplete(Platform platform, int currentAct, HashMap map) {

            }

            @Override
            public void onCancel(Platform platform, int currentAct) {

            }

            @Override
            public void toPlatform(String name) {
                HealthNewsWebActivity.this.toPlatform = name;
                // Records the chosen platform and reports a share of the current url through
                // EHelper.
                EHelper.share(HealthNewsWebActivity.this, url, toPlatform, 0L, false);
            }
        });
        // The extras give the first values. The blocks below may replace url in order: deep link,
        // then the "all" list, then the notification id, so a notification id takes precedence.
        url = mIntent.getStringExtra("newsUrl");
        newsTitle = mIntent.getStringExtra("newsTitle");
        allTitle = mIntent.getStringExtra("newsTitle");
        parameters = mIntent.getStringArrayExtra("parameters");

        if (mIntent != null && !Strings.isNullOrEmpty(mIntent.getScheme())) {
            // An intent with a scheme takes the decoded url query parameter from its data string.
            // Addresses outside Config.SERVER, other than "all", become null.
            url = Uri.decode(UrlUtils.URLRequest(mIntent.getDataString()).get("url"));
            if (url != null && !url.equals("all") && !url.startsWith(Config.SERVER)) {
                url = null; // 链接带来的地址只加载本应用的网页("all"即资讯列表)，其他网站不在应用内打开
            }
            newsTitle = "健康生活";
        }
        // "all" requires parameters to hold at least four entries: device id, model, version and
        // phone, in that order. The same string goes into copyUrl so the share click can recognise
        // the page.
        if (url != null && url.equals("all") && parameters != null) {
            isHide = false;
            rl_web_share.setVisibility(View.GONE);

            url = Config.TEST_NEW_URL + "IsApp=1&DeviceID=" + parameters[0] + "&PhoneModel=" + parameters[1] +
                    "&Version=" + parameters[2] + "&Phone=" + parameters[3];

            copyUrl = Config.TEST_NEW_URL + "IsApp=1&DeviceID=" + parameters[0] + "&PhoneModel=" + parameters[1] +
                    "&Version=" + parameters[2] + "&Phone=" + parameters[3];
        }
        notifyId = mIntent.getStringExtra("NOTIFYID");
        if(notifyId != null){
            isHide = true;
            rl_web_share.setVisibility(View.GONE);
            newsTitle = "通知详情";
            url = Config.TEST_CHILD_NOTIFY_URL + notifyId;
        }
        // The user agent becomes the package name, version name, Android release and brand,
        // followed by the WebView's default agent.
        ww_health_news.getSettings().setUserAgentString(String.format("%s/%s Android%s %s%s", getPackageName(), getAppVersionName(this), Build.VERSION.RELEASE, PhoneInfo.getBrand(), ww_health_news.getSettings().getUserAgentString()));
        initActionBar(newsTitle, ww_health_news);


        rl_web_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_web_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share uses the page currently shown, not the first url. If that page is the
                // parameterised list, the share uses Config.TEST_NEW_URL alone with the original
                // title.
                url = ww_health_news.getUrl();
                if(copyUrl != null && url.equals(copyUrl)){
                    url =Config.TEST_NEW_URL;
                    newsTitle = allTitle;
                }
                sharePopup.showSharePop(ww_health_news);
                sharePopup.setEventListener(new ShareAdapter.ViewEventListener() {
                    @Override
                    public void onClick(String name) {
                        platName = name;
                        // Copy link copies the url directly. The three chat targets fetch share
                        // info with target codes 0, 1 and 2 and the device model, and the share
                        // itself happens later in handleMessage. Other names only set platName.
                        switch (name) {
                            case "微信好友":
                                getShareInfo(url, 0, Build.MODEL);
                                break;
                            case "复制链接":
                                sharePopup.setClipWords(url);
                                sharePopup.shareTo(name, HealthNewsWebActivity.this);
                                break;
                            case "微信朋友圈":
                                getShareInfo(url, 1, Build.MODEL);
                                break;
                            case "QQ好友":
                                getShareInfo(url, 2, Build.MODEL);
                                break;
                        }
                    }
                });
            }
        });

        //如果有显示参数，按输入显示，如果没有默认显示
        isHide = isHide || !mIntent.getBooleanExtra("share", true);
    }

    @Override
    public void restore() {
        super.restore();
        // Posting defers the reload until after super.restore() has returned.
        ww_health_news.post(() -> ww_health_news.reload());
    }

    @Override
    protected ViewGroup getContentView() {
        return (ViewGroup) ww_health_news.getParent();
    }

    @Override
    protected void loadData() {
        super.loadData();
        ww_health_news.reload();
    }

    private void showShareName() {
        if (TextUtils.isEmpty(intro)) {
            // A default description is used when the share info provided none or the lookup
            // failed.
            intro = "永怀专业信念，以前瞻视野，定义医疗健康新未来";
        }
        // The current url is passed as both link arguments, and platName from the popup selects
        // the target.
        shareSDKUtil.setContent(newsTitle, imgurl, intro, "", this.url, this.url, 2);
        sharePopup.shareTo(platName, HealthNewsWebActivity.this);
    }

    private void initData() {
        webSettings = ww_health_news.getSettings();//初始化webView
        webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Page titles replace newsTitle only when the "all" list was opened; an empty
                // title falls back to the fixed name.
                if (copyUrl != null) {
                    if (!TextUtils.isEmpty(title)) {
                        newsTitle = title;
                    } else {
                        newsTitle = "健康生活";
                    }
                }

            }
        };

        ww_health_news.setWebChromeClient(webChromeClient);
        webSettings.setDisplayZoomControls(false);  // 隐藏webkit webview 放大缩小按钮
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript
        webSettings.setDomStorageEnabled(true); // 启用domStorage存储
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ww_health_news.setWebViewClient(new WebViewClient() {
            // Records whether the current load failed. onPageStarted resets it, and onPageFinished
            // reads it so the restore view stays visible after an error.
            boolean hasError;

            /** 覆盖加载地址 */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads inside this WebView instead of being handed to another
                // app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hasError = true;
                showRestoreView();
                progressBarIsVisible(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                hasError = true;
                // A failed host lookup only hides the progress bar; any other error code goes to
                // the default handling.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    progressBarIsVisible(false);
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressBarIsVisible(false);
                if (!hasError) {
                    hideRestoreView();
                }
                if (!isHide) {
                    rl_web_share.setVisibility(View.VISIBLE);
                }

                // The close button appears only when there is history, because back first steps
                // through that history.
                rl_web_close.setVisibility(ww_health_news.canGoBack() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarIsVisible(true);
                hasError = false;
            }
        });
        // Caching is enabled before the first load.
        WebViewCacheUtil.getInstance().enableWebCache(ww_health_news);
        ww_health_news.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history before it leaves the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && ww_health_news.canGoBack()) {
            ww_health_news.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getShareInfo(String url, int shareTo, String phoneMode) {
        APIShare.getShareInfo(url, shareTo, phoneMode, new IHttpListener() {

            @Override
            public void reponse(String responseUrl, String response, IOException exception) {
                // On a network failure, and also on a parse failure below, the share fields are
                // cleared and newsTitle is restored. Message 1 is still sent, so the share goes
                // ahead with defaults. A null mHandler means onDestroy has run, so nothing is
                // posted.
                if (exception != null) {
                    if (mHandler != null) {
                        apiShare = null;
                        imgurl = null;
                        intro = null;
                        newsTitle = allTitle;
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    try {
                        apiShareData = JSON.parseObject(response, APIShare.class);
                        apiShare = apiShareData.getData();
                        if (mHandler != null)
                            mHandler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mHandler != null) {
                            apiShare = null;
                            imgurl = null;
                            intro = null;
                            newsTitle = allTitle;
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending message 1 is removed and mHandler is nulled, so network replies that arrive
        // later are dropped.
        ww_health_news.setVisibility(View.GONE);
        ww_health_news.destroy();
        ShareSDKUtil.getInstance(this).clearCallBack();
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Share info, when present, overrides the image, the description and a non-null
                // title. The share is then sent and the progress bar hidden. A null intro falls
                // back to the default in showShareName.
                if (apiShare != null) {
                    imgurl = apiShare.getImageGeneralViewUrl();
                    intro = apiShare.getDesc();
                    newsTitle = apiShare.getTitle() == null ? newsTitle : apiShare.getTitle();

                }
                showShareName();
                progressBarIsVisible(false);
                break;
        }
        return false;
    }
}
