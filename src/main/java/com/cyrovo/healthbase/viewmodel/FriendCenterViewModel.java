/*
 * Runs the friend and family screens' requests and hands each outcome to the view through refresh.
 * Nearly every public action first checks NetworkHelper login, sends a RequestConfig through one
 * FriendModel, and passes refresh either the response, a boolean, or the failure's message string.
 * getFriendList fetches the list from the server and stores a copy through saveFriendList, and
 * loadFriendListLocal reads the stored copy. Detail, message and accept-info responses are kept in
 * fields that the getters and getDeleteWarning read later, so those getters depend on the matching
 * load having succeeded first.
 */
package com.cyrovo.healthbase.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.core.Config;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.api.MemberFamily;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.response.FriendResponse;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.response.MessageListResponse;

import java.util.ArrayList;
import java.util.List;

public class FriendCenterViewModel extends HealthBaseViewModel {

    public FriendResponse addFriendResponse;
    /**
     * Every request in this class goes through this one model; configs marked
     * RequestConfig.TYPE.LOCAL carry the local list actions, the rest are named server calls or
     * MemberFamily request objects.
     */
    FriendModel mFriendModel = getModel(FriendModel.class);

    private FriendListResponse friendListResponse;
    /**
     * Created non-null so getFriendDetail and getDeleteWarning can call getData before any detail
     * has loaded; each successful getFriendDetails response replaces it.
     */
    private FriendDetailResponse friendDetailResponse = new FriendDetailResponse();
    private MessageListResponse messageListResponse;

    /**
     * Filled only by getAcceptVipInfo: items whose isAbleWorkflow is true go here, the rest go to
     * preDiagnoseItemses.
     */
    private List<Items> normalItemses = new ArrayList<>();
    private List<Items> preDiagnoseItemses = new ArrayList<>();

    public FriendCenterViewModel(HealthBaseFragment fragment) {
        super(fragment);
    }

    public FriendCenterViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {

    }

    /**
     * Returns the live list rather than a copy, so its contents change when the next
     * getAcceptVipInfo response arrives.
     */
    public List<Items> getPreDiagnoseItemses() {
        return preDiagnoseItemses;
    }

    public List<Items> getNormalItemses() {
        return normalItemses;
    }
    /**
     * 获取好友列表
     */
    public List<FriendListResponse.Data> getFriendListData() {
        // friendListResponse is only created in loadFriendListLocal, so calling this before that
        // method runs throws NullPointerException.
        return friendListResponse.getData();
    }

    /**
     * 获取消息
     */
    public List<MessageListResponse.Data> getMessageList() {
        // messageListResponse is set only by a successful getMessageList; until then it is null.
        return messageListResponse.getData();
    }

    /**
     * 获取好友详细信息
     */
    public FriendDetailResponse.Data getFriendDetail() {
        return friendDetailResponse.getData();
    }

    @Override
    protected void restoreData() {
        super.restoreData();
    }

