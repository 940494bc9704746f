/*
 * Lets the owner rename a relative's relation label and turn on or off whether warnings about that
 * relative's health data are received. FriendCenterActivity supplies the family id, the relation
 * and three flags in the Intent. Each toggle change or confirmed relation edit fills the shared
 * UpdateFriend object with the family id, the current relation, the two permission flags exactly
 * as received and the warning setting, then sends it through FriendCenterModel.getUpdateFriend.
 * onActivityResult treats request code 0, which is the code given to the edit dialog, as the
 * relation edit result.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.MemberFamily;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.dialog.FriendSetEditDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.FriendCenterModel;

import java.io.IOException;

public class FriendSetActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These flags are read once from the Intent, default to false and are never changed here.
     * Every update resends the two permission flags unchanged so the server keeps them.
     */
    private boolean isAllowUpdateHealthData;
    private boolean isAllowUpdateHealthReport;
    private boolean isReciveHealthDataWarn;

    private RelativeLayout rl;
    private TextView tv;
    private ToggleButton tb;
    FriendCenterModel friendCenterModel = new FriendCenterModel(this);
    Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean result = false;
    /**
     * This one request object is reused for every update, and each send first sets all five of its
     * fields.
     */
    private MemberFamily.UpdateFriend updateFriend = new MemberFamily.UpdateFriend();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendset);

        init();
        initActionBar(R.string.friendsetting);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        rl = (RelativeLayout) findView(R.id.friendset_rl);
        tv = (TextView) findView(R.id.friendset_tv);
        tb = (ToggleButton) findView(R.id.friendset_tb);

        rl.setOnClickListener(FriendSetActivity.this);
        tv.setText(getIntent().getStringExtra("Relation"));
        isAllowUpdateHealthData = getIntent().getBooleanExtra("isAllowUpdateHealthData", false);
        isAllowUpdateHealthReport = getIntent().getBooleanExtra("isAllowUpdateHealthReport", false);
        isReciveHealthDataWarn = getIntent().getBooleanExtra("isReciveHealthDataWarn", false);
        // The initial state is set before the listener is attached, so opening the screen does not
        // send an update.
        tb.setChecked(isReciveHealthDataWarn);
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                updateFriend.setFamilyId(getIntent().getIntExtra("FamilyId",0));
                // The relation comes from the label, so an earlier confirmed edit is kept when
                // only the toggle changes.
                updateFriend.setRelation(tv.getText().toString());
                updateFriend.setAllowHealth(isAllowUpdateHealthData);
                updateFriend.setAllowReport(isAllowUpdateHealthReport);
                if (isChecked)
                {
                    updateFriend.setReciveHealthDataWarn(true);
                }
                else
                {
                    updateFriend.setReciveHealthDataWarn(false);
                }
                upDatefriend(updateFriend);
            }
        });
    }

    @Override
    public BaseModel getModel() {
        return null;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.friendset_rl:
                // Opens the edit dialog with request code 0 and the current relation as the
                // starting text.
                new FriendSetEditDialog.Builder().show(this,0,tv.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            // A null result Intent or a RESULT that is not true leaves the label unchanged and
            // sends nothing.
            if(data != null){
                result = data.getBooleanExtra("RESULT", false);
                if(result){
                    tv.setText(data.getStringExtra("CONTENT"));
                    updateFriend.setFamilyId(getIntent().getIntExtra("FamilyId",0));
                    updateFriend.setRelation(data.getStringExtra("CONTENT").toString());
                    updateFriend.setAllowHealth(isAllowUpdateHealthData);
                    updateFriend.setAllowReport(isAllowUpdateHealthReport);
                    // The toggle's current state is sent, so renaming does not reset the warning
                    // setting.
                    updateFriend.setReciveHealthDataWarn(tb.isChecked());
                    upDatefriend(updateFriend);
                }
            }
        }
    }

    public void upDatefriend(MemberFamily.UpdateFriend updateFriend){
        // The success listener changes nothing on screen. The failure listener shows the response
        // text only when it is not null.
        friendCenterModel.getUpdateFriend(updateFriend, new IHttpListener() {
            @Override
            public void reponse(String response, IOException ex) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException ex) {
                if (response != null)
                {
                    showMessage(response);
                }
            }
        });
    }
}
