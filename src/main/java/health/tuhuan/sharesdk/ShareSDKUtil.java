/*
 * Keeps one process-wide instance that collects share content through setContent and a target
 * through setPlatName. showShare then builds ShareSDK ShareParams from those fields, shares to
 * that platform, and forwards the platform's results to the registered ShareCallBack. Because the
 * instance is shared, the calls form one sequence: set the content and the platform, then call
 * showShare, after which clearData wipes most of the text fields and platName. loginThirdPart
 * starts a WeChat authorization and reports success to an ILogin3rdCallBack only when the result
 * carries a union id. showShareAuto opens the one-key share UI with fixed sample content.
 */
package health.tuhuan.sharesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.themes.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * describe: sharesdk 分享及微信授权登录帮助类
 *
 */

public class ShareSDKUtil {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ShareSDKUtil  shareSDKUtil ;
    /**
     * Rebuilt from the pending fields by initPlat on every showShare.
     */
    private Platform.ShareParams oks ;
    /**
     * clearData resets title, imageUrl, content, comment, titleQQURL, WXURl and platName; wxPath
     * and wxUserName keep their last values into the next share.
     */
    private String title, content,imageUrl ,comment,titleQQURL ,WXURl, platName,wxPath,wxUserName;
    /**
     * Not reset by clearData, so once set it is also attached to later shares until another bitmap
     * overload replaces it.
     */
    private Bitmap imageData;
    private int miniProgramType , shareType;
    private Context context;
    private String fileName = Environment.getExternalStorageState() + "/.cyrovoJK.png";
    private ShareCallBack shareCallBack;


    /**
     * Stores only the application context, so the singleton does not keep the caller's Activity.
     */
    private ShareSDKUtil(Context c) {
        context = c.getApplicationContext();
    }


    /**
     * Each call replaces the stored context with the caller's application context.
     */
    public static ShareSDKUtil getInstance(Context context) {
        if (shareSDKUtil == null) {
            shareSDKUtil = new ShareSDKUtil(context);
        }
        shareSDKUtil.context = context.getApplicationContext();
        return shareSDKUtil;
    }

    //分享的回调
    public void setShareCallBack(ShareCallBack shareCallBack){
        // Only one callback is held at a time, and a later call replaces the earlier one.
        this.shareCallBack = shareCallBack;
    }

    //清除回调
    public void clearCallBack(){
        // After this, showShare skips toPlatform and the SDK results are dropped, because every
        // forward checks for null first.
        shareCallBack = null;
    }


    public void setPlatName(String name) {
        // The name is passed to ShareSDK.getPlatform. Since it is cleared after each share, it
        // must be set again before every showShare.
        platName = name;
    }

    /**
     * Mini-program overload with a network image: url is stored as the image URL, while the link
     * itself comes from WXURl.
     */
    public void setContent(String title, String url, String content,String wxPath,String wxUserName, int miniProgramType, String WXURl,int shareType) {
        this.title = title;
        this.imageUrl = url;
        this.content = content;
        this.wxPath = wxPath;
        this.wxUserName=wxUserName;
        this.miniProgramType = miniProgramType;
        this.WXURl = WXURl;
        this.shareType = shareType;
    }


    /**
     * Bitmap overload that leaves imageUrl alone; after a cleared share, initPlat therefore sets
     * the default image URL as well as the bitmap.
     */
    public void setContent(String title, Bitmap imageData, String content,
                           String wxPath,String wxUserName, int miniProgramType, String WXURl,
                           int shareType) {
        this.title = title;
        this.imageData = imageData;
        this.content = content;
        this.wxPath = wxPath;
        this.wxUserName=wxUserName;
        this.miniProgramType = miniProgramType;
        this.WXURl = WXURl;
        this.shareType = shareType;
    }



    /**
     * Web-page overload. Any shareType other than Platform.SHARE_WXMINIPROGRAM makes initPlat send
     * a web page.
     */
    public void setContent(String title, String url, String content, String comment, String titleUrl, String WXURl,int shareType) {
        this.title = title;
        this.imageUrl = url;
        this.content = content;
        this.comment = comment;
        this.titleQQURL = titleUrl;
        this.WXURl = WXURl;
        this.shareType = shareType;
    }

    /**
     * Leaves shareType and the mini-program fields as an earlier call set them.
     */
    public void setContent(String title, String url, String content, String comment, String titleUrl, String WXURl) {
        this.title = title;
        this.imageUrl = url;
        this.content = content;
        this.comment = comment;
        this.titleQQURL = titleUrl;
        this.WXURl = WXURl;
    }


    /**
     * Copies the pending fields into a fresh ShareParams. It runs only after showShare's emptiness
     * check, so title, content and WXURl are passed through unchanged.
     */
    private void initPlat() {
        //shareSDK分享,微信，腾讯
        oks = new Platform.ShareParams();


        oks.setTitle(title);

        oks.setText(content);

        // A null or empty imageUrl falls back to a fixed default image URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImageUrl("http://www.sample-app.example/app/android/ic_launcher.png");
        }



