/*
 * Shows a vertical list of four health indicators in a fixed row order (blood pressure, blood
 * glucose, heart rate, body temperature, each with its unit) and fills it from a
 * RecordLastDataResponse passed in the launching intent. onCreate inflates the layout and finds
 * the RecyclerView. It then runs initData, which builds the view model, adapter and rows, before
 * it sets up the action bar.
 */
package com.cyrovo.semihealth.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.semihealth.HealthMoniterStatisticsBean;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.adapter.HealthMoniterStatisticsAdapter;
import com.cyrovo.semihealth.response.RecordLastDataResponse;
import com.cyrovo.semihealth.viewmodel.HealthMoniterStatisticsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康指标变化统计
 */

public class HealthMoniterStatisticsActivity extends HealthBaseActivity implements View.OnClickListener {
    private int uid;
    protected HealthMoniterStatisticsAdapter adapter;
    private LinearLayout back;

    private RecordLastDataResponse recordLastDataResponse;
    private HealthMoniterStatisticsBean.Data bean;
    //血压，血糖，心率，体温
    private RecyclerView rcl_health_moniter;

    private HealthMoniterStatisticsViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_moniter_statistics);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initView();
        initData();
        initActionBar(getResources().getString(R.string.trend_analysis));
    }


    @Override
    public BaseViewModel getModel() {
        return model;
    }

    private void initView() {
        rcl_health_moniter = (RecyclerView) findView(R.id.rcl_health_moniter);
    }

    /**
     * Order matters here. initStatus must give the adapter its four rows before setStatus applies
     * the record data. The adapter is attached before the extras are read, so the rows exist even
     * when the intent carries no extras.
     */
    protected void initData() {
        model = new HealthMoniterStatisticsViewModel(this);
        rcl_health_moniter.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new HealthMoniterStatisticsAdapter(this);
        // The order these rows are added in is the order they are displayed; each pairs a label
        // with the unit text shown beside it.
        List<HealthMoniterStatisticsAdapter.FriendHealthResponse> list = new ArrayList<HealthMoniterStatisticsAdapter.FriendHealthResponse>();
        list.add(new HealthMoniterStatisticsAdapter.FriendHealthResponse("血压", "mmHg"));
        list.add(new HealthMoniterStatisticsAdapter.FriendHealthResponse("血糖", "mmol/L"));
        list.add(new HealthMoniterStatisticsAdapter.FriendHealthResponse("心率", "bpm"));
        list.add(new HealthMoniterStatisticsAdapter.FriendHealthResponse("体温", "℃"));
        adapter.initStatus(list);
        rcl_health_moniter.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The keys are read exactly as "RECORdDATA" and "UID", so a launcher must use the same
            // spelling. A bundle without the record yields null, which is still passed to
            // setStatus.
            recordLastDataResponse = (RecordLastDataResponse) bundle.getSerializable("RECORdDATA");
            uid = bundle.getInt("UID");
            adapter.setStatus(recordLastDataResponse);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


}
