/*
 * Receives share progress from showShare: toPlatform fires first, then ShareSDK's complete, error
 * or cancel results are forwarded here.
 */
package health.tuhuan.sharesdk;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * describe: 分享的回调
 */

public   interface   ShareCallBack {
    /**
     * plat is "wx_msg", "qq", "timeline", or an empty string for any other platform name.
     */
    void toPlatform(String plat);                        //在真正分享前进行回调
    void onComplete(Platform platform, int i, HashMap map);
    void onError(Platform platform, int i,Throwable throwable);
    void onCancel(Platform platform, int i);
}
