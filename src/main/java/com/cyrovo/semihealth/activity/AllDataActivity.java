/*
 * Shows a paged list of health data records for the item type given by the "analysisArg" intent
 * extra. init reads the extra, wires the adapter and the pull-to-refresh view, and sets the title;
 * initData then builds the one request object that every getData call reuses, changing only its
 * page number. Responses reach onUpdate, which hands the records to the adapter and decides
 * whether more pages can load. mLoadCount tracks the page last requested: refresh, resume and
 * network recovery reset it to 1, while load-more raises it. init must run before initData, since
 * initData reads analysisArg.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.semihealth.AllDataResponse;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.adapter.AllDataListAdapter;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.databinding.ActivityAllDataBinding;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

import java.util.List;

public class AllDataActivity extends HealthBaseActivity implements View.OnClickListener ,AllDataListAdapter.OnItemClickLitener{
    ActivityAllDataBinding binding;
    private String analysisArg="";
    /**
     * Built once in initData and shared by every later request.
     */
    HealthDataApi.AllData content;
    RecordHealthyViewModel mModel = new RecordHealthyViewModel(this);
    AllDataListAdapter adapter;
    @Override
    public BaseViewModel getModel() {
        return mModel;
    }
    /**
     * Page last requested; while it is 1, the next AllDataResponse clears the list before new
     * records are set.
     */
    private int mLoadCount = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_data);
        init();
        initData();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData(1);
        mLoadCount = 1;
    }

    @Override
    protected void onNetworkAvailable() {
        getData(1);
        mLoadCount = 1;
    }


    public void initData(){
        content = new HealthDataApi.AllData();
        // Matches the check in onUpdate, where a response with fewer than 8 records is treated as
        // the last page.
        content.setPageSize(8);
        // Only the codes "1" to "4" set an item type; any other value leaves it unset on the
        // request.
        if (!TextUtils.isEmpty(analysisArg)){
            if ("1".equals(analysisArg)) {
                content.setHealthItemType(1);
            } else if ("3".equals(analysisArg)) {
                content.setHealthItemType(3);
            } else if ("4".equals(analysisArg)) {
                content.setHealthItemType(4);
            }else if ("2".equals(analysisArg)) {
                content.setHealthItemType(2);
            }
        }

        getData(1);
    }

    public void getData(int curPageNumber){
        // Changes the shared request in place, so the page number of the latest call is what gets
        // sent.
        content.setCurPageNumber(curPageNumber);
        mModel.getAllData(content);
    }




    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof AllDataResponse) {
            // After a refresh mLoadCount is 1 and old rows are cleared; after two load-mores it is
            // 3 and the new rows go to the adapter without clearing.
            if (mLoadCount == 1) {
                adapter.clearList();
            }
            List<HealthDataRecord> list = ((AllDataResponse) o).getData();

            adapter.setList(list);
            adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
            // A page of 5 records turns off pull-loading and marks loading complete; a full page
            // of 8 turns loading back on and ends the load-more state.
            if (list.size() < 8) {
                binding.refreshView.setPullLoadEnable(false);
                binding.refreshView.setLoadComplete(true);
            } else {
                binding.refreshView.setPullLoadEnable(true);
                binding.refreshView.stopLoadMore();
            }
            if (binding.refreshView != null) {
                binding.refreshView.stopRefresh(true);
            }
        }

    }

    protected void init() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();

        } else {
            analysisArg = intent.getStringExtra("analysisArg");
            binding.recycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
            adapter = new AllDataListAdapter(this, analysisArg);
            adapter.setOnItemClickLitener(this);
            binding.recycleView.setAdapter(adapter);
            binding.refreshView.setAutoLoadMore(true);
            binding.refreshView.setPullRefreshEnable(true);
            binding.refreshView.setPullLoadEnable(true);
            binding.refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
                @Override
                public void onRefresh() {
                    // Clears the complete flag from an earlier short page so that loading more
                    // works again after refreshing.
                    binding.refreshView.setLoadComplete(false);
                    getData(1);
                    mLoadCount = 1;
                }

                @Override
                public void onLoadMore(boolean isSilence) {
                    // Raised before the request: with pages 1 and 2 loaded, the next load-more
                    // asks for page 3.
                    mLoadCount++;
                    Log.e("aaaaa",mLoadCount+"");
                    getData(mLoadCount);
                }

                @Override
                public void onRelease(float direction) {

                }

                @Override
                public void onHeaderMove(double headerMovePercent, int offsetY) {

                }
            });

            // finish does not leave this method, so the check below still runs and does nothing
            // for an empty code.
            if (TextUtils.isEmpty(analysisArg)){
                finish();
            }
            if (!TextUtils.isEmpty(analysisArg)){
                if ("1".equals(analysisArg)){
                    initActionBar("血压数据");
                }else if ("3".equals(analysisArg)){
                    initActionBar("心率数据");
                }else if ("4".equals(analysisArg)){
                    initActionBar("体温数据");
                }else if ("2".equals(analysisArg)){
                    initActionBar("血糖数据");
                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onItemClick(View view, HealthDataRecord dataRecord, int position) {
        // Tapping a record opens it only when mPageOwner.isFriend() is false; otherwise the tap
        // does nothing.
        if (!mPageOwner.isFriend()) {
            RecordActivityLauncher.startRecordActivity(this, dataRecord, true);
        }
    }

    @Override
    public void onItemLongClick(View view, HealthDataRecord dataRecord, int position) {

    }
}
