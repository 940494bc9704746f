// Stand-in for Aliyun push's MessageReceiver (published only on Aliyun's own repository): a BroadcastReceiver
// that turns the pushes CloudPushService delivers into the callbacks the app's subclasses override.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Handles only ACTION_PUSH broadcasts and picks the callback from their kind extra; any other kind
 * is dropped. onNotificationReceivedInApp is never called by this stub, unlike the Aliyun SDK,
 * which calls it for in-app notifications.
 */
public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onHandleCall(context, intent);
    }

    public void onHandleCall(Context context, Intent intent) {
        if (!CloudPushService.ACTION_PUSH.equals(intent.getAction())) {
            return;
        }
        String title = intent.getStringExtra(CloudPushService.EXTRA_TITLE);
        String text = intent.getStringExtra(CloudPushService.EXTRA_TEXT);
        String kind = intent.getStringExtra(CloudPushService.EXTRA_KIND);
        if (CloudPushService.KIND_MESSAGE.equals(kind)) {
            onMessage(context, new CPushMessage(title, text));
        } else if (CloudPushService.KIND_NOTIFICATION.equals(kind)) {
            onNotification(context, title, text, CloudPushService.extraMap(intent));
        } else if (CloudPushService.KIND_OPENED.equals(kind)) {
            onNotificationOpened(context, title, text, CloudPushService.extraJson(intent));
        } else if (CloudPushService.KIND_NO_ACTION.equals(kind)) {
            onNotificationClickedWithNoAction(context, title, text, CloudPushService.extraJson(intent));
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

    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity,
                                               String openUrl) {
    }
}
