/*
 * Health center page for one family member, seen by the logged-in user. The owner and family ids
 * come from intent extras, or from a URI's familyid query together with the stored user id.
 * getFriendDetails is requested on restore, resume and network return, and the
 * FriendDetailResponse arriving in onUpdate fills in the avatar, name, relation, warning label and
 * mute icon. Four tiles open health monitoring, plans, reports and friend settings; settings is
 * opened for result so it can close this page with an "exit" extra. When the page was opened with
 * the Notify flag, back navigation also opens the main app URI.
 */
package com.cyrovo.friend.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.HealthPlanListActivity;
import com.cyrovo.healthbase.activity.HealthReportListActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.dialog.AnimDialog;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.healthbase.response.healthdata.HasDataResponse;
import com.cyrovo.healthbase.response.healthdata.HealthDataEntity;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.viewmodel.FriendCenterViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendCenterActivity extends HealthBaseActivity implements View.OnClickListener{


    @Override
    public HealthBaseViewModel getModel() {
        return friendCenterModel;
    }
    FriendCenterViewModel friendCenterModel= new FriendCenterViewModel(this);
    /**
     * Null until the first details response. The monitoring tile then does nothing, and
     * FriendSetActivity receives null.
     */
    public FriendDetailResponse.Data data;
    AnimDialog animDialog;
    /**
     * Both ids default to 0 when the extras are missing.
     */
    private int familyUserId;
    private int ownerUserId;
    Handler mHandler = new Handler(Looper.getMainLooper());
    public HasDataResponse mHasDataResponse;
    List<HealthDataEntity> bgentities = new ArrayList<>();
    List<HealthDataEntity> bpentities = new ArrayList<>();
    List<HealthDataEntity> weightentities = new ArrayList<>();
    private String sbg, sbp1, sbp2, sweight;
    private int[] warnGroup;
    private TextView warn;
    /**
     * Set from the "Notify" extra; when true, leaving the page opens the main app.
     */
    private boolean mNotify;
    private ImageView rlv_bg;
    private Bitmap mblurBitmap;
    private ImageView record,index;
    private RelativeLayout healthmonitor,healthPlan,examReport,friendSet;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendcenter);
        init();

        // 数据恢复时重新拉取亲友详情
        friendCenterModel.setRestoreDataListener(new Runnable() {
            @Override
            public void run() {
                // The runnable reads the fields when it runs, so it uses the ids that init
                // assigned.
                friendCenterModel.getFriendDetails(ownerUserId, familyUserId);
            }
        });
    }
    private ImageView roundImageView;
    protected void init(){
        record = (ImageView) findView(R.id.friendcenter_record);
        index = (ImageView) findView(R.id.friendcenter_index);
        noring = (ImageView) findView(R.id.friendcenter_noring);
        roundImageView = (ImageView) findView(R.id.friendcenter_photo);
        name = (TextView) findView(R.id.friendcenter_name);
        relation = (TextView) findView(R.id.friendcenter_relationship);

        warn = (TextView) findView(R.id.friendcenter_warn);

        healthmonitor=(RelativeLayout)findView(R.id.friendcenter_healthmonitor);
        healthPlan=(RelativeLayout)findView(R.id.friendcenter_healthPlan);
        examReport=(RelativeLayout)findView(R.id.friendcenter_examReport);
        friendSet=(RelativeLayout)findView(R.id.friendcenter_friendSet);
        rlv_bg = (ImageView) findView(R.id.rlv_bg);
        initActionBar(R.string.health_info);
        mPageOwnerName.setText("");
        healthmonitor.setOnClickListener(this);
        healthPlan.setOnClickListener(this);
        examReport.setOnClickListener(this);
        friendSet.setOnClickListener(this);

            Intent intent = getIntent();
        // Without an intent the page finishes before reading ids or wiring the toolbar.
        if (intent==null)
		{
			finish();
		}
		else
		{
			ownerUserId = intent.getIntExtra("ownerUserId", 0);
			familyUserId = intent.getIntExtra("familyUserId", 0);
			warnGroup = intent.getIntArrayExtra("warnGroup");
			mNotify = intent.getBooleanExtra("Notify", false);
			Uri uri = intent.getData();
			// A non-empty familyid query parameter overrides the extras. The owner becomes the
			// stored user id cast to int, and Integer.parseInt throws NumberFormatException on a
			// non-numeric value.
			if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("familyid")))
			{
				ownerUserId = (int) TempStorage.getUserID();
				familyUserId = Integer.parseInt(uri.getQueryParameter("familyid"));
			}

            toolBarImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With Notify set, the toolbar opens the main app but does not finish this
                    // page; onBackPressed finishes in both cases.
                    if (mNotify)
                    {
                        Intent restartIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                        startActivity(restartIntent);
                    }
                    else
                    {
                        finish();
                    }
                }
            });
		}
    }
    @Override
	public void onBackPressed()
	{
		if (mNotify)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
			startActivity(intent);
		}
		finish();
	}
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.friendcenter_healthmonitor) {
            // A visible warning label first asks the view model to clear the warning for the
            // logged-in user and this family member, then the monitor opens.
            if (warn.getVisibility()==View.VISIBLE)
            {
                friendCenterModel.getDeleteWarning(NetworkHelper.instance().getmLoginResponse().Data.getUserId(), familyUserId);
            }
            // The monitor opens only after details have loaded, since its UID and warnGroup extras
            // come from data.
            if (data!= null)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_SEMIHEALTH_FRIEND_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mPageOwner.obtainIntent(intent);
                intent.putExtra("UID",data.getFamilyUserId());
                intent.putExtra("warnGroup",data.getHasHealthDataWarnGroup());
                startActivity(intent);
            }
        } else if (id == R.id.friendcenter_healthPlan) {
            Intent healthPlanIntent = obtainIntent(HealthPlanListActivity.class);
            healthPlanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(healthPlanIntent);
        } else if (id == R.id.friendcenter_examReport) {
            Intent examReportIntent = obtainIntent(HealthReportListActivity.class);
            examReportIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(examReportIntent);
        } else if (id == R.id.friendcenter_friendSet) {
            Intent friendSetIntent = obtainIntent(FriendSetActivity.class);
            // Opened with request code 0; onActivityResult closes this page when settings returns
            // RESULT_OK with exit=true.
            friendSetIntent.putExtra("data", data);
            startActivityForResult(friendSetIntent, 0);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNetworkAvailable() {
        friendCenterModel.getFriendDetails(ownerUserId, familyUserId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the details on every resume, so the page reloads after returning from any tile.
        friendCenterModel.getFriendDetails(ownerUserId, familyUserId);
    }
    public void getImage(String id){
        Image.headDisplayImageByApi(this,id,roundImageView);
    }
    private TextView name, relation;
    private ImageView noring;

    private void goFillFriendDetails()
    {
        // A null detail leaves all views as they were.
        if (friendCenterModel.getFriendDetail() != null)
        {
            data = friendCenterModel.getFriendDetail();
            // The page owner is set to the family member with type 2.
            mPageOwner.setId(data.FamilyUserId);

            mPageOwner.setType(2);
            getImage(data.getImage());
            name.setText(data.getFamilyName());
            relation.setText(data.getRelation());
            if (data != null) {
                // The label shows only when the warn flag is true and the warn group is non-null
                // and non-empty. For example, flag true with an empty array hides it.
                if (data.isHasHealthDataWarn()) {
                    if (data.getHasHealthDataWarnGroup()!=null&&data.getHasHealthDataWarnGroup().length!=0)
                    warn.setVisibility(View.VISIBLE);
                    else warn.setVisibility(View.GONE);
                }
                else
                {
                    warn.setVisibility(View.GONE);
                }
                // The mute icon shows when the member does not receive health-data warnings.
                if (data.isReciveHealthDataWarn()) {
                    noring.setVisibility(View.GONE);
                } else {
                    noring.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onUpdate(Object o)
    {
        super.onUpdate(o);
        if (o instanceof String)
        {
            progressBarIsVisible(false);
            showMessage((String) o);
            // This exact message means the member is no longer in the friend list, so the page
            // closes after showing it.
            if (o.equals("亲友不在亲友列表中"))
            {
                finish();
            }
        }
        else if (o instanceof FriendDetailResponse)
        {
            goFillFriendDetails();
            progressBarIsVisible(false);
        }
        else if (o instanceof RuntimeException)
        {
            // Any RuntimeException from the view model is reported as friend-not-found and closes
            // the page.
            ToastUtil.showToastAnyWhere(R.string.friendnotfound);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carrying exit=true closes the page; other results leave it open.
        if (resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("exit", false)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the bitmap's pixels before base teardown; the isRecycled check skips a bitmap that
        // was already freed.
        if (mblurBitmap != null && !mblurBitmap.isRecycled()) {
            mblurBitmap.recycle();
        }
        super.onDestroy();
    }
}
