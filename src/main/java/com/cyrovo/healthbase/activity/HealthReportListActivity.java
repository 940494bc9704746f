/*
 * Lists a user's health reports page by page, eight at a time, with pull-to-refresh, load-more and
 * an empty layout that offers to upload a report. The user id comes from the
 * KEY_HEALTH_REPORT_USER_ID extra, falling back to the model's own id. loadData and
 * pull-to-refresh request page 0, and load-more requests the page after currentPage. Results
 * arrive in onUpdate, which replaces the list for page 0 and appends for later pages. Adding a
 * report goes through AddExamReportActivity, and any RESULT_OK from a launched screen reloads the
 * first page.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.HealthReportListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.databinding.ActivityHealthReportListBinding;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.viewmodel.HealthReportViewModel;

public class HealthReportListActivity extends HealthBaseActivity implements View.OnClickListener {

    HealthReportViewModel mModel = new HealthReportViewModel(this);

    RecyclerView mRecycleView;

    HealthReportListAdapter healthReportListAdapter;

    ImageView add_btn;

    XRefreshView mXRefreshView;

    ActivityHealthReportListBinding binding;

    boolean isAllowMeUpdateHealthReport;

    /**
     * Page number of the last response; load-more asks for currentPage + 1.
     */
    int currentPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_report_list);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar(R.string.report);
        onIntent(getIntent());
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntent(intent);
    }

    private void onIntent(Intent intent) {
        if (intent != null) {
            // When the extra is absent, the model's own id is kept as the user.
            mModel.setUserId(intent.getLongExtra("KEY_HEALTH_REPORT_USER_ID", mModel.getID()));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Page 0 with a page size of 8; onUpdate treats page 0 as a full reload.
        mModel.getHealthReportList(0,8);
    }

    void init() {
        mRecycleView = (RecyclerView) findView(R.id.recycleView);
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        //解决scllriew嵌套recycleview滑动冲突问题
        mRecycleView.setNestedScrollingEnabled(false);
        healthReportListAdapter = new HealthReportListAdapter();
        mRecycleView.setAdapter(healthReportListAdapter);
        add_btn = (ImageView) findView(R.id.add_btn);
        add_btn.setOnClickListener(this);
        FriendModel model = ModelManager.getInstance().obtainModel(FriendModel.class);
        if (mPageOwner.isFriend()) {
            isAllowMeUpdateHealthReport = model.isAllowMeUpdateFamilyHealthReport(mPageOwner.getId());
        } else {
            isAllowMeUpdateHealthReport = true;
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout when the user may not
        // add reports.
        if (isAllowMeUpdateHealthReport){
            add_btn.setVisibility(View.VISIBLE);
        }else {
            add_btn.setVisibility(View.INVISIBLE);
        }
        mXRefreshView = (XRefreshView) findView(R.id.refreshView);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                mModel.getHealthReportList(0, 8);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Continues from the page number recorded by the last successful onUpdate.
                mModel.getHealthReportList(currentPage + 1, 8);
            }
        });

        // The upload button inside the empty layout shares this activity's click handler with
        // add_btn.
        binding.layoutEmpty.findViewById(R.id.uploadReport).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_btn || id == R.id.uploadReport) {
            // The click check requires the page owner to be self or a permitted friend, so an
            // owner who is neither gets the message even though isAllowMeUpdateHealthReport is
            // true for non-friends.
            if (mPageOwner.isSelf() || (mPageOwner.isFriend() && isAllowMeUpdateHealthReport)) {
                Intent intent = obtainIntent(AddExamReportActivity.class);
                startActivityForResult(intent, 0);
            } else {
                showMessage(getString(R.string.notallowupdate));
            }
        }
    }

    @Override
    public void onUpdate(Object object) {
        // A String is treated as an error message: it is shown as a toast, and both the refresh
        // and the load-more indicators stop.
        if (object instanceof String) {
            ToastUtil.showToast(object.toString());
            if (mXRefreshView != null) {
                mXRefreshView.stopRefresh(false);
                mXRefreshView.stopLoadMore();
            }
        } else if (object instanceof HealthReportViewModel.HealthReportBeanResponse) {
            HealthReportViewModel.HealthReportBeanResponse r = (HealthReportViewModel.HealthReportBeanResponse) object;
            // currentPage follows the page the response belongs to, so the next load-more
            // continues from it.
            currentPage = r.bean.getCurPage();
            if (r.bean.getCurPage() == 0) {
                healthReportListAdapter.setData(r.response.getData());
                // The empty layout is updated only on page 0, so an empty later page does not show
                // it.
                binding.layoutEmpty.setVisibility(r.response.getData().isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                healthReportListAdapter.addData(r.response.getData());
            }
            mXRefreshView.stopRefresh(true);
            mXRefreshView.stopLoadMore();
            // A page shorter than the page size marks the end. With a page size of 8, a page of 5
            // items stops further load-more, while 8 items allow another request.
            if (r.response.getListSize() < r.bean.getPageSize()) {
                mXRefreshView.setLoadComplete(true);
            } else {
                mXRefreshView.setLoadComplete(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The request code is not checked: any RESULT_OK reloads from page 0, which also
            // resets currentPage through onUpdate.
            loadData();
        }
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }
}
