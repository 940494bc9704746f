package com.cyrovo.discovery.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.databinding.ActivitySearchNewsBinding;
import com.cyrovo.discovery.viewModel.HLiveViewModel;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.adapter.news.SearchNewsListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.news.SearchNewsRequest;
import com.cyrovo.healthbase.bean.news.SearchNewsResponse;

import java.util.ArrayList;

public class SearchNewsActivity extends HealthBaseActivity implements View.OnClickListener {
    private ActivitySearchNewsBinding binding;
    private HLiveViewModel viewModel = new HLiveViewModel(this);
    private SearchNewsRequest request = new SearchNewsRequest();
    private int curPage;
    /**
     * A page with fewer than 20 items is taken to be the last one.
     */
    private static final int PAGE_SIZE = 20;
    private TextView tvEmptyTips;
    private SearchNewsListAdapter adapter;
    private View leftImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_news);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the keyboard on every resume, including on return from an opened article.
        KeyBoardUtil.showSoftKeyboard(this,binding.etSearchContent);
    }

    private void init() {
        tvEmptyTips = (TextView) findViewById(R.id.tv_empty_tips);
        request.setPageSize(PAGE_SIZE);
        binding.delete.setOnClickListener(this);
        initRefreshView();
        initRecyclerView();
        leftImageView = findViewById(R.id.toolBarImageView);
        leftImageView.setOnClickListener(this);
        binding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button is shown only while the search box has text.
                if (s.length() > 0) {
                    binding.delete.setVisibility(View.VISIBLE);
                } else {
                    binding.delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView() {
        adapter = new SearchNewsListAdapter(this, new ArrayList<>());
        binding.rvSearchNewsList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearchNewsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A 1-pixel gap below each item acts as the list divider.
                outRect.bottom = 1;
            }
        });
        binding.rvSearchNewsList.setItemAnimator(new DefaultItemAnimator());
        binding.rvSearchNewsList.setHasFixedSize(true);
        binding.rvSearchNewsList.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        adapter.setOnNewsListItemClickListener(new SearchNewsListAdapter.OnNewsListItemClickListener() {
            @Override
            public void onNewsListItemClick(SearchNewsResponse.Data data) {
                // Reports the hit before opening the article page.
                viewModel.postNewsAddHits(data.getId());
                HealthNewsWebActivity.openUrl(SearchNewsActivity.this, data.getTitle(), data.getFullUrl());
            }
        });
    }

    private void initRefreshView() {
        binding.refreshView.setAutoLoadMore(true);
        binding.refreshView.setPullLoadEnable(true);
        binding.tvSearch.setOnClickListener(this);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Re-enables loading more, which the last page turned off with
                // setLoadComplete(true).
                binding.refreshView.setLoadComplete(false);
                curPage = 0;
                request.setCurPage(curPage);
                viewModel.getSearchNewsList(request);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pre-increment, so the first load-more after page 0 asks for page 1.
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
    public void onClick(View v) {
        if (v.equals(binding.delete)) {

            adapter.setNewsList(new ArrayList<>());
            binding.etSearchContent.setText("");
            findView(R.id.empty_view).setVisibility(View.GONE);
        } else if (v.equals(binding.tvSearch)) {
            // Starting at page 0 makes onUpdate replace the list rather than append to it.
            curPage = 0;
            searchNews(binding.etSearchContent.getText().toString());

        } else if (v.equals(leftImageView)) {
            KeyBoardUtil.dismissSoftKeyboard(this);
            finish();
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof SearchNewsResponse) {
            // curPage above 0 means a load-more result to append; 0 means a fresh search or
            // refresh that replaces the list.
            if (curPage > 0) {
                adapter.addNewsList(((SearchNewsResponse) o).getData());
                // E.g. a 7-item page ends loading; a full 20-item page keeps it open.
                if (((SearchNewsResponse) o).getData().size() < PAGE_SIZE) {
                    binding.refreshView.setLoadComplete(true);
                } else {
                    binding.refreshView.stopLoadMore(true);
                }
            } else {
                adapter.setNewsList(((SearchNewsResponse) o).getData());
                if (((SearchNewsResponse) o).getData().size() > 0) {
                    binding.refreshView.setPullRefreshEnable(true);
                }
                // On a first page, 0 items show the empty tip, 1 to 19 hide it and stop loading
                // more, and 20 keep loading more open.
                if (((SearchNewsResponse) o).getData().size() < PAGE_SIZE) {
                    binding.refreshView.setPullLoadEnable(false);
                    if (((SearchNewsResponse) o).getData().size() == 0) {
                        findView(R.id.empty_view).setVisibility(View.VISIBLE);
                        tvEmptyTips.setText(getString(R.string.search_news_empty_tips));
                    } else {
                        findView(R.id.empty_view).setVisibility(View.GONE);
                    }

                } else {
                    findView(R.id.empty_view).setVisibility(View.GONE);
                    binding.refreshView.setPullLoadEnable(true);
                }
                binding.refreshView.stopRefresh(true);
            }
        } else {
            // Any other update still stops the refresh indicator so it does not keep spinning.
            binding.refreshView.stopRefresh(true);
        }
    }

    private void searchNews(String keyword) {
        // Only an empty box is rejected; a keyword of spaces is still sent.
        if (keyword.length() == 0) {
            showMessage("请输入搜索内容");
        } else {
            request.setKeyword(keyword);
            binding.refreshView.setLoadComplete(false);
            request.setCurPage(curPage);
            viewModel.getSearchNewsList(request);
        }
    }
}
