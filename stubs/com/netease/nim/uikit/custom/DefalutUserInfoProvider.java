// Stand-in for the NetEase IM UIKit (a source module, never published as a library). Names and avatars of IM accounts
// (the SDK stand-in asks for none).
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class DefalutUserInfoProvider implements UserInfoProvider {
    public DefalutUserInfoProvider(Context context) {
    }
}
