/*
 * Turns messages and notifications from the push SDK into app notifications, broadcasts and
 * analytics events. onMessage parses the JSON payload into PushMessage and routes it down one of
 * three paths: the forced-logout type, a message whose OpenID matches the stored one (handled only
 * while logged in, by the large type switch), or any other message, which either matches one of
 * two fixed types or falls back to a URL notification built by parsing the same JSON as UrlDatas.
 * Each routed case builds a VIEW intent on the app's main URI, with a "to" extra naming the
 * destination. It records a received event through EHelper, using the page that getLandingPage
 * derives from that "to" value, and then posts the intent with one of three notification builders.
 * showNotification and showUrlNotification take ids from the static counter in getNotificationId,
 * while showCenterNotification always uses id 10, which that counter skips.
 */
package com.cyrovo.healthbase.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.tencent.mars.xlog.THXLog;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.THLog;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.pushMessage.BasePushMessage;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.Utils;

import java.io.Serializable;
import java.util.Map;

import org.jsoup.helper.StringUtil;

/**
 * 阿里云推送消息接收
 */
public class PushMessageReceiver extends MessageReceiver {

    /**
     * Last id handed out by getNotificationId. Because it is static, every instance of this
     * receiver in the process continues one sequence, which starts again from 0 when the process
     * restarts.
     */
    private static int nNotificationID = 0;

