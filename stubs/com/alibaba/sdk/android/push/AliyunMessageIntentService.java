// Stand-in for Aliyun push's AliyunMessageIntentService (published only on Aliyun's own repository): an
// IntentService that turns a push intent of CloudPushService (started as a service) into the callbacks the
// app's subclass overrides.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Handles only intents whose action is ACTION_PUSH and picks the callback from their kind extra;
 * any other kind is dropped. onNotificationRemoved and onNotificationReceivedInApp are never
 * called by this stub, unlike the Aliyun SDK, which calls them.
 */
public class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !CloudPushService.ACTION_PUSH.equals(intent.getAction())) {
            return;
        }
        String title = intent.getStringExtra(CloudPushService.EXTRA_TITLE);
        String text = intent.getStringExtra(CloudPushService.EXTRA_TEXT);
        String kind = intent.getStringExtra(CloudPushService.EXTRA_KIND);
        if (CloudPushService.KIND_MESSAGE.equals(kind)) {
            onMessage(this, new CPushMessage(title, text));
        } else if (CloudPushService.KIND_NOTIFICATION.equals(kind)) {
            onNotification(this, title, text, CloudPushService.extraMap(intent));
        } else if (CloudPushService.KIND_OPENED.equals(kind)) {
            onNotificationOpened(this, title, text, CloudPushService.extraJson(intent));
        } else if (CloudPushService.KIND_NO_ACTION.equals(kind)) {
            onNotificationClickedWithNoAction(this, title, text, CloudPushService.extraJson(intent));
        }
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity,
                                               String openUrl) {
    }
}
