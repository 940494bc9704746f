/*
 * Shows one consultation's details (patient age, gender and question, the doctor's reply and
 * profile, an optional image strip) plus a list of related consultations, and lets the user mark
 * it useful. Both the detail and the related list are requested together by getAdvisoryDetail, on
 * the first resume and whenever the network comes back. Replies arrive in onUpdate, which
 * dispatches on the response type to fill the views, record a successful "useful" mark, or show
 * the related list. Tapping a related item opens another instance of this screen for that id.
 * Leaving returns result code 3 carrying the support status.
 */
package com.cyrovo.healthbase.activity.advisory;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.view.THViewPager;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.core.Utils;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ImageViewPageAdapter;
import com.cyrovo.healthbase.adapter.advisory.AdvisoryAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.advisory.AdvisoryDetailBean;
import com.cyrovo.healthbase.bean.advisory.AdvisoryItem;
import com.cyrovo.healthbase.bean.advisory.AllAdvisoryDetailBean;
import com.cyrovo.healthbase.bean.advisory.AllAdvisoryListBean;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryIDBean;
import com.cyrovo.healthbase.databinding.ActivityAdvioryDetailBinding;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.viewmodel.AdvisoryViewModel;

/**
 * The request bean built in getAdvisoryDetail is kept in a field because the "useful" click
 * handler later reads the id from it.
 */
public class AdvioryDetailActivity extends HealthBaseActivity {

    private ActivityAdvioryDetailBinding binding;
    private AdvisoryViewModel advisorDetailViewModel;
    /**
     * Guards onResume so the fetch runs only on the first resume, not again when returning from a
     * related item's detail screen.
     */
    private boolean isGetOther;
    /**
     * Result code handed back through setResult when this screen closes.
     */
    private int RESULT_DETAIL = 3;

    private AdvisoryDetailBean detailBean;
    private long advisoryId;
    private boolean noImage;
    private AdvisoryAdapter advisoryAdapter;
    private RequestAdvisoryIDBean advisoryDetailBean;
    ImageViewPageAdapter adapter;
    THViewPager viewPager;

    private int clickPosition;
    /**
     * Returned to the caller as "advisory_surport_status"; it becomes 1 only after a successful
     * "useful" mark in this visit.
     */
    private int supportStutas;

    /**
     * The binding must exist before initView touches its views, so setContentView comes first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_adviory_detail);
        initView();
        initData();
    }

    @Override
    public BaseViewModel getModel() {
        return advisorDetailViewModel;
    }

    /**
     * advisory_id falls back to -1 when missing; has_not set to true suppresses the image strip.
     */
    private void initData() {
        Intent intent = getIntent();
        advisoryId = intent.getLongExtra("advisory_id", -1);
        noImage = intent.getBooleanExtra("has_not", false);
        advisorDetailViewModel = new AdvisoryViewModel(this);
    }

    @Override
    protected void onNetworkAvailable() {
        getAdvisoryDetail();
    }

    private void initView() {
        binding.commomTitle.tvCommonText.setText(getString(R.string.advisory_detail));
        binding.commomTitle.rlCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        viewPager = binding.viewPager;
        adapter = new ImageViewPageAdapter();
        viewPager.enableScroll(true);
        viewPager.setAdapter(adapter);
        advisoryAdapter = new AdvisoryAdapter(this);
        advisoryAdapter.setRecommended(true);
        advisoryAdapter.setAdvisoryItemClicked(advisoryItemClicked);
        binding.adviseList.setAdapter(advisoryAdapter);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        binding.adviseList.setNestedScrollingEnabled(false);
        binding.adviseList.setLayoutManager(linearLayoutManager);
        binding.adviseList.setHasFixedSize(true);
    }

    /**
     * The title text is also passed to click tracking in initDataView.
     */
    @Override
    public String getScreenTitle() {
        return binding.commomTitle.tvCommonText.getText().toString();
    }

    /**
     * Result code 3 plus the support status let the caller update its own copy of this item.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("advisory_surport_status", supportStutas);
        setResult(RESULT_DETAIL, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isGetOther) {
            getAdvisoryDetail();
            isGetOther = true;
        }
    }

    @Override
    protected String getCustomTitle() {
        return "detl_want2chat_brs";
    }

    /**
     * A fresh request bean is built on each call and reused for both the detail and the
     * related-list requests, so both use the same id.
     */
    private void getAdvisoryDetail() {
        advisoryDetailBean = new RequestAdvisoryIDBean();
        advisoryDetailBean.setId(advisoryId);
        advisorDetailViewModel.getAdvisoryDetail(advisoryDetailBean);
        advisorDetailViewModel.getOtherAdvisoryDetail(advisoryDetailBean);
    }

