/*
 * Plugs notification behaviour into the IM SDK. The sound, vibration and quiet flags are static,
 * so a setter called on any instance changes what every instance returns. getTicker builds the
 * notification text from ChatAccountManager's list. getCustomNotificationIntent returns null and
 * starts a doctor-list request, which sets SessionManager's current session to the doctor whose
 * chat account matches the conversation.
 */
package com.cyrovo.health.im;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.cyrovo.common.R;
import com.cyrovo.health.api.Diagnosis;
import com.cyrovo.health.bean.DiagnosisDoctorListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.IMUtils;

import java.io.IOException;
import java.util.List;

/**
 * Notification自定义扩展（点击事件、声音、震动、免打扰、通知提示内容自定义等）
 */
public class NotificationInitHelper extends IMNotification {

    public NotificationInitHelper(Pointcut pointcut) {
        super(pointcut);

    }

    public static void init() {

    }


    /**
     * 是否需要屏蔽来接受消息
     *
     * @param mNeedQuiet  true表示屏蔽,false反之
     */
    public void setNeedQuiet(boolean mNeedQuiet) {
        // Writes the shared static field through this; every instance then returns the new value.
        this.mNeedQuiet = mNeedQuiet;
    }

    /**
     * 是否需要震动
     *
     * @param mNeedVibrator true表示需要,false反之
     */
    public void setNeedVibrator(boolean mNeedVibrator) {
        this.mNeedVibrator = mNeedVibrator;
    }

    /**
     * 是否需要声音
     *
     * @param mNeedSound true表示需要,false反之
     */
    public void setNeedSound(boolean mNeedSound) {
        this.mNeedSound = mNeedSound;
    }
    /**
     * Defaults: messages are not muted, and both vibration and sound are on.
     */
    private static boolean mNeedQuiet = false;
    private static boolean mNeedVibrator = true;
    private static boolean mNeedSound = true;


    /**
     * 开发者控制是否显示提示音
     */
    @Override
    public boolean needSound(YWConversation yWConversation, YWMessage yWMessage) {
        return mNeedSound;
    }

    /**
     * 开发者控制是否显示震动
     */
    @Override
    public boolean needVibrator(YWConversation yWConversation, YWMessage yWMessage) {
        return mNeedVibrator;
    }

    /**
     * 开发者控制是否屏蔽掉该条消息
     * @return true表示屏蔽掉,false反之
     */
    @Override
    public boolean needQuiet(YWConversation yWConversation, YWMessage yWMessage) {
        return mNeedQuiet;
    }

    @Override
    public CharSequence getNotificationTips(YWConversation yWConversation, YWMessage yWMessage, int totalUnReadCount, IMSmilyCache imSmilyCache) {
        return null;
    }

    @Override
    public Intent getCustomNotificationIntent(final YWConversation conv, YWMessage msg, int unReadCount) {
        Diagnosis.requestDiagnosisDoctorListByMemberID(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                DiagnosisDoctorListResponse diagnosisDoctorListResponse = JSON.parseObject(response, DiagnosisDoctorListResponse.class);
                // A reply that does not parse leaves this null, and nothing is changed.
                if (diagnosisDoctorListResponse != null && diagnosisDoctorListResponse.isSuccess()) {
                    List<DiagnosisDoctorListResponse.Data> doctorlist = diagnosisDoctorListResponse.getData();
                    if (doctorlist.size() > 0) {
                        for (int i = 0; i < doctorlist.size(); i++) {
                            DiagnosisDoctorListResponse.Data data = doctorlist.get(i);
                            if (data.getChatAccount().equals(conv.getLatestEServiceContactId())) {
                                SessionManager.getInstance().chatWithDoctor(IMUtils.getInstance().loadLoginInfo().Data.Username, data);
                            }
                        }
                    }
                }
            }
        }, null);
        return null;
    }

    /**
     *  设置Notification图标
     */
    @Override
    public int getNotificationIconResID() {
        return R.drawable.ic_notification_icon;
    }
    /**
     *  设置appName
     */
    @Override
    public String getAppName() {
        return "途欢健康";
    }

    /**
     *  设置Notification提示音
     */
    @Override
    public int getNotificationSoundResId() {
        return R.drawable.aliwx_audio_unread;
    }

    /**
     *  返回通知内容
     */
    @Override
    public String getTicker(YWConversation conv, YWMessage msg, int unReadCount) {
        // Uses the first account whose IM id equals the conversation's latest contact. With
        // nickname "A" and latest content "hi", type 1 gives "A医生:hi" and type 0 gives "A:hi". Any
        // other type still stops the search and yields "". No match also yields "".
        StringBuffer buffer = new StringBuffer();

        List<ChatAccountManager.ChatAccount> list = ChatAccountManager.getInstance().getChatList();

        for (ChatAccountManager.ChatAccount chater :
                list) {
            if (!TextUtils.isEmpty(chater.getImId())
                    && chater.getImId().equals(conv.getLatestEServiceContactId())) {
                // 1: 医生账号, 0: 其他账号
                if (chater.getType() == 1) {
                    buffer.append(chater.getNickName());
                    buffer.append("医生");
                    buffer.append(":");
                    buffer.append(conv.getLatestContent());
                }else if (chater.getType() == 0) {
                    buffer.append(chater.getNickName());
                    buffer.append(":");
                    buffer.append(conv.getLatestContent());
                }
                break;
            }
        }

        return buffer.toString();
    }
}
