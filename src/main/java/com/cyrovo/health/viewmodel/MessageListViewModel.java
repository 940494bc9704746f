/*
 * Supports the message center. It pages through service messages ("ConsultationService") and
 * system messages ("Notification"), fetches unread counts, marks messages as read and deletes
 * them. All server calls go through one NotificationModel, obtained from ModelManager in init;
 * both constructors call init. Clearing the adviser messages instead uses the NetEase NIM
 * MsgService on the P2P session "@onlineserver". Results reach the view through refresh, and
 * failures are not reported to the user.
 */
package com.cyrovo.health.viewmodel;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.health.api.MessageListResponse;
import com.cyrovo.health.api.UnreadMessageResponse;
import com.cyrovo.health.model.NotificationModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;

import java.util.List;

public class MessageListViewModel extends HealthBaseViewModel {

    /**
     * Set in init, so it is non-null once either constructor returns.
     */
    NotificationModel notificationModel;

    public MessageListViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public MessageListViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        notificationModel = ModelManager.getInstance().obtainModel(NotificationModel.class);
    }

    /**
     * Marks all three sources as read. The two server calls pass a null listener, so their results
     * are never reported, while the adviser step only clears the local IM unread count.
     */
    public void setAlreadyRead() {
        readAllSystemNotification();
        readAllServiceMessage();
        readAllAdviserMessage();
    }

    public void getServiceMessageList(final int pageIndex, final int pageSize) {
        notificationModel.getMessageList("ConsultationService", pageIndex, pageSize,
                new OnResponseListener<MessageListResponse>() {
                    @Override
                    public void onResponse(MessageListResponse response) {
                        // Writes the requested page onto the response so that the observer can
                        // tell which page arrived; for example, a call with (2, 20) refreshes a
                        // response that carries current page 2 and page size 20.
                        response.setPageSize(pageSize);
                        response.setCurrentPage(pageIndex);
                        refresh(response);
                    }

                    // A failed page load neither refreshes nor shows a message, so the view gets
                    // no signal for that page.
                    @Override
                    public void onFailure(Exception exception) {
                    }
                });
    }

    public void getSystemMessageList(final int pageIndex, final int pageSize) {
        notificationModel.getMessageList("Notification", pageIndex, pageSize,
                new OnResponseListener<MessageListResponse>() {
                    @Override
                    public void onResponse(MessageListResponse response) {
                        response.setPageSize(pageSize);
                        response.setCurrentPage(pageIndex);
                        refresh(response);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                    }
                });
    }

    public void getUnReadCount() {
        // Blocks the UI during the request; both outcomes unblock, and only a success refreshes
        // with the list of unread entries.
        onBlock();
        notificationModel.getUnreadMessage(new OnResponseListener<List<UnreadMessageResponse>>() {
            @Override
            public void onResponse(List<UnreadMessageResponse> response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
            }
        });
    }

    public void readAllServiceMessage() {
        notificationModel.readMsgByType(NotificationModel.TYPE_CONSULTATION_SERVICE, null);
    }

    public void readAllSystemNotification() {
        notificationModel.readMsgByType(NotificationModel.TYPE_NOFITICATION, null);
    }

    public void readAllAdviserMessage() {
        // This count is cleared inside the IM SDK, with no server request, for the P2P session
        // whose account is "@onlineserver".
        NIMClient.getService(MsgService.class).clearUnreadCount("@onlineserver", SessionTypeEnum.P2P);
    }

    public void deleteMessageById(long msgId) {
        onBlock();
        // The view gets a Boolean through refresh, next to the list and page responses, so the
        // observer must tell the results apart by their type.
        notificationModel.deleteMsg(msgId, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
            }
        });
    }


    /**
     * Bundles a message type, a page index, a page size and the response into one value. As a
     * non-static inner class, each instance needs an enclosing MessageListViewModel.
     */
    public class MsgListResponse {

        String type;
        int pageIndex;
        int pageSize;
        MessageListResponse response;

        public MsgListResponse(String type, int pageIndex, int pageSize, MessageListResponse response) {
            this.type = type;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.response = response;
        }

        public String getType() {
            return type;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public MessageListResponse getResponse() {
            return response;
        }
    }


}
