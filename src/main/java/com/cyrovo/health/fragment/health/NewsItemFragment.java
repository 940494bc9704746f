/*
 * Shows a paged news list for one column. The column is set by setTypeId on a single shared
 * request object. The first onResume schedules the first page on a Timer, delayed by the
 * fragment's index. Pull-to-refresh goes back to page 0 and load-more advances curPage. onUpdate
 * then replaces or appends the list and closes loading when a page comes back shorter than
 * PAGE_SIZE. Any reply that is not a news list counts as a failure and undoes the page step. The
 * pull flags survive recreation through the saved state, and the Timer is cancelled in onDestroy.
 */
package com.cyrovo.health.fragment.health;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.health.R;
import com.cyrovo.health.viewmodel.HLiveViewModel;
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

    /**
     * A reply with fewer items than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 0 is the first page; replies that arrive while this is above 0 are appended instead of
     * replacing the list.
     */
    private int curPage = 0;
    private FragmentNewsItemBinding binding;
    private HLiveViewModel viewModel = new HLiveViewModel(this);
    private NewsListRequest request = new NewsListRequest();
    private long typeId;
    private NewsListAdapter adapter;
    private boolean enablePullLoad;
    private boolean enablePullRefresh;
    /**
     * Used only to stagger the first request.
     */
    private int currentIndexFragment;
    /**
     * Makes only the first onResume schedule a request.
     */
    private boolean isFristTime = true;
    private Timer timer;

    /**
     * Must be called before the first onResume to affect the delay.
     */
    public void setCurrentIndexFragment(int currentIndexFragment){
        this.currentIndexFragment = currentIndexFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_item, container, false);
        return binding.getRoot();
    }

    @Override
    public <T extends BaseViewModel> T getModel() {
        return (T) viewModel;
    }

    public void setTypeId(long typeID) {
        // Stored in the shared request, so every later page and refresh asks for this column.
        typeId = typeID;
        request.setColumnId(typeId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if( isFristTime ){
            // Timer runs this task on its own background thread, not the UI thread.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    request.setCurPage(curPage);
                    request.setPageSize(PAGE_SIZE);
                    viewModel.getNewsList(request);
                }
            };
            timer = new Timer();
            // Delay in ms is index*300+500; for example index 2 waits 1100 ms, so sibling pages do
            // not all request at once.
            timer.schedule(task, currentIndexFragment * 300 + 500 );
            isFristTime = false;
        }
    }

    @Override
    protected void init() {
        // The adapter starts empty, and the pull flags come from fields that onCreate may have
        // restored.
        adapter = new NewsListAdapter(getActivity(), new ArrayList<NewsListResponse.Data>());
        binding.rvNewsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvNewsList.setItemAnimator(new DefaultItemAnimator());
        binding.rvNewsList.setHasFixedSize(true);
        binding.rvNewsList.setAdapter(adapter);

        adapter.setCustomLoadMoreView(new XRefreshViewFooter( getActivity()));
        adapter.setOnNewsListItemClickListener(new NewsListAdapter.OnNewsListItemClickListener() {
            @Override
            public void onNewsListItemClick(NewsListResponse.Data data) {
                HealthNewsWebActivity.openUrl( getActivity(), data.getTitle(), data.getFullUrl());
            }
        });

        binding.refreshView.setAutoLoadMore(true);
        binding.refreshView.setPullRefreshEnable(enablePullRefresh);
        binding.refreshView.setPullLoadEnable(enablePullLoad);

        binding.refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Clears the completed state so load-more works again after a refresh back to page
                // 0.
                binding.refreshView.setLoadComplete(false);
                curPage = 0;
                request.setCurPage(curPage);
                viewModel.getNewsList(request);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page advances before the request; onUpdate steps it back if the reply fails.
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
            if (curPage > 0) {
                adapter.addNewList(((NewsListResponse) o).getData());
                // A short appended page ends loading; a full page only stops the indicator.
                if( ((NewsListResponse) o).getData().size() < PAGE_SIZE ){
                    binding.refreshView.setLoadComplete(true);
                }else {
                    binding.refreshView.stopLoadMore(true);
                }
            } else {
                adapter.setNewsList(((NewsListResponse) o).getData());
                // A short first page turns load-more off entirely. A full one restores the
                // caller's enablePullLoad.
                if( ((NewsListResponse) o).getData().size() < PAGE_SIZE ){
                    binding.refreshView.setPullLoadEnable( false );
                    binding.refreshView.setLoadComplete(true);
                }else {
                    binding.refreshView.setPullLoadEnable(enablePullLoad);
                }
                binding.refreshView.stopRefresh(true);

            }
        } else {
            // Undoing the increment makes the next load-more ask for the same page again.
            if (curPage > 0) {
                curPage--;
            }
            binding.refreshView.stopLoadMore(true);
            binding.refreshView.stopRefresh(true);
        }
    }

    /**
     * Uses binding, so it only works after initView.
     */
    public void setEnablePullRefresh( boolean enable ){
        this.enablePullRefresh = enable;
        binding.refreshView.setPullRefreshEnable(enablePullRefresh);
    }

    public void setEnablePullLoad( boolean enable ){
        // The flag is always kept so that init and later first pages can apply it.
        this.enablePullLoad = enable;
        if( !binding.refreshView.hasLoadCompleted() ){//原来加载完毕，就不再设置可加载
            binding.refreshView.setPullLoadEnable(enablePullLoad);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate.
        outState.putBoolean("enablePullLoad", enablePullLoad);
        outState.putBoolean("enablePullRefresh", enablePullRefresh);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( savedInstanceState != null ){
            enablePullLoad = savedInstanceState.getBoolean("enablePullLoad");
            enablePullRefresh = savedInstanceState.getBoolean("enablePullRefresh");
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancels a first request that is still pending, so it cannot run after the fragment
            // is gone.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
