/*
 * Shows the pre-diagnosis assessment list for the VIP service item passed in the launching intent,
 * and fetches it through VIPServiceViewModel each time the screen starts or the network comes
 * back. The list and progress bar are updated inside runnables posted to mHandler on the main
 * looper, and each successful load builds a new PrediagnosisListAdapter. Tapping a row opens
 * PreDiagnosisItemActivity for that entry. adapterHandle receives the adapter's messages and
 * routes them either to adding an exam report or to viewing one, for the signed-in user or for the
 * friend named by the message's UserID.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.AddExamReportActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.CardUseResponse;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.response.PrediagnosisListResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.healthbase.viewmodel.ExamReportViewModel;
import com.cyrovo.healthbase.viewmodel.FriendCenterViewModel;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.adapter.PrediagnosisListAdapter;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;

import java.io.IOException;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class PreDiagnosisActivity extends HealthBaseActivity {

    PrediagnosisListAdapter prediagnosisListAdapter;
    ExamReportViewModel MyselfExamReportModel = new ExamReportViewModel(this);
    ExamReportViewModel FamilyExamReportModel = new ExamReportViewModel(this);

    public CardUseResponse.Data cardUseData;
    public FriendListResponse.Data frienddata;
    public List<Items> normalItemses;
    public FriendDetailResponse.Data data;
    public List<PrediagnosisListResponse.Data> serviceList;//订单服务
    public String type;
    public boolean result = false;

    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Bound to the main looper so runnables posted from the HTTP listener touch views on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    private RecyclerView orderservice_recyclerView;
    private Intent intent;
    private String memberServiceItemID;
    private String ServiceItemID;
    private String Name;
    private Items currentitem;

    VIPServiceViewModel vipServiceModel = new VIPServiceViewModel(this);
    FriendCenterViewModel friendCenterModel = new FriendCenterViewModel(this);

    @Override
    public HealthBaseViewModel getModel() {
        return vipServiceModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediagnosis);
        init();
        initActionBar("诊前评估");
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    /**
     * Both the VIPITEMDATA and OrderServiceType extras are read from getExtras() and dereferenced
     * without checks, so the launching intent must carry them.
     */
    protected void init() {
        orderservice_recyclerView = (RecyclerView) findView(R.id.orderservice_recyclerView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        orderservice_recyclerView.setLayoutParams(layoutParams);

        intent = getIntent();
        currentitem = (Items) intent.getExtras().getSerializable("VIPITEMDATA");
        type = intent.getExtras().getString("OrderServiceType");
        ServiceItemID = currentitem.getServiceItemID();
        // jsoup's isBlank is true for null, empty or whitespace, so a blank ServiceItemID falls
        // back to the item's own id. For example, a ServiceItemID of "" with an id of "42"
        // requests "42".
        if (StringUtil.isBlank(ServiceItemID)) {
            ServiceItemID = currentitem.getId();
        }
        memberServiceItemID = currentitem.getId();
        Name = currentitem.getName();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than onCreate reloads the list each time the screen becomes
        // visible again, for example after returning from PreDiagnosisItemActivity or
        // AddExamReportActivity.
        getOrderServiceList(ServiceItemID);
    }

    @Override
    protected void onNetworkAvailable() {
        // Repeats the same request when the base activity reports that connectivity has returned.
        getOrderServiceList(ServiceItemID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        }
    }

    /**
     * 获取订单服务的列表
     */
    public void getOrderServiceList(String sid) {
        // Every branch of the listener below posts a runnable that hides this progress bar again.
        progressBarIsVisible(true);
        vipServiceModel.getPreDiagnosisList(sid, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if (e != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBarIsVisible(false);
                        }
                    });
                    // The check compares references, so the retry view appears only for that
                    // shared exception instance. Any other error just hides the progress bar.
                    if(e == ExceptionUtil.EXCEPTION_COMMON){
                        showNetworkRetryView();
                    }
                } else {
                    hideNetworkRetryView();
                    // The parsed result is read from the view model's prediagnosisListResponse
                    // field rather than from the raw response string, so the model must fill that
                    // field before it calls this listener.
                    final List<PrediagnosisListResponse.Data> list = vipServiceModel.prediagnosisListResponse.getData();
                    // A null list only hides the progress bar and leaves any adapter from an
                    // earlier load in place.
                    if (list != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBarIsVisible(false);
                                serviceList = list;
                                // The layout manager, animator and adapter are all recreated on
                                // every successful load, replacing the previous ones.
                                mLayoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
                                orderservice_recyclerView.setLayoutManager(mLayoutManager);
                                orderservice_recyclerView.setItemAnimator(new DefaultItemAnimator());
                                prediagnosisListAdapter = new PrediagnosisListAdapter(PreDiagnosisActivity.this, list, vipServiceModel, adapterHandle);
                                orderservice_recyclerView.setAdapter(prediagnosisListAdapter);

                                prediagnosisListAdapter.setOnItemClickLitener(new PrediagnosisListAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent in = new Intent(PreDiagnosisActivity.this, PreDiagnosisItemActivity.class);
                                        // Indexes the list captured by this load, which is the
                                        // same data the adapter was built from, so the positions
                                        // match.
                                        in.putExtra("PreDiagnosisID", list.get(position).getID());
                                        startActivity(in);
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
            }
        });
    }

    /**
     * what 0 adds an exam report for the given workflowId and what 1 opens the report for
     * DiagnosisID. A UserID of 0, which is also the value when the key is absent, selects the
     * signed-in user; any other value selects that friend.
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
                        Intent in = new Intent(PreDiagnosisActivity.this, AddExamReportActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("workflowId", workflowId);
                        startActivity(in);
                    } else {
                        // workflowId is an int, so this call picks the int overload, which starts
                        // AddExamReportActivity for the friend.
                        getFriendDetails(NetworkHelper.instance().getmLoginResponse().Data.getUserId(), UserID, workflowId);
                    }
                    break;
                case 1:
                    if (UserID == 0) {
                        // DiagnosisID is parsed with Integer.parseInt, so a missing or non-numeric
                        // value throws NumberFormatException here and in the String overload.
                        vipServiceModel.mFriendVMHelper.goToExamReport(UserProfile.INSTANCE.getId(), Integer.parseInt(diagnosisId));
                    } else {
                        // diagnosisId is a String, so this call picks the String overload, which
                        // opens the friend's report.
                        getFriendDetails(NetworkHelper.instance().getmLoginResponse().Data.getUserId(), UserID, diagnosisId);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens report DiagnosisID for FriendID through the view model's friend helper.
     */
    public void getFriendDetails(int MyselfID, int FriendID, String DiagnosisID) {
        vipServiceModel.mFriendVMHelper.goToExamReport(FriendID, Integer.parseInt(DiagnosisID));
    }

    public void getFriendDetails(int MyselfID, int FriendID, int workflowId) {
        Intent intent = new Intent(this, AddExamReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // mPageOwner.obtainIntent fills the intent for FriendID before the workflowId extra is
        // added.
        mPageOwner.obtainIntent(intent, FriendID);
        intent.putExtra("workflowId", workflowId);
        startActivity(intent);

    }
}
