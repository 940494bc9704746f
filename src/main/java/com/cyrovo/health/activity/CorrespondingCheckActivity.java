/*
 * Shows the examinations tied to one pre-diagnosis workflow and links to uploading or viewing the
 * related exam report. init reads the workflow id, the patient's UserID, the DiagnosisID and a
 * button label from the intent. It then asks VIPServiceModel for the examination list, whose reply
 * is read from the model's correspondingCheckResponse and bound on the main thread. The button
 * label chooses what a click does: uploading opens AddExamReportActivity and viewing opens
 * ExamReportActivity, using MyselfExamReportModel when UserID is 0 and otherwise
 * FamilyExamReportModel after the member's details arrive through FriendCenterModel. Tapping the
 * info row opens PreDiagnosisItemActivity for the same workflow.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.adapter.ExaminationListAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.FriendDetailResponse;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.health.model.FriendCenterModel;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.health.utils.NetworkRequest;

import java.io.IOException;
import java.util.List;

public class CorrespondingCheckActivity extends BaseActivity implements View.OnClickListener {

    /**
     * recycleView
     */
    private RecyclerView Examinations;
    /**
     * 界面元素
     */
    private RelativeLayout checkinfo;
    private TextView checkremarks;
    private Button result;
    /**
     * 传值过来的参数
     */
    private int id;
    private int UserID;
    private int DiagnosisID;

    /**
     * 界面元素
     */
    private ExaminationListAdapter examinationListAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Network callbacks post their view work through this main-looper handler.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    VIPServiceModel vipServiceModel = new VIPServiceModel(this);
    /**
     * Two report models: one for the logged-in user's own reports and one that is given a family
     * member's details before use.
     */
    ExamReportModel MyselfExamReportModel = new ExamReportModel(this);
    ExamReportModel FamilyExamReportModel = new ExamReportModel(this);
    /**
     * Holds the last friend detail fetched, which is also handed to FamilyExamReportModel.
     */
    public FriendDetailResponse.Data data;
    FriendCenterModel friendCenterModel = new FriendCenterModel(this);

    @Override
    public BaseModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correspondingcheck);
        init();
        initActionBar("相关检查");
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

    }

    protected void init() {
        //接受传值过来的id
        id = getIntent().getIntExtra("workflowId", 0);
        UserID = getIntent().getIntExtra("UserID", 0);
        DiagnosisID = getIntent().getIntExtra("DiagnosisID", 0);
        // The request goes out before the views below are looked up. Its success handler is posted
        // to the main looper, so it runs only after this main-thread work ends, by which point the
        // views are assigned.
        getPrediagnoseExamination(id);
        Examinations = (RecyclerView) findView(R.id.Examinations);
        checkinfo = (RelativeLayout) findView(R.id.checkinfo);
        checkinfo.setOnClickListener(this);
        checkremarks = (TextView) findView(R.id.checkremarks);
        result = (Button) findView(R.id.result);
        // An empty "result" extra hides the button; any other text becomes its label and later
        // decides what the click does.
        if (getIntent().getStringExtra("result").equals("")) {
            result.setVisibility(View.GONE);
        } else {
            result.setVisibility(View.VISIBLE);
            result.setText(getIntent().getStringExtra("result"));
        }
        result.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Examinations.setLayoutManager(mLayoutManager);
        Examinations.setItemAnimator(new DefaultItemAnimator());
    }

    public void getPrediagnoseExamination(int id) {
        vipServiceModel.getPrediagnoseExamination(id, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is bound unless the model reports success and the nested data
                        // holds an examination list; the response string itself is not read here.
                        if (vipServiceModel.correspondingCheckResponse.isSuccess()) {

                            if (vipServiceModel.correspondingCheckResponse.getData() != null && vipServiceModel.correspondingCheckResponse.getData().getData().getExaminations() != null) {

                                /**
                                 * 绑定适配器
                                 */
                                examinationListAdapter = new ExaminationListAdapter(CorrespondingCheckActivity.this, vipServiceModel.correspondingCheckResponse.getData().getData().getExaminations());
                                Examinations.setAdapter(examinationListAdapter);
                                checkremarks.setText(vipServiceModel.correspondingCheckResponse.getData().getData().getRemark());
                            }


                        }


                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // A failure shows the server text if there is any; the posted runnable does
                // nothing.
                if (response != null) {
                    showMessage(response);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.result:
                // The label compared here is the one set from the intent, so only these two texts
                // do anything; any other label makes the click do nothing.
                if (result.getText().equals("上传检查结果")) {
                    if (UserID == 0) {
                        Intent addintent = new Intent(this, AddExamReportActivity.class);
                        addintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        addintent.putExtra("MODEL", MyselfExamReportModel);
                        addintent.putExtra("workflowId", id);
                        startActivity(addintent);
                    } else {
                        // The logged-in user's id is kept as a string and parsed here; the
                        // member's details are fetched before FamilyExamReportModel is used.
                        getFriendDetails(Integer.parseInt(NetworkRequest.getInstance().getmLoginResponse().Data.UserID), UserID);
                    }
                } else if (result.getText().equals("查看检查结果")) {
                    if (UserID == 0) {
                        // Looks up a stored report by DiagnosisID as a string; with no match an
                        // empty HealthReportResponse.Data is passed, so ExamReportActivity always
                        // gets a REPORT extra.
                        List<HealthReportResponse.Data> datas1 = MyselfExamReportModel.loadExamReportLocalById(DiagnosisID + "");
                        Intent examReportIntent = new Intent(this, ExamReportActivity.class);
                        examReportIntent.putExtra("MODEL", MyselfExamReportModel);
                        if (datas1.size() > 0) {
                            examReportIntent.putExtra("REPORT", datas1.get(0));
                        } else {
                            examReportIntent.putExtra("REPORT", new HealthReportResponse.Data());
                        }
                        examReportIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(examReportIntent);
                    } else {
                        getFriendDetails(Integer.parseInt(NetworkRequest.getInstance().getmLoginResponse().Data.UserID), UserID, DiagnosisID);
                    }
                }
                break;
            case R.id.checkinfo:
                Intent intent = new Intent(this, PreDiagnosisItemActivity.class);
                intent.putExtra("PreDiagnosisID", id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the member's details, hands them to FamilyExamReportModel and asks it to load its
     * report list. When that listener fires, it opens ExamReportActivity with the first stored
     * report matching id, or an empty one. The id parameter here is the DiagnosisID passed in and
     * hides the workflow id field. If no detail comes back nothing opens, and the failure listener
     * shows the response.
     */
    public void getFriendDetails(int ownerUserId, int familyUserId, final int id) {
        friendCenterModel.getFriendDetails(ownerUserId, familyUserId, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (friendCenterModel.getFriendDetail() != null) {
                            data = friendCenterModel.getFriendDetail();
                            FamilyExamReportModel.setData(data);
                            FamilyExamReportModel.loadExamReportList(new IHttpListener() {
                                @Override
                                public void reponse(String response, IOException e) {
                                    List<HealthReportResponse.Data> datas = FamilyExamReportModel.loadExamReportLocalById(id + "");
                                    Intent intent = new Intent(CorrespondingCheckActivity.this, ExamReportActivity.class);
                                    intent.putExtra("MODEL", FamilyExamReportModel);
                                    if (datas.size() > 0) {
                                        intent.putExtra("REPORT", datas.get(0));
                                    } else {
                                        intent.putExtra("REPORT", new HealthReportResponse.Data());
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                showMessage(response);
            }
        });
    }

    /**
     * Same fetch as the three-argument version, but it opens AddExamReportActivity straight away
     * with the family model and the workflow id field instead of loading reports.
     */
    public void getFriendDetails(int ownerUserId, int familyUserId) {
        friendCenterModel.getFriendDetails(ownerUserId, familyUserId, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (friendCenterModel.getFriendDetail() != null) {
                            data = friendCenterModel.getFriendDetail();
                            FamilyExamReportModel.setData(data);
                            Intent intent = new Intent(CorrespondingCheckActivity.this, AddExamReportActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("MODEL", FamilyExamReportModel);
                            intent.putExtra("workflowId", id);
                            startActivity(intent);
                        }
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                showMessage(response);
            }
        });
    }
}
