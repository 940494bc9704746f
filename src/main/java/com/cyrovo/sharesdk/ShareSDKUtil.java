/*
 * Process-wide helper that shares through ShareSDK and runs WeChat login. A share needs setContent
 * and setPlatName first. showShare then builds ShareParams for that platform, forwards results to
 * the registered ShareCallBack, and clears the content and platform name, so each share must set
 * them again. loginThirdPart authorizes through WeChat and passes the user data on only when it
 * holds a union id.
 */
package com.cyrovo.sharesdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDKUtil {
    /**
     * Key that the login result map must contain before onComplete is forwarded.
     */
    public static final String STR_UNIONID = "unionid";
    private static ShareSDKUtil shareSDKUtil;
    private Context context;
    private String title;
    private String imageUrl;
    private String content;
    private String comment;
    private String titleQQURL;
    private String WXURl;
    private Platform.ShareParams oks;
    private ShareCallBack shareCallBack;
    private String platName;
    private String fileName = Environment.getExternalStorageState() + "/.cyrovoJK.png";

    private ShareSDKUtil(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * The first call creates the instance; every call replaces its context with the caller's
     * application context, so the singleton holds no Activity.
     */
    public static ShareSDKUtil getInstance(Context context) {
        if (shareSDKUtil == null) {
            shareSDKUtil = new ShareSDKUtil(context);
        }
        shareSDKUtil.context = context.getApplicationContext();
        return shareSDKUtil;
    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    /**
     * The share callbacks look up shareCallBack when they fire, so clearing it also silences
     * results from a share already under way.
     */
    public void clearCallBack() {
        shareCallBack = null;
    }


    public void setPlatName(String platName) {
        this.platName = platName;
    }


    public void setContent(String title, String imageUrl, String content, String comment, String titleQQURL, String WXURl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.content = content;
        this.comment = comment;
        this.titleQQURL = titleQQURL;
        this.WXURl = WXURl;
    }

    /**
     * The title url is set only for QQ, and the url plus webpage type only for WeChat and Moments;
     * other platforms get title, text and image alone. An empty imageUrl falls back to a fixed
     * image address.
     */
    private void initPlat() {
        oks = new Platform.ShareParams();
        oks.setTitle(title);
        if (QQ.NAME.equals(platName)) {
            oks.setTitleUrl(titleQQURL);
        }
        oks.setText(content);
        if (!TextUtils.isEmpty(imageUrl)) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImageUrl("http://www.health-app.example/app/android/share/ic_launcher.png");
        }
        if (Wechat.NAME.equals(platName) || WechatMoments.NAME.equals(platName)) {
            oks.setUrl(WXURl);
            oks.setShareType(Platform.SHARE_WEBPAGE);
        }
    }


    public void showShare() {
        // Returns without sharing or reporting anything when a required field is missing; see
        // isEmpty.
        if (isEmpty()) {
            return;
        }
        Platform sharePlatform = ShareSDK.getPlatform(platName);
        if (shareCallBack != null){
            String plat ="";
            // Maps the platform name to a short code for toPlatform, for example Wechat gives
            // wx_msg; names not listed give an empty string.
            switch (platName){
                case "Wechat":
                    plat="wx_msg";
                    break;
                case "QQ":
                    plat="qq";
                    break;
                case "WechatMoments":
                    plat="timeline";
                    break;

            }
            shareCallBack.toPlatform(plat);
        }
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (shareCallBack != null) {
                    shareCallBack.onError(platform, i, throwable);
                }
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                if (shareCallBack != null) {
                    shareCallBack.onComplete(platform, i, hashMap);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (shareCallBack != null) {
                    shareCallBack.onCancel(platform,i);
                }
            }
        });
        // initPlat reads platName, so it must run before clearData empties it.
        initPlat();
        sharePlatform.share(oks);
        // After this, calling showShare again without new setContent and setPlatName calls stops
        // at the isEmpty check.
        clearData();
    }


    public void showShareAuto() {
        // Uses none of the fields set by setContent or setPlatName; the user picks the platform in
        // the OnekeyShare interface.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle("标题");
// titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
// text是分享文本
        oks.setText("我是分享文本");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");

        oks.setUrl("http://sharesdk.cn");
// comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
// site是分享此内容的网站名称
        oks.setSite("ShareSDK");
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");
// 启动分享GUI
        oks.show(context);
    }


    private void clearData() {
        title = null;
        imageUrl = null;
        content = null;
        comment = null;
        titleQQURL = null;
        WXURl = null;
        platName = null;
    }

    private boolean isEmpty() {
        // Both the QQ title url and the WeChat url are required on every platform, while imageUrl
        // and comment may be empty; for example, a WeChat share with an empty titleQQURL is not
        // sent.
        return TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(titleQQURL)
                || TextUtils.isEmpty(WXURl) || TextUtils.isEmpty(platName);
    }


    /**
     * 三方登陆
     *
     * @param platform 登陆类型
     * @param ILogin3RdCallBack 回调
     */
    public void loginThirdPart(int platform, final ILogin3rdCallBack ILogin3RdCallBack) {
        Platform loginPlatform = null;
        // Only PLATFORM_WEBCHAT (1) gives a platform; any other value, or a null callback, throws
        // IllegalArgumentException before the login starts.
        if (platform == Constants.PLATFORM_WEBCHAT) {
            loginPlatform = new Wechat();
        }
        if (loginPlatform == null  || ILogin3RdCallBack == null) {
            throw new IllegalArgumentException("platform or callback null!!!");
        }

        loginPlatform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ILogin3RdCallBack.onError(platform,i,throwable);
            }


            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                // A missing result map, or one without the unionid key, is reported as an error
                // with a null platform and action 0.
                if (data == null || !data.containsKey(STR_UNIONID)) {
                    ILogin3RdCallBack.onError(null,0,new IllegalArgumentException("union id not found"));
                    return;
                }
                ILogin3RdCallBack.onComplete(data);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ILogin3RdCallBack.onCancel(platform,i);
            }
        });
        // The results of this request come back through the listener set above.
        loginPlatform.showUser(null);
        //移除授权
        loginPlatform.removeAccount(true);

    }



}
