// Stand-in for the NetEase IM cloud and the SDK's local message store (the cloud can't be had). The server
// stand-in registers each IM account it issues; the SDK stand-in logs in against them, keeps the messages of
// each session per account, counts the unread ones and posts the new-message notification. A test hands it
// the other side's reply with deliver(...), or ends a login with kickOut(...).
package com.netease.nimlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tokens, messages and unread counts live only in these in-memory maps and are gone with the
 * process, unlike the SDK, which keeps message history in a local database across restarts.
 */
public class NimCloud {
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final NimCloud INSTANCE = new NimCloud();

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Map<String, Session>> store = new HashMap<>();
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private Context context;
    private SDKOptions options = new SDKOptions();
    public IMMessageFilter filter;
    public boolean notificationOn = true;
    public StatusBarNotificationConfig notificationConfig;
    public NimStrings strings = new NimStrings();
    public final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    public final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    public final List<Observer<IMMessage>> statusChangeObservers = new CopyOnWriteArrayList<>();
    public final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();

    public static NimCloud get() {
        return INSTANCE;
    }

    public static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /** The server side: an IM account the app's server issued, with its token. */
    public synchronized void register(String account, String token) {
        tokens.put(account, token);
    }

    /** Forgets every login and message (the app's own listeners stay registered). */
    public void reset() {
        synchronized (this) {
            store.clear();
            tokens.clear();
            account = null;
            chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        }
        setStatus(StatusCode.UNLOGIN);
    }

    public void init(Context context, SDKOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        if (options != null) {
            this.options = options;
            notificationConfig = options.statusBarNotificationConfig;
        }
    }

    /**
     * Answers at once with true or false after a token check, where the SDK's login returns a
     * future that reports its result later through a callback.
     */
    public boolean login(LoginInfo info) {
        synchronized (this) {
            if (info == null || info.getAccount() == null || !info.getAccount().equals(findAccount(info))) {
                return false;
            }
            account = info.getAccount();
        }
        setStatus(StatusCode.LOGINED);
        return true;
    }

    private String findAccount(LoginInfo info) {
        String token = tokens.get(info.getAccount());
        return token != null && token.equals(info.getToken()) ? info.getAccount() : null;
    }

    public void logout() {
        synchronized (this) {
            account = null;
        }
        setStatus(StatusCode.UNLOGIN);
    }

    /** The cloud ends the account's login (another device took it over). */
    public void kickOut(String kicked) {
        synchronized (this) {
            if (kicked == null || !kicked.equals(account)) {
                return;
            }
            account = null;
        }
        setStatus(StatusCode.KICKOUT);
    }

    public StatusCode getStatus() {
        return status;
    }

    public String getAccount() {
        return account;
    }

