/*
 * Sends a request to add a family member by phone and relation, with a loading popup shown while
 * it is in flight. Both constructors call init to get the FriendModel. addFamilyMember builds the
 * request and calls block, then each callback calls unblock before it reports the outcome through
 * refresh tags.
 */
package com.cyrovo.friend.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.dialog.LoadingPopUp;
import com.cyrovo.healthbase.api.MemberFamily;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.response.BoolResponse;

public class AddFamilyViewModel extends HealthBaseViewModel {
    FriendModel model;

    public AddFamilyViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public AddFamilyViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        model = (FriendModel) getModel(FriendModel.class);
    }

    /**
     * Set by block and cleared by unblock; null means no popup is showing.
     */
    LoadingPopUp mWXLoadingPopUp;

    private void unblock() {
        // Dismissal is posted to the activity's UI thread, so unblock can be called from the
        // response callbacks.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWXLoadingPopUp != null) {
                    mWXLoadingPopUp.dismiss();
                    // Nulling the field makes a repeated unblock do nothing.
                    mWXLoadingPopUp = null;
                }
            }
        });
    }

    private void block() {
        mWXLoadingPopUp = LoadingPopUp.create(getActivity());
        mWXLoadingPopUp.excute();
    }

    public void addFamilyMember(String phone, String relation, boolean allowReport) {
        MemberFamily.AddFriend sendFriend = new MemberFamily.AddFriend();
        sendFriend.setPhone(phone);
        sendFriend.setRelation(relation);
        sendFriend.setAllowReport(allowReport);
        block();
        model.request(new RequestConfig(sendFriend), new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse response) {
                unblock();
                // A true isData counts as success; a false result and a failure both produce the
                // same error tag.
                if (response.isData()) {
                    refresh("addFamilyMember");
                } else {
                    refresh("addFamilyMemberError");
                }
            }

            @Override
            public void onFailure(Exception e) {
                unblock();
                refresh("addFamilyMemberError");
                // On failure the exception is passed to refresh after the error tag.
                refresh(e);
            }
        });
    }
}
