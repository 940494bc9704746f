/*
 * Lists the page owner's exam reports and lets permitted users add one. ExamReportViewModel loads
 * the list on every resume, when the network returns, on pull-to-refresh and on restore. Its
 * answer comes back through onUpdate as either a String message or a HealthReportResponse. A
 * response either fills ExamReportListRecycleAdapter or switches to the empty layout. init runs on
 * each onStart, so views, the adapter and listeners are looked up and set again every time the
 * screen becomes visible.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ExamReportListRecycleAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.response.HealthReportResponse;
import com.cyrovo.healthbase.viewmodel.ExamReportViewModel;

import java.util.List;

public class ExamReportListActivity
        extends HealthBaseActivity
        implements View.OnClickListener {

    /**
     * Shared with the list adapter, which init builds around it.
     */
    ExamReportViewModel mModel = new ExamReportViewModel(this);


    RelativeLayout mListExamreport;
    RelativeLayout mEmptyExamreport;

    RecyclerView mRecycleView;
    ExamReportListRecycleAdapter mExamReportListRecycleAdapter;

    ImageView add_btn;

    /**
     * True on one's own page and on any non-friend page; on a friend's page it comes from
     * FriendModel.
     */
    boolean isAllowMeUpdateHealthReport;

    XRefreshView mXRefreshView;

    private Button uploadReport;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examreportlist);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar(R.string.chooseReport);
    }

    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    void init() {
        mListExamreport = (RelativeLayout) findView(R.id.rlv_list_examreport);
        mEmptyExamreport = (RelativeLayout) findView(R.id.rlv_empty_examreport);
        // Hides the layout's own action bar view; the upload button below is always shown.
        findView(R.id.view_actionbar).setVisibility(View.GONE);
        uploadReport = (Button) findView(R.id.uploadReport);
        mRecycleView = (RecyclerView) findView(R.id.recycleView);
        // A new adapter is created on each init, so the list is empty until the next load result
        // arrives.
        mExamReportListRecycleAdapter = new ExamReportListRecycleAdapter(mModel);
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecycleView.setAdapter(mExamReportListRecycleAdapter);

        add_btn = (ImageView) findView(R.id.add_btn);
        add_btn.setOnClickListener(this);
        uploadReport.setVisibility(View.VISIBLE);
        uploadReport.setOnClickListener(this);

        FriendModel friendModel = (FriendModel) ModelManager.getInstance().obtainModel(FriendModel.class);
        if (mPageOwner.isFriend()) {
            isAllowMeUpdateHealthReport = friendModel.isAllowMeUpdateFamilyHealthReport(mPageOwner.getId());
        } else {
            isAllowMeUpdateHealthReport = true;
        }

        // INVISIBLE keeps the add button's space when editing is not allowed.
        if (isAllowMeUpdateHealthReport) {
            add_btn.setVisibility(View.VISIBLE);
        } else {
            add_btn.setVisibility(View.INVISIBLE);
        }

        mXRefreshView = (XRefreshView) findView(R.id.refreshView);
        // Pull-to-refresh passes true to the list load, unlike the loads on resume, network return
        // and restore.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                mModel.loadExamReportList(true);
            }
        });
        mModel.setRestoreDataListener(new Runnable() {
            @Override
            public void run() {
                mModel.loadExamReportList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mModel.loadExamReportList();
    }

    @Override
    protected void onNetworkAvailable() {
        mModel.loadExamReportList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_btn || id == R.id.uploadReport) {
            if(!NetworkHelper.instance().isCompleteInfo()) {
                Intent intent = new Intent(this, CompleteHealthActivity.class);
                startActivity(intent);
            } else{
                // && binds tighter than ||, so the add screen opens on one's own page, or on a
                // friend's page with permission. Any other owner gets the not-allowed message.
                if(mPageOwner.isSelf() || mPageOwner.isFriend() && isAllowMeUpdateHealthReport) {
                    Intent intent = obtainIntent(AddExamReportActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                else {
                    showMessage(getString(R.string.notallowupdate));
                }
            }
        }

    }


    @Override
    public void onUpdate(Object o) {
        // A String is shown as a toast and ends the refresh with false.
        if (o instanceof String) {
            ToastUtil.showToast(o.toString());
            if (mXRefreshView != null) {
                mXRefreshView.stopRefresh(false);
            }
        } else if (o instanceof HealthReportResponse) {
            HealthReportResponse reportResponse = (HealthReportResponse) o;
            // With an empty list, an incomplete profile is sent to CompleteHealthActivity;
            // otherwise the list layout is swapped for the empty one. The refresh is ended in both
            // cases before returning.
            if (reportResponse.getData().size() <= 0) {
                if(!NetworkHelper.instance().isCompleteInfo()) {
                    Intent intent = new Intent(this, CompleteHealthActivity.class);
                    startActivity(intent);
                } else {
                    mListExamreport.setVisibility(View.GONE);
                    mEmptyExamreport.setVisibility(View.VISIBLE);
                }
                if (mXRefreshView != null) {
                    mXRefreshView.stopRefresh(true);
                }
                return;
            } else {
                mEmptyExamreport.setVisibility(View.GONE);
                mListExamreport.setVisibility(View.VISIBLE);
            }
            List<HealthReportResponse.Data> list = reportResponse.getData();
            // Non-empty data replaces the adapter's contents, swaps the empty layout back to the
            // list and ends the refresh with true.
            mExamReportListRecycleAdapter.setData(list);
            if ( mXRefreshView != null ) {
                mXRefreshView.stopRefresh(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }
}
