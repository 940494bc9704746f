// Stand-in for Aliyun push's CloudPushService (published only on Aliyun's own repository). The push server
// is not rebuilt: this device's id is made once per process, and what a caller (a test) hands to the
// deliver* methods is broadcast within the app, as the push channel would, to the app's MessageReceivers
// (action ACTION_PUSH; a manifest <receiver> needs that action in its intent filter).
package com.alibaba.sdk.android.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CloudPushService {
    public static final String ACTION_PUSH = "com.alibaba.sdk.android.push.PUSH";
    static final String EXTRA_KIND = "kind";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TEXT = "text";
    static final String EXTRA_MAP = "extraMap";
    static final String KIND_MESSAGE = "message";
    static final String KIND_NOTIFICATION = "notification";
    static final String KIND_OPENED = "opened";
    static final String KIND_NO_ACTION = "clickedWithNoAction";

    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private Context context;

    public String getDeviceId() {
        return deviceId;
    }

    /** Removes the notifications shown in the app that pushes were delivered to. */
    public void clearNotifications() {
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    /** Delivers a message (no notification) with that title and content. */
    public void deliverMessage(Context context, String title, String content) {
        send(context, KIND_MESSAGE, title, content, null);
    }

    /** Delivers a notification with that title, summary and extra values. */
    public void deliverNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        send(context, KIND_NOTIFICATION, title, summary, extraMap);
    }

    /** Reports a tap on a delivered notification; withAction false is a notification with no action. */
    public void clickNotification(Context context, String title, String summary, Map<String, String> extraMap,
                                  boolean withAction) {
        send(context, withAction ? KIND_OPENED : KIND_NO_ACTION, title, summary, extraMap);
    }

    private void send(Context context, String kind, String title, String text, Map<String, String> extraMap) {
        this.context = context.getApplicationContext();
        Intent intent = new Intent(ACTION_PUSH).setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, kind).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_TEXT, text);
        if (extraMap != null) {
            intent.putExtra(EXTRA_MAP, new HashMap<>(extraMap));
        }
        context.sendBroadcast(intent);
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> extraMap(Intent intent) {
        Map<String, String> map = (Map<String, String>) intent.getSerializableExtra(EXTRA_MAP);
        return map != null ? map : new HashMap<String, String>();
    }

    static String extraJson(Intent intent) {
        return new org.json.JSONObject(extraMap(intent)).toString();
    }
}
