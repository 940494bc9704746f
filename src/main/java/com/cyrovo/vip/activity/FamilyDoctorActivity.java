/*
 * Shows three tabs, each of which opens VipServiceGroupComboListActivity with a different
 * package-type extra, and loads recommended service packages. Loading uses the same
 * getRecommendList request on both paths, and UserProfile.INSTANCE.isVip() picks which path runs.
 * Each path keeps at most the first three entries in its own adapter and wires item clicks to a
 * different detail screen. init runs from onCreate and again from onNetworkAvailable, so tab
 * listeners are reassigned and the list is refetched on reconnect.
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
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.R;
import com.cyrovo.vip.adapter.VipServiceGroupComboListAdapter;
import com.cyrovo.vip.adapter.VipServiceGroupComboListPackageAdapter;
import com.cyrovo.vip.databinding.ActivityFamilyDoctorBinding;
import com.cyrovo.vip.response.VIPPackageResponse;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;

import java.io.IOException;
import java.util.List;

/**
 * 家庭医生
 */
public class FamilyDoctorActivity extends HealthBaseActivity implements View.OnClickListener{

    /**
     * Must be assigned in onCreate before init, which reaches the tabs through it.
     */
    ActivityFamilyDoctorBinding binding;

    /**
     * Shared by both loading paths. Each success callback reads the parsed list from
     * getRecommendResponse rather than the raw response text.
     */
    VIPServiceViewModel mModel = new VIPServiceViewModel(this);

    //判断包类型
    public static final String PACKAGETYPE_1 = "tab_1";
    /**
     * The tab constants are sent under PACKAGETYPEKEY so the list screen can tell which tab opened
     * it.
     */
    public static final String PACKAGETYPE_2 = "tab_2";
    public static final String PACKAGETYPE_3 = "tab_3";
    public static final String PACKAGETYPEKEY = "PackageType";
    //查看服务包信息
    public List<VIPPackageResponse.Data> serviceComboList;

    /**
     * Filled by the care path, while serviceComboList is filled by the family path. Each keeps the
     * full fetched list even though only three entries reach an adapter.
     */
    public List<VIPPackageResponse.Data> packageDataList;
    //服务包适配器
    VipServiceGroupComboListAdapter serviceGroupComboListAdapter = new VipServiceGroupComboListAdapter(this);

    /**
     * Used by the care path, and its clicks open VipServiceDetailCareActivity instead of
     * VipServiceDetailActivity.
     */
    VipServiceGroupComboListPackageAdapter vipServiceGroupComboListPackageAdapter = new VipServiceGroupComboListPackageAdapter(this);

    @Override
    public BaseViewModel getModel() {
        // Hands no model to the base class; mModel is driven directly by the fetch methods.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created first because init attaches click listeners to binding.tab1 to
        // tab3.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_family_doctor);
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar(R.string.THHealthDoctor);
    }

    /**
     * Wires the tabs and starts whichever fetch the VIP flag selects.
     */
    protected void init() {

        binding.tab1.setOnClickListener(this);
        binding.tab2.setOnClickListener(this);
        binding.tab3.setOnClickListener(this);

        //查询服务包
         if (UserProfile.INSTANCE.isVip()) {

             //查询家庭关怀
             getServiceList_care();
         } else {

             //查询服务包
             getServiceList_family();
         }
    }

    @Override
    protected String getCustomTitle() {
        // Overrides the base class title hook with a fixed identifier string.
        return "ent_serv_sale_brs";
    }

    @Override
    protected void onNetworkAvailable() {
        // Reruns init after connectivity returns, which repeats the fetch and reattaches the same
        // listener.
        init();
    }

    @Override
    public void onClick(View view) {
        // The three tabs differ only in the package-type value they pass.
        int vId = view.getId();
        if (vId == R.id.tab_1) {
            //跳转到服务包列表
            Intent intent = new Intent(this, VipServiceGroupComboListActivity.class);
            intent.putExtra(PACKAGETYPEKEY,PACKAGETYPE_1);
            startActivity(intent);

        } else if (vId == R.id.tab_2) {
            //跳转到服务包列表
            Intent intent = new Intent(this, VipServiceGroupComboListActivity.class);
            intent.putExtra(PACKAGETYPEKEY,PACKAGETYPE_2);
            startActivity(intent);
        } else if (vId == R.id.tab_3) {
            //跳转到服务包列表
            Intent intent = new Intent(this, VipServiceGroupComboListActivity.class);
            intent.putExtra(PACKAGETYPEKEY,PACKAGETYPE_3);
            startActivity(intent);
        }
    }

