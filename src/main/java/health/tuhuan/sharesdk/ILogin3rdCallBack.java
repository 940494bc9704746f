/*
 * Login result callback: loginThirdPart passes onComplete a result map only when it holds a union
 * id.
 */
package health.tuhuan.sharesdk;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * describe:登录第三方的回调,如微信登录
 */

public interface ILogin3rdCallBack {
    void onComplete(HashMap map);
    void onError(Platform platform, int i,Throwable throwable);
    void onCancel(Platform platform, int i);
}
