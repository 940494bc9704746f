/*
 * Wraps the family and friend network calls and a local cache of the friend list for the screens
 * that use this model. Each request method runs only while NetworkRequest reports a login and
 * parses the JSON body with fastjson into a response field on this model. It then calls the
 * success listener with the raw body or the error listener with a message. The friend list is also
 * written to the FamilyInfo table through DBDaoManager, so loadFriendListLocal can serve it
 * without a request, and each saved row notifies mObservable. Getters such as getFriendList() read
 * those fields, so they only work after the matching request has answered.
 */
package com.cyrovo.health.model;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.api.MemberFamily;
import com.cyrovo.health.api.Setting;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.AccptInfoResponse;
import com.cyrovo.health.bean.FriendDetailResponse;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.FriendResponse;
import com.cyrovo.health.bean.Items;
import com.cyrovo.health.bean.MessageListResponse;
import com.cyrovo.health.bean.TransferData;
import com.cyrovo.health.db.DBDaoManager;
import com.cyrovo.health.db.FamilyInfo;
import com.cyrovo.health.db.FamilyInfoDao;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.DBUtils;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THObservable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 好友中心Model
 */
public class FriendCenterModel extends BaseModel {
    /**
     * 可观察类，实现观察者模式
     */
    THObservable mObservable = new THObservable();

    /**
     * Stays null until the first friend-list response arrives, and each later response replaces it
     * rather than merging into it.
     */
    public FriendListResponse friendListResponse;
    /**
     * Starts as an empty object so the field is never null before the first detail request; each
     * response replaces it.
     */
    public FriendDetailResponse friendDetailResponse = new FriendDetailResponse();

    /**
     * Each FriendResponse field below keeps only the last parsed body of its own request and is
     * null until that request answers.
     */
    public FriendResponse addFriendResponse;
    public FriendResponse UpdateFriendResponse;

    public MessageListResponse messageListResponse;
    public FriendResponse deleteMessageResponse;
    public FriendResponse deleteFriendResponse;
    public FriendResponse IsAcceptResponse;
    public FriendResponse MessageReadResponse;
    public FriendResponse DeleteUnreadHealthDataWarningResponse;


    /**
     * Returns accptInfoResponseData, which starts as a new empty Data created with the model.
     */
    public AccptInfoResponse.Data getDataInfo() {
        return accptInfoResponseData;
    }

    public AccptInfoResponse accptInfoResponse;
    public AccptInfoResponse.Data accptInfoResponseData = new AccptInfoResponse.Data();

    public FriendResponse UpdateAllowUpdateHealthDataResponse;
    public FriendResponse UpdateAllowUpdateHealthReportResponse;

    /**
     * The accept-friend reply is held as a FriendListResponse, not a FriendResponse, so its body
     * is read with the friend-list shape.
     */
    public FriendListResponse accptFriendResponse;

    public FriendCenterModel(BaseActivity activity) {
        super(activity);
    }

    public FriendCenterModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {
    }

    public List<TransferData> transferDatas = new ArrayList<>();
    /**
     * Filled by getAcceptVipInfo: items whose isAbleWorkflow() is true go here, and all others go
     * to preDiagnoseItemses.
     */
    public List<Items> normalItemses = new ArrayList<>();
    public List<Items> preDiagnoseItemses = new ArrayList<>();

    public List<Items> getPreDiagnoseItemses() {
        return preDiagnoseItemses;
    }

    public List<Items> getNormalItemses() {
        return normalItemses;
    }


    /**
     * 获取亲友列表
     */
    public List<FriendListResponse.Data> getFriendList() {
        // Throws NullPointerException if called before the network getFriendList has stored a
        // response, and returns whatever getData() held in that response, which may be null.
        return friendListResponse.getData();
    }

    /**
     * 获取消息列表
     */
    public List<MessageListResponse.Data> getMessageList() {
        // Same precondition as getFriendList(): messageListResponse is null until getMessageList
        // has answered.
        return messageListResponse.getData();
    }

    /**
     * 获取好友详情
     */
    public FriendDetailResponse.Data getFriendDetail() {
        // Because friendDetailResponse starts as an empty object, this does not fail on a null
        // field even before any detail request.
        return friendDetailResponse.getData();
    }


