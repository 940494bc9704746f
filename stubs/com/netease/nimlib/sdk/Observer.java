// Stand-in for the NetEase IM SDK (not served in the version the app is written for; its cloud can't be had).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
