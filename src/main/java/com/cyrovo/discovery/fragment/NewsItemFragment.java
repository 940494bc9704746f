/*
 * One tab of a paged news list for a single column ID. On the first resume, the initial load is
 * delayed according to the fragment's index. Pull-to-refresh resets curPage to 0, and load-more
 * increments it before each request. onUpdate checks curPage to decide whether to append or
 * replace the list, and a page shorter than PAGE_SIZE ends loading. The pull flags are saved to
 * and restored from the bundle. setTypeId must run before the first load so the shared request
 * carries the column. The pull setters touch the binding, so they need the view to exist.
 */
package com.cyrovo.discovery.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.viewModel.HLiveViewModel;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.adapter.news.NewsListAdapter;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.bean.news.NewsListRequest;
import com.cyrovo.healthbase.bean.news.NewsListResponse;
import com.cyrovo.healthbase.databinding.FragmentNewsItemBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NewsItemFragment extends HealthBaseFragment {
    private static final int PAGE_SIZE = 20;
    private FragmentNewsItemBinding binding;
    private NewsListAdapter adapter;
    /**
     * Zero-based page index; a value above 0 means the next response is appended.
     */
    private int curPage = 0;
    private HLiveViewModel viewModel = new HLiveViewModel(this);
    private long typeId;
    /**
     * One request object is reused for every load, and only its page, size and column are changed
     * on it.
     */
    private NewsListRequest request = new NewsListRequest();
    private int currentIndexFragment;
    /**
     * Ensures the delayed first load is scheduled only once, even across later resumes.
     */
    private boolean isFristTime = true;
    private boolean enablePullRefresh = true;

    private boolean enablePullLoad = true;

    public void setCurrentIndexFragment(int currentIndexFragment) {
        this.currentIndexFragment = currentIndexFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_item, container, false);
        return binding.getRoot();
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    public void setTypeId(long typeID) {
        this.typeId = typeID;
        // The column ID is copied into the shared request, which every later load sends.
        request.setColumnId(this.typeId);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFristTime) {
            // Stagger the first load by the fragment's index
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // This task runs on the Timer's own thread, not the main thread.
                    request.setCurPage(curPage);
                    request.setPageSize(PAGE_SIZE);
                    viewModel.getNewsList(request);
                    // Cancelling after the single run ends the Timer's thread.
                    timer.cancel();
                }
            };
            // Index 2 gives a delay of 2 * 300 + 500 = 1100 ms.
            timer.schedule(task, currentIndexFragment * 300 + 500);
            isFristTime = false;
        }
    }

    @Override
    protected void init() {
        adapter = new NewsListAdapter(getActivity(), new ArrayList<>());
        binding.rvNewsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvNewsList.setItemAnimator(new DefaultItemAnimator());
        binding.rvNewsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A 1-pixel bottom offset leaves a thin gap between items.
                outRect.bottom = 1;
            }
        });
        binding.rvNewsList.setHasFixedSize(true);
        binding.rvNewsList.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));

        adapter.setOnNewsListItemClickListener(new NewsListAdapter.OnNewsListItemClickListener() {
            @Override
            public void onNewsListItemClick(NewsListResponse.Data data) {

                viewModel.postNewsAddHits(data.getId());
                // Opens the article's full URL after posting the hit.
                HealthNewsWebActivity.openUrl(getActivity(), data.getTitle(), data.getFullUrl());
            }
        });

        binding.refreshView.setAutoLoadMore(true);
        binding.refreshView.setPullRefreshEnable(enablePullRefresh);
        binding.refreshView.setPullLoadEnable(enablePullLoad);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Clears the completed state so load-more can work again after the end of the list
                // was reached.
                binding.refreshView.setLoadComplete(false);
                curPage = 0;
                request.setCurPage(curPage);
                viewModel.getNewsList(request);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pre-increment: from page 0, this requests page 1.
                request.setCurPage(++curPage);
                viewModel.getNewsList(request);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }


    @Override
    public void onUpdate(Object o) {
        if (o instanceof NewsListResponse) {
            // A curPage above 0 means this response answers a load-more request.
            if (curPage > 0) {
                adapter.addNewList(((NewsListResponse) o).getData());
                // A short page ends the list: 12 items against a PAGE_SIZE of 20 marks the load
                // complete, while exactly 20 only stops the footer and allows another load.
                if (((NewsListResponse) o).getData().size() < PAGE_SIZE) {
                    binding.refreshView.setLoadComplete(true);
                } else {
                    binding.refreshView.stopLoadMore(true);

                }
            } else {
                adapter.setNewsList(((NewsListResponse) o).getData());
                if (((NewsListResponse) o).getData().size() < PAGE_SIZE) {
                    // A short first page turns off pull-to-load entirely, in addition to marking
                    // the load complete.
                    binding.refreshView.setPullLoadEnable(false);

                    binding.refreshView.setLoadComplete(true);
                } else {
                    // A full first page restores pull-to-load according to the stored flag.
                    binding.refreshView.setPullLoadEnable(enablePullLoad);

                }
                binding.refreshView.stopRefresh(true);
            }
        } else {
            // Any other object stops both indicators. A failed load-more gives its page back.
            if (curPage > 0) {
                curPage--;
            }
            binding.refreshView.stopLoadMore(true);
            binding.refreshView.stopRefresh(true);
        }

    }

    public void setEnablePullRefresh(boolean enable) {
        enablePullRefresh = enable;
        binding.refreshView.setPullRefreshEnable(enablePullRefresh);

    }

    public void setEnablePullLoad(boolean enable) {
        enablePullLoad = enable;
        // Once the load has completed, pull-to-load stays off, whatever the new flag is.
        if (!binding.refreshView.hasLoadCompleted()) {
            binding.refreshView.setPullLoadEnable(enablePullLoad);

        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the two pull flags are saved; the page index and the loaded data are not.
        outState.putBoolean("enablePullLoad", enablePullLoad);
        outState.putBoolean("enablePullRefresh", enablePullRefresh);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getBoolean returns false for a missing key, so both flags come back false if they
            // were never saved.
            enablePullLoad = savedInstanceState.getBoolean("enablePullLoad");
            enablePullRefresh = savedInstanceState.getBoolean("enablePullRefresh");
        }
    }
}
