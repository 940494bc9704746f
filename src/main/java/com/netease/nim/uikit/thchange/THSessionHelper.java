/*
 * Opens a one-to-one chat through NimUIKit. Before that, it records which doctor the chat belongs
 * to. For accounts other than "-2", it also seeds the conversation with a local greeting. The
 * entry point that takes a doctorId writes the shared static fields Config.TEMP_DOCTOR_ID and
 * NimUIKit.doctorId, then decides whether to give the UIKit a recording-permission callback, and
 * delegates to the six-argument overload. That overload wraps the greeting insertion in an
 * ImP2PInitialization and forwards everything to NimUIKit.startP2PSession, so the greeting and the
 * permission request run when the UIKit invokes those callbacks.
 */
package com.netease.nim.uikit.thchange;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.inter.ImRecordPermission;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.core.Config;

public class THSessionHelper {
    /**
     * 启动聊天界面，未授予录音权限时交由聊天界面申请
     */
    public static void startP2PSession(Context context, final String account, String initialMessageText, ImNoLoginAction toLoginAction,long doctorId) {
        // A null account returns without touching any static state; otherwise the doctor id is
        // stored in static fields before the chat is opened.
        if (account != null) {
            // Example: with MY_DOCTOR_ID 7, passing 12 sets TEMP_DOCTOR_ID to 12, while passing 7
            // or -1 leaves it unchanged.
            if (doctorId != -1 && doctorId !=  Config.MY_DOCTOR_ID) {
                Config.TEMP_DOCTOR_ID = doctorId;
            }
            NimUIKit.doctorId = doctorId;
            // A 0 falls back to Config.MY_DOCTOR_ID, but -1 is not replaced and stays -1 in
            // NimUIKit.doctorId.
            if (NimUIKit.doctorId==0){
                NimUIKit.doctorId =  Config.MY_DOCTOR_ID;
            }
            // If PermissionUtil.isAllow reports the permission as granted, no callback is passed;
            // otherwise the UIKit receives one that requests RECORD_AUDIO from the activity it
            // supplies.
            boolean isAllow = PermissionUtil.isAllow(context, Manifest.permission.RECORD_AUDIO);
            if (isAllow){
                startP2PSession(context,account,initialMessageText,null,toLoginAction,null);
            }else {
                startP2PSession(context,account,initialMessageText,null,toLoginAction, new ImRecordPermission() {
                    @Override
                    public void handleImRecordPermission(Activity activity) {
                        THSessionHelper.handleImRecordPermission(activity,Manifest.permission.RECORD_AUDIO);
                    }
                });
            }
        }
    }

    /**
     * Requests the single permission with request code 2; the outcome arrives in that activity's
     * onRequestPermissionsResult, not in this class.
     */
    private static void handleImRecordPermission(Activity activity,String permissionName){
        ActivityCompat.requestPermissions(activity, new String[]{permissionName}, 2);
    }

    /**
     * anchor, toLoginAction and imRecordPermission are forwarded unchanged, except that account
     * "-2" gets neither the permission callback nor the greeting initialization.
     */
    public static void startP2PSession(Context context, final String account, String initialMessageText, IMMessage anchor, ImNoLoginAction toLoginAction,ImRecordPermission imRecordPermission) {
        if (TextUtils.equals(account,"-2")){
            NimUIKit.startP2PSession(context, account, initialMessageText, anchor, null,toLoginAction,null);
        }else {
            // The greeting is built as an incoming P2P text whose sender is the peer account, so
            // it is saved as if the peer had sent it.
            ImP2PInitialization initialization = new ImP2PInitialization() {
                @Override
                public void action(ModuleProxy moduleProxy) {
                    //初始化即插入一条消息
                    //定义一个消息
                    IMMessage textMessage = MessageBuilder.createTextMessage(
                            account, // 聊天对象的 ID，如果是单聊，为用户账号，如果是群聊，为群组 ID
                            SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                            "HI，我是您的家庭健康顾问，很高兴为您服务！" // 文本内容
                    );
                    //设置消息发送方为聊天对象
                    textMessage.setFromAccount(account);
                    //设置当前消息的方向，即在消息列表里处于显示的位置
                    textMessage.setDirect(MsgDirectionEnum.In);

                    // Unread counting is switched off so the inserted greeting does not add to the
                    // chat's unread count.
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableUnreadCount = false;
                    textMessage.setConfig(config);
                    // 将消息保存到本地
                    NIMClient.getService(MsgService.class).saveMessageToLocal(textMessage,true);
                }
            };
            NimUIKit.startP2PSession(context, account, initialMessageText, anchor, initialization,toLoginAction,imRecordPermission);
        }
    }

}
