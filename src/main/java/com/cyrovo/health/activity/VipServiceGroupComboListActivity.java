/*
 * Lists the available VIP service combos in a RecyclerView and opens VipServiceDetailActivity for
 * the tapped one. init sets up the list and action bar, then asks VIPServiceModel for the service
 * list. On success, on the UI thread, the listener reads the combos back from the model, reverses
 * them, builds the adapter with its click handler and installs it. Either outcome hides the
 * progress bar.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovo.health.R;
import com.cyrovo.health.adapter.VipServiceGroupComboListAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.ServiceListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.health.widget.PendingView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

public class VipServiceGroupComboListActivity extends BaseActivity {
    RecyclerView mList;
    VIPServiceModel mModel = new VIPServiceModel(this);
    VipServiceGroupComboListAdapter mAdapter;
    /**
     * Filled by the success callback. It stays null until then and afterwards holds the combos in
     * reversed order.
     */
    public List<ServiceListResponse.Data> serviceComboList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_service_group_combo_list);
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    @Override
    public BaseModel getModel() {
        return null;
    }

    public void init() {
        mModel.rebind(this);
        mList = (RecyclerView) findView(R.id.recycleView);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ItemDevide());
        initActionBar(R.string.serviceIntroduction);
        mModel.getServiceList(new IHttpListener() {
            @Override
            public void reponse(final String response, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        serviceComboList = mModel.getServiceComboList();
                        // Reverses, in place, the list object the model returned, so the combos
                        // appear in the opposite order to how the model delivered them.
                        Collections.reverse(serviceComboList);
                        // The adapter is created only once the data exists, so the RecyclerView
                        // has no adapter until the request succeeds.
                        mAdapter = new VipServiceGroupComboListAdapter(VipServiceGroupComboListActivity.this, serviceComboList);
                        mAdapter.setOnItemClickListener(new VipServiceGroupComboListAdapter.OnRecyclerViewItemClickListener<ServiceListResponse.Data>() {
                            @Override
                            public void onItemClick(View view, ServiceListResponse.Data data) {
                                Intent intent = new Intent(VipServiceGroupComboListActivity.this, VipServiceDetailActivity.class);
                                // Id is turned into text because the detail screen reads
                                // SERVICE_ID as a string and closes itself if it is empty. A null
                                // Name also makes it close.
                                intent.putExtra(VipServiceDetailActivity.EXTRA_SERVICE_ID, String.valueOf(data.Id));
                                intent.putExtra(VipServiceDetailActivity.EXTRA_SERVICE_NAME, data.Name);
                                startActivity(intent);
                            }
                        });
                        mList.setAdapter(mAdapter);
                        progressBarIsVisible(false);
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(final String response, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, the only visible change is that the progress bar goes away;
                        // the list stays empty.
                        progressBarIsVisible(false);
                    }
                });
            }
        });
        PendingView.bindActivity(this);
    }

    /**
     * Adds a top gap of 10 dp, converted to pixels by Utils.dip2px, above every item including the
     * first. The bottom and side offsets stay zero.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(VipServiceGroupComboListActivity.this, 10.0F);
        }
    }
}
