/*
 * Lists the member's purchase history in a RecyclerView inside a pull-to-refresh view. loadData
 * and each pull both call PurchaseHistoryViewModel.loadPlanList. When a
 * PurchaseHistoryListResponse update arrives, onUpdate reads the list from the model's
 * purchaseHistoryListResponse field rather than from the passed object, hands it to the adapter
 * and ends the refresh. init runs before mModel.init, so the model is rebound and the views exist
 * before data comes back.
 */
package com.cyrovo.healthbase.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.PurchaseHistoryAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.PurchaseHistoryListResponse;
import com.cyrovo.healthbase.viewmodel.PurchaseHistoryViewModel;

public class PurchaseHistoryActivity extends HealthBaseActivity {
    PurchaseHistoryViewModel mModel = new PurchaseHistoryViewModel(this);
    RecyclerView mRecycleView;
    XRefreshView mXRefreshView;
    PurchaseHistoryAdapter purchaseHistoryAdapter;
    RelativeLayout mPurchaseHistory, mEmpty;

    @Override
    public BaseViewModel getModel() {
        return mModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_history);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar(R.string.purchaseHistory);
        init();
        mModel.init();
    }

    @Override
    protected void loadData() {
        super.loadData();
        mModel.loadPlanList();
    }

    void init() {
        mModel.rebind(this);
        initNodata();
        mRecycleView = (RecyclerView) findView(R.id.recycleView);
        mXRefreshView = (XRefreshView) findView(R.id.refreshView);
        purchaseHistoryAdapter = new PurchaseHistoryAdapter();
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecycleView.setAdapter(purchaseHistoryAdapter);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                mModel.loadPlanList();
            }
        });
    }

    private void initNodata() {
        mPurchaseHistory = (RelativeLayout) findView(R.id.rlv_purchase);
        mEmpty = (RelativeLayout) findView(R.id.rlv_empty);
    }

    @Override
    public void onUpdate(Object o) {
        if (o instanceof PurchaseHistoryListResponse) {
            if (mModel.purchaseHistoryListResponse != null) {
                purchaseHistoryAdapter.setData(mModel.purchaseHistoryListResponse.getData());
                // The empty layout is hidden only when the adapter holds items; an empty result
                // leaves it as it was.
                if (purchaseHistoryAdapter.getmDatas().size() > 0) {
                    mEmpty.setVisibility(View.GONE);
                }
                // Ends the pull-to-refresh state once the data is applied. The null check covers
                // an update arriving before init has found the view.
                if (mXRefreshView != null) {
                    mXRefreshView.stopRefresh(true);
                }
            }
        }
    }
}
