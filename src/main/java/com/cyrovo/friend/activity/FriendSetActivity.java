/*
 * Lets the user rename a family member's relation label, switch health-data warnings on or off,
 * and delete the relationship. init reads the member record and a report flag from the launching
 * intent. The toggle listener and onActivityResult both fill the one shared updateFriend request
 * and send it through upDatefriend to the view model. onUpdate then applies a Boolean outcome. On
 * true it shows the sent values; on false it restores the launch values, using mReverting so that
 * the restore sends no new request.
 */
package com.cyrovo.friend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrovo.common.dialog.InputDialog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.MemberFamily;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.healthbase.viewmodel.FriendCenterViewModel;

public class FriendSetActivity extends HealthBaseActivity implements View.OnClickListener {
    FriendCenterViewModel friendCenterModel = new FriendCenterViewModel(this);
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Member record from the "data" extra. It is read but never changed here, so a failed update
     * always reverts to the values the screen opened with.
     */
    FriendDetailResponse.Data mData;
    Button mDelBtn;
    private RelativeLayout rl;
    private TextView tv;
    private ToggleButton tb;
    /**
     * Taken from the launch intent and copied unchanged into every update request, since this
     * screen has no control for it.
     */
    private boolean isAllowUpdateHealthReport;
    private boolean isReciveHealthDataWarn;
    private boolean isAllowUpdateHealthData;
    private boolean result = false;
    /**
     * Set only while onUpdate rolls the toggle back, so the checked-change listener skips that
     * programmatic change.
     */
    private boolean mReverting = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendset);
        init();
        initActionBar(R.string.friendsetting);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        // Without the record there is nothing to show, so the activity finishes; onCreate still
        // goes on to set up the action bar.
        if (getIntent() == null || getIntent().getSerializableExtra("data") == null) {
            finish();
        } else {
            rl = (RelativeLayout) findView(R.id.friendset_rl);
            tv = (TextView) findView(R.id.friendset_tv);
            tb = (ToggleButton) findView(R.id.friendset_tb);
            mDelBtn = (Button) findView(R.id.delRelation);
            mDelBtn.setOnClickListener(this);
            rl.setOnClickListener(this);
            mData = (FriendDetailResponse.Data) getIntent().getSerializableExtra("data");
            tv.setText(mData.getRelation());
            isAllowUpdateHealthData = false;
            isAllowUpdateHealthReport = getIntent().getBooleanExtra("isAllowUpdateHealthReport", false);
            isReciveHealthDataWarn = mData.isReciveHealthDataWarn();
            isAllowUpdateHealthData = mData.isAllowUpdateHealthData();
            // The saved state is applied before the listener is attached, so loading it sends no
            // update.
            tb.setChecked(isReciveHealthDataWarn);
            tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mReverting) {
                        return;
                    }
                    // Every toggle change resends the full request: the current relation text, the
                    // report flag and the new warning state.
                    updateFriend.setFamilyId(mData.getFamilyUserId());
                    updateFriend.setRelation(tv.getText().toString());
                    updateFriend.setAllowReport(isAllowUpdateHealthReport);
                    if (isChecked) {
                        updateFriend.setReciveHealthDataWarn(true);
                    } else {
                        updateFriend.setReciveHealthDataWarn(false);
                    }
                    upDatefriend(updateFriend);
                }
            });
        }
    }

    @Override
    public HealthBaseViewModel getModel() {
        return friendCenterModel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens an input dialog prefilled with the current label; the answer comes back through
        // onActivityResult.
        if (id == R.id.friendset_rl) {
            new InputDialog.Builder(this)
                    .setTitle("修改关系")
                    .setHint(tv.getText().toString())
                    .setLeftTitle(((TextView) findView(R.id.pageOwnerName)).getText().toString())
                    .show(this);
        } else if (id == R.id.delRelation) {
            friendCenterModel.deleteFriend(UserProfile.INSTANCE.getId(), mPageOwner.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004: request code of the relation input dialog
        if (resultCode == RESULT_OK && requestCode == 1004) {
            // A missing result intent or a missing "input" extra leaves both the label and the
            // server state untouched.
            if (data != null) {
                String value = data.getStringExtra("input");
                if (value != null) {
                    // The new label is shown before the server confirms it; the request keeps the
                    // toggle's current state, so only the relation changes.
                    tv.setText(value);
                    updateFriend.setFamilyId(mData.getFamilyUserId());
                    updateFriend.setRelation(tv.getText().toString());
                    updateFriend.setAllowReport(isAllowUpdateHealthReport);
                    updateFriend.setReciveHealthDataWarn(tb.isChecked());
                    upDatefriend(updateFriend);
                }
            }

        }
    }

    /**
     * Shared by the toggle listener and onActivityResult. It is created with the activity, before
     * init attaches the listener, and onUpdate reads the last values put into it.
     */
    private MemberFamily.UpdateFriend updateFriend = new MemberFamily.UpdateFriend();

    @Override
    public void onUpdate(Object o) {
        if (o instanceof Boolean) {
            if ((boolean) o) {
                tv.setText(updateFriend.getRelation());
                tb.setChecked(updateFriend.isReciveHealthDataWarn());
            } else {
                // Example: the screen opens with "Father" and warnings on, the user renames to
                // "Dad", and the model reports false. The label returns to "Father" and the toggle
                // stays on.
                tv.setText(mData.getRelation());
                mReverting = true;
                tb.setChecked(mData.isReciveHealthDataWarn());
                mReverting = false;
            }
        }
    }

    public void upDatefriend(MemberFamily.UpdateFriend updateFriend) {
        friendCenterModel.updateFriend(updateFriend);
    }
}