    /**
     * 保存用户数据到数据库
     *
     * @param info 用户实体类
     */
    public void saveFriendList(FriendListResponse.Data info) {
        // Converts the response item to a FamilyInfo entity; insertOrReplace overwrites a row with
        // the same key instead of adding a duplicate.
        FamilyInfoDao userInfoDao = DBDaoManager.getInstance().getSession().getFamilyInfoDao();
        userInfoDao.insertOrReplace(DBUtils.entityConvert(info));
        // Observers are notified once per saved item, so a list of five friends fires five
        // notifications.
        mObservable.notifyObservers();
    }

    /**
     * 清空数据库中的用户表
     */
    public void clear() {
        // Removes every cached friend row without notifying mObservable; getFriendList calls it
        // just before saving the fresh list.
        DBDaoManager.getInstance().getSession().getFamilyInfoDao().deleteAll();
    }

    /**
     * Static, so callers can drop one cached friend without a model instance; a null item is
     * ignored and no observer is notified.
     */
    public static void deleteFriendData(FriendListResponse.Data info) {
        if (info != null) {
            DBDaoManager.getInstance().getSession().getFamilyInfoDao().delete(DBUtils.entityConvert(info));
        }

    }

    public List<FriendListResponse.Data> loadFriendListLocal() {
        List<FriendListResponse.Data> returnList = new ArrayList<>();

        // Reads every FamilyInfo row with no filter or ordering and converts each back to the
        // response type, so an empty table gives an empty list, not null.
        List<FamilyInfo> mFamilyInfo = DBDaoManager.getInstance().getSession().getFamilyInfoDao().queryBuilder().list();

        for (FamilyInfo item :
                mFamilyInfo) {
            returnList.add(DBUtils.entityConvert(item));
        }

        return returnList;
    }


