/*
 * Shows the service units of the service package named by the PACK_ID intent extra, and opens
 * booking for a unit when it is tapped. The package detail and the unread marks are both requested
 * in onResume, so they refresh each time the screen comes back. The results arrive through
 * onUpdate, which hands them to ServiceDetailAdapter according to their response type. A true
 * MUST_SIGN extra turns unit taps into no-ops, and PACK_NAME becomes the action bar title.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.ServicePackUnreadResponse;
import com.cyrovo.healthbase.bean.UserServicePackageResponse;
import com.cyrovo.healthbase.databinding.ActivityServicePackDetailBinding;
import com.cyrovo.healthbase.response.ServicePackDetailResponse;
import com.cyrovo.healthbase.response.ServiceUnitDetailResponse;
import com.cyrovo.vip.adapter.ServiceDetailAdapter;
import com.cyrovo.vip.viewmodel.ServicePackDetailViewModel;

public class ServicePackDetailActivity extends HealthBaseActivity implements ServiceDetailAdapter.OnItemClickListener {

    ServicePackDetailViewModel viewModel = new ServicePackDetailViewModel(this);
    ActivityServicePackDetailBinding binding;
    ServiceDetailAdapter adapter;
    private boolean isMustSign;
    private int packId;

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_pack_detail);
        initView();
        // initData runs in onCreate, so packId is already set when onResume first requests the
        // detail.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the PACK_ID extra is missing, packId is -1 and that is the id requested.
        viewModel.getServicePackDetail(packId);
        viewModel.getUnReadServicePack();
    }

    @Override
    public void onUpdate(Object object) {
        // Results are dispatched by class: detail responses replace the list, unread responses
        // update the unread marks, and any other object is ignored.
        if (object instanceof ServicePackDetailResponse) {
            adapter.setList(((ServicePackDetailResponse) object).getData());
        } else if (object instanceof ServicePackUnreadResponse) {
            adapter.setUnReadPack(((ServicePackUnreadResponse) object).getData());
        }
    }

    private void initView() {
        adapter = new ServiceDetailAdapter();
        adapter.setOnItemClickListener(this);
        binding.rvServicePackDetail.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rvServicePackDetail.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a dp10 top offset, while every item gets a dp10 bottom
                // offset. That leaves a single dp10 gap between items and one at each end of the
                // list.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) getResources().getDimension(R.dimen.dp10);
                }
                outRect.bottom = (int) getResources().getDimension(R.dimen.dp10);
            }
        });
        binding.rvServicePackDetail.setAdapter(adapter);
    }

    private void initData () {
        Intent intent = getIntent();
        packId = intent.getIntExtra("PACK_ID", -1);
        isMustSign = intent.getBooleanExtra("MUST_SIGN", false);
        String name = intent.getStringExtra("PACK_NAME");
        initActionBar(name);
    }

    @Override
    public void onClick(final ServiceUnitDetailResponse data, boolean showState) {
        // Booking opens only when the package does not require signing and the unit reports
        // isCanUse; in every other case the tap does nothing.
        if (!isMustSign) {
            if (data.isCanUse()) {
                Intent intent = new Intent(binding.getRoot().getContext(), BookServiceActivity.class);
                intent.putExtra("ServiceUnitId", data.getId());
                intent.putExtra("Name", data.getServiceUnit().getName());
                binding.getRoot().getContext().startActivity(intent);
                // The read state is sent only when the adapter reports showState, and only after
                // BookServiceActivity has been started.
                if (showState) {
                    viewModel.sendServiceUnitReadState(data.getId());
                }
            }
        }

    }

    /**
     * Opens a package detail screen through Config's ACTION_VIEW URI and passes the same PACK_ID
     * and PACK_NAME extras that this activity reads in initData.
     */
    private void turnToServicePackDetail(UserServicePackageResponse.Data simpleData) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_SERVICE_DETAIL);
        intent.putExtra("PACK_ID", simpleData.getId());
        intent.putExtra("PACK_NAME", simpleData.getServicePackage().getName());
        startActivity(intent);
    }
}