    /**
     * Called from getFriendList after a server load to write the fetched list through the local
     * ACTION_ADD request; success and failure are both ignored.
     */
    private void saveFriendList(List<FriendListResponse.Data> data) {
        mFriendModel.request(new RequestConfig("ACTION_ADD", data, RequestConfig.TYPE.LOCAL), new OnResponseListener() {
            @Override
            public void onResponse(Object result) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Removes one entry through the local ACTION_DEL request; no outcome reaches the view.
     */
    public void deleteFriendData(FriendListResponse.Data data){
        mFriendModel.request(new RequestConfig("ACTION_DEL",data,RequestConfig.TYPE.LOCAL), new OnResponseListener() {
            @Override
            public void onResponse(Object result) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 获取列表，本地优先。
     */
    public void loadFriendListLocal() {
        // Created on first use so the local ACTION_GET request always gets a non-null list object;
        // later calls pass the same list again.
        if (friendListResponse == null) {
            friendListResponse = new FriendListResponse();
            friendListResponse.setData(Lists.<FriendListResponse.Data>newArrayList());
        }
        mFriendModel.request(new RequestConfig("ACTION_GET", friendListResponse.data, RequestConfig.TYPE.LOCAL), new OnResponseListener() {
            @Override
            public void onResponse(final Object result) {
                // The view receives whatever the model returns for the local read; a failure is
                // silent.
                FriendCenterViewModel.this.refresh(result);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 获取好友列表
     */
    public void getFriendList() {
        // When not logged in nothing is sent and the view gets no refresh at all; every other
        // method guarded this way behaves the same.
        if(NetworkHelper.instance().isLogin()){
            mFriendModel.request(new RequestConfig("requestFriendList"), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    // The model is cleared before the new server list is saved, so the saved copy
                    // starts from the fresh response rather than adding to earlier entries.
                    mFriendModel.clear();
                    saveFriendList(((FriendListResponse) result).data);
                    refresh(result);
                }

                @Override
                public void onFailure(Exception e) {
                    // Failures reach the view as a String, successes as the response object, so
                    // the view must tell them apart by type.
                    refresh(e.getMessage());
                }
            });
        }
    }



    public void getMessageList(String commandname) {
        if(NetworkHelper.instance().isLogin()){
            mFriendModel.request(new RequestConfig("requestMessageList", commandname), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    messageListResponse = (MessageListResponse) result;
                    refresh(messageListResponse);
                }

                @Override
                public void onFailure(Exception e) {
                    refresh(e.getMessage());
                }
            });
        }
    }

    /**
     * Hold the arguments of the last getFriendDetails call; they are set before the request is
     * sent, so they change even if it fails.
     */
    int mOwnerUserId = 0, mFamilyUserId = 0;

    /**
     * 获取好友详情
     */
    public void getFriendDetails(final int onwerUserId, final int familyUserId) {
        if(NetworkHelper.instance().isLogin()){
            mOwnerUserId = onwerUserId;
            mFamilyUserId = familyUserId;
            // The family id is sent as text, e.g. 42 becomes "42".
            mFriendModel.request(new RequestConfig("getFriendDetails", familyUserId + ""), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    friendDetailResponse = (FriendDetailResponse) result;
                    // A response without data counts as a failure: the view gets a
                    // RuntimeException and nothing is cached.
                    if (friendDetailResponse.getData() == null) {
                        refresh(new RuntimeException());
                    } else {
                        // Cached in the model under the FamilyUserId taken from the response, not
                        // from the argument.
                        mFriendModel.saveResponse(friendDetailResponse.getData().FamilyUserId, friendDetailResponse);
                        refresh(friendDetailResponse);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    refresh(e.getMessage());
                    // For every failure except the not-in-friend-list message the restore view is
                    // also shown; for that one message only the text is refreshed.
                    if (!"亲友不在亲友列表中".equals(e.getMessage())) {
                        showRestoreView();
                    }
                }
            });
        }

    }

    /**
     * 添加好友
     */
    public void addFriend(MemberFamily.AddFriend addFriend) {
        if(NetworkHelper.instance().isLogin()){
            mFriendModel.request(new RequestConfig(addFriend), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    BoolResponse resp = (BoolResponse) result;
                    // The view gets the BoolResponse's boolean, not the response object.
                    refresh(resp.isData());
                }

                @Override
                public void onFailure(Exception e) {
                    refresh(e.getMessage());
                }
            });
        }

    }

    /**
     * 更新好友信息
     */
    public void updateFriend(MemberFamily.UpdateFriend updateFriend) {
        if(NetworkHelper.instance().isLogin()){
            // A null or empty relation is rejected locally: a message is shown, the view gets
            // false, and no request is sent.
            if (Strings.isNullOrEmpty(updateFriend.getRelation())) {
                showMessage("请输入有效的家人关系");
                refresh(false);
                return;
            }
            mFriendModel.request(new RequestConfig(updateFriend), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    // Any successful response reports true; the response body is not inspected.
                    refresh(true);
                }

                @Override
                public void onFailure(Exception e) {
                    ToastUtil.showToast(e.getMessage());
                    refresh(false);
                }
            });
        }

    }

    public void accepFriend(MemberFamily.AccptFriend accptFriend) {
        if(NetworkHelper.instance().isLogin()){
            mFriendModel.request(new RequestConfig(accptFriend), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    refresh(result);
                }

                @Override
                public void onFailure(Exception e) {
                    refresh(e.getMessage());
                }
            });
        }

    }

    public void deleteFriend(int owneruser, int familyUser) {
        if(NetworkHelper.instance().isLogin()){
            // Only the server record is deleted here; the local copy is removed separately through
            // deleteFriendData.
            mFriendModel.request(new RequestConfig("deleteFriend", owneruser, familyUser), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    // On success, if the activity is still alive, this opens the app main URI with
                    // the center page as a child target and finishes the current activity. Failure
                    // shows the error message as a toast.
                    ToastUtil.showToast("删除成功");
                    Activity mActivity = getActivity();
                    if (mActivity != null && !mActivity.isDestroyed()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        intent.putExtra("to", "com.cyrovo.health.lmy.center");
                        intent.putExtra("child", true);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    ToastUtil.showToast(e.getMessage());
                }
            });
        }

    }


    /**
     * Clears the member's unread health-data warnings, one request per warning group of the loaded
     * detail; the results are not reported.
     */
    public void getDeleteWarning(int toUid, int fromuid) {
        FriendDetailResponse.Data detail = friendDetailResponse.getData();
        if (NetworkHelper.instance().isLogin() && detail != null && detail.getHasHealthDataWarnGroup() != null) {
            for (int group : detail.getHasHealthDataWarnGroup()) {
                // The listener is null, so every result is dropped; one request per group, e.g.
                // groups [1, 3] send two requests that differ only in the group.
                mFriendModel.request(new RequestConfig("getDeleteWarning", toUid, fromuid, group), null);
            }
        }
    }


    public void deleteMessage(String MessageId, String CmdName) {
        if (NetworkHelper.instance().isLogin()) {
            // Both outcomes are ignored, so the view is not told whether the message was deleted.
            mFriendModel.request(new RequestConfig("deleteMessage", MessageId, CmdName), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {

                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }

    }

    /**
     * Replaced on each successful getAcceptVipInfo and readable by callers.
     */
    public AccptInfoResponse mAccptInfoResponse = null;

    public void getAcceptVipInfo(int familyUser) {
        if (NetworkHelper.instance().isLogin()) {
            mFriendModel.request(new RequestConfig("getAcceptVipInfo", familyUser), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    mAccptInfoResponse = (AccptInfoResponse) result;
                    // Both lists are emptied first so each response replaces the previous split
                    // instead of adding to it; three items, two with isAbleWorkflow true, leave
                    // two normal items and one pre-diagnose item.
                    normalItemses.clear();
                    preDiagnoseItemses.clear();
                    for (Items items : mAccptInfoResponse.getData().getItems()) {
                        if (items.isAbleWorkflow()) {
                            normalItemses.add(items);
                        } else {
                            preDiagnoseItemses.add(items);
                        }

                    }
                    refresh(mAccptInfoResponse);
                }

                @Override
                public void onFailure(Exception e) {
                    refresh(e.getMessage());
                }
            });
        }

    }

    /**
     * 请求是否同意授权的功能，同意,提交服务器
     */
    public void getIsAccept(int familyUser, final boolean accpetflag) {
        if (NetworkHelper.instance().isLogin()) {
            mFriendModel.request(new RequestConfig("getIsAccept", familyUser, accpetflag), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    // The tag records which choice was sent, "isAccept:true" or "isAccept:false",
                    // so the view can tell which answer the BoolResponse belongs to.
                    BackResponse backResponse = new BackResponse("isAccept:" + accpetflag ,(BoolResponse) result);
                    refresh(backResponse);
                }

                @Override
                public void onFailure(Exception e) {
                    refresh(e.getMessage());
                }
            });
        }
    }

    public void getMessageRead(int MessageId, String CmdName) {
        if (NetworkHelper.instance().isLogin()) {
            // Marks the message read; both outcomes are ignored, and here the id is an int while
            // deleteMessage takes a String.
            mFriendModel.request(new RequestConfig("getMessageRead", MessageId, CmdName), new OnResponseListener() {
                @Override
                public void onResponse(Object result) {

                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }

    }

}
