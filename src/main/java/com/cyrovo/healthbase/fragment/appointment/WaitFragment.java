/*
 * Shows the user's appointments that are waiting for service as a list with pull-to-refresh and
 * load-more, fetched from AppointmentViewModel eight items per page. A fresh load starts at page 0
 * and comes from loadData, from the first time the fragment becomes visible, or from a pull-down
 * refresh. Load-more asks for the next page instead. Each answer arrives in onUpdate, which merges
 * it into dataList, the list the adapter displays, and then sets the footer, header and
 * empty-state views. The shared curPage decides whether a response replaces the list or is
 * appended to it. changeDataList lets the host drop an entry by id.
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

public class WaitFragment extends HealthBaseFragment {

    /**
     * Built in init around the same dataList instance, so changing dataList and calling
     * notifyDataSetChanged is how the RecyclerView gets updated.
     */
    private MyAppointmentAdapter adapter;

    private FragmentMyAppointmentBinding binding;

    /**
     * Guards setUserVisibleHint so that the fetch triggered by becoming visible runs at most once
     * per fragment instance.
     */
    private boolean isLoadingr = false;
    private boolean enablePullRefresh = true;
    private boolean enablePullLoad = true;

    private AppointmentViewModel appointmentViewModel = new AppointmentViewModel(this);


    /**
     * Backing list shared with the adapter; it is cleared only when a response arrives while
     * curPage is 0.
     */
    private List<AppointmentListResponse.Data> dataList = new ArrayList<>();


    /**
     * Zero-based page index sent with every request. initRemote and onRefresh reset it to 0, and
     * onLoadMore increments it before requesting.
     */
    private int curPage = 0;



    @Override
    public BaseViewModel getModel() {
        return appointmentViewModel;
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if (data instanceof AppointmentViewModel.AppointmentRequestResponse) {
            AppointmentListResponse response = ((AppointmentViewModel.AppointmentRequestResponse) data).response;

            // curPage is read when the response arrives, so a page-0 answer replaces the list,
            // while later pages are appended.
            if (curPage == 0) {
                dataList.clear();
            }
            // a page shorter than the page size means there is nothing more to load
            if (response.getData().size() < 8) {
                // The toast appears only for later pages. A short first page, for example 3 items
                // on page 0, just disables load-more silently.
                if (curPage != 0) {
                    ToastUtil.showToast("没有更多信息了");
                }
                // Load-more stays off until a later full page of 8 turns it back on in the else
                // branch.
                binding.refreshView.setPullLoadEnable(false);
                binding.refreshView.setLoadComplete(true);
            } else {
                binding.refreshView.setPullLoadEnable(true);
                binding.refreshView.stopLoadMore();
            }
            if (binding.refreshView != null) {
                // The refresh header is stopped on every response, whether or not a pull-down
                // started it.
                binding.refreshView.stopRefresh(true);
            }
            if (response.getData().size() > 0) {
                dataList.addAll(response.getData());
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }

            // The empty layout shows only when the merged list is empty, for example when page 0
            // returns 0 items.
            if(dataList.size()==0)
            {
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                binding.tvEmpty.setText("暂无待服务信息");
            }
            else
            {
                binding.layoutEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        initRemote();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the fragment becomes visible, hidden and visible again, only the first time fetches;
        // later refreshes come from pulling down.
        if (isVisibleToUser && !isLoadingr) {
            initRemote();
            isLoadingr = true;
        }

    }

    /**
     * Always restarts from page 0 and also clears the unread marker for the waiting-for-service
     * category.
     */
    private void initRemote() {
        curPage = 0;
        appointmentViewModel.getAppointmentServiceList("WaitingForService", curPage, 8);

        //注销红点
        appointmentViewModel.setReadAppointment("WaitingForService");

    }


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_appointment, container, false);

        return binding.getRoot();
    }

    @Override
    protected void init() {

        adapter = new MyAppointmentAdapter(getActivity(), R.drawable.mine_waitservice, dataList);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMyAppointmentList.setLayoutManager(linearLayoutManager);
        binding.rvMyAppointmentList.setHasFixedSize(true);
        binding.rvMyAppointmentList.setNestedScrollingEnabled(false);
        binding.rvMyAppointmentList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new MyAppointmentAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, boolean isTime) {
                Intent intent = new Intent(getActivity(), AppointmentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "WAIT");
                // position indexes dataList directly, which works because the adapter shows that
                // same list in the same order.
                bundle.putString("id", dataList.get(position).getId());
                // Started from the host activity with request code 0, so the result goes to that
                // activity's onActivityResult rather than to this fragment's.
                getActivity().startActivityForResult(intent.putExtras(bundle), 0);
            }
        });

        binding.refreshView.setAutoLoadMore(true);

        binding.refreshView.setPullRefreshEnable(enablePullRefresh);
        binding.refreshView.setPullLoadEnable(enablePullLoad);
        //设置监听
        binding.refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                curPage = 0;
                appointmentViewModel.getAppointmentServiceList("WaitingForService", curPage, 8);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pre-increment: from page 0 this requests page 1, and curPage then holds 1 until
                // the next refresh.
                appointmentViewModel.getAppointmentServiceList("WaitingForService", ++curPage, 8);
            }

            @Override
            public void onRelease(float direction) {
                // 下拉释放后, XRefreshView隐藏头部过程中的回调
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
                // 下拉头部回弹的过程中的百分比
            }

        });
    }

    /**
     * Removes the first entry whose id matches and redraws the list; if no id matches, nothing is
     * removed but the adapter is still notified.
     */
    public void changeDataList(String id) {


        for (AppointmentListResponse.Data data : dataList) {
            if (data.getId().equals(id)) {

                dataList.remove(data);
                // Stopping right after the removal keeps the for-each loop from advancing over the
                // changed list, which would throw ConcurrentModificationException.
                break;
            }
        }
        adapter.notifyDataSetChanged();

    }
}
