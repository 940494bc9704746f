/*
 * Displays the user's health management plan as a three-column grid and offers a hint that dials
 * the service phone number. loadData asks MyHealthPlanViewModel for the plan, and onUpdate hands
 * the healthManagement list from the response to MyHealthPlanAdapter.
 */
package com.cyrovo.mine.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.HealthManagementPlanResponse;
import com.cyrovo.mine.R;
import com.cyrovo.mine.adapter.MyHealthPlanAdapter;
import com.cyrovo.mine.databinding.ActivityMyHealthPlanBinding;
import com.cyrovo.mine.viewModel.MyHealthPlanViewModel;

/**
 * 个人健康管理档案
 */
public class MyHealthPlanActivity extends HealthBaseActivity {
    ActivityMyHealthPlanBinding binding;
    MyHealthPlanAdapter adapter;
    /**
     * Constructed with this activity and returned from getModel for the base class.
     */
    MyHealthPlanViewModel viewModel = new MyHealthPlanViewModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_health_plan);
        initActionBar(R.string.health_manage_plan);
        initViews();
    }

    private void initViews() {
        adapter = new MyHealthPlanAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The hint string is rendered as HTML; tapping it uses ACTION_DIAL, which opens the dialer
        // with the service number filled in but does not place the call itself.
        binding.tvHint.setText(Html.fromHtml(getString(R.string.health_plan_hint)));
        binding.tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(com.cyrovo.healthbase.R.string.servicePhone)));
                startActivity(intent);
            }
        });
        // Each item gets dp10 above and below, so adjacent rows are separated by twice that
        // dimension.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = (int) getResources().getDimension(R.dimen.dp10);
                outRect.bottom = (int) getResources().getDimension(R.dimen.dp10);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The plan arrives later and is applied in onUpdate.
        viewModel.getMyHealthManagePlan();
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof HealthManagementPlanResponse) {
            // Replaces the adapter's list with the response's healthManagement items.
            adapter.setList(((HealthManagementPlanResponse) o).data.getHealthManagement());
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }
}