    //获取服务列表
    public void getServiceList_family() {

        //得到服务包ViewModel的推荐列表信息
        mModel.getRecommendList(new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException exception) {
                // A failure on this path only hides the progress bar. Unlike the care path, it
                // shows no retry view.
                if (exception != null) {//failure

                    //切换到主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBarIsVisible(false);
                        }
                    });
                } else {//succ

                    //切换到主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            serviceComboList = mModel.getRecommendResponse().getData();

                            if (serviceComboList != null && serviceComboList.size() > 0) {

                                //最多显示前3项
                                if (serviceComboList.size() <= 3) {
                                    // subList keeps entries 0 up to the limit. A five-item
                                    // response shows indices 0 to 2, and a two-item one shows
                                    // both.
                                    serviceGroupComboListAdapter.setDatas(serviceComboList.subList(0, serviceComboList.size()));
                                } else {
                                    serviceGroupComboListAdapter.setDatas(serviceComboList.subList(0, 3));
                                }

                                //点击进入服务包详情
                                serviceGroupComboListAdapter.setOnItemClickListener(new VipServiceGroupComboListAdapter.OnRecyclerViewItemClickListener<VIPPackageResponse.Data>() {
                                    @Override
                                    public void onItemClick(View view, VIPPackageResponse.Data data) {
                                        //启动服务包详情页
                                        Intent intent = new Intent(FamilyDoctorActivity.this, VipServiceDetailActivity.class);
                                        // The ID is sent as a string and the name is sent for
                                        // display, both under the keys the detail screen reads.
                                        intent.putExtra("SERVICE_ID", String.valueOf(data.getID()));
                                        intent.putExtra("SERVICE_SERVICE_NAME", data.getName());
                                        // Starts the detail screen in a new task.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                                // The progress bar is hidden here only for a non-empty list.
                                progressBarIsVisible(false);
                            }
                        }
                    });
                }
            }
        });
    }

    //获取关怀服务包列表
    public void getServiceList_care() {
        mModel.getRecommendList(new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException exception) {
                if (exception != null) {//failure

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBarIsVisible(false);
                        }
                    });

                    // Compared by identity, so only the shared EXCEPTION_COMMON instance brings up
                    // the retry view, and other exceptions just hide the progress bar.
                    if (exception == ExceptionUtil.EXCEPTION_COMMON) {

                        showNetworkRetryView();
                    }
                } else {
                    // Clears any retry view left by an earlier failed attempt before the new data
                    // is shown.
                    hideNetworkRetryView();
                    //切换到主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            packageDataList = mModel.getRecommendResponse().getData();
                            if(packageDataList != null && packageDataList.size() > 0){
                                //最多显示前3项
                                int size = packageDataList.size();
                                // Same three-item cap as the family path, e.g. seven packages
                                // become indices 0 to 2.
                                if (size <= 3){
                                    vipServiceGroupComboListPackageAdapter.setDatas(packageDataList.subList(0,packageDataList.size()));
                                }else {
                                    vipServiceGroupComboListPackageAdapter.setDatas(packageDataList.subList(0,3));
                                }
                                vipServiceGroupComboListPackageAdapter.setOnItemClickListener(new VipServiceGroupComboListPackageAdapter.OnRecyclerViewItemClickListener<VIPPackageResponse.Data>() {
                                    @Override
                                    public void onItemClick(View view, VIPPackageResponse.Data data) {
                                        //启动服务包详情页
                                        Intent intent = new Intent(FamilyDoctorActivity.this, VipServiceDetailCareActivity.class);
                                        // Same keys as the family path, but sent to the care
                                        // detail screen.
                                        intent.putExtra("SERVICE_ID",""+data.getID());
                                        intent.putExtra("SERVICE_SERVICE_NAME",data.getName());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                                progressBarIsVisible(false);
                            }
                        }
                    });
                }
            }
        });
    }

    //列表项上间距
    class ItemDevide extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A 10dp top gap, converted to pixels, for each decorated item.
            outRect.top = (int) Utils.dip2px(FamilyDoctorActivity.this, 10.0F);
        }
    }




}
