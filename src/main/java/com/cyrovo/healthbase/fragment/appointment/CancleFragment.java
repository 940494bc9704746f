/*
 * Lists appointments with status "Cancened", eight per page, in a pull-to-refresh list. A request
 * goes through AppointmentViewModel, and the result comes back through onUpdate. onUpdate either
 * replaces or extends dataList, depending on curPage at that moment, and then updates the adapter,
 * the footer and the empty-state layout. curPage is shared by initRemote, onRefresh and
 * onLoadMore: the first two reset it to 0, and the last moves it forward before asking. Tapping a
 * row opens AppointmentDetailActivity with type "CANCLE" and that row's id.
 */
package com.cyrovo.healthbase.fragment.appointment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.appointment.AppointmentDetailActivity;
import com.cyrovo.healthbase.adapter.appointment.MyAppointmentAdapter;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.databinding.FragmentMyAppointmentBinding;
import com.cyrovo.healthbase.response.AppointmentListResponse;
import com.cyrovo.healthbase.viewmodel.AppointmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class CancleFragment extends HealthBaseFragment {

    private FragmentMyAppointmentBinding binding;
    private MyAppointmentAdapter adapter;
    /**
     * Starts false, so the first time the tab becomes visible, setUserVisibleHint fetches once and
     * then sets this flag to stop later visibility changes from refetching.
     */
    private boolean isLoadingr = false;
    private boolean enablePullRefresh = true;
    private boolean enablePullLoad = true;
    /**
     * Built with this fragment, which returns it from getModel. The same instance sends the
     * requests and delivers the responses to onUpdate.
     */
    private AppointmentViewModel appointmentViewModel = new AppointmentViewModel(this);

    //  dataList 预约数据
    private List<AppointmentListResponse.Data> dataList = new ArrayList<>();
    //  curPage 当前页
    private int curPage = 0;

    @Override
    public BaseViewModel getModel() {
        return appointmentViewModel;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_appointment, container, false);
        return binding.getRoot();
    }

    /**
     * Handles each list response. Whether the response replaces or is appended is decided by
     * curPage when it arrives.
     */
    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof AppointmentViewModel.AppointmentRequestResponse) {
            AppointmentListResponse response = ((AppointmentViewModel.AppointmentRequestResponse) o).response;
            // Page 0 means a first load or a pull-to-refresh, so the old rows are dropped before
            // the new ones are added.
            if (curPage == 0) {
                dataList.clear();
            }
            // A page shorter than the requested 8 counts as the last one. For example, page 0
            // returns 8 rows, so loading more stays on. Load more then asks for page 1, which
            // returns 3 rows, so the "no more information" toast shows, loading more is switched
            // off and the list holds 11 rows.
            if (response.getData().size() < 8){
                // There is no toast for a short first page, because it just means there are only a
                // few records.
                if (curPage != 0){
                    ToastUtil.showToast("没有更多信息了");
                }
                binding.refreshView.setPullLoadEnable(false);
                binding.refreshView.setLoadComplete(true);
            } else {
                binding.refreshView.setPullLoadEnable(true);
                binding.refreshView.stopLoadMore();
            }
            if (binding.refreshView != null) {
                binding.refreshView.stopRefresh(true);
            }
            if (response.getData().size() > 0) {
                dataList.addAll(response.getData());
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
            // Checked after merging, so the empty layout with "no cancelled information yet" shows
            // only when no rows remain at all.
            if (dataList.size() == 0){
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                binding.tvEmpty.setText("暂无已取消信息");
            } else {
                binding.layoutEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Another way to start a fetch besides setUserVisibleHint. Both go through initRemote, so each
     * one restarts at page 0.
     */
    @Override
    protected void loadData() {
        super.loadData();
        initRemote();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoadingr) {
            initRemote();
            isLoadingr = true;
        }
    }

    @Override
    protected void init() {
        // The adapter gets the cancelled-status icon and dataList. A clicked position is used
        // directly as an index into dataList.
        adapter = new MyAppointmentAdapter(getActivity(), R.drawable.mine_canceled, dataList);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMyAppointmentList.setLayoutManager(linearLayoutManager);
        binding.rvMyAppointmentList.setHasFixedSize(true);
        binding.rvMyAppointmentList.setNestedScrollingEnabled(false);
        binding.rvMyAppointmentList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new MyAppointmentAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, boolean isAdd) {
                Intent intent = new Intent(getActivity(), AppointmentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "CANCLE");//ENTER  CANCLE  COMP
                bundle.putString("id", dataList.get(position).getId());
                // Started from the host activity, so the result with request code 0 goes to that
                // activity's onActivityResult and not to this fragment's.
                getActivity().startActivityForResult(intent.putExtras(bundle),0);
            }
        });
        // Auto load more lets reaching the list end start onLoadMore as well as pulling up.
        binding.refreshView.setAutoLoadMore(true);
        binding.refreshView.setPullRefreshEnable(enablePullRefresh);
        binding.refreshView.setPullLoadEnable(enablePullLoad);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 before the request makes onUpdate clear the list instead of
                // appending.
                curPage = 0;
                appointmentViewModel.getAppointmentServiceList("Cancened", curPage,8);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The pre-increment moves to the next page before the request, so onUpdate sees a
                // nonzero page and appends.
                appointmentViewModel.getAppointmentServiceList("Cancened", ++curPage,8);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    /**
     * Resets to page 0, requests the first 8 records and marks the "Cancened" status as read. It
     * is public, so code outside the fragment can reload the list too.
     */
    public void initRemote() {
        curPage = 0;
        appointmentViewModel.getAppointmentServiceList("Cancened", curPage,8);

        // 设置已读
        appointmentViewModel.setReadAppointment("Cancened");
    }
}
