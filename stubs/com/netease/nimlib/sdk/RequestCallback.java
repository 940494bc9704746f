// Stand-in for the NetEase IM SDK (not served in the version the app is written for; its cloud can't be had).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