    /**
     * Three reply types are handled: the detail, the boolean result of marking useful, and the
     * related list.
     */
    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof AllAdvisoryDetailBean) {
            detailBean = ((AllAdvisoryDetailBean) o).getData();
            initDataView();
            // The strip is shown only for a non-empty image list and only when has_not was not
            // set.
            if (detailBean.getImages() != null && !detailBean.getImages().isEmpty() && !noImage) {
                // The strip is 90dp high with 10dp side margins and 22dp between pages.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(this, 90));
                layoutParams.setMargins(Utils.dip2px(this, 10), 0, Utils.dip2px(this, 10), 0);
                viewPager.setLayoutParams(layoutParams);
                viewPager.setPageMargin(Utils.dip2px(this, 22));
                adapter.setData(detailBean.getImages());
                // Scrolling is only needed when the images don't fit on one page
                if (detailBean.getImages().size() < 4) {
                    viewPager.enableScroll(false);
                } else {
                    viewPager.enableScroll(true);
                }
                // A page width of 0.25 puts four images on screen at once, so with 3 images
                // everything is visible and scrolling is turned off, while 5 images need
                // scrolling.
                adapter.setPageWidth(0.25f);
            }
        } else if (o instanceof JavaBoolResponse) {
            // A true reply means the mark succeeded, so the icon switches to the pressed state and
            // further taps only show a toast.
            if (((JavaBoolResponse) o).isData()) {
                supportStutas = 1;
                binding.ivAdvisoryUseful.setImageResource(R.drawable.advisory_userful_detail_press);
                binding.ivAdvisoryUseful.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast("您已经点过赞了");
                    }
                });
            }
        } else if (o instanceof AllAdvisoryListBean) {
            // The related section stays in its layout default visibility unless the list has at
            // least one item.
            if (((AllAdvisoryListBean) o).getData() != null && !((AllAdvisoryListBean) o).getData().isEmpty()) {
                binding.llOtherAdvisories.setVisibility(View.VISIBLE);
                advisoryAdapter.setAdvisoryData(((AllAdvisoryListBean) o).getData());
            }

        }
    }

    /**
     * Fills the detail views from detailBean; onUpdate must set detailBean before calling this.
     */
    private void initDataView() {
        binding.tvAdvisoryItemAge.setText(String.valueOf(detailBean.getAge()));
        binding.tvAdvisoryItemGender.setText(TextUtil.getSexStr(detailBean.getSex()));
        binding.advisoryItemName.setText(detailBean.getName());
        binding.advisoryItemContent.setText(detailBean.getConsultContent());
        Image.headDisplayImageByApi(this, detailBean.getDoctorLogo(), binding.doctorHead);
        binding.tvAdvioryDetailDoctorReply.setText(detailBean.getReplyContent());
        // A missing doctor name is replaced by a fixed Chinese heading.
        binding.tvDoctorName.setText(
                detailBean.getDoctorName() == null ? "权威名医指导意见"
                        : detailBean.getDoctorName());
        // Department and level are joined by two spaces, and the line is hidden when there is no
        // department.
        if (detailBean.getDoctorDepartment() != null) {
            binding.tvDoctorDetail.setVisibility(View.VISIBLE);
            binding.tvDoctorDetail
                    .setText(detailBean.getDoctorDepartment() + "  " + detailBean.getDoctorLevel());
        } else {
            binding.tvDoctorDetail.setVisibility(View.GONE);
        }
        if (detailBean.getDoctorHospital() != null) {
            binding.tvAdvioryDoctorHospital.setText(detailBean.getDoctorHospital());
            binding.tvAdvioryDoctorHospital.setVisibility(View.VISIBLE);
        } else {
            binding.tvAdvioryDoctorHospital.setVisibility(View.GONE);
        }
        // A non-zero support status means the consultation was already marked useful, so the tap
        // only shows a toast instead of sending a request.
        if (detailBean.getSupportStatus() != 0) {
            binding.ivAdvisoryUseful.setImageResource(R.drawable.advisory_userful_detail_press);
            binding.ivAdvisoryUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("您已经点过赞了");
                }
            });
        } else {
            // The tap records a tracking event and then asks the view model to mark this id
            // useful; the reply comes back to onUpdate as a JavaBoolResponse.
            binding.ivAdvisoryUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EHelper.recordViewClick(AdvioryDetailActivity.this, EHelper.ClickCustomTitles.up_want2chat_btn, "ImageView", "点赞", AdvioryDetailActivity.this.getClass().getCanonicalName(), getScreenTitle());
                    advisorDetailViewModel.advisoryUseful(advisoryDetailBean.getId());
                }
            });
        }
    }

    /**
     * Handles taps in the related list by opening that consultation in a new instance of this
     * screen, with has_not set so it shows no image strip.
     */
    AdvisoryAdapter.OnAdvisoryItemClicked advisoryItemClicked = new AdvisoryAdapter.OnAdvisoryItemClicked() {
        @Override
        public void onAdvisoryItemClicked(int postion, long id, String replyTime) {
            clickPosition = postion;
            Intent intent = new Intent(AdvioryDetailActivity.this, AdvioryDetailActivity.class);
            intent.putExtra("advisory_id", id);
            intent.putExtra("has_not", true);
            AdvioryDetailActivity.this.startActivityForResult(intent, 2);
            // The adapter's list may be empty or shorter than the tapped position, and then the
            // local read count is left unchanged.
            if (advisoryAdapter.getAdvisoryItems() == null || advisoryAdapter.getAdvisoryItems().size() <= clickPosition) {
                return;
            }
            // Count the click as a read in the list shown here
            long oriReadStatus = advisoryAdapter.getAdvisoryItems().get(clickPosition).getShowReadNum();
            // The count is bumped by one (for example from 5 to 6), and only that row is redrawn.
            advisoryAdapter.getAdvisoryItems().get(clickPosition).setShowReadNum(++oriReadStatus);
            advisoryAdapter.notifyItemChanged(clickPosition);
        }
    };


}
