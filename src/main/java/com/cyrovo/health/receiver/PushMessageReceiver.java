/*
 * Handles push events from the Alibaba Cloud push SDK by overriding its MessageReceiver callbacks.
 * A notification whose Type is AbnormalLogin clears the stored login and broadcasts a restart
 * request, both when it arrives and, for opened notifications, by routing the tap. Custom messages
 * reach onMessage as JSON, are parsed into Datas and, for two of the TYPE values, are shown as
 * local notifications through showNotification. Login state in NetworkRequest and the open ID in
 * TempStorage decide whether a message is acted on at all.
 */
package com.cyrovo.health.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.MainActivity;
import com.cyrovo.health.im.SessionManager;
import com.cyrovo.health.utils.IMUtils;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.common.utils.TempStorage;

import java.util.Map;

import org.jsoup.helper.StringUtil;

/**
 * 阿里云推送消息接收类
 */

public class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Notifications without extras arrive with a null map, so the lookup is guarded.
        if (extraMap != null) {
            String type = extraMap.get("Type");
            // Putting the constant first means a missing "Type" key (a null value) simply falls
            // through.
            if (TYPE.ABNORMAL_LOGIN.equals(type)) {
                NetworkRequest.getInstance().clearLogin(); // 用户异常登录，清空本地保存的登录数据
                context.sendBroadcast(new Intent("com.cyrovo.health.INTENT_RESTART_APP"));
            }
        }
        // The superclass is called after the local handling, so the SDK's default processing still
        // runs for every notification.
        super.onNotification(context, title, summary, extraMap);
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Here the extras arrive as one raw string, so routing is a substring match; if the text
        // contains both type names, the UnReplyRemind branch wins because it is tested first.
        if (extraMap.contains(TYPE.UNREPLY_REMIND)) { // 用户点击通知，大约是助手消息
            // 跳转到聊天页面
            SessionManager.getInstance().chatWithAdviser();
            IMUtils.getInstance().startChart(context);
        } else if (extraMap.contains(TYPE.ABNORMAL_LOGIN)) {
            Intent intent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onMessage(final Context context, CPushMessage cPushMessage) {
        // While logged out, every message is dropped, including AbnormalLogin.
        if (!NetworkRequest.getInstance().isLogin()) { // 未登录时不处理消息
            return;
        }

        String content = cPushMessage.getContent();
        if (!StringUtil.isBlank(content)) {
            try {
                // fastjson fills Datas from the keys "Type", "Data" and "Content". A null Type
                // makes the string switch throw NullPointerException, which the catch below logs.
                // Unknown Type values match no case and are ignored.
                Datas datas = JSON.parseObject(content, Datas.class);
                Intent intent = null;
                switch (datas.Type) {
                    case TYPE.UNREPLY_REMIND: // 助手未回复
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra("to", "DR_ASSIST");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        showNotification(context, cPushMessage.getTitle(), datas.Content, intent);
                        break;
                    case TYPE.ABNORMAL_LOGIN: //异常登录
                        // 先判断是否是本用户的
                        if (!StringUtil.isBlank(datas.Data) && datas.Data.equalsIgnoreCase(TempStorage.getOpenID())) {
                            NetworkRequest.getInstance().clearLogin(); // 用户异常登录，清空本地保存的登录数据
                            context.sendBroadcast(new Intent("com.cyrovo.health.INTENT_RESTART_APP"));
                            intent = new Intent(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            showNotification(context, cPushMessage.getTitle(), datas.Content, intent);
                        }
                        break;
                    case TYPE.FAMILYINVITE: //家庭邀请
                        break;
                    case TYPE.FAMILYHEALTHABNORMAL: //家人健康异常
                        break;
                    case TYPE.FAMILYINVITESUCCESS: //加家庭成功
                        break;
                    case TYPE.PREDIAGNOSISBEGIN: //预诊开始
                        break;
                    case TYPE.PREDIAGNOSISDONE: //预诊结束
                        break;
                    case TYPE.PREDIAGNOSISCANCEL: //取消预诊
                        break;
                    case TYPE.SERVICEBOOKBEGIN: //开始会诊
                        break;
                    case TYPE.SERVICEBOOKSUCCESS: //预约成功
                        break;
                    case TYPE.SERVICEBOOKCANCEL: //取消预约
                        break;
                }
            } catch (Exception e) {
                // Parse failures are logged and swallowed, so one bad message never propagates out
                // of the receiver.
                THLog.d(e);
            }
        }
    }

    /**
     * The values expected in the payload's "Type" field. They are compile-time constants, which
     * lets onMessage use them as switch labels.
     */
    class TYPE {
        static final String UNREPLY_REMIND = "UnReplyRemind";
        static final String ABNORMAL_LOGIN = "AbnormalLogin";
        static final String FAMILYINVITE = "FamilyInvite";
        static final String FAMILYHEALTHABNORMAL = "FamilyHealthAbnormal";
        static final String FAMILYINVITESUCCESS = "FamilyInviteSuccess";
        static final String PREDIAGNOSISBEGIN = "PrediagnosisBegin";
        static final String PREDIAGNOSISDONE = "PrediagnosisDone";
        static final String PREDIAGNOSISCANCEL = "PrediagnosisCancel";
        static final String SERVICEBOOKBEGIN = "ServiceBookBegin";
        static final String SERVICEBOOKSUCCESS = "ServiceBookSuccess";
        static final String SERVICEBOOKCANCEL = "ServiceBookCancel";
    }

    /**
     * Every call reuses request code 0 and notification id 0. FLAG_UPDATE_CURRENT therefore
     * replaces the extras of the earlier pending intent, and each new notification replaces the
     * one already shown. FLAG_ONE_SHOT lets the tap intent fire only once, and auto-cancel removes
     * the notification when it is tapped.
     */
    void showNotification(Context context, String title, String text, Intent intent) {
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT))
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .build();

        NotificationManagerCompat.from(context).notify(0, notification);
    }

    /**
     * Static and public, so fastjson can build it without an enclosing receiver instance. The
     * capitalised field names match the JSON keys.
     */
    public static class Datas {
        public String Type;
        public String Data;
        public String Content;

        public void setData(String data) {
            this.Data = data;
        }

        public void setType(String type) {
            this.Type = type;
        }

        public void setContent(String content) {
            this.Content = content;
        }
    }
}
