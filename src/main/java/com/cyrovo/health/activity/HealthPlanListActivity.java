/*
 * Lists the user's health plans for choosing, driven by a HealthPlanModel passed under "MODEL".
 * onStart reads the model, sets up the RecyclerView and pull-to-refresh, registers this activity
 * as an observer and starts the model. onResume shows the pending indicator and asks the model to
 * load the list. When the model notifies, update fills the adapter from the model's local copy,
 * hides the indicator and ends the refresh.
 */
package com.cyrovo.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.PlanListRecycleAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.Response;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.HealthPlanModel;
import com.cyrovo.health.widget.PendingView;

import java.io.IOException;
import java.util.Observable;

public class HealthPlanListActivity extends BaseActivity {

    RecyclerView mRecycleView;

    XRefreshView mXRefreshView;

    HealthPlanModel mModel;

    PlanListRecycleAdapter mPlanListRecycleAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_healthplanlist);
        // Binds the pending indicator so that onResume and update can show and hide it.
        PendingView.bindActivity(this);

        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

        initActionBar(R.string.chooseHealthPlan);


    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getIntent() == null) {
            finish();
            return;
        }

        mModel = (HealthPlanModel) getIntent().getSerializableExtra("MODEL");

        if (mModel == null) {
            finish();
            return;
        }

        // init runs first, so the activity is rebound and registered as an observer before the
        // model's own init.
        init();

        mModel.init();
    }

    void init() {
        mModel.rebind(this);

        mRecycleView = (RecyclerView) findView(R.id.recycleView);

        // A new adapter is made on every onStart, and update fills whichever one is current.
        mPlanListRecycleAdapter = new PlanListRecycleAdapter();

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mPlanListRecycleAdapter);

        mModel.register(HealthPlanListActivity.this);

        mXRefreshView = (XRefreshView) findView(R.id.refreshView);
        // Pull-to-refresh calls loadPlanList with two listeners, and both end the refresh
        // animation on the UI thread.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();

                mModel.loadPlanList(
                    new IHttpListener() {
                        @Override
                        public void reponse(final String response, IOException e) {

                            // 加载
                            HealthPlanListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The first listener ends the refresh with the success flag
                                    // parsed from the response body into Response.
                                    Response resp = JSON.parseObject(response, Response.class);
                                    mXRefreshView.stopRefresh(resp.isSuccess());
                                }
                            });
                        }
                    }, new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            HealthPlanListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The second listener always ends the refresh as failed.
                                    mXRefreshView.stopRefresh(false);
                                }
                            });
                        }
                    }
                );
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the pending indicator until update hides it once data arrives.
        PendingView.setVisiablity(this, View.VISIBLE);
        mModel.loadPlanList();
    }

    @Override
    protected void onDestroy() {
        // mModel stays null when onStart finished early for lack of a model
        if (mModel != null) {
            mModel.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public BaseModel getModel() {
        return mModel;
    }

    @Override
    public void update(Observable o, final Object arg) {

        // Moves the observer callback onto the UI thread because it touches views; arg is ignored
        // and the list is always read from the model's local data.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPlanListRecycleAdapter.setData(mModel.loadPlanListLocal());
                PendingView.setVisiablity(HealthPlanListActivity.this, View.GONE);
                // Any notification from the model ends the pull-to-refresh as successful.
                if (mXRefreshView != null)
                    mXRefreshView.stopRefresh(true);
            }
        });

    }

}
