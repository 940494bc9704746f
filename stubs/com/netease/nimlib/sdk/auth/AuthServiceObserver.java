// Stand-in for the NetEase IM SDK: tells the login state as it changes.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCloud.observe(NimCloud.get().statusObservers, observer, register);
    }
}