        //微信，小程序
            oks.setWxMiniProgramType(miniProgramType);


        //微信，类型，地址，相关id
        if (shareType==Platform.SHARE_WXMINIPROGRAM) {
            // A mini-program share sends the mini-program path and user name along with WXURl.
            oks.setShareType(Platform.SHARE_WXMINIPROGRAM);
            oks.setWxPath(wxPath);
            oks.setWxUserName(wxUserName);
            oks.setUrl(WXURl);
        }else {
            // Any other shareType is sent as a web page, with WXURl as the link.
            oks.setUrl(WXURl);
            oks.setShareType(Platform.SHARE_WEBPAGE);
        }

        // The bitmap is added in addition to the image URL, so both are set when imageData exists.
        if (imageData!=null) {
            oks.setImageData(imageData);
        }

    }

    public void shareWx(){

    }

    /**
     * If isEmpty is true, nothing is shared and no callback runs.
     */
    public void showShare() {

        //是否有内容为空
        if(!isEmpty()) {
            // Looks up the platform by the name stored through setPlatName.
            Platform platform = ShareSDK.getPlatform(platName);
//        准备回调
            if (shareCallBack!=null) {
                String toPlatform="";
                // Example: platName "WechatMoments" gives "timeline", and an unlisted name gives
                // an empty string, which is still passed to toPlatform.
                switch (platName){
                    case "Wechat":
                        toPlatform="wx_msg";
                        break;
                    case "QQ":
                        toPlatform="qq";
                        break;
                    case "WechatMoments":
                        toPlatform="timeline";
                        break;
                    default:
                        break;
                }
                shareCallBack.toPlatform(toPlatform);
            }

            // The listener reads shareCallBack only when a result arrives, so replacing or
            // clearing the callback while a share is in progress changes who is told.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap hashMap) {
                    if (shareCallBack!=null) {
                        shareCallBack.onComplete(platform, i, hashMap);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (shareCallBack!=null) {
                        shareCallBack.onError(platform, i, throwable);
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (shareCallBack!=null) {
                        shareCallBack.onCancel(platform, i);
                    }
                }
            });
            // initPlat must run before share, because oks is rebuilt from the current fields here.
            initPlat();
            platform.share(oks);
            // Clears only the source fields and not oks, so the next showShare needs setContent
            // and setPlatName again.
            clearData();
        }
    }

    public void showShareAuto() {

        // A local OnekeyShare, separate from the ShareParams field; none of the setContent fields
        // or the callback are used in this method.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle("标题");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        //分享网络图片
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        // url是分享的链接
        oks.setUrl("http://sharesdk.cn");
        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(context);
    }

    private void clearData(){
        title=null;
        imageUrl=null;
        content=null;
        comment=null;
        titleQQURL=null;
        WXURl=null;
        platName=null;
    }

    /**
     * Returns true when any of title, content, WXURl or platName is null or empty; imageUrl may be
     * empty because initPlat has a default.
     */
    private boolean isEmpty(){
        return  TextUtils.isEmpty(title) ||TextUtils.isEmpty(content)||TextUtils.isEmpty(WXURl)||
                TextUtils.isEmpty(platName);
    }





    /**
     * The key the login result map must contain for onComplete to count as a success.
     */
    public static final String STR_UNIONID = "unionid";




    //登录第三方，微信
    public void loginThirdPart(int platform, final ILogin3rdCallBack ILogin3RdCallBack) {
        //授权的平台
        Platform loginPlatform = null;
        // Only Constants.PLATFORM_WEBCHAT (1) maps to a platform. Any other code leaves it null,
        // and the check below throws IllegalArgumentException before any listener is set.
        switch (platform) {
            case Constants.PLATFORM_WEBCHAT:
                loginPlatform = new Wechat();
                break;
            default:
                break;
        }
        if (loginPlatform == null || ILogin3RdCallBack == null) {
            throw new IllegalArgumentException("platform or callback null!!!");
        }
        // The listener is set before showUser starts the authorization, so the results of that
        // request reach it.
        loginPlatform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                t.printStackTrace();
                ILogin3RdCallBack.onError(platform, action, t);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // A null map, or one without unionid, is reported through onError with a null
                // platform and action 0.
                if (res != null && res.containsKey(STR_UNIONID)) {
                    ILogin3RdCallBack.onComplete(res);
                } else {
                    ILogin3RdCallBack.onError(null, 0, new IllegalArgumentException("union id not found"));
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ILogin3RdCallBack.onCancel(platform, action);
            }
        });
        //授权
        loginPlatform.showUser(null);

        //清除授权
        loginPlatform.removeAccount(true);

    }


}
