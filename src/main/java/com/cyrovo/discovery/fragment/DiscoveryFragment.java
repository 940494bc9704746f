/*
 * Builds the discovery page: an auto-advancing banner pager, a horizontal strip of column titles
 * and a list of recommended articles, all inside a scroll view with pull-to-refresh. loadData asks
 * the view model for the banner, the columns and the recommendations, and each result comes back
 * through onUpdate, which routes it by runtime type to the matching adapter. The banner advances
 * through a Handler that re-posts message 0 every 3000 ms. Visibility changes, the pager's scroll
 * state and each tick cancel or restart that message. init must run before onUpdate or the handler
 * fire, because it creates the adapters both of them use.
 */
package com.cyrovo.discovery.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.activity.SearchNewsActivity;
import com.cyrovo.discovery.adapter.ArticleTitlesAdapter;
import com.cyrovo.discovery.adapter.DiscoveryMainBannerAdapter;
import com.cyrovo.discovery.databinding.LayoutDiscoveryMainBinding;
import com.cyrovo.discovery.viewModel.DiscoveryViewModel;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.adapter.news.NewsListAdapter;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.bean.BannerData;
import com.cyrovo.healthbase.bean.news.NewsListResponse;
import com.cyrovo.healthbase.response.home.LifeColumnResponse;

import java.util.ArrayList;

public class DiscoveryFragment extends HealthBaseFragment {
    /**
     * Constructed with this fragment as its owner; the results it loads are handled in onUpdate.
     */
    DiscoveryViewModel viewModel = new DiscoveryViewModel(this);
    DiscoveryMainBannerAdapter bannerAdapter;
    ArticleTitlesAdapter articleTitlesAdapter;
    NewsListAdapter articleAdapter;
    LayoutDiscoveryMainBinding binding;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_discovery_main, container, false);

        return binding.getRoot();
    }

    @Override
    protected void init() {
        bannerAdapter = new DiscoveryMainBannerAdapter();
        articleTitlesAdapter = new ArticleTitlesAdapter();
        articleAdapter = new NewsListAdapter(getActivity(), new ArrayList<>());
        articleAdapter.setStyle(1);

        // The dp10 dimension is read as float pixels and truncated to int for the gap between
        // banner pages.
        binding.viewPagerMain.setPageMargin((int) getResources().getDimension(R.dimen.dp10));
        binding.viewPagerMain.setAdapter(bannerAdapter);

        binding.xRefreshView.setMoveForHorizontal(true);
        // The placeholder layout stays visible until a recommendations response arrives, and
        // onUpdate turns it off then.
        binding.xRefreshView.setEmptyView(R.layout.fragment_discovery_holder);
        binding.xRefreshView.enableEmptyView(true);
        binding.xRefreshView.setPullRefreshEnable(true);
        binding.xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                // The header is stopped right after the requests are issued, without waiting for
                // them; the data fills in later through onUpdate.
                binding.xRefreshView.stopRefresh(true);
            }
        });

        binding.rvArticleTitles.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        binding.rvArticleTitles.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every title gets dp14 on its right, and only position 0 also gets dp14 on its
                // left, so both ends of the strip and each gap between titles are dp14 wide.
                outRect.right = (int) getResources().getDimension(R.dimen.dp14);
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.left = (int) getResources().getDimension(R.dimen.dp14);
            }
        });

        binding.rvArticleTitles.setAdapter(articleTitlesAdapter);

        binding.rvRecommend.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // With nested scrolling off, the list scrolls together with the enclosing NestedScrollView
        // instead of scrolling on its own.
        binding.rvRecommend.setNestedScrollingEnabled(false);
        binding.rvRecommend.setAdapter(articleAdapter);
        articleAdapter.setOnNewsListItemClickListener(new NewsListAdapter.OnNewsListItemClickListener() {
            @Override
            public void onNewsListItemClick(NewsListResponse.Data data) {
                // The hit is posted before the article opens in the web activity; the two calls
                // run one after the other, and opening does not wait for the hit result.
                viewModel.postNewsAddHits(data.getId());
                HealthNewsWebActivity.openUrl(getContext(), data.getTitle(), data.getUrl());
            }
        });

        // Routed to this fragment's own onClick, which checks for the search layout.
        binding.searchLayout.setOnClickListener(this);

        binding.ivRollToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.scrollView.scrollTo(0,0);
            }
        });

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is in raw pixels: scrollY 1200 shows the button, while 1080 or
                // less hides it.
                if (scrollY > 1080)
                    binding.ivRollToTop.setVisibility(View.VISIBLE);
                else
                    binding.ivRollToTop.setVisibility(View.GONE);
            }
        });

        binding.viewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a swipe comes to rest (idle), the 3-second countdown starts again from
                // zero. When the user starts dragging, the countdown is cancelled so the banner
                // does not auto-advance under the finger. The settling state leaves any pending
                // message as it is.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE: {
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 3000);
                        break;
                    }
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        handler.removeMessages(0);
                        break;
                }
            }
        });
    }

    // Auto-advances the banner every 3 seconds while the fragment is visible
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Returning here without re-posting ends the loop; it restarts only when something
            // sends message 0 again, such as the page becoming visible or the pager going idle.
            if (!isVisible()) return;
            if (bannerAdapter.getCount() > 0) {
                // The index wraps around: with 4 pages, item 3 goes to (3 + 1) % 4 = 0. The count
                // > 0 guard keeps the modulo from dividing by zero.
                binding.viewPagerMain.setCurrentItem((binding.viewPagerMain.getCurrentItem() + 1) % bannerAdapter.getCount(), true);
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible starts the first 3-second countdown, and becoming hidden drops any
            // pending advance.
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            handler.removeMessages(0);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three requests are issued back to back, and their responses may arrive in any order;
        // onUpdate handles each one on its own.
        viewModel.getBannerData();
        viewModel.getColumnList();
        viewModel.getRecommendations();
    }

    @Override
    public void onUpdate(Object o) {
        // Objects of any other type are ignored.
        if (o instanceof BannerData) {
            bannerAdapter.setBannerData((BannerData) o);
        } else if (o instanceof LifeColumnResponse) {
            articleTitlesAdapter.setData(((LifeColumnResponse) o).getData());
        } else if (o instanceof NewsListResponse) {
            articleAdapter.setNewsList(((NewsListResponse) o).getData());
            // Only the recommendations response turns off the empty view; banner or column data
            // alone leave the placeholder in place.
            binding.xRefreshView.enableEmptyView(false);
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    public void onClick(View v) {
        // The search layout is the only view this fragment registers with itself, so any other
        // view does nothing here.
        if (v.equals(binding.searchLayout)) {
            Intent intent = new Intent(getActivity(), SearchNewsActivity.class);
            startActivity(intent);
        }
    }
}
