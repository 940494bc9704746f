/*
 * Turns a push-notification intent into navigation from the main activity. It reads two string
 * extras, the message type and its JSON content, and switches on the type. Each handled type
 * parses the content with fastjson into its own message bean and then opens a web page, a message
 * list, a feed detail or an IM chat. The three booking types are accepted but do nothing. Any
 * exception from parsing or from opening a screen is caught and dropped.
 */
package com.cyrovo.health.utils;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyrovo.discovery.activity.DynamicDetailActivity;
import com.cyrovo.health.activity.MainActivity;
import com.cyrovo.health.activity.message.ServiceMessageListActivity;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.api.pushMessage.ConsultationServiceMessage;
import com.cyrovo.healthbase.api.pushMessage.DoctorSessionMessage;
import com.cyrovo.healthbase.api.pushMessage.DynamicMessage;
import com.cyrovo.healthbase.api.pushMessage.NotificationMessage;

public class PushMessageHandler {

    public static void handleIntent(MainActivity context, Intent intent) {
        // With no "PushMessageType" extra, nothing happens; the content extra is only read inside
        // a case, so the type must be set for it to matter.
        String type = intent.getStringExtra("PushMessageType");
        String data = intent.getStringExtra("PushMessageContent");
        if (type != null) {
            // Catching Throwable means malformed JSON, a null bean or a failed screen launch ends
            // the method silently, without any message to the user.
            try {
                switch (type) {
                    case "Notification":
                        NotificationMessage messageBean = JSON.parseObject(data, NotificationMessage.class);
                        // Opens the URL from the notification in the news web screen with an empty
                        // title argument.
                        HealthNewsWebActivity.openUrl(context, "", messageBean.getUrl());
                        break;
                    case "ConsultationService":
                        ConsultationServiceMessage message = JSON.parseObject(data, ConsultationServiceMessage.class);
                        ServiceMessageListActivity.open(context);
                        break;

                    case "DoctorPublishFeeds": {
                        DynamicMessage dynamicMessage = JSON.parseObject(data, DynamicMessage.class);
                        DynamicDetailActivity.open(context, dynamicMessage.getDoctorFeedsId());
                    }
                    break;

                    case "DoctorNotAnswerReminderWork":
                        DoctorSessionMessage doctorSessionWorkMessage = JSON.parseObject(data, DoctorSessionMessage.class);
                        // Both reminder types share this call: they open the chat for the
                        // online-server account, with the title "健康顾问" and the null and -1
                        // arguments passed through unchanged.
                        context.handIntoIM(doctorSessionWorkMessage.getOnlineserver(), "健康顾问", null, -1);
                        break;

                    case "DoctorNotAnswerReminder":
                        DoctorSessionMessage doctorSessionMessage = JSON.parseObject(data, DoctorSessionMessage.class);
                        context.handIntoIM(doctorSessionMessage.getOnlineserver(), "健康顾问", null, -1);
                        break;

                    // These booking types match a case only so that they fall into no other
                    // branch; they perform no action.
                    case "ServiceBookBegin":
                        break;

                    case "ServiceBookSuccess":
                        break;

                    case "ServiceBookCancel":
                        break;
                }
            } catch (Throwable e) {
            }
        }
    }
}
