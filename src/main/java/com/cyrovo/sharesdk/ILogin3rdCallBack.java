/*
 * Receives third-party login results; onComplete gets the user data map only when it holds a union
 * id.
 */
package com.cyrovo.sharesdk;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface ILogin3rdCallBack {

    void onComplete(HashMap data);

    void onError(Platform platform, int i, Throwable throwable);

	void onCancel(Platform platform,int i);
}
