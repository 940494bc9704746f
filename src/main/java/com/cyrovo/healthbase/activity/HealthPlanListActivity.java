/*
 * Lists health plans with pull-to-refresh and an empty-state view that offers a phone number to
 * dial. onStart rebuilds the views and adapter and then initializes the model. The plan list is
 * requested in onResume, on pull-to-refresh and when the network becomes available again. The
 * model answers through onUpdate: a String ends the refresh as failed. Any other object makes the
 * activity read mModel.mHealthPlanListResponse and switch between the list and the empty layout.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.PlanListRecycleAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.viewmodel.HealthPlanViewModel;

public class HealthPlanListActivity extends HealthBaseActivity {

    HealthPlanViewModel mModel = new HealthPlanViewModel(this);

    RelativeLayout mHealthplan,mEmptyHealthplan;

    RecyclerView mRecycleView;

    PlanListRecycleAdapter mPlanListRecycleAdapter;

    XRefreshView mXRefreshView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthplanlist);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar(R.string.chooseHealthPlan);
    }

    @Override
    protected void onStart() {
        super.onStart();
        init();
        // Runs after init has rebound the model and created the views and adapter that its updates
        // touch.
        mModel.init();
    }

    void init() {
        // Rebound on each onStart, before the adapter that takes the model is created.
        mModel.rebind(this);
        initNodata();
        mRecycleView = (RecyclerView) findView(R.id.recycleView);
        // A new adapter is made on every onStart; it is filled by the load that onResume starts
        // next.
        mPlanListRecycleAdapter = new PlanListRecycleAdapter(mModel);
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecycleView.setAdapter(mPlanListRecycleAdapter);
        mXRefreshView = (XRefreshView) findView(R.id.refreshView);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                super.onRefresh();
                mModel.loadPlanList();
            }
        });
    }

    private void initNodata(){
        mHealthplan = (RelativeLayout) findView(R.id.rlv_healthplan);
        mEmptyHealthplan = (RelativeLayout) findView(R.id.rlv_empty_healthplan);
        findView(R.id.view_actionbar).setVisibility(View.GONE);
        final TextView call = (TextView)findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number taken from the label's text,
                // without placing the call.
                Uri uri=Uri.parse("tel:" + call.getText());
                Intent  intent=new Intent(Intent.ACTION_DIAL,uri);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen returns to the front, not only on
        // first creation.
        mModel.loadPlanList();
    }

    @Override
    protected void onNetworkAvailable() {
        mModel.loadPlanList();
    }

    @Override
    public void onUpdate(Object object) {
       if (object instanceof String) {
           if (mXRefreshView!=null){
               mXRefreshView.stopRefresh(false);
           }
        } else {
           // A null or empty list shows the empty layout and hides the list; both branches end the
           // refresh as successful.
           if( mModel.mHealthPlanListResponse.getData()!=null&&mModel.mHealthPlanListResponse.getData().size()>0) {
               mEmptyHealthplan.setVisibility(View.GONE);
               mHealthplan.setVisibility(View.VISIBLE);
               mPlanListRecycleAdapter.setData(mModel.mHealthPlanListResponse.getData());
               if (mXRefreshView!=null){
                   mXRefreshView.stopRefresh(true);
               }
           }else{
               mEmptyHealthplan.setVisibility(View.VISIBLE);
               mHealthplan.setVisibility(View.GONE);
               if (mXRefreshView!=null){
                   mXRefreshView.stopRefresh(true);
               }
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
