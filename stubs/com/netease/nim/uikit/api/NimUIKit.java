// Stand-in for the NetEase IM UIKit (a source module, never published as a library). Entry points the app and
// its own UIKit changes (uikit.thchange) call: login, the chat screen and the message view holders it uses.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.inter.ImRecordPermission;
import com.netease.nim.uikit.thchange.ImNoLoginAction;
import com.netease.nim.uikit.thchange.ImP2PInitialization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {
    /** The doctor of the chat being opened (set by THSessionHelper). */
    public static long doctorId;
    private static Context context;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /** Online-state and push texts come from the IM cloud, which this stand-in has not: kept for nothing. */
    public static void setOnlineStateContentProvider(Object provider) {
    }

    public static void CustomPushContentProvider(Object provider) {
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attachment, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<?> attachment) {
        return viewHolders.get(attachment);
    }

    public static void startP2PSession(Context context, String account, String initialMessageText, IMMessage anchor,
                                       ImP2PInitialization initialization, ImNoLoginAction toLoginAction, ImRecordPermission recordPermission) {
        P2PMessageActivity.start(context, account, SessionTypeEnum.P2P, initialMessageText, initialization, recordPermission);
    }

    public static void startTeamSession(Context context, String teamId) {
        P2PMessageActivity.start(context, teamId, SessionTypeEnum.Team, null, null, null);
    }
}
