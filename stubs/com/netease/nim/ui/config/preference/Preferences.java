// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). The IM account and token kept for
// the next start's automatic login.
package com.netease.nim.ui.config.preference;

import android.content.SharedPreferences;

import com.netease.nim.demo.DemoCache;

public class Preferences {
    static SharedPreferences preferences() {
        return DemoCache.getContext().getSharedPreferences("nim_demo", 0);
    }

    public static void saveUserAccount(String account) {
        preferences().edit().putString("account", account).apply();
    }

    public static String getUserAccount() {
        return preferences().getString("account", null);
    }

    public static void saveUserToken(String token) {
        preferences().edit().putString("token", token).apply();
    }

    public static String getUserToken() {
        return preferences().getString("token", null);
    }
}
