/*
 * Receives share results forwarded by ShareSDKUtil.showShare, plus a short platform code reported
 * before the share starts.
 */
package com.cyrovo.sharesdk;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface ShareCallBack {

    void onComplete(Platform platform, int i, HashMap hashMap);

    void onError(Platform platform, int i, Throwable throwable);

    void onCancel(Platform platform,int i);


	/**
	 * @param platform  三方分享平台名称
	 */
	void toPlatform(String platform);
}
