/*
 * Shows the user's own evaluations in a paged, pull-to-refresh list where each item can be edited
 * or deleted. MyEvaluationViewModel fetches pages and performs deletions. Its results come back
 * through onUpdate, which fills the adapter, switches between the list and the empty-state layout,
 * or drops a deleted item. initView must run before initData because the data load reads the
 * adapter's page and page size. onCreate sets up the views once, and onResume reloads every time
 * the screen comes back.
 */
package com.cyrovo.familydr.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.adapter.MyEvaluationAdapter;
import com.cyrovo.familydr.databinding.ActivityMyEvaluationBinding;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.familydr.viewModel.MyEvaluationViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;

/**
 * 我的评价列表
 */
public class MyEvaluationActivity extends HealthBaseActivity {
    /**
     * Created with the activity at construction time and handed out through getModel.
     */
    MyEvaluationViewModel viewModel = new MyEvaluationViewModel(this);

    ActivityMyEvaluationBinding binding;
    MyEvaluationAdapter adapter;

    @Nullable
    @Override
    public MyEvaluationViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_evaluation);
        initActionBar(R.string.myEvaluation);
        binding.evaluationList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyEvaluationAdapter(this);
        // Delete asks for confirmation before anything is sent. Edit opens EvaluateActivity with
        // the whole item as the "EvaluationContent" extra, so the item type has to be one that
        // putExtra accepts, Serializable or Parcelable.
        adapter.setOnItemAction(new MyEvaluationAdapter.OnItemAction() {
            @Override
            public void onDelete(final MyEvaluationsResponse.Response object, final int pos) {
                //询问是否确定删除该评价
                AlertConfirmDialog.create(MyEvaluationActivity.this)
                        .setIsDismiss(true)
                        .setTitle(MyEvaluationActivity.this.getResources().getString(R.string.confirmDelete))
                        .setContent(MyEvaluationActivity.this.getResources().getString(R.string.confirmDeleteComment))
                        .disableDismiss(1)
                        .setOnNegativeClick("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setOnPositiveClick("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the evaluation id is sent here. The row stays in the list
                                // until onUpdate receives a successful EditResponse for that id.
                                viewModel.deleteEvaluation(object.getEvaluationId());
                            }
                        })
                        .excuteNow();
            }

            @Override
            public void onEdit(MyEvaluationsResponse.Response object, int pos) {
                Intent intent = new Intent(MyEvaluationActivity.this, EvaluateActivity.class);
                intent.putExtra("EvaluationContent", object);
                startActivity(intent);
            }
        });
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        binding.evaluationList.setAdapter(adapter);
        binding.evaluationList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row also gets a top gap. The list then starts one dp10 below its top
                // edge, and each row is followed by the same dp10 gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) MyEvaluationActivity.this.getResources().getDimension(R.dimen.dp10);
                }
                outRect.bottom = (int) MyEvaluationActivity.this.getResources().getDimension(R.dimen.dp10);
            }
        });
        binding.refreshView.setAutoLoadMore(true);
        // A pull refresh always asks for page 0. Load-more derives the next page from the adapter:
        // with page 2 shown, it requests page 3 with the same page size.
        binding.refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getEvaluations(0, adapter.getPageSize());
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                viewModel.getEvaluations(adapter.getPage() + 1, adapter.getPageSize());
            }
        });
        binding.refreshView.setPullLoadEnable(true);
    }

    protected void initData() {
        //仅在窗口完全不透明时加载数据
        if (this.getWindow().getAttributes().alpha == 1) {
            viewModel.getEvaluations(adapter.getPage(), adapter.getPageSize());
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof MyEvaluationViewModel.ListResponse) {
            MyEvaluationViewModel.ListResponse response = (MyEvaluationViewModel.ListResponse) o;
            // When isTail is true, the footer is removed and the refresh view is told that no more
            // pages remain. stopRefresh ends any running pull gesture whether or not this was the
            // last page.
            adapter.addList(response.list, response.page);
            if (response.isTail) adapter.removeFooterView();
            binding.refreshView.setLoadComplete(response.isTail);
            binding.refreshView.stopRefresh();
            // The empty layout appears only when page 0 comes back empty. An empty later page
            // leaves the already loaded rows visible.
            if (response.page == 0 && response.list.isEmpty()) {
                binding.rlNoEvaluation.setVisibility(View.VISIBLE);
                binding.refreshView.setVisibility(View.GONE);
            } else {
                binding.rlNoEvaluation.setVisibility(View.GONE);
                binding.refreshView.setVisibility(View.VISIBLE);
            }
        } else if (o instanceof MyEvaluationViewModel.EditResponse) {
            MyEvaluationViewModel.EditResponse response = (MyEvaluationViewModel.EditResponse) o;
            // The row is removed only when the delete succeeded. If that leaves the adapter empty,
            // the activity closes instead of showing the empty layout.
            if (response.response.isData()) {
                adapter.removeByEvaluationId(response.bean.evaluationId);
                if (adapter.getItemCount() <= 0) {
                    finish();
                }
            }
        } else if (o instanceof Exception) {
            // On an Exception both load-more and the refresh indicator are stopped.
            binding.refreshView.stopLoadMore();
            binding.refreshView.stopRefresh();
        }
    }

}
