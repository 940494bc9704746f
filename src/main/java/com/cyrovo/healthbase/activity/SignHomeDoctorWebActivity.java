/*
 * Shows a web page inside the app and lets the user share it. openUrl or an incoming link supplies
 * the address; initView works out the final url, title and which buttons show, then initData
 * configures the WebView and loads that url, so initView must run first. A share tap reads the
 * page now shown and asks getShareInfo for share text over the network. The response goes through
 * mHandler to handleMessage, which fills the share fields and calls showShareName. The url,
 * newsTitle, imgurl and intro fields are shared by these steps and overwritten as the user
 * navigates and shares.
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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
import java.util.Map;

/**
 * Implements Handler.Callback so mHandler, built with this activity, hands network results to
 * handleMessage on the thread that created it.
 */
public class SignHomeDoctorWebActivity extends HealthBaseActivity implements Handler.Callback {
    private WebView ww_health_news;
    private WebSettings webSettings;
    WebViewModel model;
    private WebChromeClient webChromeClient;
    /**
     * copyUrl is set only when the news list is opened with parameters; the share and title logic
     * compare against it to tell that the list page is showing.
     */
    private String url,copyUrl;
    private Intent mIntent;
    private RelativeLayout rl_web_close,rl_web_share,rl_next;
    private SharePopup sharePopup;
    private ShareSDKUtil shareSDKUtil;
    private int shareTo;
    private String notifyId;
    private String imgurl;
    /**
     * Starts empty so showShareName uses its default text until the share lookup supplies one.
     */
    private String intro = "";
    private String toPlatform;
    private String platName;
    private String[] parameters;
    /**
     * Once true, the share button stays hidden after pages load; it is set for notifications or
     * when the caller passed share=false.
     */
    private boolean isHide;
    private Button btnViewHospitalNearby;
    private APIShare.Data apiShare;
    private APIShare apiShareData;
    /**
     * Set to null in onDestroy; every network callback checks it, so late responses post nothing.
     */
    Handler mHandler = new Handler(this);
    private String newsTitle="",allTitle;

    //供外部调用
    public static void openUrl(Context context, String title, String url) {
        openUrl(context, title, url, true);
    }

