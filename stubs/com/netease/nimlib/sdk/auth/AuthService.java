// Stand-in for the NetEase IM SDK: log in to / out of the IM cloud stand-in.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    /** Succeeds only for an account and token the server stand-in registered with the cloud; 302 otherwise. */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return NimCloud.get().login(info) ? new InvocationFuture<>(200, info) : new InvocationFuture<LoginInfo>(302, null);
    }

    public void logout() {
        NimCloud.get().logout();
    }
}