    /**
     * The extras map can be null when the notification carries none; the Type check is skipped
     * then, but the log line and the message-center broadcast still run on every call.
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> map) {
        if (null != map) {
            // Only the Type key is read. A missing key yields null, and calling equals on the
            // constant with null is simply false, so no null check is needed here.
            String csType = map.get("Type");
            if (TYPE.ABNORMAL_LOGIN.equals(csType)) {
                THLog.ee(new Exception("退出登录推送ABNORMAL_LOGIN"));
                // This goes through the Context rather than LocalBroadcastManager, so it reaches
                // receivers registered with the system, not only the in-process listeners that get
                // the message-center broadcast below.
                context.sendBroadcast(new Intent("com.cyrovo.health.INTENT_RESTART_APP"));
            }
        }
        THXLog.i("on notification " + title + "____" + summary);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.cyrovo.health.messageCenter"));
        if(NetworkHelper.instance().isLogin()){
        }
    }

    /**
     * The empty override does not call super, so nothing runs here when a notification is opened.
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /**
     * Handles payload-only messages; every notification this class posts for pushes comes from
     * here. The order of checks matters: AbnormalLogin is tested first, then the OpenID match, and
     * only messages that fail both take the unaddressed path.
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        /**
         * "DataDefine":{
         　　　　"Content":"信息内容",
         　　　　"Type":"通知类型",
         　　　　"Data":"数据字段",
         　　　　"OpenID":"指定发送对象"
         }
         */
        String content = cPushMessage.getContent();
        // Logs the raw payload before any parsing, so a payload that later fails to parse still
        // shows up in the debug log.
        THLog.d("onMessage_" + content);
        // Null or blank content ends the call with nothing shown and no event recorded.
        if (!StringUtil.isBlank(content)) {

            // Runs for every non-blank payload before parsing. It therefore happens even when
            // parsing fails or when the message is later dropped for a logged-out user.
            Utils.sendNotification(context);

            try {
                // fastjson fills PushMessage's Content, Data, OpenID, Type and THMessageID from
                // the payload. Text that is not a JSON object throws here and ends in the catch at
                // the bottom.
                PushMessage pushMessage = JSON.parseObject(content, PushMessage.class);
                //  退出登录救回提示
                if (TYPE.ABNORMAL_LOGIN.equals(pushMessage.getType())) {
                    THLog.ee(new Exception("退出登录推送ABNORMAL_LOGIN"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                    intent.putExtra("to", "com.cyrovo.health.alogin");
                    intent.putExtra("PUSH", true);
                    intent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // getLandingPage has no entry for "com.cyrovo.health.alogin", so this event is
                    // recorded with an empty page.
                    sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intent.getStringExtra("to")), pushMessage.getType());
                } else if (!StringUtil.isBlank(pushMessage.getOpenID()) && pushMessage.getOpenID().equals(TempStorage.getOpenID())) {
                    // 发给本人的消息，仅在已登录时处理
                    if (!NetworkHelper.instance().isLogin()) {
                        // A message addressed to the stored OpenID is dropped while logged out.
                        // When the user is logged in, control skips the unaddressed branch and
                        // goes on to the type switch further down.
                        return;
                    }
                } else {
                    // Messages that are not addressed to the stored OpenID land here, whether
                    // OpenID is blank or belongs to someone else. JoinStepsCounterGroup and
                    // HospitalChildcare get their own intents. Any other non-null Type, and a null
                    // Type in the else branch, is tried as a URL notification.
                    if (pushMessage.getType() != null) {
                        switch (pushMessage.getType()) {
                            //  步数的消息
                            case TYPE.JOINSTEPSCOUNTERGROUP:
                                // A step-group message passes Data unchanged as the "data" extra
                                // and sets no MESSAGEID. It uses the center notification, so it
                                // shares slot 10 with every other center notification.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                                intent.putExtra("to", "groupRank");
                                intent.putExtra("PUSH", true);
                                intent.putExtra("data", pushMessage.getData());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intent.getStringExtra("to")), pushMessage.getType());
                                showCenterNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intent);
                                // Returns immediately; the later type switch handles only messages
                                // addressed to the current user.
                                return;
                            // 儿童成长曲线
                            case TYPE.HOSPITALCHILDCARE:
                                // Builds the same extras as the HospitalChildcare case in the
                                // addressed switch below, so the destination receives one format
                                // whichever path the message took.
                                Intent intentCHILDCARE = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                                intentCHILDCARE.putExtra("to", "com.cyrovo.health.hospital.childcare");
                                intentCHILDCARE.putExtra("PUSH", true);
                                intentCHILDCARE.putExtra("CHILDCAREID", pushMessage.getData());
                                intentCHILDCARE.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                                intentCHILDCARE.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intentCHILDCARE.getStringExtra("to")), pushMessage.getType());
                                showCenterNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intentCHILDCARE);
                                return;
                            default:
                                // The same payload is parsed a second time as UrlDatas. A
                                // notification is posted only when both title and content are
                                // non-blank; otherwise the message is dropped without an event or
                                // a log line.
                                UrlDatas urlData = JSON.parseObject(content, UrlDatas.class);
                                if (!StringUtil.isBlank(urlData.getTitle()) && !StringUtil.isBlank(urlData.getContent())) {
                                    // The destination receives URL, MESSAGEID and TITLE. TITLE is
                                    // taken from pageTitle, which can differ from the notification
                                    // title shown in the tray.
                                    Intent intentURL = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                                    intentURL.putExtra("PUSH", true);
                                    intentURL.putExtra("to", "com.cyrovo.health.URL");
                                    intentURL.putExtra("URL", urlData.getUrl());
                                    intentURL.putExtra("MESSAGEID", urlData.getTHMessageID());
                                    intentURL.putExtra("TITLE", urlData.getPageTitle());
                                    intentURL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // showUrlNotification records the analytics event itself, with
                                    // type OpenURL and the URL, which is why no sendEvent call
                                    // comes before it here.
                                    showUrlNotification(context, urlData, intentURL);
                                }
                        }
                    } else {
                        // The same URL fallback as the default case above, used when the payload
                        // carries no Type at all.
                        UrlDatas urlData = JSON.parseObject(content, UrlDatas.class);
                        if (!StringUtil.isBlank(urlData.getTitle()) && !StringUtil.isBlank(urlData.getContent())) {
                            Intent intentURL = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                            intentURL.putExtra("PUSH", true);
                            intentURL.putExtra("to", "com.cyrovo.health.URL");
                            intentURL.putExtra("URL", urlData.getUrl());
                            intentURL.putExtra("MESSAGEID", urlData.getTHMessageID());
                            intentURL.putExtra("TITLE", urlData.getPageTitle());
                            intentURL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            showUrlNotification(context, urlData, intentURL);
                        }
                    }
                    // No message that entered this else branch reaches the switch below.
                    return;
                }

                // Reached by messages addressed to the logged-in user and by AbnormalLogin, which
                // matches no case. A null Type here makes the String switch throw
                // NullPointerException, which the catch at the bottom logs.
                switch (pushMessage.getType()) {
                    case TYPE.FAMILYINVITE:
                        // 家庭基康邀请好友
                        Intent intentInvite = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        // The "to" value picks the destination inside the main URI handler and is
                        // also the key getLandingPage uses for the analytics page. A new type
                        // therefore needs matching entries in both places.
                        intentInvite.putExtra("to", "com.cyrovo.health.friend.message");
                        intentInvite.putExtra("PUSH", true);
                        intentInvite.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        intentInvite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The event is recorded when the push arrives, before the notification is
                        // shown, whether or not the user later taps it.
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intentInvite.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intentInvite);
                        break;
                    case TYPE.FAMILYINVITESUCCESS:
                        // 家庭基康邀请成功
                        //  家庭基康  刷新消息
                        Intent intentImRefresh = new Intent("com.cyrovo.health.family.refresh");
                        // The refresh broadcast goes out on arrival, independent of the
                        // notification, so listeners for that action are told even if the
                        // notification is never tapped.
                        context.sendBroadcast(intentImRefresh);
                        Intent intentInviteSuccess = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        // getLandingPage maps the friend list destination to MainActivity.
                        intentInviteSuccess.putExtra("to", "com.cyrovo.health.friend.list");
                        intentInviteSuccess.putExtra("PUSH", true);
                        intentInviteSuccess.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        intentInviteSuccess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intentInviteSuccess.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intentInviteSuccess);
                        break;
                    case TYPE.UNREPLY_REMIND:
                        // 签约医生未回复提醒
                        Intent intentRemind = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        // DR_ASSIST has no entry in getLandingPage, so the page recorded for this
                        // event is an empty string.
                        intentRemind.putExtra("to", "DR_ASSIST");
                        intentRemind.putExtra("PUSH", true);
                        intentRemind.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        intentRemind.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intentRemind.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intentRemind);
                        break;

                    // Both reminder types share one intent. Data travels as "data", and
                    // getLandingPage maps the destination to the P2PMessageActivity class name.
                    case TYPE.DOCTORNOTANSWERREMINDER:
                    case TYPE.DOCTORNOTANSWERREMINDERWORK:
                        // 签约医生无回复提醒
                        Intent dNIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        dNIntent.putExtra("to", "com.cyrovo.health.DoctorNotAnswerReminder");
                        dNIntent.putExtra("PUSH", true);
                        dNIntent.putExtra("data", pushMessage.getData());
                        dNIntent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        dNIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(dNIntent.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), dNIntent);
                        break;
                    case TYPE.FAMILYHEALTHABNORMAL:
                        // 家庭基康  体征数据异常
                        Intent intentHealthAbnormal = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        intentHealthAbnormal.putExtra("to", "com.cyrovo.health.friend.center");
                        // Reads the public field directly, which gives the same value as
                        // getData().
                        intentHealthAbnormal.putExtra("data",pushMessage.Data);
                        intentHealthAbnormal.putExtra("PUSH", true);
                        intentHealthAbnormal.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        intentHealthAbnormal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intentHealthAbnormal.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intentHealthAbnormal);
                        break;
                    case TYPE.BMIREMINDER:
                        //  BMI提醒
                        Intent bmiIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        // This intent is built without FLAG_ACTIVITY_NEW_TASK and is used only
                        // through the PendingIntent that showNotification wraps around it.
                        bmiIntent.putExtra("to", "com.cyrovo.health.healthmonitor.center");
                        bmiIntent.putExtra("data", pushMessage.getData());
                        bmiIntent.putExtra("PUSH", true);
                        bmiIntent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(bmiIntent.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), bmiIntent);
                        break;
                    // Begin, Done and Cancel build identical intents for the same pre-diagnosis
                    // item destination; only the Type recorded with the event differs.
                    case TYPE.PREDIAGNOSISBEGIN:
                        // 会诊单开启
                        Intent intentBEGIN = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        intentBEGIN.putExtra("to", "com.cyrovo.health.vip.prediagnosis.item");
                        intentBEGIN.putExtra("data", pushMessage.getData());
                        intentBEGIN.putExtra("PUSH", true);
                        intentBEGIN.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        intentBEGIN.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intentBEGIN.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intentBEGIN);
                        break;

                    case TYPE.PREDIAGNOSISDONE:
                        // 会诊单完成
                        Intent intentDONE = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        intentDONE.putExtra("to", "com.cyrovo.health.vip.prediagnosis.item");
                        intentDONE.putExtra("PUSH", true);
                        intentDONE.putExtra("data", pushMessage.getData());
                        intentDONE.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        intentDONE.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intentDONE.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intentDONE);
                        break;
                    case TYPE.PREDIAGNOSISCANCEL:
                        // 会诊单取消
                        Intent intentCANCEL = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        intentCANCEL.putExtra("to", "com.cyrovo.health.vip.prediagnosis.item");
                        intentCANCEL.putExtra("PUSH", true);
                        intentCANCEL.putExtra("data", pushMessage.getData());
                        intentCANCEL.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        intentCANCEL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intentCANCEL.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intentCANCEL);
                        break;
                    case TYPE.DOCTORCONSULTATION:
                        // 会诊确认
                        Utils.sendDoctorConsult(context);
                        Intent doctorIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        doctorIntent.putExtra("to", "com.cyrovo.health.doctorconsultation");
                        doctorIntent.putExtra("PUSH", true);
                        doctorIntent.putExtra("data", pushMessage.getData());
                        doctorIntent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        doctorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(doctorIntent.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), doctorIntent);
                        break;
                    case TYPE.VACCINATIONREMINDER:
                        // 儿童接种计划更新
                        Intent vIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        vIntent.putExtra("to", "com.cyrovo.health.VaccinationReminder");
                        vIntent.putExtra("PUSH", true);
                        // Data goes out as NOTIFYID rather than "data". The destination maps to
                        // the web page activity in getLandingPage.
                        vIntent.putExtra("NOTIFYID", pushMessage.Data);
                        vIntent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        vIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(vIntent.getStringExtra("to")), pushMessage.getType());
                        // Posted through the center notification, so it replaces whatever
                        // notification is currently shown under id 10.
                        showCenterNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), vIntent);
                        break;
                    // ServiceBookCancel and ServiceBookSuccess fall through to the
                    // ServiceBookBegin body, so all three open the same booking item with Data as
                    // "data".
                    case TYPE.SERVICEBOOKCANCEL:
                        // 服务预约取消
                    case TYPE.SERVICEBOOKSUCCESS:
                        // 服务预约确认
                    case TYPE.SERVICEBOOKBEGIN:
                        // 服务预约开启
                        Intent serviceIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        serviceIntent.putExtra("to", "com.cyrovo.health.vip.normal.item");
                        serviceIntent.putExtra("data", pushMessage.getData());
                        serviceIntent.putExtra("PUSH", true);
                        serviceIntent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(serviceIntent.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), serviceIntent);
                        break;
                    case TYPE.HOSPITALSIGNCANCEL:
                        // 取消签约医院
                        Config.MY_DOCTOR_ID = 0l;
                        UserProfile.INSTANCE.setSignFamilyDoctorGroup(false);
                        Utils.sendDoctorCancel(context);
                        Intent hospitalSignCancelIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        hospitalSignCancelIntent.putExtra("to", "com.cyrovo.health.hospital.doctor.cancel");
                        hospitalSignCancelIntent.putExtra("PUSH", true);
                        // Data goes out as DOCTORID, both here and in the change case below.
                        hospitalSignCancelIntent.putExtra("DOCTORID", pushMessage.getData());
                        hospitalSignCancelIntent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        hospitalSignCancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(hospitalSignCancelIntent.getStringExtra("to")), pushMessage.getType());
                        showCenterNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), hospitalSignCancelIntent);
                        break;
                    case TYPE.HOSPITALSIGNCHANGE:
                        // 更换签约医院
                        Utils.sendDoctorChange(context);
                        Intent doctorChangeIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        doctorChangeIntent.putExtra("to", "com.cyrovo.health.hospital.doctor.change");
                        doctorChangeIntent.putExtra("PUSH", true);
                        doctorChangeIntent.putExtra("DOCTORID", pushMessage.getData());
                        doctorChangeIntent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        doctorChangeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(doctorChangeIntent.getStringExtra("to")), pushMessage.getType());
                        showCenterNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), doctorChangeIntent);
                        break;
                    case TYPE.HOSPITALCHILDCAREREMIND:
                        // 儿童成长预警提醒
                        Intent hospitalChildcareRemindIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        // getLandingPage maps this destination to the child growth curve activity,
                        // while plain HospitalChildcare maps to the notification activity.
                        hospitalChildcareRemindIntent.putExtra("to", "com.cyrovo.health.hospital.childcare.remind");
                        hospitalChildcareRemindIntent.putExtra("PUSH", true);
                        hospitalChildcareRemindIntent.putExtra("CHILDCAREID", pushMessage.getData());
                        hospitalChildcareRemindIntent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        hospitalChildcareRemindIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(hospitalChildcareRemindIntent.getStringExtra("to")), pushMessage.getType());
                        showCenterNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), hospitalChildcareRemindIntent);
                        break;
                    case TYPE.HOSPITALCHILDCARE:
                        // 儿童成长曲线通知
                        Intent hospitalChildcareIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        hospitalChildcareIntent.putExtra("to", "com.cyrovo.health.hospital.childcare");
                        hospitalChildcareIntent.putExtra("PUSH", true);
                        hospitalChildcareIntent.putExtra("CHILDCAREID", pushMessage.getData());
                        hospitalChildcareIntent.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        hospitalChildcareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(hospitalChildcareIntent.getStringExtra("to")), pushMessage.getType());
                        showCenterNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), hospitalChildcareIntent);
                        break;
                    case TYPE.H5NOTICE:
                        Intent intentH5Notice = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        intentH5Notice.putExtra("to", "com.cyrovo.health.h5notice");
                        intentH5Notice.putExtra("PUSH", true);
                        // H5Notice passes Data as newsUrl, and its page maps to the web activity.
                        intentH5Notice.putExtra("newsUrl",pushMessage.Data );
                        intentH5Notice.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        intentH5Notice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(intentH5Notice.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), intentH5Notice);
                        break;
                    // The constant's value is DoctorEditSignInfo, so this case matches that Type
                    // string, not one spelled like the constant's name.
                    case TYPE.SERVICE_PACK_CHANGE:
                        Intent servicePackageChange = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        servicePackageChange.putExtra("to", "com.cyrovo.health.servicePackage");
                        servicePackageChange.putExtra("data", pushMessage.Data);
                        servicePackageChange.putExtra("PUSH", true);
                        servicePackageChange.putExtra("MESSAGEID", pushMessage.getTHMessageID());
                        servicePackageChange.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendEvent(context, pushMessage.getTHMessageID(), getLandingPage(servicePackageChange.getStringExtra("to")), pushMessage.getType());
                        showNotification(context, cPushMessage.getTitle(), pushMessage.getContent(), servicePackageChange);
                        break;
                    // Any other addressed type, including AbnormalLogin, gets no further handling.
                    default:
                }
            } catch (Exception e) {
                // Ends here on parse failures, on a null Type in the addressed switch, and on
                // errors while building notifications. The message is then lost, leaving only a
                // debug log entry.
                THLog.d(e);
            }
        }
    }

    /**
     * Records a received-push event with an empty URL. The page argument is the class name string
     * from getLandingPage, and is empty when the "to" value is unmapped.
     */
    private void sendEvent(Context context, String messageID, String page, String type) {
        EHelper.receivedNotification(context, "", messageID, page, type);
    }

    /**
     * The URL variant, called only from showUrlNotification, with type OpenURL.
     */
    private void sendEvent(Context context, String url, String messageID, String page, String type) {
        EHelper.receivedNotification(context, url, messageID, page, type);
    }

    /**
     * Wire values of PushMessage.Type. They are static finals initialised with literals, so they
     * are compile-time constants. That is what lets them serve as case labels, and what lets them
     * be declared in this non-static inner class.
     */
    class TYPE {
        final static String ABNORMAL_LOGIN = "AbnormalLogin";     // 退出登录
        final static String FAMILYINVITE = "FamilyInvite";              //家庭基康邀请好友
        final static String FAMILYINVITESUCCESS = "FamilyInviteSuccess";       //家庭基康 被邀请方同意
        final static String DOCTORNOTANSWERREMINDER = "DoctorNotAnswerReminder"; //签约医生无回复提醒
        /**
         * Handled together with DoctorNotAnswerReminder in a single case.
         */
        final static String DOCTORNOTANSWERREMINDERWORK = "DoctorNotAnswerReminderWork";
        final static String UNREPLY_REMIND = "UnReplyRemind";            //签约医生未回复提醒
        final static String DOCTORCONSULTATION = "DoctorConsultation";            //会诊确认
        final static String FAMILYHEALTHABNORMAL = "FamilyHealthAbnormal";            //家庭成员出现异常的
        final static String BMIREMINDER = "BMIReminder";            //BMI提醒
        final static String PREDIAGNOSISBEGIN = "PrediagnosisBegin";        // 会诊单开启
        final static String PREDIAGNOSISDONE = "PrediagnosisDone";        // 会诊单完成
        final static String PREDIAGNOSISCANCEL = "PrediagnosisCancel";      // 会诊单取消
        final static String VACCINATIONREMINDER = "VaccinationReminder";//儿童接种计划更新
        final static String SERVICEBOOKCANCEL = "ServiceBookCancel";    // 服务预约取消
        final static String SERVICEBOOKSUCCESS = "ServiceBookSuccess";  // 服务预约确认
        final static String SERVICEBOOKBEGIN = "ServiceBookBegin";      // 服务预约开启
        final static String HOSPITALSIGNCANCEL = "HospitalSignCancel";  // 取消签约医院
        final static String HOSPITALSIGNCHANGE = "HospitalSignChange";  // 更换签约医院
        final static String HOSPITALCHILDCAREREMIND = "HospitalChildcareRemind";  // 儿童成长预警提醒
        final static String HOSPITALCHILDCARE = "HospitalChildcare";  // 儿童成长曲线通知
        final static String NONACTIVEHEALTHDATAPUSH = "NonActiveHealthDataPush";
        final static String JOINSTEPSCOUNTERGROUP = "JoinStepsCounterGroup";     // 加入计步群组
        final static String H5NOTICE = "H5Notice";              //H5推送
        final static String SERVICE_PACK_CHANGE = "DoctorEditSignInfo";              // 服务套餐变动
    }

    /**
     * The payload shape read by onMessage. The fields are public and capitalised like the JSON
     * keys, and onMessage reads them through the getters, except Data, which some cases read as a
     * field.
     */
    public static class PushMessage implements Serializable {
        /**
         * "DataDefine":{
         　　　　"Content":"信息内容",
         　　　　"Type":"通知类型",
         　　　　"Data":"数据字段",
         　　　　"OpenID":"指定发送对象"
         }
         */
        public String Content;
        /**
         * Type-specific value passed unchanged as an extra. The extra's name depends on the type:
         * data, CHILDCAREID, NOTIFYID, DOCTORID or newsUrl.
         */
        public String Data;
        /**
         * Compared with TempStorage.getOpenID() to decide whether a message is addressed to the
         * current user. A blank value sends the message down the unaddressed path.
         */
        public String OpenID;
        /**
         * Chooses the handling branch. It is compared case-sensitively against the TYPE constants,
         * both by equals and by the String switches.
         */
        public String Type;
        /**
         * Forwarded as the MESSAGEID extra and to sendEvent, so the event and the opened screen
         * refer to the same message.
         */
        public String THMessageID;

        public String getTHMessageID() {
            return THMessageID;
        }

        public void setTHMessageID(String THMessageID) {
            this.THMessageID = THMessageID;
        }

        /**
         * Prints all five fields, with values in single quotes, for logging.
         */
        @Override
        public String toString() {
            return "PushMessage{" +
                    "Content='" + Content + '\'' +
                    ", Data='" + Data + '\'' +
                    ", Type='" + Type + '\'' +
                    ", OpenID='" + OpenID + '\'' +
                    ", THMessageID='" + THMessageID + '\'' +
                    '}';
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getData() {
            return Data;
        }

        public void setData(String data) {
            Data = data;
        }

        public String getOpenID() {
            return OpenID;
        }

        public void setOpenID(String openID) {
            OpenID = openID;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }
    }

    /**
     * Serializable holder for From, Day and Uid. Only From and Day have accessors, so Uid is
     * reachable only as the public field.
     */
    public static class FriendData implements Serializable {
        public String From;
        public String Day;
        public String Uid;

        public String getFrom() {
            return From;
        }

        public void setFrom(String from) {
            From = from;
        }

        public String getDay() {
            return Day;
        }

        public void setDay(String day) {
            Day = day;
        }
    }


    /**
     * Unlike the public-field holders around it, its three fields are private and reachable only
     * through their getters and setters.
     */
    public static class DocData implements Serializable {
        private String DoctorName;//DoctorName
        private String ChatAccount;//ChatAccount
        private String DoctorId;// DoctorId

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String doctorName) {
            DoctorName = doctorName;
        }

        public String getChatAccount() {
            return ChatAccount;
        }

        public void setChatAccount(String chatAccount) {
            ChatAccount = chatAccount;
        }

        public String getDoctorId() {
            return DoctorId;
        }

        public void setDoctorId(String doctorId) {
            DoctorId = doctorId;
        }

    }

    /**
     * A second view of the same onMessage payload, read by the URL fallback. Both title and
     * content must be non-blank for a notification to be posted. url, pageTitle and THMessageID go
     * into the click intent, while largeIcon, subText, important and VInLock shape the
     * notification in showUrlNotification.
     */
    public static class UrlDatas implements Serializable {
        public String title;
        /**
         * true shows the notification on the lock screen; false hides it there.
         */
        public boolean VInLock;
        public String url;
        public String content;
        /**
         * When true, the click intent is also registered as a full-screen intent.
         */
        public boolean important;
        /**
         * Converted by Image.getBitmap when non-blank; otherwise the launcher icon is used.
         */
        public String largeIcon;
        public String subText;
        public String pageTitle;
        /**
         * Used for the MESSAGEID extra and the OpenURL event in place of PushMessage's id.
         */
        public String THMessageID;

        public String getTHMessageID() {
            return THMessageID;
        }

        public void setTHMessageID(String THMessageID) {
            this.THMessageID = THMessageID;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isImportant() {
            return important;
        }

        public void setImportant(boolean important) {
            this.important = important;
        }

        public String getLargeIcon() {
            return largeIcon;
        }

        public void setLargeIcon(String largeIcon) {
            this.largeIcon = largeIcon;
        }

        public String getSubText() {
            return subText;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isVInLock() {
            return VInLock;
        }

        public void setVInLock(boolean VInLock) {
            this.VInLock = VInLock;
        }


    }

    /**
     * Holds a step group's id, member count and name. The id and count are boxed types, so keys
     * missing from the JSON stay null rather than becoming 0.
     */
    public static class StepData implements Serializable {
        public Long GroupId; //GroupId
        public Integer People;
        public String GroupName;

        public Long getGroupId() {
            return GroupId;
        }

        public void setGroupId(Long groupId) {
            GroupId = groupId;
        }

        public Integer getPeople() {
            return People;
        }

        public void setPeople(Integer people) {
            People = people;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }
    }

    /**
     * Posts a notification that opens click through a PendingIntent and cancels itself when
     * tapped. getNotificationId is called twice, once for the request code and once for the notify
     * id, so the two are consecutive counter values: for example 5 and 6, or 9 and 11 across the
     * skip.
     */
    void showNotification(Context context, String title, String message, Intent click) {
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(PendingIntent.getActivity(context, getNotificationId(), click, PendingIntent.FLAG_UPDATE_CURRENT))
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setPriority(android.app.Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.ic_launcher)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .build();
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
        mNotificationManager.notify(getNotificationId(), notification);
    }

    /**
     * Records the OpenURL event first, then builds the notification, using one counter id for both
     * the PendingIntent request code and the notify call. subText is set only when non-blank.
     */
    void showUrlNotification(Context context, UrlDatas urlData, Intent click) {
        // The page here is always the web activity, because both callers set "to" to
        // com.cyrovo.health.URL.
        sendEvent(context, urlData.getUrl(), urlData.getTHMessageID(), getLandingPage(click.getStringExtra("to")), "OpenURL");
        int id = getNotificationId();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(urlData.getTitle())
                .setContentText(urlData.getContent())
                .setContentIntent(PendingIntent.getActivity(context, id, click, PendingIntent.FLAG_UPDATE_CURRENT))
                .setTicker(urlData.title)
                .setWhen(System.currentTimeMillis())
                .setPriority(android.app.Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_launcher);
        if (!StringUtil.isBlank(urlData.getLargeIcon())) {
            builder.setLargeIcon(Image.getBitmap(urlData.getLargeIcon()));
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        }
        if (!StringUtil.isBlank(urlData.getSubText())) {
            builder.setSubText(urlData.getSubText());
        }
        if (urlData.isImportant()) {
            // Uses the same request code and click Intent as the content intent, so the
            // full-screen launch opens the same destination. Passing flags 0 leaves the extras
            // from the earlier FLAG_UPDATE_CURRENT call in place.
            builder.setFullScreenIntent(PendingIntent.getActivity(context, id, click, 0), true);
        }
        if (urlData.isVInLock()) {
            // Either call overrides the VISIBILITY_PUBLIC set in the chain above, so VInLock alone
            // decides whether the content shows on the lock screen.
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        } else {
            builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        }
        Notification notification = builder
                .build();
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
        mNotificationManager.notify(id, notification);
    }

    /**
     * Like showNotification, but always uses id 10 for both the request code and the notify call.
     * Each call therefore replaces the notification currently shown under that id, and
     * FLAG_UPDATE_CURRENT swaps in the newest click intent's extras. No lock-screen visibility is
     * set here.
     */
    void showCenterNotification(Context context, String title, String message, Intent click) {
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(PendingIntent.getActivity(context, 10, click, PendingIntent.FLAG_UPDATE_CURRENT))
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .build();
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
        mNotificationManager.notify(10, notification);
    }

    /**
     * 获取当前通知栏ID，跳过中心通知使用的10
     */
    private int getNotificationId() {
        // Resets only when the counter holds Integer.MAX_VALUE, and the next id after that is 1.
        // Ids therefore run from 1 to Integer.MAX_VALUE and never go negative or return 0.
        if (nNotificationID > 0x7FFFFFFE)
            nNotificationID = 0;
        // Trace: with the counter at 8, a call returns 9. The next call sees 9, stores 11 and
        // returns it, and the call after that returns 12.
        if (nNotificationID == 9) {
            nNotificationID = 11;
            return nNotificationID;
        } else
            return ++nNotificationID;
    }

    /**
     * Maps a "to" value to the fully qualified activity class name used as the page in analytics
     * events; unmapped values such as DR_ASSIST give an empty string. to must not be null, because
     * a switch on a null String throws NullPointerException.
     */
    public static String getLandingPage(String to) {
        String className = "";
        switch (to) {
            case "groupRank":
                className = "com.cyrovo.health.activity.StepRankActivity";
                break;
            case "com.cyrovo.health.friend.center":
                className = "com.cyrovo.friend.activity.FriendCenterActivity";
                break;
            case "com.cyrovo.health.friend.message":
            case "com.cyrovo.health.hospital.childcare":
                className = "com.cyrovo.health.activity.NotificationActivity";
                break;
            case "com.cyrovo.health.URL":
            case "com.cyrovo.health.VaccinationReminder":
            case "com.cyrovo.health.h5notice":
                className = "com.cyrovo.healthbase.activity.HealthNewsWebActivity";
                break;
            case "com.cyrovo.health.friend.list":
            case "com.cyrovo.health.center":
            case "com.cyrovo.health.hospital.doctor.change":
            case "com.cyrovo.health.hospital.doctor.cancel":
                className = "com.cyrovo.health.activity.MainActivity";
                break;
            case "com.cyrovo.health.DoctorNotAnswerReminder":
                className = "com.netease.nim.uikit.business.session.activity.P2PMessageActivity";
                break;
            case "com.cyrovo.health.doctorconsultation":
                className = "com.cyrovo.healthbase.activity.advisory.AdvioryDetailActivity";
                break;
            case "com.cyrovo.health.vip.prediagnosis.item":
                className = "com.cyrovo.vip.activity.PreDiagnosisActivity";
                break;
            case "com.cyrovo.health.vip.normal.item":
                className = "com.cyrovo.vip.activity.BookServiceActivity";
                break;
            case "com.cyrovo.health.lmy.center":
            case "com.cyrovo.health.servicePackage":
                className = "com.cyrovo.vip.activity.MyServiceActivity";
                break;
            case "com.cyrovo.health.healthmonitor.center":
                className = "com.cyrovo.healthbase.activity.CompleteBMIActivity";
                break;
            case "com.cyrovo.health.jumb.my.vip":
            case "com.cyrovo.health.jumb.familydoctor":
                className = "com.cyrovo.familydr.activity.FamilyDoctorActivity";
                break;
            case "com.cyrovo.health.hospital.childcare.remind":
                className = "com.cyrovo.childcare.activity.ChildGrowthCurveActivity";
                break;
        }
        return className;
    }


    /**
     * The SDK's own handling runs first. extraMap is then parsed into BasePushMessage, and the tap
     * is routed by its Type.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        super.onNotificationClickedWithNoAction(context, title, summary, extraMap);
        try {
            BasePushMessage basePushMessage = JSON.parseObject(extraMap, BasePushMessage.class);
            // DeviceConflict is matched ignoring case. It sends a CLOSE action broadcast and
            // starts the login navigation intent; any other type opens the main URI with the type
            // and data as extras for that screen to route.
            if ("DeviceConflict".equalsIgnoreCase(basePushMessage.getType())) {
                Intent intent = new Intent();
                intent.setAction("CLOSE");
                context.sendBroadcast(intent);
                Intent loginIntent = Utils.loginNavigationIntent();
                context.startActivity(loginIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                intent.putExtra("PushMessageType", basePushMessage.getType());
                intent.putExtra("PushMessageContent", basePushMessage.getData());
                // Needed because the Context here is not an Activity, and starting an activity
                // from such a Context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable throwable) {
            // Any Throwable, including one from a payload that does not parse, is printed, and the
            // tap is otherwise ignored.
            throwable.printStackTrace();
        }
    }

    /**
     * Passes the call to the SDK unchanged.
     */
    @Override
    public void onHandleCall(Context context, Intent intent) {
        super.onHandleCall(context, intent);
    }

    /**
     * Passes the in-app notification callback to the SDK unchanged.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> map, int openType, String openActivity, String openUrl) {
        super.onNotificationReceivedInApp(context, title, summary, map, openType, openActivity, openUrl);
    }
}
