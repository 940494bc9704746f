/*
 * Shows a paged feed of dynamics with pull-to-refresh and automatic load-more, and opens share
 * dialogs. Requests go through DiscoveryViewModel in pages of 20. onUpdate receives a list
 * response, share content or an Exception, and updates the adapter, the empty-state layout, the
 * custom footer and the refresh view to match. The load-more page number comes from the adapter's
 * current page, so the adapter, not this fragment, holds the paging position.
 */
package com.cyrovo.discovery.fragment;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.activity.FooterDynamic;
import com.cyrovo.discovery.adapter.DynamicAdapter;
import com.cyrovo.discovery.databinding.FragmentFindBinding;
import com.cyrovo.discovery.navigator.DynamicNavigator;
import com.cyrovo.discovery.viewModel.DiscoveryViewModel;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.bean.discovery.BaseListDataResponse;
import com.cyrovo.healthbase.bean.discovery.DynamicResponse;
import com.cyrovo.healthbase.bean.discovery.ShareContentResponse;

public class FindFragment extends HealthBaseFragment implements DynamicNavigator {

    /**
     * Constructed with this fragment as its owner; the results it loads are handled in onUpdate.
     */
    DiscoveryViewModel discoveryViewModel = new DiscoveryViewModel(this);

    private FragmentFindBinding     binding;
    private DynamicAdapter          adapter;
    private FooterDynamic footerDynamic;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find, container, false);
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void init() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The full screen width in pixels is handed to the adapter as its column width.
        int columnWidth = dm.widthPixels;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter = new DynamicAdapter(getActivity(), columnWidth);
        // The adapter holds the same view model instance that this fragment returns from getModel.
        adapter.setViewModel(discoveryViewModel);
        footerDynamic = new FooterDynamic(getContext());
        // Kept in a field because onUpdate sets the footer's tail and success state after each
        // response.
        adapter.setCustomLoadMoreView(footerDynamic);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshView.setPullRefreshEnable(true);
        binding.refreshView.setAutoLoadMore(true);
        binding.refreshView.setPullLoadEnable(true);
        // The footer stays visible after loading completes, so it can still show its tail state.
        binding.refreshView.setHideFooterWhenComplete(false);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // The header is stopped at once and the load-complete flag is cleared before page
                // 1 is requested again, so load-more works after a refresh.
                binding.refreshView.stopRefresh();
                binding.refreshView.setLoadComplete(false);
                discoveryViewModel.getDynamicList(1, 20);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Asks for the page after the adapter's current one: if the adapter is on page 2,
                // this requests page 3 with size 20.
                discoveryViewModel.getDynamicList(adapter.getCurrentPage() + 1, 20);
            }
        });
    }

    @Override
    public void openDynamicDetail(String object) {
    }

    @Override
    public void openDoctorInfo(String object) {
    }

    @Override
    public void shareDynamic(String object) {
        // This dialog is shown with no share content set, using this fragment's fragment manager.
        new ShareDialog().show(getFragmentManager(), "dialog");
    }

    @Override
    protected void loadData() {
        super.loadData();
        discoveryViewModel.getDynamicList(1, 20);
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof BaseListDataResponse) {
            BaseListDataResponse<DynamicResponse> response = (BaseListDataResponse) o;
            adapter.setData(response);
            // A total of 0 shows the no-dynamic layout, and any positive total hides it.
            binding.layoutNoDynamic.setVisibility(response.getTotal()>0?View.GONE:View.VISIBLE);
            footerDynamic.setTail(response.isTail());
            footerDynamic.setSuccess(true);
            // When isTail is true, the refresh view is marked complete so auto load-more stops
            // asking for pages.
            binding.refreshView.setLoadComplete(response.isTail());
        } else if (o instanceof ShareContentResponse) {
            ShareContentResponse contentResponse = (ShareContentResponse) o;
            // The path embeds the dynamic ID: an ID of 42 gives
            // pages/doctor/dynamics/main?id=42&share=true.
            contentResponse.setWxPath("pages/doctor/dynamics/main?id=" + contentResponse.getDynamicID() + "&share=true");
            contentResponse.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
            contentResponse.setMiniProgramType(0);

            new ShareDialog().setShareContentResponse(contentResponse).show(getActivity().getSupportFragmentManager(), "dialog");
        } else if (o instanceof Exception) {
            // On an exception, the footer shows a failure state rather than the tail, and the
            // refresh view ends load-more as unsuccessful.
            footerDynamic.setTail(false);
            footerDynamic.setSuccess(false);
            binding.refreshView.stopLoadMore(false);
        }
    }

    @Override
    public String getFragmentTitle() {
        return "\u9014\u6b22\u5065\u5eb7";
    }

    @Override
    public DiscoveryViewModel getModel() {
        return discoveryViewModel;
    }
}
