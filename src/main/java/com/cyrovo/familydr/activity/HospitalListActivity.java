/*
 * Shows a list of nearby hospitals parsed from JSON passed in the intent's data extra. onResume
 * loads it once through HospitalListViewModel, and onUpdate hands the hospital entries to
 * HospitalAdapter. Tapping a hospital opens CommunityHospitalActivity for a result, and an OK
 * result closes this screen with OK as well.
 */
package com.cyrovo.familydr.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.THLog;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.adapter.HospitalAdapter;
import com.cyrovo.familydr.databinding.ActivityHospitalListBinding;
import com.cyrovo.familydr.viewModel.HospitalListViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.HospitalListResponse;

public class HospitalListActivity extends HealthBaseActivity {

    HospitalListViewModel viewModel = new HospitalListViewModel(this);
    ActivityHospitalListBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hospital_list);
        initActionBar(R.string.nearby_hospital_list);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first item gets dp10 top spacing, the last gets dp10 bottom spacing, and
                // every other gap is 1 pixel, acting as a divider; with a single item the
                // first-item branch wins, so it ends with a 1 pixel bottom.
                if(parent.getChildAdapterPosition(view)==0) {
                    outRect.top = (int) getResources().getDimension(R.dimen.dp10);
                    outRect.bottom=1;
                }
                else if(parent.getChildAdapterPosition(view)==parent.getAdapter().getItemCount()-1)
                    outRect.bottom = (int) getResources().getDimension(R.dimen.dp10);
                else
                    outRect.bottom=1;
            }
        });
        adapter = new HospitalAdapter(this);
        adapter.setOnItemClickListener(new HospitalAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v, HospitalListResponse.data.hospitalPoiDtos item) {
                Intent intent = new Intent(HospitalListActivity.this, CommunityHospitalActivity.class);
                intent.putExtra("hospitalId", item.getHospitalId());
                // Request code 102 is matched in onActivityResult.
                startActivityForResult(intent,102);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // dataLoaded keeps the list from being parsed again each time the screen returns to the
        // front, such as after coming back from a hospital page.
        if (!dataLoaded) {
            initData();
            dataLoaded = true;
        }
    }


    HospitalAdapter adapter;

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String data = intent.getStringExtra("data");
        // A parse failure is only logged and skips setHospitalListResponse;
        // getHospitalListResponse is still called either way.
        try {
            HospitalListResponse response = JSON.parseObject(data, HospitalListResponse.class);
            viewModel.setHospitalListResponse(response);
        } catch (Exception e) {
            THLog.d(e);
        }
        // The return value is unused; the adapter is filled only when onUpdate receives a
        // HospitalListResponse.
        viewModel.getHospitalListResponse();
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    boolean dataLoaded;

    @Override
    public void onUpdate(Object o) {
        if (o instanceof HospitalListResponse) {
            HospitalListResponse response = (HospitalListResponse) o;
            adapter.setList(response.getData().getHospitalPoiDtos());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child's OK result is passed on to this screen's caller, and the list closes.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
