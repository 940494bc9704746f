// Stand-in for the NetEase IM SDK: supplies names and avatars of IM accounts (no member is called).
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
