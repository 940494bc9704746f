/*
 * Empty exam-report screen that may offer an upload button and sends the user to a main page when
 * leaving. For a friend's page, the button appears only if FriendModel allows updating that family
 * member's report; on one's own page it always appears. Tapping upload opens AddExamReportActivity
 * in a new task and closes this screen. The back key and the toolbar icon both go through
 * exitActivity instead of plain finishing.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.viewmodel.ExamReportViewModel;

public class EmptyReportActiviy extends HealthBaseActivity {

    /**
     * Built when the field initializes, before onCreate, with this activity passed in.
     */
    ExamReportViewModel mModel = new ExamReportViewModel(this);
    boolean isAllowMeUpdateHealthReport;

    private Button uploadReport;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_examreport);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        uploadReport = (Button) findView(R.id.uploadReport);
        if(mPageOwner.isFriend()){
            FriendModel model = (FriendModel) ModelManager.getInstance().obtainModel(FriendModel.class);
            isAllowMeUpdateHealthReport = model.isAllowMeUpdateFamilyHealthReport(mPageOwner.getId());
            if(isAllowMeUpdateHealthReport){
                uploadReport.setVisibility(View.VISIBLE);
                uploadReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = obtainIntent(AddExamReportActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // Finishing here means returning from the add screen does not land back on
                        // this empty page.
                        finish();
                    }
                });
            }else{
                uploadReport.setVisibility(View.GONE);
            }
        }else {
            uploadReport.setVisibility(View.VISIBLE);
            uploadReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = obtainIntent(AddExamReportActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        }
        initActionBar(R.string.healthexam);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        toolBarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Returning true consumes back, so the default finish never runs; exitActivity opens
        // another page and this one stays on the stack.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitActivity();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Launches a VIEW intent by URI: for a friend's page the friend centre, with the owner and
     * family user ids attached, and otherwise the app's main page.
     */
    public void exitActivity() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (mPageOwner.isFriend()) {
            intent.setData(Config.INTENT_URI_FRIEND_CENTER);
            intent.putExtra("ownerUserId", UserProfile.INSTANCE.getId());
            intent.putExtra("familyUserId" ,mPageOwner.getId());
        }else {
            intent.setData(Config.INTENT_URI_APP_MAIN);
        }
        startActivity(intent);
    }
    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }
}
