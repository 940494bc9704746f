// Stand-in for the NetEase IM SDK's entry point. The SDK's own cloud can't be had: the state lives in
// com.netease.nimlib.NimCloud, which keeps accounts, messages per session and the login state in this process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** Keeps the context and options; cached login info logs in at once, as the SDK's auto-login does. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCloud.get().init(context, options);
        if (info != null) {
            NimCloud.get().login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return NimCloud.get().getStatus();
    }

    public static void toggleNotification(boolean on) {
        NimCloud.get().notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimCloud.get().notificationConfig = config;
    }

    public static void updateStrings(NimStrings strings) {
        NimCloud.get().strings = strings;
    }
}
