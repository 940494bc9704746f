/*
 * Shows one of three lists of service packages, chosen by the "PackageType" extra ("tab_1",
 * "tab_2" or "tab_3", with "tab_1" used when the extra is missing). initData sets the title,
 * adapter and pull settings for that tab and asks the view model for page 1 with type "1", "2" or
 * "3". Results come back through onUpdate as a PackListResponse, and its type string routes the
 * data to the matching adapter. Tabs 2 and 3 page through results: mLoadCount holds the page
 * number that initData, the refresh and load-more listeners and the fetch methods share. Tapping
 * an item opens a detail screen specific to its adapter and passes the item's id and name.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.vip.adapter.VipServiceGroupComboListAdapter;
import com.cyrovo.vip.adapter.VipServiceGroupComboListPackageAdapter;
import com.cyrovo.vip.adapter.VipServiceGroupComboListSimpleAdapter;
import com.cyrovo.vip.response.VIPPackageResponse;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;
import com.cyrovo.vip.viewmodel.VipServiceGroupComboListViewModel;

import java.util.List;

public class VipServiceGroupComboListActivity extends HealthBaseActivity {

    RecyclerView mList;
    XRefreshView refreshView;
    VIPServiceViewModel mModel = new VIPServiceViewModel(this);
    /**
     * Returned from getModel, and its getServicePackList requests are answered in onUpdate as its
     * PackListResponse type.
     */
    VipServiceGroupComboListViewModel viewModel = new VipServiceGroupComboListViewModel(this);

    /**
     * One adapter per tab. Each is created once and swapped into mList by initData, and each
     * supplies the page size for its own requests.
     */
    VipServiceGroupComboListAdapter vipServiceGroupComboListAdapter = new VipServiceGroupComboListAdapter(this);
    VipServiceGroupComboListPackageAdapter vipServiceGroupComboListPackageAdapter = new VipServiceGroupComboListPackageAdapter(this);
    VipServiceGroupComboListSimpleAdapter vipServiceGroupComboListSimpleAdapter = new VipServiceGroupComboListSimpleAdapter(this);
    public String packageType = "tab_1";/** 服务分类 **/
    /**
     * Page number last requested for tab 2 or 3. initData and onRefresh reset it to 1, and
     * onLoadMore increments it before fetching, so two load-mores leave it at 3.
     */
    private int mLoadCount = 1;
    // 设置RecyclerView之间的间距
    class ItemDevide extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives every item a top gap of 10 dp, converted to pixels for the current screen.
            outRect.top = Utils.dip2px(VipServiceGroupComboListActivity.this, 10);
        }
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_service_group_combo_list);
        // init looks views up by id, so it has to run after setContentView.
        init(getIntent());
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
    public HealthBaseViewModel getModel() {
        return viewModel;
    }

    /**
     * A missing extra or a null intent falls back to "tab_1", as in init. The whole tab setup
     * follows the new type here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            packageType = intent.getStringExtra("PackageType");
        }
        if (packageType == null) {
            packageType = "tab_1";
        }
        initData();
    }

    public void init(Intent intent) {

        mModel.rebind(this);
        // With a null intent, packageType keeps its current value, which starts as "tab_1". With a
        // non-null intent and no extra, getStringExtra returns null and the next check substitutes
        // "tab_1".
        if (intent != null) {
            packageType = intent.getStringExtra("PackageType");
        }
        if (packageType == null) {
            packageType = "tab_1";
        }
        mList = (RecyclerView) findView(R.id.recycleView);
        refreshView = (XRefreshView) findView(R.id.refreshView);
        // Lets the refresh view start loading more on its own rather than waiting for a pull.
        refreshView.setAutoLoadMore(true);

        mList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Runs last because it uses mList and refreshView, which are looked up just above.
        initData();
    }

    /**
     * Reloads the current tab from page 1 when the network comes back.
     */
    @Override
    protected void onNetworkAvailable() {
        initData();
    }

    /**
     * An unrecognised packageType matches no case, so no adapter is set and no request is sent.
     * The click listeners below are still set on all three adapters on every call, replacing any
     * earlier ones.
     */
    private void initData() {
        mLoadCount = 1;
        switch (packageType) {
            case "tab_1":
                initActionBar(R.string.serviceTab_1);
                // Tab 1 is a single request with no pull-to-refresh and no paging.
                refreshView.setPullRefreshEnable(false);
                refreshView.setPullLoadEnable(false);
                mList.setAdapter(vipServiceGroupComboListAdapter);
                getServiceList_family();

                break;
            case "tab_2":
                initActionBar(R.string.serviceTab_2);
                refreshView.setPullRefreshEnable(true);
                refreshView.setPullLoadEnable(true);
                mList.setAdapter(vipServiceGroupComboListPackageAdapter);
                getServiceList_care(1);
                // Replaces any listener from an earlier call. onRefresh clears the load-complete
                // state so that paging can start again from page 1.
                refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshView.setLoadComplete(false);
                        mLoadCount = 1;
                        getServiceList_care(mLoadCount);
                    }

                    @Override
                    public void onLoadMore(boolean isSilence) {
                        // Incremented before the request, so after page 1 the next call asks for
                        // page 2.
                        mLoadCount++;
                        getServiceList_care(mLoadCount);
                    }
                });
                break;
            case "tab_3":
                initActionBar(R.string.serviceTab_3);
                refreshView.setPullRefreshEnable(true);
                refreshView.setPullLoadEnable(true);
                mList.setAdapter(vipServiceGroupComboListSimpleAdapter);
                getServiceList_enjoy(1);
                refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshView.setLoadComplete(false);
                        mLoadCount = 1;
                        getServiceList_enjoy(mLoadCount);
                    }

                    @Override
                    public void onLoadMore(boolean isSilence) {
                        mLoadCount++;
                        getServiceList_enjoy(mLoadCount);
                    }
                });
                break;
        }

        vipServiceGroupComboListAdapter.setOnItemClickListener(new VipServiceGroupComboListAdapter.OnRecyclerViewItemClickListener<VIPPackageResponse.Data>() {
            @Override
            public void onItemClick(View view, VIPPackageResponse.Data data) {
                Intent intent = new Intent(VipServiceGroupComboListActivity.this, VipServiceDetailActivity.class);
                // The id is sent as a string under "SERVICE_ID", and the two other adapters'
                // listeners use the same extra keys.
                intent.putExtra("SERVICE_ID", String.valueOf(data.getID()));
                intent.putExtra("SERVICE_SERVICE_NAME", data.Name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        vipServiceGroupComboListPackageAdapter.setOnItemClickListener(new VipServiceGroupComboListPackageAdapter.OnRecyclerViewItemClickListener<VIPPackageResponse.Data>() {
            @Override
            public void onItemClick(View view, VIPPackageResponse.Data data) {
                Intent intent = new Intent(VipServiceGroupComboListActivity.this, VipServiceDetailCareActivity.class);
                intent.putExtra("SERVICE_ID", "" + data.getID());
                intent.putExtra("SERVICE_SERVICE_NAME", data.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Gives the adapter an XRefreshViewFooter as its load-more footer. Tab 3's adapter gets
        // the same kind of footer below.
        vipServiceGroupComboListPackageAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        vipServiceGroupComboListSimpleAdapter.setOnItemClickListener(new VipServiceGroupComboListSimpleAdapter.OnRecyclerViewItemClickListener<VIPPackageResponse.Data>() {
            @Override
            public void onItemClick(View view, VIPPackageResponse.Data data) {
                Intent intent = new Intent(VipServiceGroupComboListActivity.this, VipServiceDetailEnjoyActivity.class);
                intent.putExtra("SERVICE_ID", "" + data.getID());
                intent.putExtra("SERVICE_SERVICE_NAME", data.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        vipServiceGroupComboListSimpleAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
    }

    public void getServiceList_family() {
        // Tab 1 always asks for page 1, sized by its adapter's page size.
        viewModel.getServicePackList(1, vipServiceGroupComboListAdapter.getPageSize(), "1");
    }

    public void getServiceList_care(int pageNumber) {
        viewModel.getServicePackList(pageNumber, vipServiceGroupComboListPackageAdapter.getPageSize(), "2");
    }

    public void getServiceList_enjoy(int pageNumber) {
        viewModel.getServicePackList(pageNumber, vipServiceGroupComboListSimpleAdapter.getPageSize(), "3");
    }

    @Override
    public void onUpdate(Object o) {
        // Other update objects are ignored. Type "1" always replaces the list. Types "2" and "3"
        // replace it on page 1 and append to it on later pages.
        if (o instanceof VipServiceGroupComboListViewModel.PackListResponse) {
            VipServiceGroupComboListViewModel.PackListResponse response = (VipServiceGroupComboListViewModel.PackListResponse) o;
            List<VIPPackageResponse.Data> data = response.getResponse().getData();
            if ("1".equals(response.getType())) {
                vipServiceGroupComboListAdapter.setDatas(data);
            } else if ("2".equals(response.getType())) {
                if (response.getPage() == 1) {
                    vipServiceGroupComboListPackageAdapter.setDatas(response.getResponse().getData());
                } else {
                    vipServiceGroupComboListPackageAdapter.addData(response.getResponse().getData());
                }
                // A page counts as possibly having more after it only when it is non-empty and at
                // least as large as the page size in the response. With a page size of 10, 10
                // items keep load-more on, while 7 items mark loading complete and turn pulling up
                // off.
                if (!response.getResponse().getData().isEmpty() && response.getResponse().getData().size() >= response.getPageSize()) {
                    if (refreshView != null) {
                        refreshView.setLoadComplete(false);
                        refreshView.setPullLoadEnable(true);
                    }
                } else {
                    if (refreshView != null) {
                        refreshView.setLoadComplete(true);
                        refreshView.setPullLoadEnable(false);
                    }
                }
                if (refreshView != null) {

                    // Ends the pull indicator whichever branch ran above.
                    refreshView.stopRefresh(true);
                }
            } else if ("3".equals(response.getType())) {
                // Same handling as type "2", applied to the tab 3 adapter.
                if (response.getPage() == 1) {
                    vipServiceGroupComboListSimpleAdapter.setDatas(response.getResponse().getData());
                } else {
                    vipServiceGroupComboListSimpleAdapter.addData(response.getResponse().getData());
                }
                if (!response.getResponse().getData().isEmpty() && response.getResponse().getData().size() >= response.getPageSize()) {
                    if (refreshView != null) {
                        refreshView.setLoadComplete(false);
                        refreshView.setPullLoadEnable(true);
                    }
                } else {
                    if (refreshView != null) {
                        refreshView.setLoadComplete(true);
                        refreshView.setPullLoadEnable(false);
                    }
                }
                if (refreshView != null) {
                    refreshView.stopRefresh(true);
                }
            }
        }
    }
}
