/*
 * Lets the user type a keyword, search news and page through the results in a pull-to-refresh
 * list, opening a tapped item in a web screen. The search button, pull-down refresh and
 * scroll-to-end load-more each set a page index on one shared request and ask the view model for
 * results. Responses are handled in onUpdate, which replaces the list for page 0 or appends for
 * later pages, then toggles load-more and the empty view. curPage is the state linking requests to
 * responses, so it must be set before each request is sent.
 */
package com.cyrovo.health.activity.news;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.health.R;
import com.cyrovo.discovery.databinding.ActivitySearchNewsBinding;
import com.cyrovo.health.viewmodel.HLiveViewModel;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.adapter.news.SearchNewsListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.news.SearchNewsRequest;
import com.cyrovo.healthbase.bean.news.SearchNewsResponse;

import java.util.ArrayList;

public class SearchNewsActivity extends HealthBaseActivity implements View.OnClickListener {
    private ActivitySearchNewsBinding binding;
    /**
     * Created with this activity and handed to the base class through getModel.
     */
    private HLiveViewModel viewModel = new HLiveViewModel(this);
    /**
     * Reused for every query; only searchNews sets the keyword, so refresh and load-more repeat
     * the last searched keyword with a new page index.
     */
    private SearchNewsRequest request = new SearchNewsRequest();
    private static final int PAGE_SIZE = 20; //一页取20条
    /**
     * Zero-based page index; onUpdate replaces the list when it is 0 and appends when it is above
     * 0.
     */
    private int curPage;
    private SearchNewsListAdapter adapter;
    private TextView tvEmptyTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_search_news);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard comes back with focus on the search field after
        // returning from an article.
        KeyBoardUtil.showSoftKeyboard(this,binding.etSearchContent);
    }

    private void init(){
        tvEmptyTips = (TextView) findViewById(R.id.tv_empty_tips);
        request.setPageSize(PAGE_SIZE);
        binding.delete.setOnClickListener(this);
        initRefreshView();
        initRecyclerView();
        findViewById(R.id.toolBarImageView).setOnClickListener(this);
        binding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button is shown only while the field holds text.
                if(s.length()>0){
                    binding.delete.setVisibility(View.VISIBLE);
                }else{
                    binding.delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView(){
        adapter = new SearchNewsListAdapter(this,new ArrayList<SearchNewsResponse.Data>());
        binding.rvSearchNewsList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearchNewsList.setItemAnimator(new DefaultItemAnimator());
        binding.rvSearchNewsList.setHasFixedSize(true);
        binding.rvSearchNewsList.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        adapter.setOnNewsListItemClickListener(new SearchNewsListAdapter.OnNewsListItemClickListener() {
            @Override
            public void onNewsListItemClick(SearchNewsResponse.Data data) {
                // Opens the article by its title and full URL.
                HealthNewsWebActivity.openUrl(SearchNewsActivity.this,data.getTitle(),data.getFullUrl());
            }
        });
    }

    private void initRefreshView(){
        binding.refreshView.setAutoLoadMore(true);
        binding.refreshView.setPullLoadEnable(true);
        binding.tvSearch.setOnClickListener(this);
        //事件监听如下
        binding.refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh() {
                // Clears the finished state left by a short last page, so load-more works again
                // after a refresh.
                binding.refreshView.setLoadComplete(false);
                // A refresh restarts at page 0 with the stored keyword, so the response replaces
                // the list.
                curPage = 0;
                request.setCurPage(curPage);
                viewModel.getSearchNewsList(request);
            }

            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(boolean isSilence) {
                // Pre-increment: after page 0 this asks for page 1, and onUpdate then sees curPage
                // above 0 and appends.
                request.setCurPage(++curPage);
                viewModel.getSearchNewsList(request);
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
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.toolBarImageView:
                KeyBoardUtil.dismissSoftKeyboard(this);
                finish();
                break;
            case R.id.delete:
                // Empties the list and hides the empty view locally without sending a request.
                adapter.setNewsList(new ArrayList<SearchNewsResponse.Data>());
                binding.etSearchContent.setText("");
                findView(R.id.empty_view).setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                // A new search resets to page 0 so its results replace the previous ones.
                curPage = 0;
                String content = VdsAgent.trackEditTextSilent(binding.etSearchContent).toString();
                searchNews(content);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if (data instanceof SearchNewsResponse) {
            // With PAGE_SIZE 20, a later page of 7 items is appended and marks loading complete; a
            // full page of 20 only stops the footer so another page can load.
            if (curPage > 0) {
                adapter.addNewsList(((SearchNewsResponse) data).getData());
                if (((SearchNewsResponse) data).getData().size() < PAGE_SIZE) {
                    binding.refreshView.setLoadComplete(true);
                } else {
                    binding.refreshView.stopLoadMore(true);
                }
            } else {
                adapter.setNewsList(((SearchNewsResponse) data).getData());
                // Pull-to-refresh is turned on only once a first page has returned items.
                if(((SearchNewsResponse) data).getData().size() > 0){
                    binding.refreshView.setPullRefreshEnable(true);
                }

                // A first page shorter than 20 means there are no further pages, so load-more is
                // disabled; with zero items the empty view shows the no-results tip.
                if (((SearchNewsResponse) data).getData().size() < PAGE_SIZE) {
                    binding.refreshView.setPullLoadEnable(false);
                    if (((SearchNewsResponse) data).getData().size() == 0){
                        findView(R.id.empty_view).setVisibility(View.VISIBLE);
                        tvEmptyTips.setText(getString(R.string.search_news_empty_tips));
                    }else {
                        findView(R.id.empty_view).setVisibility(View.GONE);
                    }
                } else {
                    findView(R.id.empty_view).setVisibility(View.GONE);
                    binding.refreshView.setPullLoadEnable(true);
                }
                binding.refreshView.stopRefresh(true);
            }
        } else {
            // Any other update still stops the refresh animation so the header does not stay open.
            binding.refreshView.stopRefresh(true);
        }
    }

    private void searchNews(String keyword){
        // An empty keyword only shows a prompt and sends nothing; the text is not trimmed, so two
        // spaces have length 2 and are searched.
        if(keyword.length() == 0){
            showMessage("请输入搜索内容");
        }else{
            request.setKeyword(keyword);
            // The caller has already reset curPage to 0, so this sends the first page.
            request.setCurPage(curPage);
            viewModel.getSearchNewsList(request);
        }
    }
}
