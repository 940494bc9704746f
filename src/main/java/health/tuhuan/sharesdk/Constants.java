/*
 * Share-menu labels and icon resources for the share popup, plus the platform code that
 * loginThirdPart accepts.
 */
package health.tuhuan.sharesdk;

import health.tuhuan.com.sharesdk.R;

public interface Constants {
    int PLATFORM_WEBCHAT = 1;
    String WECHAT = "weChat";
    String TENCENT = "tecent";

    /**
     * Labels and icons pair by index, and shareTo matches these exact label strings.
     */
    String[] NAMESTE = {"微信好友","微信朋友圈","QQ好友","复制链接"};
    int[] ICONSTE = {R.drawable.wechatshare,R.drawable.momentshare,R.drawable.qqshare,R.drawable.copyurlshare};

    String[] NAMESWE = {"微信好友","微信朋友圈","复制链接"};
    int[] ICONSWE = {R.drawable.wechatshare,R.drawable.momentshare,R.drawable.copyurlshare};
}
