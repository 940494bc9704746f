/*
 * Shows one child's growth records in a list and lets the user open a record for editing. On every
 * resume, and again when the network returns, initData builds a fresh adapter, reads the child
 * from the launching intent and asks the view model for that child's records. The response arrives
 * in onUpdate, which fills the adapter, wires item clicks and attaches the adapter to the
 * RecyclerView. An edited record coming back from the edit screen is patched into the adapter, and
 * if it cannot be read the whole list is reloaded.
 */
package com.cyrovo.childcare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.cyrovo.childcare.R;
import com.cyrovo.childcare.adapter.GrownDataAdapter;
import com.cyrovo.childcare.api.ChildInfo;
import com.cyrovo.childcare.bean.GetChildDataResponse;
import com.cyrovo.childcare.bean.GetGrowthDataBean;
import com.cyrovo.childcare.bean.GrownDataBean;
import com.cyrovo.childcare.viewmodel.GrownDataViewModel;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.base.HealthBaseActivity;

public class GrownDataActivity extends HealthBaseActivity {
    public static final int REQUEST_CHANGE_DATA = 1;
    private RecyclerView mRvData;
    /**
     * Returned from getModel; responses to the request made in getGrownData are handled in
     * onUpdate.
     */
    private GrownDataViewModel mGrownModel = new GrownDataViewModel(this);
    private GrownDataAdapter mAdapter;
    private ChildInfo mChildInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grown_data);
        initActionBar(R.string.growth_data_title);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void getGrownData(){
        progressBarIsVisible(true);
        GetGrowthDataBean getGrowthDataBean = new GetGrowthDataBean();
        // Needs mChildInfo, so initData must have read the intent before this runs.
        getGrowthDataBean.setBabyId(mChildInfo.getID());
        mGrownModel.getChildGrownListInfo(getGrowthDataBean);
    }

    private void initData() {
        // Replaced on every initData call, and attached to the RecyclerView only when onUpdate
        // receives a response.
        mAdapter = new GrownDataAdapter(this);
        Intent intent = getIntent();
        if (intent == null) {
            // Without an intent there is no child to load, so the screen closes instead of
            // requesting data.
            finish();
        } else {
            mChildInfo = (ChildInfo) intent.getSerializableExtra("com.cyrovo.health.chlidhealthui.child_info");
            getGrownData();
        }
    }

    @Override
    protected void onNetworkAvailable() {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE_DATA) {
            try {
                // A null data intent or a wrong extra type throws a RuntimeException here, which
                // the catch turns into a full reload.
                GrownDataBean grownDataBeanItem = (GrownDataBean) data.getSerializableExtra("com.cyrovo.health.chlidhealthui.grown_data");
                mAdapter.updateDataItem(grownDataBeanItem);
            }catch (RuntimeException e){
                // no usable result: reload the whole list
                getGrownData();
            }
        }
    }

    private void initView() {
        mRvData = (RecyclerView) findView(R.id.rv_growndata_data);

    }

    @Override
    public BaseViewModel getModel() {
        return mGrownModel;
    }

    @Override
    public void onUpdate(Object o) {
        // Any other update object is ignored.
        if (o instanceof GetChildDataResponse) {
            final GetChildDataResponse childDataResponse = (GetChildDataResponse) o;
            mAdapter.setGrownData(childDataResponse.data);
            mAdapter.setOnGrownItemClick(new GrownDataAdapter.OnGrownItemClick() {
                @Override
                public void onItemClick(int position) {
                    GrownDataBean grownDataBeanItem = childDataResponse.data.get(position);
                    Intent intent = new Intent(GrownDataActivity.this, AddGrowingRecordActivity.class);
                    Bundle grownDataBundle = new Bundle();
                    grownDataBundle.putSerializable("com.cyrovo.health.chlidhealthui.grown_data", grownDataBeanItem);
                    Bundle childInfoBundle = new Bundle();
                    childInfoBundle.putSerializable("com.cyrovo.health.chlidhealthui.child_info", mChildInfo);
                    // Both bundles merge into one set of extras; the keys match those read in
                    // initData and onActivityResult.
                    intent.putExtras(grownDataBundle);
                    intent.putExtras(childInfoBundle);
                    startActivityForResult(intent, REQUEST_CHANGE_DATA);
                }
            });
            mRvData.setLayoutManager(new WrapContentLinearLayoutManager(this));
            mRvData.setAdapter(mAdapter);
            mRvData.setHasFixedSize(true);
        }
    }

}
