package com.cyrovo.health.model;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.health.api.UnreadMessageResponse;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.ServicePackUnreadResponse;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserServiceModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the unread counts the main screen shows as red dots and tells its listeners each time one
 * is checked: the health adviser's chat (type TYPE_ADVISER), the message centre (TYPE_MESSAGE),
 * service packages (TYPE_SERVICE_PACK), doctors' chats (TYPE_CONSULT) and calls (TYPE_AV).
 * The drawer (left) sums adviser and service packs, the toolbar bell (right) adviser and message
 * centre, the home tab (consult) doctors' chats and calls.
 */
public class UnreadMessageManager {
    public static final int TYPE_ADVISER = 0;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_SERVICE_PACK = 3;
    public static final int TYPE_CONSULT = 5;
    public static final int TYPE_AV = 6;
    /**
     * The health adviser's chat account.
     */
    public static final String ADVISER_ACCOUNT = "@onlineserver";

    public interface OnNewMsgListener {
        void onNewMsg(int type, long unreadCount);
    }

    private static final UnreadMessageManager INSTANCE = new UnreadMessageManager();

    private final List<OnNewMsgListener> listeners = new CopyOnWriteArrayList<>();
    private volatile long adviserCount;
    private volatile long messageCount;
    private volatile long servicePackCount;
    private volatile long consultCount;
    private volatile long avCount;

    public static UnreadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnNewMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnNewMsgListener listener) {
        listeners.remove(listener);
    }

    /**
     * Unread service packages and unread message-centre messages, from the server; nothing while
     * logged out.
     */
    public void checkServicePack() {
        if (!NetworkHelper.instance().isLogin()) {
            return;
        }
        ModelManager.getInstance().obtainModel(UserServiceModel.class).getUnReadServicePackage(new OnResponseListener<ServicePackUnreadResponse>() {
            @Override
            public void onResponse(ServicePackUnreadResponse response) {
                servicePackCount = response.getData() == null ? 0 : response.getData().size();
                notifyListeners(TYPE_SERVICE_PACK, servicePackCount);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        ModelManager.getInstance().obtainModel(NotificationModel.class).getUnreadMessage(new OnResponseListener<List<UnreadMessageResponse>>() {
            @Override
            public void onResponse(List<UnreadMessageResponse> response) {
                long count = 0;
                if (response != null) {
                    for (UnreadMessageResponse unread : response) {
                        count += unread.getCount();
                    }
                }
                messageCount = count;
                notifyListeners(TYPE_MESSAGE, messageCount);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Unread (missed) calls in the recent sessions.
     */
    public void checkAVMessage() {
        queryRecentContacts(new RecentContactsCallback() {
            @Override
            public void onContacts(List<RecentContact> contacts) {
                long count = 0;
                for (RecentContact contact : contacts) {
                    if (contact.getMsgType() == MsgTypeEnum.avchat) {
                        count += contact.getUnreadCount();
                    }
                }
                avCount = count;
                notifyListeners(TYPE_AV, avCount);
            }
        });
    }

    /**
     * Unread chat messages: the health adviser's session apart from the doctors' ones.
     */
    public void checkIMMessage() {
        queryRecentContacts(new RecentContactsCallback() {
            @Override
            public void onContacts(List<RecentContact> contacts) {
                long adviser = 0;
                long consult = 0;
                for (RecentContact contact : contacts) {
                    if (ADVISER_ACCOUNT.equals(contact.getContactId())) {
                        adviser += contact.getUnreadCount();
                    } else if (contact.getMsgType() != MsgTypeEnum.avchat) {
                        consult += contact.getUnreadCount();
                    }
                }
                adviserCount = adviser;
                consultCount = consult;
                notifyListeners(TYPE_ADVISER, adviserCount);
                notifyListeners(TYPE_CONSULT, consultCount);
            }
        });
    }

    public long getRightUnreadCount() {
        return adviserCount + messageCount;
    }

    public long getLeftUnreadCount() {
        return adviserCount + servicePackCount;
    }

    public long getConsultUnreadCount() {
        return consultCount + avCount;
    }

    private interface RecentContactsCallback {
        void onContacts(List<RecentContact> contacts);
    }

    private void queryRecentContacts(final RecentContactsCallback callback) {
        if (!NetworkHelper.instance().isLogin()) {
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                if (contacts != null) {
                    callback.onContacts(contacts);
                }
            }
        });
    }

    private void notifyListeners(int type, long count) {
        for (OnNewMsgListener listener : listeners) {
            listener.onNewMsg(type, count);
        }
    }
}
