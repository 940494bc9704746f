// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). Opens chats and calls; init
// registers the rows of the app's own message kinds (Chinese-medicine card, welcome).
package com.netease.nim.demo.session;

import android.content.Context;

import com.netease.nim.demo.thchange.MsgViewHolderChineseMechine;
import com.netease.nim.demo.thchange.MsgViewHolderWelcome;
import com.netease.nim.demo.thchange.WelcomeAttachment;
import com.netease.nim.demo.thchange.extension.ChineseMechineAttachment;
import com.netease.nim.ui.avchat.activity.AVChatActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.thchange.ImNoLoginAction;
import com.netease.nim.uikit.thchange.THSessionHelper;

public class SessionHelper {
    public static void init() {
        NimUIKit.registerMsgItemViewHolder(ChineseMechineAttachment.class, MsgViewHolderChineseMechine.class);
        NimUIKit.registerMsgItemViewHolder(WelcomeAttachment.class, MsgViewHolderWelcome.class);
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null, null, -1);
    }

    /** name: the chat's title, or the doctor as DoctorInfoResponse JSON. */
    public static void startP2PSession(Context context, String account, String name, ImNoLoginAction toLoginAction, long doctorId) {
        THSessionHelper.startP2PSession(context, account, name, toLoginAction, doctorId);
    }

    /** hasAV: the doctor's service includes video calls; the call itself starts from startAVChat. */
    public static void startP2PSession(Context context, String account, String name, ImNoLoginAction toLoginAction, long doctorId, boolean hasAV) {
        startP2PSession(context, account, name, toLoginAction, doctorId);
    }

    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }

    public static void startAVChat(Context context, String account, String displayName) {
        AVChatActivity.start(context, account, displayName);
    }
}
