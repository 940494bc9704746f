/*
 * Shows the user's service packages in a list and switches to an empty-state layout when there are
 * none. Each onResume asks the view model for the package list and for unread package data, and
 * onUpdate routes each reply to the adapter by its type. Tapping an item opens the package detail
 * through an implicit intent and reports read state. An intent carrying UPDATE=true, on creation
 * or through onNewIntent, triggers an extra list request.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.ServicePackUnreadResponse;
import com.cyrovo.healthbase.bean.UserServicePackageResponse;
import com.cyrovo.healthbase.databinding.ActivityMyServiceBinding;
import com.cyrovo.vip.adapter.MyServiceAdapter;
import com.cyrovo.vip.viewmodel.UserServiceViewModel;

import java.util.List;

public class MyServiceActivity extends HealthBaseActivity implements MyServiceAdapter.OnItemClickListener, View.OnClickListener {
    private UserServiceViewModel viewModel;
    ActivityMyServiceBinding binding;
    private TextView tvActionBarRight;
    private MyServiceAdapter adapter;
    /**
     * This holds the most recent list from onUpdate and is replaced on every reply.
     */
    private List<UserServicePackageResponse.Data> packageList;
    private final int REQUEST_ACTIVE_NUMBER = 1;

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_service);
        viewModel = new UserServiceViewModel(this);
        initActionBar(getString(R.string.myService));
        initView();
        onIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntent(intent);
    }

    private void onIntent(Intent intent) {
        // When the activity is created with UPDATE set, the list is requested both here and again
        // in onResume.
        if (intent != null && intent.getBooleanExtra("UPDATE", false)) {
            viewModel.getMyServicePackBlock();
        }
    }

    private void initView() {
        adapter = new MyServiceAdapter(this);
        adapter.setOnItemClickListener(this);
        binding.rvMyService.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rvMyService.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets the same top and bottom inset, so two neighbouring items are
                // separated by the sum of both.
                outRect.top = (int) getResources().getDimension(R.dimen.dp10);
                outRect.bottom = (int) getResources().getDimension(R.dimen.dp10);
            }
        });
        binding.rvMyService.setAdapter(adapter);
        tvActionBarRight = findViewById(R.id.toolBarRightTextView);
        // The toolbar's right-hand text view is hidden on this screen.
        tvActionBarRight.setVisibility(View.GONE);
    }

    @Override
    public void onUpdate(Object obj) {
        super.onUpdate(obj);
        if (obj instanceof UserServicePackageResponse) {
            packageList = ((UserServicePackageResponse) obj).getData();
            adapter.setPackageList(packageList);
            // An empty list hides the RecyclerView and shows rlNoService instead; a non-empty list
            // reverses this.
            if (packageList.isEmpty()) {
                binding.rlNoService.setVisibility(View.VISIBLE);
                binding.rvMyService.setVisibility(View.GONE);
            } else {
                binding.rlNoService.setVisibility(View.GONE);
                binding.rvMyService.setVisibility(View.VISIBLE);
            }
        }else if(obj instanceof ServicePackUnreadResponse){
            adapter.setUnReadPack(((ServicePackUnreadResponse) obj).getData());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means both the list and the unread data update after
        // returning from a detail screen.
        viewModel.getMyServicePackBlock();

        viewModel.getUnReadServicePack();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onClick(UserServicePackageResponse.Data data, boolean showState) {
        // The detail screen is started before the read-state calls. A pack with appRead 0 and
        // showState true triggers both calls.
        turnToServicePackDetail(data);
        if(data.getAppRead() == 0){
            viewModel.sendNewServicePackReadState(data.getId());
        }
        if(showState){
            viewModel.sendServicePackReadState(data.getId());
        }
    }

    private void turnToServicePackDetail(UserServicePackageResponse.Data simpleData) {
        // The detail screen is found by Config.INTENT_URI_SERVICE_DETAIL with ACTION_VIEW and
        // receives the pack id, name and must-sign flag as extras.
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_SERVICE_DETAIL);
        intent.putExtra("PACK_ID", simpleData.getId());
        intent.putExtra("PACK_NAME", simpleData.getServicePackage().getName());
        intent.putExtra("MUST_SIGN", simpleData.isMustSign());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ACTIVE_NUMBER && resultCode == RESULT_OK) {
            viewModel.getMyServicePackBlock();
        }
    }
}
