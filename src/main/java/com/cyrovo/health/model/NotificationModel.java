/*
 * Fetches, marks read and deletes user messages through two routes. requestFromRemote takes a List
 * of a tag and an argument for the older calls, while the public methods build SAAS requests keyed
 * by the push service's device id or by a message id. SAAS replies go through
 * toIHttpListener4SAAS; generic reply types pass a TypeReference so the full parameterized type
 * survives erasure for fastjson parsing.
 */
package com.cyrovo.health.model;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.health.api.MessageListResponse;
import com.cyrovo.health.api.NotificationApi;
import com.cyrovo.health.api.UnreadMessageResponse;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.http.SAASResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.ChildNotificationBean;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.util.List;

public class NotificationModel extends HealthBaseModel {

    /**
     * 通知
     */
    public static String TYPE_NOFITICATION = "Notification";

    /**
     * 咨询服务
     */
    public static String TYPE_CONSULTATION_SERVICE = "ConsultationService";

    /**
     * 设备冲突
     */
    public static String TYPE_DEVICE_CONFLICT = "DeviceConflict";

    /**
     * 医生发布动态
     */
    public static String TYPE_DOCTOR_PUBLISH_FEEDS = "DoctorPublishFeeds";


    @Override
    protected void requestFromRemote(Object request, OnResponseListener onResponseListener) {
        super.requestFromRemote(request, onResponseListener);
        if (request instanceof List) {
            List items = (List) request;
            // The list must hold at least two items: a tag at index 0 and its argument at index 1.
            // Shorter lists are ignored without calling the listener.
            if (items.size() > 1) {
                // Tags are matched with contains, not equals, so a longer string that embeds a tag
                // also matches. The first matching branch wins.
                if (items.get(0).toString().contains("lastloadtime")) {
                    // The argument at index 1 is passed as a string and used as the last-load time
                    // of the list request.
                    NotificationApi.getNotificationList(items.get(1).toString(), toIHttpListener(ChildNotificationBean.class, onResponseListener));
                } else if (items.get(0).toString().contains("SetNotificationReaded")) {
                    // Index 1 must parse as an int, or NumberFormatException is thrown before any
                    // request goes out.
                    setNotificationReaded(Integer.parseInt(items.get(1).toString()), toIHttpListener(BoolResponse.class, onResponseListener));
                } else if (items.get(0).toString().contains("DelNotification")) {
                    // The delete branch parses index 1 as an int in the same way, so a non-numeric
                    // id throws before the delete is sent.
                    NotificationApi.deleteNotification(Integer.parseInt(items.get(1).toString()), toIHttpListener(BoolResponse.class, onResponseListener));
                }
            }
        }
    }


    private void getNotificationList(String lastloadtime, IHttpListener listener) {
    }

    /**
     * Sends the id as the form parameter "ID" in a COMMON-type POST, with saving turned off and
     * setNoTip set.
     */
    private void setNotificationReaded(int ID, IHttpListener listener) {
        String parameters = new Parameters()
                .set("ID", ID)
                .build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.Notification.SetNotificationReaded)
                .setListener(listener)
                .setParameters(parameters)
                .setNeedSave(false)
                .setNoTip()
                .excute();
    }

    @Override
    public void getResponseFromDb(Object request, Object content) {

    }

    @Override
    public void getResponseFromHttp(Object request, Object content) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object request, Object content) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String url, Object content) {

    }

    /**
     * 获取消息列表
     * @param type
     * @param pageIndex
     * @param pageSize
     */
    public void getMessageList(String type, int pageIndex, int pageSize, OnResponseListener<MessageListResponse> onResponseListener) {
        // The device id comes from the cloud push service at call time, so the list is scoped to
        // this device. type, pageIndex and pageSize are sent as query parameters on a GET.
        Parameters parameters = new Parameters()
                .set("deviceId", PushServiceFactory.getCloudPushService().getDeviceId())
                .set("type", type)
                .set("pageIndex", pageIndex)
                .set("pageSize", pageSize);

        // The anonymous TypeReference subclass keeps SAASResponse<MessageListResponse> as the
        // parse target, so the listener gets the unwrapped MessageListResponse.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.messageList.getMessageList)
                .setParameters(parameters.build())
                .setListener(toIHttpListener4SAAS(new TypeReference<SAASResponse<MessageListResponse>>() {
                }, onResponseListener))
                .excute();
    }

    public void getUnreadMessage(OnResponseListener<List<UnreadMessageResponse>> onResponseListener) {
        // Only the device id is sent, and the reply is parsed as a list of UnreadMessageResponse.
        Parameters parameters = new Parameters()
                .set("deviceId", PushServiceFactory.getCloudPushService().getDeviceId());

        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, RequestAPIList.JavaAPIList.messageList.getUnreadMessage)
                .setParameters(parameters.build())
                .setListener(toIHttpListener4SAAS(new TypeReference<SAASResponse<List<UnreadMessageResponse>>>() {
                }, onResponseListener))
                .excute();
    }

    /**
     * 通过消息类型,批量已读
     */
    public void readMsgByType(String type, OnResponseListener<Boolean> onResponseListener){
        // For type "Notification" the suffix becomes "Notification/all/been-read?deviceId="
        // followed by the push device id, sent as a PUT.
        String suffix = (type + "/all/been-read") + "?deviceId=" + PushServiceFactory.getCloudPushService().getDeviceId();
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.PUT, RequestAPIList.JavaAPIList.messageList.readNotification.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(Boolean.class, onResponseListener))
                .excute();
    }

    public void deleteMsg(long msgId, OnResponseListener<Boolean> onResponseListener) {
        // The id is turned into the path suffix as-is, for example 42 gives "42", on a DELETE.
        String suffix = msgId + "";
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.DELETE, RequestAPIList.JavaAPIList.messageList.deleteNotification.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(Boolean.class, onResponseListener))
                .excute();
    }

    /**
     * 通过消息ID，标记已读
     * @param msgId
     */
    public void readMsg(String msgId, OnResponseListener<Boolean> onResponseListener) {
        // For msgId "abc" the PUT suffix is "abc/been-read". This call sends no device id.
        String suffix = msgId + "/been-read";

        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.PUT, RequestAPIList.JavaAPIList.messageList.readNotification.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(Boolean.class, onResponseListener))
                .excute();
    }


    public void readAllMsg(OnResponseListener<Boolean> onResponseListener){
        // This suffix starts with a slash and uses the fixed segment "all-type" in place of a
        // message type, followed by the device id query.
        String suffix = "/all-type/all/been-read" + "?deviceId=" + PushServiceFactory.getCloudPushService().getDeviceId();

        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.PUT, RequestAPIList.JavaAPIList.messageList.readNotification.setSuffix(suffix))
                .setListener(toIHttpListener4SAAS(Boolean.class, onResponseListener))
                .excute();
    }
}
