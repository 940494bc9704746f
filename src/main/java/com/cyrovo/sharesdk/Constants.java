/*
 * Platform codes, and the parallel name and icon arrays that fill the share grid.
 */
package com.cyrovo.sharesdk;

public interface Constants {


    int PLATFORM_WEBCHAT = 1; // 微信

    String TENCENT = "tecent";
    String WECHAT = "weChat";

    /**
     * Each name matches the icon at the same index in ICONSTE; the WE pair leaves out the QQ
     * entry.
     */
    String[]NAMESTE={"微信好友","微信朋友圈","QQ好友","复制链接"};
    int[] ICONSTE={R.drawable.wechatshare,R.drawable.momentshare,R.drawable.qqshare,R.drawable.copyurlshare};
    String[] NAMESWE={"微信好友","微信朋友圈","复制链接"};
    int[] ICONSWE={R.drawable.wechatshare,R.drawable.momentshare,R.drawable.copyurlshare};



}
