package com.cyrovo.discovery.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.Network;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.databinding.ActivityHliveNewBinding;
import com.cyrovo.discovery.fragment.NewsItemFragment;
import com.cyrovo.discovery.viewModel.HLiveViewModel;
import com.cyrovo.healthbase.adapter.ListFragPageAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.news.UpdateNewsRequest;
import com.cyrovo.healthbase.response.home.LifeColumnResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Hosts one tab per news column and a pager with one NewsItemFragment per column; tab taps move
 * the pager and pager swipes move the tabs.
 */
public class HLiveNewsActivity extends HealthBaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Set in onCreate and used as the Context for the network check and for inflating tab views.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;
    private int currentIndex;
    private int lastPosition;
    ActivityHliveNewBinding binding;
    private HLiveViewModel mModel = new HLiveViewModel(this);
    private ArrayList<TextView> tvTabs = new ArrayList<>();
    private LifeColumnResponse lifeColumnResponse;
    private List<View> isAddViews = new ArrayList<>();
    private UpdateNewsRequest updateNewsRequest = new UpdateNewsRequest();
    //判断是否是初次进入界面，初次进入才请求网络获取资讯分类列表
    private boolean isFirstTimeRequest = true;
    private int initId;

    @Override
    public BaseViewModel getModel() {
        return mModel;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hlive_new);
        activity = this;
        initData();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onUpdate(Object o) {
        if (o instanceof LifeColumnResponse) {
            lifeColumnResponse = (LifeColumnResponse) o;
            showEmptyView();
            binding.imgPlaceholder.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Column id to open first; -1 when the caller passes no "id" extra.
        initId = getIntent().getIntExtra("id", -1);
    }

    private void init() {
        binding.hcfhTab.addOnTabSelectedListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.toolBarImageView.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        if (!Network.isNetworkConnected(activity)) {
            showMessage("网络连接失败，请重试。");
        }
        // onResume runs again after returning from search, so the column list is requested only on
        // the first resume.
        if (isFirstTimeRequest) {
            mModel.getColumnList();
            // Reset before the response arrives; initTabView sets it to the index of the column
            // whose id matches initId.
            lastPosition = -1;
            isFirstTimeRequest = false;
        }
    }

    private void showEmptyView() {
        if (lifeColumnResponse != null) {
            initTabView(lifeColumnResponse);
        }
    }

    private void initTabView(LifeColumnResponse lifeColumnResponse) {
        // Up to 4 columns share the bar width; 5 or more scroll.
        if (lifeColumnResponse.getData().size() > 4) {
            binding.hcfhTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.hcfhTab.setTabMode(TabLayout.MODE_FIXED);
        }
        //从新初始化，需要清空所有的列表
        binding.hcfhTab.removeAllTabs();
        tvTabs.clear();
        isAddViews.clear();
        List<BaseFragment> fragmentList = new ArrayList<>();
        ListFragPageAdapter pageAdapter = new ListFragPageAdapter(this.getSupportFragmentManager());
        for (int i = 0; i < lifeColumnResponse.getData().size(); i++) {
            LifeColumnResponse.Data data = lifeColumnResponse.getData().get(i);
            if (data.getId() == initId) {
                lastPosition = i;
            }
            binding.hcfhTab.addTab(binding.hcfhTab.newTab());
            // Tabs were cleared first, so getTabAt(i) is the tab just added.
            Objects.requireNonNull(binding.hcfhTab.getTabAt(i)).setCustomView(getTabView(i, data.getName(), data.isAddFlag()));
            NewsItemFragment newsItemFragment = new NewsItemFragment();
            newsItemFragment.setCurrentIndexFragment(i);
            newsItemFragment.setTypeId(data.getId());
            fragmentList.add(newsItemFragment);
        }
        pageAdapter.setData(fragmentList);
        binding.newsPager.setAdapter(pageAdapter);
        binding.newsPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.hcfhTab));
        // Keeps every column's fragment alive, e.g. 6 columns keep all 6 pages attached.
        binding.newsPager.setOffscreenPageLimit(fragmentList.size());
        binding.newsPager.setCurrentItem(lastPosition);
    }

    private View getTabView(int position, String name, boolean isAdd) {
        View view = LayoutInflater.from(activity).inflate(com.cyrovo.healthbase.R.layout.news_tab_item, binding.hcfhTab, false);
        TextView tvTitle = (TextView) view.findViewById(com.cyrovo.healthbase.R.id.tv_title);
        ImageView isAddView = (ImageView) view.findViewById(com.cyrovo.healthbase.R.id.v_news_unread);
        isAddViews.add(isAddView);
        tvTitle.setText(name);
        //如果是新栏目并且不是第一个分类的时候就显示“新”圆点
        if (isAdd && position != 0) {
            isAddView.setVisibility(View.VISIBLE);
        } else {
            isAddView.setVisibility(View.GONE);
        }
        // Compared during the build, so the column matching initId starts in the theme colour.
        if (lastPosition == position) {
            tvTitle.setTextColor(getResources().getColor(com.cyrovo.healthbase.R.color.theme_color));
        } else {
            tvTitle.setTextColor(getResources().getColor(com.cyrovo.healthbase.R.color.gray_33));
        }
        // Sends a status update for the first column's id once for every tab view built.
        updateNewsRequest.setColumnId(lifeColumnResponse.getData().get(0).getId());
        mModel.updateNewsStatus(updateNewsRequest);
        tvTabs.add(tvTitle);
        return view;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            currentIndex = tab.getPosition();
            binding.newsPager.setCurrentItem(currentIndex);
            // Runs before lastPosition is updated, so the previously selected title is greyed
            // first.
            if (lastPosition >= 0 && lastPosition < tvTabs.size()) {
                tvTabs.get(lastPosition).setTextColor(getResources().getColor(com.cyrovo.healthbase.R.color.gray_33));
            }
            tvTabs.get(currentIndex).setTextColor(getResources().getColor(com.cyrovo.healthbase.R.color.theme_color));
            isAddViews.get(currentIndex).setVisibility(View.GONE);
            lastPosition = tab.getPosition();
            // Clearing the flag locally sends the status update only the first time a new column
            // is opened.
            if (lifeColumnResponse.getData().get(currentIndex).isAddFlag()) {
                lifeColumnResponse.getData().get(currentIndex).setAddFlag(false);
                updateNewsRequest.setColumnId(lifeColumnResponse.getData().get(currentIndex).getId());
                mModel.updateNewsStatus(updateNewsRequest);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.searchLayout)) {
            Intent intent = new Intent(activity, SearchNewsActivity.class);
            startActivity(intent);
        } else if (v.equals(binding.toolBarImageView)) {
            finish();
        }

    }
}
