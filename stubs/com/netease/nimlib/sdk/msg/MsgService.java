// Stand-in for the NetEase IM SDK's message service, over the messages the cloud stand-in keeps per session.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

public class MsgService {
    /** No session is being read: every incoming message counts as unread. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";
    /** All sessions are being read: nothing counts as unread. */
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";

    /** Sends to the session's account; it fails (status fail, code 1000) when not logged in. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return new InvocationFuture<>(NimCloud.get().send(message) ? 200 : 1000, null);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        NimCloud.get().save(message, notify);
        return new InvocationFuture<>(200, null);
    }

    public List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
        return NimCloud.get().messages(sessionId);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return NimCloud.get().messagesByUuid(uuids);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new InvocationFuture<>(200, NimCloud.get().recentContacts());
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        NimCloud.get().clearUnread(account);
    }

    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NimCloud.get().setChattingAccount(account);
    }

    public void clearMsgDatabase(boolean clearRecent) {
        NimCloud.get().clearMessages();
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        NimCloud.get().filter = filter;
    }
}
