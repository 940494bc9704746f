/*
 * Lists the examinations linked to a workflow and lets the user upload or view the results. init
 * reads workflowId, UserID and DiagnosisID from the intent and requests the examination list
 * through VIPServiceViewModel. The callback fills the RecyclerView adapter and remark text on the
 * main thread from vipServiceModel.correspondingCheckResponse, and onNetworkAvailable repeats the
 * request. The result button's label comes from the "result" extra and decides between uploading
 * and viewing. A UserID of 0 acts for the logged-in user; any other value acts for that family
 * member through mPageOwner.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.AddExamReportActivity;
import com.cyrovo.healthbase.adapter.ExaminationListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.healthbase.viewmodel.ExamReportViewModel;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;

import java.io.IOException;

public class CorrespondingCheckActivity extends HealthBaseActivity implements View.OnClickListener {

    private RecyclerView Examinations;
    private ExaminationListAdapter examinationListAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    Handler mHandler = new Handler(Looper.getMainLooper());
    private Intent intent;
    private RelativeLayout checkinfo;
    private TextView checkremarks;
    private Button result;
    private int workflowId;
    private int UserID;
    private int DiagnosisID;
    public FriendDetailResponse.Data data;
    /**
     * Both view models are built at field initialisation with this activity; getModel hands
     * vipServiceModel to the base class.
     */
    VIPServiceViewModel vipServiceModel = new VIPServiceViewModel(this);
    ExamReportViewModel MyselfExamReportModel = new ExamReportViewModel(this);

    @Override
    public HealthBaseViewModel getModel() {
        return vipServiceModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correspondingcheck);
        init();
        initActionBar("\u76f8\u5173\u68c0\u67e5");
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    protected void init() {
        intent = getIntent();
        // Missing extras become 0. For UserID, 0 selects the logged-in user's branches in onClick.
        workflowId = intent.getIntExtra("workflowId", 0);
        UserID = intent.getIntExtra("UserID", 0);
        DiagnosisID = intent.getIntExtra("DiagnosisID", 0);
        // The request starts before the views are looked up. This works because the callback posts
        // its UI work to the main looper, which runs only after init and onCreate return.
        getPrediagnoseExamination(workflowId);

        Examinations = (RecyclerView) findView(R.id.Examinations);

        checkinfo = (RelativeLayout) findView(R.id.checkinfo);
        checkinfo.setOnClickListener(this);
        checkremarks = (TextView) findView(R.id.checkremarks);

        result = (Button) findView(R.id.result);
        // An empty "result" extra hides the button. Otherwise the extra's text becomes the label
        // that onClick later compares against.
        if (intent.getStringExtra("result").equals("")) {
            result.setVisibility(View.GONE);
        } else {
            result.setVisibility(View.VISIBLE);
            result.setText(intent.getStringExtra("result"));
        }
        result.setOnClickListener(this);

        mLayoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
        Examinations.setLayoutManager(mLayoutManager);
        Examinations.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onNetworkAvailable() {
        // Reloads the list when connectivity returns; each successful load replaces the adapter
        // with a new one.
        getPrediagnoseExamination(workflowId);
    }

    /**
     * 获取相关检查
     *
     * @param id workflowId
     */
    public void getPrediagnoseExamination(int id) {
        // The callback ignores the raw response string and reads the result the view model keeps
        // in correspondingCheckResponse. When e is non-null, nothing on screen changes.
        vipServiceModel.getPrediagnoseExamination(id, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if (e == null) {
                    // Posting to mHandler moves the view updates onto the main thread, whichever
                    // thread delivers the callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both levels are checked before use. For example, a response whose
                            // examinations are null leaves the list empty and the remark
                            // unchanged.
                            if (vipServiceModel.correspondingCheckResponse.getData() != null && vipServiceModel.correspondingCheckResponse.getData().getData().getExaminations() != null) {
                                examinationListAdapter = new ExaminationListAdapter(CorrespondingCheckActivity.this, vipServiceModel.correspondingCheckResponse.getData().getData().getExaminations());
                                Examinations.setAdapter(examinationListAdapter);
                                checkremarks.setText(vipServiceModel.correspondingCheckResponse.getData().getData().getRemark());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.checkinfo) {
            Intent intent = new Intent(this, PreDiagnosisItemActivity.class);
            // The detail screen receives workflowId under the key PreDiagnosisID.
            intent.putExtra("PreDiagnosisID", workflowId);
            startActivity(intent);
        } else if (id == R.id.result) {
            // Only two exact labels trigger anything: the first opens an upload page and the
            // second opens a report. Any other label from the "result" extra makes the tap do
            // nothing.
            if (result.getText().equals("\u4e0a\u4f20\u68c0\u67e5\u7ed3\u679c")) {
                if (UserID == 0) {
                    Intent addintent = new Intent(this, AddExamReportActivity.class);
                    // Uploads for the logged-in user start AddExamReportActivity in a new task,
                    // carrying the workflowId.
                    addintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    addintent.putExtra("workflowId", workflowId);
                    startActivity(addintent);
                } else {
                    // The two-argument overload opens the upload page for the family member
                    // identified by UserID.
                    getFriendDetails(NetworkHelper.instance().getmLoginResponse().Data.getUserId(), UserID);
                }
            } else if (result.getText().equals("\u67e5\u770b\u68c0\u67e5\u7ed3\u679c")) {
                if (UserID == 0) {
                    // Views the logged-in user's report, using UserProfile.INSTANCE.getId() and
                    // DiagnosisID as the report id.
                    vipServiceModel.mFriendVMHelper.goToExamReport(UserProfile.INSTANCE.getId(), DiagnosisID);
                } else {
                    getFriendDetails(NetworkHelper.instance().getmLoginResponse().Data.getUserId(), UserID, DiagnosisID);
                }
            }
        }
    }

    /**
     * 以家人身份打开检查报告
     *
     * @param ownerUserId  ownerUserId
     * @param familyUserId familyUserId
     * @param reportid     reportid
     */
    public void getFriendDetails(int ownerUserId, int familyUserId, int reportid) {
        // The page owner is switched to the family member with type 2 before the report for
        // familyUserId and reportid is opened.
        mPageOwner.setId(familyUserId);
        mPageOwner.setType(2);
        vipServiceModel.mFriendVMHelper.goToExamReport(familyUserId, reportid);
    }

    /**
     * 为家人打开上传检查报告页面
     *
     * @param ownerUserId  ownerUserId
     * @param familyUserId familyUserId
     */
    public void getFriendDetails(int ownerUserId, int familyUserId) {
        Intent intent = new Intent(this, AddExamReportActivity.class);
        // mPageOwner.obtainIntent receives the intent and familyUserId before the flag and the
        // same workflowId extra used by the self-upload path are added.
        mPageOwner.obtainIntent(intent, familyUserId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("workflowId", workflowId);
        startActivity(intent);
    }
}
