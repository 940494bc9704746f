/*
 * Lists the pre-diagnosis assessments for one VIP service item and routes the user to the exam
 * report screens. init reads the item passed under "VIPITEMDATA". Each onStart then refetches the
 * list for that item's service ID and builds a new adapter on the main thread. Messages handled by
 * adapterHandle, which is passed to the adapter, open either the add-report screen (what 0) or a
 * stored report (what 1). The logged-in user is served directly when UserID is 0. Any other UserID
 * first fetches that family member through one of the two getFriendDetails overloads. Tapping a
 * row opens the item detail screen with that row's ID.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyrovo.health.R;
import com.cyrovo.health.adapter.PrediagnosisListAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.CardUseResponse;
import com.cyrovo.health.bean.FriendDetailResponse;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.bean.Items;
import com.cyrovo.health.bean.PrediagnosisListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.health.model.FriendCenterModel;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.health.utils.NetworkRequest;

import java.io.IOException;
import java.util.List;

public class PreDiagnosisActivity extends BaseActivity {
    private RecyclerView orderservice_recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Returned by getModel. getOrderServiceList reads the parsed list from its
     * prediagnosisListResponse field rather than from the response string.
     */
    VIPServiceModel vipServiceModel = new VIPServiceModel(this);
    public List<PrediagnosisListResponse.Data> serviceList;
    PrediagnosisListAdapter prediagnosisListAdapter;
    private String ServiceItemID, memberServiceItemID;
    private String Name;
    private Items currentitem;
    public String type;
    /**
     * The user's own reports go through MyselfExamReportModel, which is sent unchanged.
     * FamilyExamReportModel is given a family member's details through setData before it is put
     * into an intent.
     */
    ExamReportModel MyselfExamReportModel = new ExamReportModel(this);
    ExamReportModel FamilyExamReportModel = new ExamReportModel(this);
    FriendCenterModel friendCenterModel = new FriendCenterModel(this);
    public FriendDetailResponse.Data data;
    public boolean result = false;
    public CardUseResponse.Data cardUseData;
    /**
     * Bound to the main looper. The HTTP callbacks post through it so that view updates and
     * activity starts run on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    public FriendListResponse.Data frienddata;
    public List<Items> normalItemses;

    @Override
    public BaseModel getModel() {
        return vipServiceModel;
    }

    /**
     * Takes a String report ID. It fetches the family member's details, then that member's report
     * list, and opens ExamReportActivity with the first locally stored report for id. When no
     * stored report matches, it passes an empty report. Nothing opens if the details come back
     * null, and the failure listener only shows the message.
     */
    public void getFriendDetails(int ownerUserId, int familyUserId, final String id) {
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
                                    List<HealthReportResponse.Data> datas;
                                    // The local lookup runs inside the list request's callback, so
                                    // it happens only after that request has answered.
                                    datas = FamilyExamReportModel.loadExamReportLocalById(id);
                                    Intent intent = new Intent(PreDiagnosisActivity.this, ExamReportActivity.class);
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
     * Takes an int workflow ID. Java picks the overload by argument type: case 0 of adapterHandle
     * passes the int workflowId, and case 1 passes the String diagnosisId. Here the member's
     * details are set on FamilyExamReportModel, and AddExamReportActivity is started with that
     * model and the workflow ID.
     */
    public void getFriendDetails(int ownerUserId, int familyUserId, final int workflowId) {
        friendCenterModel.getFriendDetails(ownerUserId, familyUserId, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (friendCenterModel.getFriendDetail() != null) {
                            data = friendCenterModel.getFriendDetail();
                            FamilyExamReportModel.setData(data);
                            Intent intent = new Intent(PreDiagnosisActivity.this, AddExamReportActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("MODEL", FamilyExamReportModel);
                            intent.putExtra("workflowId", workflowId);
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

    /**
     * Reads UserID, workflowId and DiagnosisID from the message bundle. UserID and workflowId
     * default to 0 when absent. A UserID of 0 means the logged-in user. Any other value is a
     * family member whose details are fetched first, with the logged-in user's ID as owner. A
     * message whose what is neither 0 nor 1 does nothing.
     */
    private Handler adapterHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            int UserID = b.getInt("UserID", 0);
            int workflowId = b.getInt("workflowId", 0);
            String diagnosisId = b.getString("DiagnosisID");
            switch (msg.what) {
                case 0:
                    if (UserID == 0) {
                        Intent intent = new Intent(PreDiagnosisActivity.this, AddExamReportActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("MODEL", MyselfExamReportModel);
                        intent.putExtra("workflowId", workflowId);
                        startActivity(intent);
                        return;
                    } else {
                        // Integer.parseInt throws NumberFormatException if the stored login UserID
                        // is not a decimal integer.
                        getFriendDetails(Integer.parseInt(NetworkRequest.getInstance().getmLoginResponse().Data.UserID), UserID, workflowId);
                        return;
                    }
                case 1:
                    if (UserID == 0) {
                        List<HealthReportResponse.Data> datas;
                        // If several local reports share diagnosisId, the first is shown. If none
                        // exist, an empty HealthReportResponse.Data is sent, so ExamReportActivity
                        // always gets a REPORT extra.
                        datas = MyselfExamReportModel.loadExamReportLocalById(diagnosisId);
                        Intent intent = new Intent(PreDiagnosisActivity.this, ExamReportActivity.class);
                        intent.putExtra("MODEL", MyselfExamReportModel);
                        if (datas.size() > 0)
                            intent.putExtra("REPORT", datas.get(0));
                        else
                            intent.putExtra("REPORT", new HealthReportResponse.Data());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return;
                    } else {
                        getFriendDetails(Integer.parseInt(NetworkRequest.getInstance().getmLoginResponse().Data.UserID), UserID, diagnosisId);
                        return;
                    }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediagnosis);
        init();
        initActionBar("诊前评估");
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    /**
     * The launching intent must carry extras with an Items under "VIPITEMDATA", or getExtras() or
     * currentitem is null here. Only ServiceItemID feeds the list request. type,
     * memberServiceItemID and Name are stored but not read again in this class.
     */
    protected void init() {
        orderservice_recyclerView = (RecyclerView) findView(R.id.orderservice_recyclerView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        orderservice_recyclerView.setLayoutParams(layoutParams);
        currentitem = (Items) getIntent().getExtras().getSerializable("VIPITEMDATA");
        type = getIntent().getExtras().getString("OrderServiceType");
        ServiceItemID = currentitem.getServiceItemID();
        memberServiceItemID = currentitem.getId();
        Name = currentitem.getName();
    }

    /**
     * Refetches each time the activity becomes visible, including on return from the report
     * screens it opens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getOrderServiceList(ServiceItemID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code falls to default and returns, so results from the opened screens are
        // ignored.
        switch (requestCode) {
            default:
                return;
        }
    }

    /**
     * Shows the progress bar, then requests the assessments for id. The failure listener shows any
     * non-null message and always hides the progress bar on the main thread.
     */
    public void getOrderServiceList(String id) {
        progressBarIsVisible(true);
        vipServiceModel.getPreDiagnosisList(id, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // Runs on the callback thread. If the response holds no data, only the spinner
                // is hidden and the list is left as it was.
                final List<PrediagnosisListResponse.Data> list = vipServiceModel.prediagnosisListResponse.getData();
                if (null != list) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBarIsVisible(false);
                            serviceList = list;
                            // A new layout manager, animator and adapter are set on every load, so
                            // a repeated onStart replaces the list rather than adding to it.
                            mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            orderservice_recyclerView.setLayoutManager(mLayoutManager);
                            orderservice_recyclerView.setItemAnimator(new DefaultItemAnimator());
                            prediagnosisListAdapter = new PrediagnosisListAdapter(PreDiagnosisActivity.this, list, vipServiceModel, adapterHandle);
                            orderservice_recyclerView.setAdapter(prediagnosisListAdapter);
                            prediagnosisListAdapter.setOnItemClickLitener(new PrediagnosisListAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(PreDiagnosisActivity.this, PreDiagnosisItemActivity.class);
                                    // The click reads from the same list captured for this load
                                    // and given to the adapter. A position therefore maps to the
                                    // row that is shown.
                                    intent.putExtra("PreDiagnosisID", list.get(position).getID());
                                    startActivity(intent);
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {

                                }
                            });
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBarIsVisible(false);
                        }
                    });
                }
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (null != response) {
                    showMessage(response);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBarIsVisible(false);
                    }
                });
            }
        });
    }
}