    /**
     * 获取亲友列表
     */
    public void getFriendList(final IHttpListener listener, final IHttpListener errorListener) {
        // When no user is logged in, nothing is requested and neither listener is called.
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestFriendList(new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    // The cache is emptied only after a body with data has been parsed, so a
                    // response without data leaves the local table as it was.
                    friendListResponse = JSON.parseObject(s, FriendListResponse.class);
                    if (null != friendListResponse && null != friendListResponse.getData()) {
                        clear();
                        for (FriendListResponse.Data item :
                                friendListResponse.getData()) {
                            saveFriendList(item);
                        }
                        // Rows are saved before the success flag is checked, so a body that
                        // carries data but reports failure still replaces the cache and then goes
                        // to errorListener with its message. A body without data reaches neither
                        // listener.
                        if (!friendListResponse.isSuccess()) {
                            if (null != errorListener) {
                                errorListener.reponse(friendListResponse.getMsg(), null);
                            }
                        } else {
                            if (null != listener) {
                                // Success passes on the raw JSON body, not the parsed object; the
                                // parsed copy stays in friendListResponse.
                                listener.reponse(s, null);
                            }
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(String msgType, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestMessageList(msgType, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    // Unlike the friend list, the message list is not cached locally; the parsed
                    // body only replaces messageListResponse.
                    messageListResponse = JSON.parseObject(s, MessageListResponse.class);
                    // The IOException argument is not inspected here or in the requests below;
                    // success or failure is decided only by the parsed body's isSuccess().
                    if (!messageListResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(messageListResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * Fetches one friend's details by owner and family id and stores them in friendDetailResponse
     * for getFriendDetail().
     */
    public void getFriendDetails(int ownerId, int familyId, final IHttpListener listener, final IHttpListener errorListener) {

        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestFriendDetails(ownerId, familyId, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    friendDetailResponse = JSON.parseObject(s, FriendDetailResponse.class);
                    if (!friendDetailResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(friendDetailResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }


    /**
     * 添加好友
     */
    public void getAddFriend(MemberFamily.AddFriend params, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestaddFriend(params, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    addFriendResponse = JSON.parseObject(s, FriendResponse.class);
                    if (!addFriendResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(addFriendResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * 更新好友信息
     */
    public void getUpdateFriend(MemberFamily.UpdateFriend params, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestUpdateFriend(params, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    UpdateFriendResponse = JSON.parseObject(s, FriendResponse.class);
                    if (!UpdateFriendResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(UpdateFriendResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * 接受好友-登录用户搜索好友，将搜索到的好友接受，添加成为家人
     */
    public void getAccepFriend(MemberFamily.AccptFriend params, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestacceptFriend(params, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    // The accept result is parsed into accptFriendResponse only and is not written
                    // to the local FamilyInfo table.
                    accptFriendResponse = JSON.parseObject(s, FriendListResponse.class);
                    if (!accptFriendResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(accptFriendResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }


    /**
     * 删除好友
     */
    public void deleteFriend(int ownerid, int familyid, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestdeleteFriend(ownerid, familyid, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    // Deleting a friend on the server does not touch the local cache here;
                    // deleteFriendData removes the row separately.
                    deleteFriendResponse = JSON.parseObject(s, FriendResponse.class);
                    if (!deleteFriendResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(deleteFriendResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * 删除消息
     */
    public void deleteMessage(String ids, String msgType, final IHttpListener listener, final IHttpListener errorListener) {
        // ids is handed to MemberFamily as a single string, unchanged.
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestdeleteMessage(ids, msgType, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    deleteMessageResponse = JSON.parseObject(s, FriendResponse.class);
                    if (!deleteMessageResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(deleteMessageResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }


    /**
     * Loads the details for message msgId and sorts its items into the two lists above before
     * reporting the outcome.
     */
    public void getAcceptVipInfo(int msgId, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestacceptInfo(msgId, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    accptInfoResponse = JSON.parseObject(s, AccptInfoResponse.class);
                    // Sorting runs before the success check, so items from a response that reports
                    // failure are still added. Items are appended to whatever the lists already
                    // hold: for example, two responses with three workflow items each leave six in
                    // normalItemses.
                    if (null != accptInfoResponse.getData() && null != accptInfoResponse.getData().getItems()) {
                        for (Items items :
                                accptInfoResponse.getData().getItems()) {
                            if (items.isAbleWorkflow()) {
                                normalItemses.add(items);
                            } else {
                                preDiagnoseItemses.add(items);
                            }
                        }
                    }
                    if (!accptInfoResponse.isSuccess()) {
                        if (null != errorListener) {
                            // The error listener gets the fixed text "error" here, not the server
                            // message that the other requests pass on.
                            errorListener.reponse("error", null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * 同意授权，不同意授权
     */
    public void getIsAccept(int otherId, boolean isAccept, final IHttpListener listener, final IHttpListener errorListener) {
        // isAccept chooses between granting and refusing, for user otherId, in a single request.
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestIsAccept(otherId, isAccept, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    IsAcceptResponse = JSON.parseObject(s, FriendResponse.class);
                    if (!IsAcceptResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(IsAcceptResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * Marks message msgId of the given type as read; the parsed reply is kept in
     * MessageReadResponse.
     */
    public void getMessageRead(int msgId, String msgType, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestMessageRead(msgId, msgType, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    MessageReadResponse = JSON.parseObject(s, FriendResponse.class);
                    if (!MessageReadResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(MessageReadResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * The reply is kept in DeleteUnreadHealthDataWarningResponse; the ids are forwarded in the
     * order toUserId, fromUserId.
     */
    public void getDeleteWarning(int toUserId, int fromUserId, final IHttpListener listener,
                                 final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            MemberFamily.requestDeleteWarning(toUserId, fromUserId, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    DeleteUnreadHealthDataWarningResponse = JSON.parseObject(s, FriendResponse.class);
                    if (!DeleteUnreadHealthDataWarningResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(DeleteUnreadHealthDataWarningResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * Goes through Setting rather than MemberFamily but follows the same parse-and-dispatch
     * pattern; type and the userIds array are forwarded unchanged.
     */
    public void getUpdateAllowUpdateHealthData(String type, int[] userIds, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            Setting.requestUpdateAllowUpdateHealthData(type, userIds, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    UpdateAllowUpdateHealthDataResponse = JSON.parseObject(s, FriendResponse.class);
                    if (!UpdateAllowUpdateHealthDataResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(UpdateAllowUpdateHealthDataResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }

    /**
     * Same flow as getUpdateAllowUpdateHealthData, but through the health-report request, with the
     * reply kept in UpdateAllowUpdateHealthReportResponse.
     */
    public void getUpdateAllowUpdateHealthReport(String type, int[] userIds, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            Setting.requestUpdateAllowUpdateHealthReport(type, userIds, new IHttpListener() {
                @Override
                public void reponse(String s, IOException e) {
                    UpdateAllowUpdateHealthReportResponse = JSON.parseObject(s, FriendResponse.class);
                    if (!UpdateAllowUpdateHealthReportResponse.isSuccess()) {
                        if (null != errorListener) {
                            errorListener.reponse(UpdateAllowUpdateHealthReportResponse.getMsg(), null);
                        }
                    } else {
                        if (null != listener) {
                            listener.reponse(s, null);
                        }
                    }
                }
            },errorListener);
        }
    }
}
