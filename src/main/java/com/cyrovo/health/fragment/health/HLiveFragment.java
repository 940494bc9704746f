package com.cyrovo.health.fragment.health;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.common.collect.Lists;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.Network;
import com.cyrovo.health.R;
import com.cyrovo.health.viewmodel.HLiveViewModel;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.adapter.BannerPageAdapter;
import com.cyrovo.healthbase.adapter.ListFragPageAdapter;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.bean.BannerData;
import com.cyrovo.healthbase.bean.news.UpdateNewsRequest;
import com.cyrovo.healthbase.databinding.FragmentHcfhBinding;
import com.cyrovo.healthbase.response.home.LifeColumnResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class HLiveFragment extends HealthBaseFragment implements Observer, View.OnClickListener,
        TabLayout.OnTabSelectedListener {
    /**
     * The auto-scroll interval in milliseconds is shared by all instances and can be replaced by
     * the banner data's time.
     */
    private static int BANNER_SCROOL_TIME = 5000;
    public static boolean hasNewsUnread;
    private FragmentHcfhBinding binding;
    private HLiveViewModel mModel = new HLiveViewModel(this);
    private BannerPageAdapter bannerPageAdapter = new BannerPageAdapter();
    private BannerAutoRunnable bannerAutoRunnable = new BannerAutoRunnable();
    private Handler handler = new NewHandler(this);
    private int lastPosition;
    private ArrayList<TextView> tvTabs = new ArrayList<>();
    private boolean isFirstTimeRequest = true;
    private List<View> isAddViews = new ArrayList<>();
    private UpdateNewsRequest updateNewsRequest = new UpdateNewsRequest();
    private ListFragPageAdapter pageAdapter;
    private int currentIndex;
    private LifeColumnResponse lifeColumnResponse;
    private TabLayout.TabLayoutOnPageChangeListener tabPageChangeListener;

    @Override
    protected String getCustomTitle() {
        return "hlive_brs";
    }

    /**
     * @param inflater  layout视图层次结构的布局填充器
     * @param container 如果非空，将视图附属到的父视图
     * @return 非null将作为该fragment的UI
     */
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_hcfh, container, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.hcViewpager.setAdapter(bannerPageAdapter);
        binding.hcfhTab.addOnTabSelectedListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.newsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.hcViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                BannerData bannerData = mModel.getmBannerData();
                List<BannerData.BannerItemData> list = bannerData.getList();
                // Reaching the appended copy of the first banner jumps to page 0 without
                // animation. Both pages show the same image, so the loop looks continuous.
                if (position >= list.size()) {
                    binding.hcViewpager.setCurrentItem(0, false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                BannerData bannerData = mModel.getmBannerData();
                List<BannerData.BannerItemData> list = bannerData.getList();
                List<View> viewList = bannerPageAdapter.mViewList;
                if (position < list.size()) {
                    list.get(position).getImageGeneralViewUrl();
                } else {
                    list.get(0).getImageGeneralViewUrl();
                }
                if (position <= list.size() && viewList.size() > position) {
                }
                // With one banner there are two pages, the item and its copy, so any selection is
                // pulled back to page 0.
                if (list.size() == 1) {
                    binding.hcViewpager.setCurrentItem(0, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.pageIndicator.setViewPage(binding.hcViewpager);
        handler.removeCallbacks(bannerAutoRunnable);
        handler.postDelayed(bannerAutoRunnable, BANNER_SCROOL_TIME);
        binding.rootXRefreshView.setEmptyView(R.layout.fragment_live_holder_layout);
        binding.rootXRefreshView.enableEmptyView(true);
        binding.rootXRefreshView.setMoveForHorizontal(true);
        binding.rootXRefreshView.setPullRefreshEnable(true);
        binding.rootXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refreshData();
                // The refresh indicator is stopped at once and does not wait for the responses.
                binding.rootXRefreshView.stopRefresh(true);
            }
        });
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is negative while collapsing, so the sum is 0 only when the toolbar
                // is fully collapsed. Only then may the news pages load more, and the outer view
                // stops intercepting their touches.
                if (binding.collapsingToolbarLayout.getHeight() + verticalOffset == 0) {
                    binding.rootXRefreshView.disallowInterceptTouchEvent(true);
                    setFragmentsPullLoadEnableAndRefreshEnable(true, false);
                } else {
                    binding.rootXRefreshView.disallowInterceptTouchEvent(false);
                    setFragmentsPullLoadEnableAndRefreshEnable(false, false);
                }
                // The outer pull-to-refresh works only while the header is fully expanded.
                binding.rootXRefreshView.setPullRefreshEnable(verticalOffset != 0 ? false : true);
            }
        });
        binding.hcViewpager.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = binding.hcViewpager.getLayoutParams();
                // The banner height follows its width at a fixed ratio, e.g. a width of 1080 gives
                // 396. It is posted so the measured width is known after the first layout.
                layoutParams.height = (int) (binding.hcViewpager.getMeasuredWidth() * 0.366667F);
                binding.hcViewpager.setLayoutParams(layoutParams);
                binding.hcViewpager.requestLayout();
            }
        });
    }

    private void setFragmentsPullLoadEnableAndRefreshEnable(boolean loadEnable, boolean refreshEnable) {
        if (pageAdapter != null) {
            int fragmentCount = pageAdapter.getCount();
            // Every page must be a NewsItemFragment for this cast to succeed. initTabView builds
            // the adapter only from those.
            for (int i = 0; i != fragmentCount; ++i) {
                NewsItemFragment f = (NewsItemFragment) pageAdapter.getItem(i);
                f.setEnablePullLoad(loadEnable);
                f.setEnablePullRefresh(refreshEnable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {

        }
    }

    @Override
    public void appViewShow() {
        super.appViewShow();
        loadData();
    }

    private void refreshData() {
        // A missing network only shows a message, and the requests are still sent.
        if (!Network.isNetworkConnected(getActivity())) {
            showMessage("网络连接失败，请重试。");
        }
        mModel.getColumnList();
        mModel.updateBanner();
        isFirstTimeRequest = false;
    }

    @Override
    protected void loadData() {
        if (!Network.isNetworkConnected(getActivity())) {
            showMessage("网络连接失败，请重试。");
        }
        // Requests are sent only on the first call. Later views rely on refreshData or
        // refreshAllData.
        if (isFirstTimeRequest) {
            mModel.getColumnList();
            mModel.updateBanner();
            lastPosition = 0;
            isFirstTimeRequest = false;
        }
    }

    private ImageView obtainBannerView(final BannerData.BannerItemData itemData) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthNewsWebActivity.openUrl(getActivity(), itemData.getTitle(), itemData.getUrl());
            }
        });
        return imageView;
    }

    @Override
    public void onUpdate(Object o) {
        if (o instanceof BannerData) {
            showEmptyView();
        } else if (o instanceof LifeColumnResponse) {
            lifeColumnResponse = (LifeColumnResponse) o;
            showEmptyView();
        }
    }

    private void initTabView(final LifeColumnResponse lifeColumnResponse) {
        // More than 4 columns switch the tabs to scrollable, and 4 or fewer are laid out fixed.
        if (lifeColumnResponse.getData().size() > 4) {
            binding.hcfhTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.hcfhTab.setTabMode(TabLayout.MODE_FIXED);
        }
        binding.hcfhTab.removeAllTabs();
        tvTabs.clear();
        isAddViews.clear();
        List<BaseFragment> fragmentList = new ArrayList<>();
        pageAdapter = new ListFragPageAdapter(getActivity().getSupportFragmentManager());
        for (int i = 0; i < lifeColumnResponse.getData().size(); i++) {
            LifeColumnResponse.Data data = lifeColumnResponse.getData().get(i);
            binding.hcfhTab.addTab(binding.hcfhTab.newTab());
            binding.hcfhTab.getTabAt(i).setCustomView(getTabView(i, data.getName(), data.isAddFlag()));
            NewsItemFragment newsItemFragment = new NewsItemFragment();
            newsItemFragment.setCurrentIndexFragment(i);
            newsItemFragment.setTypeId(data.getId());
            fragmentList.add(newsItemFragment);
        }
        pageAdapter.setData(fragmentList);
        binding.newsPager.setAdapter(pageAdapter);
        if (tabPageChangeListener != null) {
            binding.newsPager.removeOnPageChangeListener(tabPageChangeListener);
        }
        tabPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(binding.hcfhTab);
        binding.newsPager.addOnPageChangeListener(tabPageChangeListener);
        // The offscreen limit equals the page count, so every column's fragment stays alive once
        // created.
        binding.newsPager.setOffscreenPageLimit(fragmentList.size());
        // The previously selected column is restored when tabs are rebuilt after a refresh.
        binding.newsPager.setCurrentItem(lastPosition);
        handleNewsAddFlag(lifeColumnResponse.getData());
    }

    /**
     * The static flag is true if any column is still flagged. An empty list sets it to false.
     */
    private void handleNewsAddFlag(List<LifeColumnResponse.Data> datas) {
        for (LifeColumnResponse.Data data : datas) {
            if (data.isAddFlag()) {
                hasNewsUnread = true;
                return;
            }
        }
        hasNewsUnread = false;
    }

    /**
     * 销毁，释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing every pending callback stops the auto-scroll. Setting the handler to null
            // makes setBannerVisiable skip rescheduling afterwards.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 返回model
     */
    @Override
    public <T extends BaseViewModel> T getModel() {
        return (T) mModel;
    }

    private void setBannerVisiable(boolean isVisiable) {
        if (isVisiable) {
            if (handler != null) {
                handler.removeCallbacks(bannerAutoRunnable);
                handler.postDelayed(bannerAutoRunnable, BANNER_SCROOL_TIME);
            }
            findView(R.id.hc_viewpager_layout).setVisibility(View.VISIBLE);
        } else {
            if (handler != null) {
                handler.removeCallbacks(bannerAutoRunnable);
            }
            findView(R.id.hc_viewpager_layout).setVisibility(View.GONE);
        }
    }

    /**
     * 自动滚动
     */
    private class BannerAutoRunnable implements Runnable {

        @Override
        public void run() {
            int current = binding.hcViewpager.getCurrentItem();
            // The limit is the adapter's page count. At or past the last page, the banner wraps
            // to page 0.
            int max = bannerPageAdapter.getCount();
            if (current >= max - 1) {
                current = 0;
            } else {
                current++;
            }
            binding.hcViewpager.setCurrentItem(current);
            // Removing before posting keeps at most one pending auto-scroll. The runnable reposts
            // itself, so it repeats until the callbacks are removed.
            handler.removeCallbacks(bannerAutoRunnable);
            handler.postDelayed(bannerAutoRunnable, BANNER_SCROOL_TIME);
        }
    }

    private class NewHandler extends Handler {
        private WeakReference<Fragment> mFragmentReference;

        public NewHandler(Fragment fragment) {
            mFragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Fragment fragment = mFragmentReference.get();
        }
    }

    private View getTabView(int position, String name, boolean isAdd) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.news_tab_item, binding.hcfhTab, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView isAddView = (ImageView) view.findViewById(R.id.v_news_unread);
        isAddViews.add(isAddView);
        tvTitle.setText(name);
        // The unread dot never shows on the first tab, even when that column is flagged.
        if (isAdd && position != 0) {
            isAddView.setVisibility(View.VISIBLE);
        } else {
            isAddView.setVisibility(View.GONE);
        }
        if (lastPosition == position) {
            tvTitle.setTextColor(getResources().getColor(R.color.theme_color));
        }
        // Each tab view built sends a status update for the first column's id, so N columns send N
        // updates.
        updateNewsRequest.setColumnId(lifeColumnResponse.getData().get(0).getId());
        mModel.updateNewsStatus(updateNewsRequest);
        tvTabs.add(tvTitle);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any exception here is swallowed, for example an index outside tvTabs or a missing column
        // response. The pager has already moved by then.
        try {
            currentIndex = tab.getPosition();
            binding.newsPager.setCurrentItem(currentIndex);

            // The old tab is recolored before lastPosition is overwritten. Reversing the order
            // would leave the old tab highlighted.
            tvTabs.get(lastPosition).setTextColor(getResources().getColor(R.color.gray_33));
            tvTabs.get(currentIndex).setTextColor(getResources().getColor(R.color.theme_color));

            isAddViews.get(currentIndex).setVisibility(View.GONE);
            lastPosition = tab.getPosition();
            if (lifeColumnResponse.getData().get(currentIndex).isAddFlag()) {
                lifeColumnResponse.getData().get(currentIndex).setAddFlag(false);
                updateNewsRequest.setColumnId(lifeColumnResponse.getData().get(currentIndex).getId());
                mModel.updateNewsStatus(updateNewsRequest);
            }
            handleNewsAddFlag(lifeColumnResponse.getData());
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
    public void refreshAllData() {
        mModel.updateBanner();
        mModel.getColumnList();
    }
    /**
     * Both the banner data in the model and the column response must be present before anything is
     * built. Whichever arrives first only keeps the empty view up, and the second one to arrive
     * builds banners and tabs together.
     */
    private void showEmptyView() {
        if (mModel.getmBannerData() == null || lifeColumnResponse == null) {
            binding.rootXRefreshView.enableEmptyView(true);
            return;
        }
        binding.rootXRefreshView.enableEmptyView(false);
        List<View> imageViews = Lists.newArrayList();
        // 初始化轮播图
        BannerData bannerData = mModel.getmBannerData();
        if (bannerData != null && bannerData.getList() != null && bannerData.getList().size() > 0) {
            // A positive time from the banner data replaces the interval. Zero or a negative value
            // keeps the previous one. The field is static, so the new interval carries over to
            // every later instance.
            BANNER_SCROOL_TIME = bannerData.getTime() > 0 ? bannerData.getTime() : BANNER_SCROOL_TIME;
            setBannerVisiable(true);
            for (final BannerData.BannerItemData itemData : bannerData.getList()) {
                imageViews.add(obtainBannerView(itemData));
                // After the last item, a second view for the first item is appended, so 3 banners
                // give 4 pages while the indicator still counts 3. The match is by reference, so
                // the copy goes after the element that is the same object as the list's last
                // entry.
                if (itemData == bannerData.getList().get(bannerData.getList().size() - 1)) {
                    ImageView imageView =
                            obtainBannerView(bannerData.getList().get(0));
                    imageViews.add(imageView);
                }
            }
            binding.pageIndicator.setIndicatorCount(bannerData.getList().size());
            binding.pageIndicator.setCurrent(0);
        } else {
            setBannerVisiable(false);
        }

        initTabView(lifeColumnResponse);
        bannerPageAdapter.notifyDataSetChanged(getActivity(), bannerData, imageViews);
    }
}