    /**
     * Does nothing for a null or empty url; passing share=false gives a page whose share button
     * never appears (see isHide).
     */
    public static void openUrl(Context context, String title, String url, boolean share) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, SignHomeDoctorWebActivity.class);
            intent.putExtra("newsTitle", title);
            intent.putExtra("newsUrl", url);
            intent.putExtra("share", share);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_home_doctor_web);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        model = new WebViewModel(this);
        mIntent = getIntent();
        MobSDK.init(getApplication(),"YOUR_MOB_APP_KEY","YOUR_MOB_APP_SECRET");
        // initView must run before initData, because it resolves the url that initData loads.
        initView();
        initData();
    }
    @Override
    protected String getCustomTitle() {
        // Returns the tag only while the WebView shows a subscription news list page; otherwise it
        // returns an empty string.
        if (ww_health_news != null
                && !TextUtils.isEmpty(ww_health_news.getUrl())
                && ww_health_news.getUrl().contains("subscriptionnews/list")) {
            return "artlist_hlive_brs";
        }
        return "";
    }

    @Override
    public HealthBaseViewModel getModel() {
        return model;
    }

    private void initView() {
        ww_health_news = (WebView) findView(R.id.ww_health_news);
        btnViewHospitalNearby = (Button) findView(R.id.btn_view_hospital_nearby);
        rl_web_share = (RelativeLayout) findView(R.id.rl_web_share);
        rl_web_close = (RelativeLayout) findView(R.id.rl_web_close);
        rl_next = (RelativeLayout) findView(R.id.rlv_next);

        sharePopup = new SharePopup(this);
        shareSDKUtil = ShareSDKUtil.getInstance(this);
        // The callback only logs errors; toPlatform records a share event with whatever url is
        // current at that moment.
        shareSDKUtil.setShareCallBack(new ShareCallBack(){

            @Override
            public void onComplete(Platform platform, int currentAct, HashMap message) {

            }

            @Override
            public void onError(Platform platform, int currentAct, Throwable message) {
                message.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int currentAct) {

            }

            @Override
            public void toPlatform(String platName) {
                toPlatform = platName;
                EHelper.share(SignHomeDoctorWebActivity.this,url, toPlatform, 0, false);
            }
        });
        // The extras give the default url and title; a link launch below can replace both.
        url = mIntent.getStringExtra("newsUrl");
        newsTitle = mIntent.getStringExtra("newsTitle");
        allTitle = mIntent.getStringExtra("newsTitle");//保留原标题
        parameters = mIntent.getStringArrayExtra("parameters");
        // A scheme means the activity was opened by a link: the url comes from the decoded "url"
        // query value and the title is fixed.
        if(mIntent != null && !Strings.isNullOrEmpty(mIntent.getScheme())) {
            Map<String, String> map = UrlUtils.URLRequest(mIntent.getDataString());
            url = Uri.decode(map.get("url"));
            if (url != null && !url.equals("all") && !url.startsWith(Config.SERVER)) {
                url = null; // 链接带来的地址只加载本应用的网页("all"即资讯列表)，其他网站不在应用内打开
            }
            newsTitle = "健康生活";
        }

        // The value "all" plus a parameters array opens the news list, and the array must have at
        // least four entries (device id, phone model, version, phone). copyUrl keeps the same
        // address so a later share or title change can recognise the list page. The share button
        // is hidden only until the first page finishes, because isHide is false here.
        if (url!=null&&url.equals("all")&&parameters!=null){
            isHide =false;
            rl_web_share.setVisibility(View.GONE);
            url=Config.TEST_NEW_URL+"IsApp=1&DeviceID="+parameters[0]+"&PhoneModel="+parameters[1]+"&Version="+parameters[2]+"&Phone="+parameters[3];
            copyUrl =Config.TEST_NEW_URL+"IsApp=1&DeviceID="+parameters[0]+"&PhoneModel="+parameters[1]+"&Version="+parameters[2]+"&Phone="+parameters[3];
        }

        // A notification id overrides any url chosen above and keeps sharing hidden for good.
        notifyId = mIntent.getStringExtra("NOTIFYID");
        if(notifyId != null){
            isHide =true;
            rl_web_share.setVisibility(View.GONE);
            newsTitle = "通知详情";
            url = Config.TEST_CHILD_NOTIFY_URL + notifyId;
        }

        // Puts package name, app version, Android release and brand in front of the WebView's
        // default user agent, so the default string still follows them.
        ww_health_news.getSettings().setUserAgentString(String.format("%s/%s Android%s %s%s", getPackageName(), getAppVersionName(this), Build.VERSION.RELEASE, PhoneInfo.getBrand(), ww_health_news.getSettings().getUserAgentString()));

        initActionBar(newsTitle ,ww_health_news);
        rl_web_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_web_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the page now showing, not the one first opened. On the list page, the
                // bare list address and the original title are used instead, so the device
                // parameters stay out of the shared link.
                url = ww_health_news.getUrl();
                if (copyUrl!=null&&url.equals(copyUrl)){
                    url =Config.TEST_NEW_URL;
                    newsTitle =allTitle;//分享名称保留原名称
                }
                sharePopup.showSharePop(ww_health_news);
                sharePopup.setEventListener(new ShareAdapter.ViewEventListener() {
                    @Override
                    public void onClick(String name) {
                        platName = name;
                        // The first three entries map to channel ids 0, 1 and 2 and share only
                        // after getShareInfo answers; copy link skips the network and shares url
                        // at once. platName is kept so showShareName knows the target.
                        switch (name){
                            case "微信好友":
                                getShareInfo(url, 0, Build.MODEL);
                                break;
                            case "微信朋友圈":
                                getShareInfo(url, 1, Build.MODEL);
                                break;
                            case "QQ好友":
                                getShareInfo(url, 2, Build.MODEL);
                                break;
                            case "复制链接":
                                sharePopup.setClipWords(url);
                                sharePopup.shareTo(name, SignHomeDoctorWebActivity.this);
                                break;
                        }
                    }
                });
            }
        });
        // Applied after the notification and list branches, so share=false hides sharing even on
        // the list page.
        isHide = isHide || !mIntent.getBooleanExtra("share",true);

        btnViewHospitalNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_HOME_DOCTOR_MAP);
                // Request code 102 is matched in onActivityResult.
                startActivityForResult(intent,102);
            }
        });
    }

    @Override
    public void restore() {
        super.restore();
        // Reloads the current page after the base class restores the view; restore is reached
        // after a host lookup error.
        ww_health_news.post(() -> ww_health_news.reload());
    }

    private void showShareName(){
        // Covers both the initial empty value and the null left by a failed share lookup.
        if (TextUtils.isEmpty(intro)){
            intro = "永怀专业信念，以前瞻视野，定义医疗健康新未来";
        }
        shareSDKUtil.setContent(newsTitle,imgurl,intro,"",url,url);
        sharePopup.shareTo(platName, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the map activity returns OK, this page also reports OK and closes, passing the
        // result back to whoever opened it.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void initData() {
        webSettings = ww_health_news.getSettings();
        //设置浏览器标题为webView 显示title传递过来的String字符串
        webChromeClient =new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (copyUrl!=null){
                    if(!TextUtils.isEmpty(title)){
                        newsTitle =title;
                    }else{
                        newsTitle ="健康生活";
                    }
                }
            }
        };

        ww_health_news.setWebChromeClient(webChromeClient);

        webSettings.setDisplayZoomControls(false);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //启用本地DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置支持缩放,必须配置
        webSettings.setBuiltInZoomControls(true);
        //提高渲染级别
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        //设置插件支持，该属性能使得HTML里面的Flash起作用
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // Allows some http content on https pages on Lollipop and later, where the WebView
            // otherwise blocks mixed content by default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        ww_health_news.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link loads in this same WebView instead of going outside the app;
                // returning true marks the load as handled here.
                webView.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a failed host lookup swaps in the restore view, whose retry calls restore
                // and reloads; other errors keep the default handling.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    progressBarIsVisible(false);
                    showRestoreView();
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                progressBarIsVisible(false);
                // rl_next appears 500 ms after each page finishes.
                rl_next.postDelayed(() -> rl_next.setVisibility(View.VISIBLE),500);
                if(!isHide){
                    rl_web_share.setVisibility(View.VISIBLE);
                }
                // Close shows only when there is history to go back through; otherwise the back
                // key already leaves the activity.
                rl_web_close.setVisibility(ww_health_news.canGoBack()?View.VISIBLE:View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarIsVisible(true);
            }
        });
        //启用缓存
        WebViewCacheUtil.getInstance().enableWebCache(ww_health_news);
        ww_health_news.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and leaves the activity only when there is
        // none.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && ww_health_news.canGoBack()){ //表示按返回键
            ww_health_news.goBack();// 后退
            flag = true;
        }else{
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 获取分享参数
     * relativeUrl 资讯链接
     * channelId 分享渠道
     * phoneModel 手机型号
     */
    private void getShareInfo(String relativeUrl, final int channelId, String phoneModel) {
        // Every outcome posts message 1, so handleMessage finishes the share either way. A network
        // error or an unparsable body clears the image and intro and restores the original title,
        // so the share still goes out with defaults.
        APIShare.getShareInfo(relativeUrl, channelId, phoneModel, new IHttpListener() {

            @Override
            public void reponse(String url, String result, IOException exception) {
                if(exception != null){
                    if(mHandler != null) {
                        apiShare = null;
                        imgurl =null;
                        intro =null;
                        newsTitle=allTitle;//获取不出来的情况显示原标题
                        mHandler.sendEmptyMessage(1);
                    }
                }else{
                    try {
                        apiShareData = JSON.parseObject(result, APIShare.class);
                        // On success the fields stay untouched here; handleMessage copies them
                        // from apiShare.
                        apiShare = apiShareData.getData();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(1);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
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
        ww_health_news.setVisibility(View.GONE);
        ww_health_news.destroy();
        // Clears the callback that initView set on the shared ShareSDKUtil instance.
        ShareSDKUtil.getInstance(this).clearCallBack();
        // Removing the pending message and nulling mHandler stops a share from opening after the
        // activity is gone.
        if(mHandler != null){
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // After a failed lookup apiShare is null, so the defaults set in the listener
                // stay; a null API title keeps the current title.
                if(apiShare != null){
                    imgurl =apiShare.getImageGeneralViewUrl();
                    intro =apiShare.getDesc();
                    newsTitle = apiShare.getTitle()==null?newsTitle :apiShare.getTitle();
                }
                showShareName();
                progressBarIsVisible(false);
                break;
        }
        return false;
    }
}
