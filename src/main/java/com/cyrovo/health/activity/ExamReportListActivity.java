/*
 * Lists the exam reports reachable through the ExamReportModel passed in the intent, with
 * pull-to-refresh. onStart reads the model, and init wires the list, registers this screen as the
 * model's observer and sets the refresh listener. onResume shows a pending view and asks the model
 * to load. update fills the adapter from the model's local store and hides the pending view.
 * Registration lasts until onDestroy rather than onPause, so updates keep arriving while the
 * screen is in the background.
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
import com.cyrovo.health.adapter.ExamReportListRecycleAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.Response;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.health.widget.PendingView;

import java.io.IOException;
import java.util.Observable;

public class ExamReportListActivity extends BaseActivity {
    RecyclerView mRecycleView;
    ExamReportModel mModel;
    ExamReportListRecycleAdapter mExamReportListRecycleAdapter;
    XRefreshView mXRefreshView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examreportlist);
        PendingView.bindActivity(this);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar(R.string.chooseReport);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent() == null) {
            finish();
        } else {
            mModel = (ExamReportModel) getIntent().getSerializableExtra("MODEL");
            if (mModel == null) {
                finish();
            } else {
                // init runs on every onStart, so each start builds a new adapter, registers with
                // the model again and replaces the refresh listener.
                init();
            }
        }
    }

    void init() {
        mModel.rebind(this);
        mRecycleView = (RecyclerView) findView(R.id.recycleView);
        mExamReportListRecycleAdapter = new ExamReportListRecycleAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mExamReportListRecycleAdapter);
        mModel.register(this);
        mXRefreshView = (XRefreshView) findView(R.id.refreshView);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Two callbacks are passed: the first stops the refresh using the success flag of
                // the parsed Response, and the second always stops it as failed. Both hop to the
                // UI thread before touching the view.
                mModel.loadExamReportList(new IHttpListener() {
                    @Override
                    public void reponse(final String response, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response body is parsed on the UI thread, and its success
                                // flag decides how the refresh indicator ends.
                                Response resp = JSON.parseObject(response, Response.class);
                                if (mXRefreshView!=null){
                                    mXRefreshView.stopRefresh(resp.isSuccess());
                                }
                            }
                        });
                    }
                }, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mXRefreshView!=null){
                                    mXRefreshView.stopRefresh(false);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PendingView.setVisiablity(this, View.VISIBLE);
        // Reloads on every resume; the pending view shown above stays visible until update runs
        // and hides it.
        mModel.loadExamReportList();

    }

    @Override
    public void update(Observable observable, Object data) {
        // update may arrive off the main thread, so the adapter refresh and hiding the pending
        // view are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExamReportListRecycleAdapter.setData(mModel.loadExamReportLocal());
                PendingView.setVisiablity(ExamReportListActivity.this, View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // onStart may call finish before it assigns a model, so mModel can still be null here.
        if (mModel != null) {
            mModel.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public BaseModel getModel() {
        return mModel;
    }
}
