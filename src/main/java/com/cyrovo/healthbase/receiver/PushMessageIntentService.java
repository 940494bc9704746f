/*
 * Receives callbacks from the Aliyun push SDK's message intent service. Each of the six overrides
 * only writes one line to the Android log under the tag "notification". None of them change app
 * state or start a screen. Notification callbacks log the title, removal logs the message id, and
 * onMessage logs an empty string without reading the CPushMessage.
 */
package com.cyrovo.healthbase.receiver;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Desc 推送消息Intent
 */
public class PushMessageIntentService extends AliyunMessageIntentService {
    /**
     * 通知接收的回调方法
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.i("notification",title);
    }

    /**
     * 消息接收的回调方法
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i("notification","");
    }

    /**
     * 通知点击的回调方法
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i("notification",title);
    }

    /**
     * 无动作通知点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i("notification",title);
    }

    /**
     * 通知删除。
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.i("notification",messageId);
    }

    /**
     * 应用内通知接收的回调方法
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String body, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // openType, openActivity and openUrl are not read here, so nothing is opened for an in-app
        // notification; only the title is logged.
        Log.i("notification",title);
    }
}