    private void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> observer : statusObservers) {
            observer.onEvent(code);
        }
    }

    private Session session(String owner, String sessionId, SessionTypeEnum type) {
        Map<String, Session> sessions = store.get(owner);
        if (sessions == null) {
            sessions = new LinkedHashMap<>();
            store.put(owner, sessions);
        }
        Session session = sessions.get(sessionId);
        if (session == null) {
            session = new Session(sessionId, type);
            sessions.put(sessionId, session);
        }
        return session;
    }

    private String owner() {
        return account == null ? "" : account;
    }

    private boolean isChatting(String sessionId) {
        return MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount) || sessionId.equals(chattingAccount);
    }

    /**
     * The message succeeds or fails at once, by login status alone, where the SDK's sendMessage
     * returns a future that completes only after the server answers.
     */
    public boolean send(IMMessage message) {
        boolean online = status == StatusCode.LOGINED;
        message.setDirect(MsgDirectionEnum.Out);
        message.setFromAccount(account);
        message.setStatus(online ? MsgStatusEnum.success : MsgStatusEnum.fail);
        save(message, true);
        for (Observer<IMMessage> observer : statusChangeObservers) {
            observer.onEvent(message);
        }
        return online;
    }

    public void save(IMMessage message, boolean notify) {
        Session session;
        synchronized (this) {
            session = session(owner(), message.getSessionId(), message.getSessionType());
            session.messages.add(message);
        }
        if (notify) {
            notifyRecent(session);
        }
    }

    /**
     * The other side's message reaches the account: kept, counted unread, told to the app and notified.
     * A P2P message comes from its session's account.
     */
    public void deliver(String toAccount, IMMessage message) {
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        if (message.getSessionType() == SessionTypeEnum.P2P || message.getFromAccount() == null) {
            message.setFromAccount(message.getSessionId());
        }
        Session session;
        boolean online;
        synchronized (this) {
            online = toAccount.equals(account) && status == StatusCode.LOGINED;
            if (online && filter != null && filter.shouldIgnore(message)) {
                return;
            }
            session = session(toAccount, message.getSessionId(), message.getSessionType());
            session.messages.add(message);
            if ((message.getConfig() == null || message.getConfig().enableUnreadCount) && !(online && isChatting(session.id))) {
                session.unread++;
            }
        }
        if (online) {
            for (Observer<List<IMMessage>> observer : receiveObservers) {
                observer.onEvent(Collections.singletonList(message));
            }
            notifyRecent(session);
            if (!isChatting(session.id)) {
                showNotification(message);
            }
        }
    }

    public synchronized List<IMMessage> messages(String sessionId) {
        Map<String, Session> sessions = store.get(owner());
        Session session = sessions == null ? null : sessions.get(sessionId);
        return session == null ? new ArrayList<IMMessage>() : new ArrayList<>(session.messages);
    }

    public synchronized List<IMMessage> messagesByUuid(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        Map<String, Session> sessions = store.get(owner());
        if (sessions != null) {
            for (Session session : sessions.values()) {
                for (IMMessage message : session.messages) {
                    if (uuids.contains(message.getUuid())) {
                        result.add(message);
                    }
                }
            }
        }
        return result;
    }

    /** One entry per session with a message, the latest first. */
    public synchronized List<RecentContact> recentContacts() {
        List<RecentContact> result = new ArrayList<>();
        Map<String, Session> sessions = store.get(owner());
        if (sessions != null) {
            for (Session session : sessions.values()) {
                if (!session.messages.isEmpty()) {
                    result.add(new Contact(session));
                }
            }
        }
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return result;
    }

    public void clearUnread(String sessionId) {
        Session session;
        synchronized (this) {
            Map<String, Session> sessions = store.get(owner());
            session = sessions == null ? null : sessions.get(sessionId);
            if (session == null || session.unread == 0) {
                return;
            }
            session.unread = 0;
        }
        notifyRecent(session);
    }

    public void setChattingAccount(String sessionId) {
        chattingAccount = sessionId == null ? MsgService.MSG_CHATTING_ACCOUNT_NONE : sessionId;
        if (!MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount) && !chattingAccount.isEmpty()) {
            clearUnread(chattingAccount);
        }
    }

    public synchronized void clearMessages() {
        store.remove(owner());
    }

    private void notifyRecent(Session session) {
        if (session.messages.isEmpty()) {
            return;
        }
        List<RecentContact> changed = Collections.<RecentContact>singletonList(new Contact(session));
        for (Observer<List<RecentContact>> observer : recentObservers) {
            observer.onEvent(changed);
        }
    }

    private void showNotification(IMMessage message) {
        StatusBarNotificationConfig config = notificationConfig;
        if (!notificationOn || context == null || config == null || config.notificationEntrance == null) {
            return;
        }
        String nick = message.getFromNick() != null ? message.getFromNick() : message.getFromAccount();
        String content = null;
        String ticker = null;
        if (options.messageNotifierCustomization != null) {
            content = options.messageNotifierCustomization.makeNotifyContent(nick, message);
            ticker = options.messageNotifierCustomization.makeTicker(nick, message);
        }
        if (content == null) {
            content = message.getMsgType() == MsgTypeEnum.text ? message.getContent() : strings.status_bar_custom_message;
        }
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        Intent intent = new Intent(context, config.notificationEntrance)
                .putExtra(EXTRA_NOTIFY_CONTENT, messages)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending = PendingIntent.getActivity(context, message.getSessionId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "nim_message");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId : android.R.drawable.stat_notify_chat)
                .setContentTitle(nick)
                .setContentText(content)
                .setTicker(ticker != null ? ticker : content)
                .setColor(config.notificationColor)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(message.getSessionId().hashCode(), builder.build());
    }

    private static class Session {
        final String id;
        final SessionTypeEnum type;
        final List<IMMessage> messages = new ArrayList<>();
        int unread;

        Session(String id, SessionTypeEnum type) {
            this.id = id;
            this.type = type;
        }
    }

    private static class Contact implements RecentContact {
        private final IMMessage last;
        private final SessionTypeEnum type;
        private final String id;
        private final int unread;

        Contact(Session session) {
            id = session.id;
            type = session.type;
            unread = session.unread;
            last = session.messages.get(session.messages.size() - 1);
        }

        @Override public String getContactId() { return id; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getFromAccount() { return last.getFromAccount(); }
        @Override public String getRecentMessageId() { return last.getUuid(); }
        @Override public MsgTypeEnum getMsgType() { return last.getMsgType(); }
        @Override public String getContent() { return last.getContent(); }
        @Override public MsgAttachment getAttachment() { return last.getAttachment(); }
        @Override public int getUnreadCount() { return unread; }
        @Override public long getTime() { return last.getTime(); }
    }

    public static class Message implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final String content;
        private final MsgAttachment attachment;
        private final long time = System.currentTimeMillis();
        private String fromAccount = get().account;
        private MsgDirectionEnum direct = MsgDirectionEnum.Out;
        private MsgStatusEnum status = MsgStatusEnum.sending;
        private CustomMessageConfig config;
        private Map<String, Object> remoteExtension;
        private Map<String, Object> pushPayload;

        public Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public String getContent() { return content; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public void setFromAccount(String account) { fromAccount = account; }
        /**
         * Gives the account id, not a nickname, where the SDK's getFromNick gives the sender's
         * nickname.
         */
        @Override public String getFromNick() { return fromAccount; }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public long getTime() { return time; }
        @Override public CustomMessageConfig getConfig() { return config; }
        @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
        @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        @Override public void setRemoteExtension(Map<String, Object> extension) { remoteExtension = extension; }
        @Override public Map<String, Object> getPushPayload() { return pushPayload; }
        @Override public void setPushPayload(Map<String, Object> payload) { pushPayload = payload; }
    }
}
