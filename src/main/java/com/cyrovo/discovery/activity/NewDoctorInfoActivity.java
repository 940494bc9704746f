/*
 * Shows a doctor's profile page: a header card with avatar, department, follow box and follower
 * count, foldable introduction and specialty texts, entries for text (IM) and voice (AV)
 * consultation, and a paged list of the doctor's posts below. loadData sends four
 * DiscoveryViewModel requests, and onUpdate sorts every incoming object, failures included, by its
 * runtime type to fill the header, the list, the chat account or the service cards. Taps on the
 * consultation entries read the enabled, invited and paid state stored by setConsultationCard.
 * From that they send an invite, refetch the chat account or open PurchaseDialog, whose callbacks
 * lead into chat. Two NIM message observers, registered in onCreate and removed in onDestroy,
 * start a pay-per-view chat after a sent message and record service validity when a doctor
 * accepts.
 */
package com.cyrovo.discovery.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.thchange.THSessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.view.THTitleBar;
import com.cyrovo.core.Config;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.adapter.NewDoctorInfoAdapter;
import com.cyrovo.semihealth.response.ServiceBaseConfigResponse;
import com.cyrovo.discovery.databinding.LayoutDoctorCardBinding;
import com.cyrovo.discovery.databinding.LayoutDoctorGoodAtBinding;
import com.cyrovo.discovery.databinding.LayoutDoctorIntroductionBinding;
import com.cyrovo.discovery.fragment.ShareDialog;
import com.cyrovo.discovery.viewModel.DiscoveryViewModel;
import com.cyrovo.familydr.activity.HealthBaseEnterIMActivity;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.ChatAccountResponse;
import com.cyrovo.healthbase.bean.ServiceDetail;
import com.cyrovo.healthbase.bean.discovery.BaseListDataResponse;
import com.cyrovo.healthbase.bean.discovery.DoctorInfoResponse;
import com.cyrovo.healthbase.bean.discovery.DoctorServiceResponse;
import com.cyrovo.healthbase.bean.discovery.DynamicResponse;
import com.cyrovo.healthbase.bean.discovery.ShareContentResponse;
import com.cyrovo.healthbase.bean.dlalog.DlalogInfo;
import com.cyrovo.healthbase.dialog.CommonDialog;
import com.cyrovo.healthbase.dialog.PurchaseDialog;
import com.cyrovo.healthbase.helper.ServiceValidityManager;
import com.cyrovo.healthbase.model.ServiceModel;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;
import java.util.Locale;

/**
 * 医生详情
 */
public class NewDoctorInfoActivity extends HealthBaseEnterIMActivity implements View.OnClickListener {
    /**
     * Returns the same DiscoveryViewModel instance that every request on this screen goes through.
     */
    @Override
    public BaseViewModel getModel() {
        return discoveryViewModel;
    }

    /**
     * Every request on this screen goes through this one instance: profile, feeds, services,
     * follow, invite, share and chat account.
     */
    DiscoveryViewModel discoveryViewModel = new DiscoveryViewModel(this);
    private NewDoctorInfoAdapter adapter;
    XRefreshView refreshView;
    RecyclerView recyclerView;
    LayoutDoctorIntroductionBinding layoutDoctorIntroduction;
    LayoutDoctorGoodAtBinding layoutDoctorGoodAt;
    LayoutDoctorCardBinding layoutDoctorCard;
    /**
     * Custom load-more footer for the feed list. It is installed only when the first page reports
     * a non-zero total, and its tail and success flags are set after each page or failure.
     */
    private FooterDynamic footerDynamic;
    THTitleBar titleBar;
    /**
     * contentView and networkErrorView take turns: a network error hides the content, and a later
     * profile response shows it again.
     */
    RelativeLayout contentView;
    LinearLayout networkErrorView;
    TextView tvRetry;
    /**
     * 获取医生信息和动态列表
     */
    DoctorInfoResponse doctorInfoResponse = new DoctorInfoResponse();
    /**
     * 图文服务活动信息
     */
    DoctorServiceResponse imServiceResponse = new DoctorServiceResponse();
    /**
     * 语音服务活动信息
     */
    DoctorServiceResponse avServiceResponse = new DoctorServiceResponse();
    /**
     * 折叠默认最大行数
     */
    int maxLine = 2;
    /**
     * Read from the launching Intent's "id" extra, defaulting to 0. It is the key for every
     * profile, feed, service, chat-account, invite and pay-per-view call.
     */
    long doctorId;
    /**
     * Local copy of the server's follower count. Each profile response resets it, and the follow
     * box's change listener then moves it by one, so the label updates without another request.
     */
    long followerCount = 0L;
    TextView tvNoMoreDynamic;
    /**
     * Set by setConsultationCard, and true only when the service is enabled and has a minimum
     * price config. onClick uses them to choose between the purchase flow and the invite flow.
     */
    boolean isEnableIM;
    boolean isEnableAV;
    /**
     * Whether the doctor was already invited to open each service. The value comes from the
     * service response and turns true when an invite returns 0 or 1 through onUpdate.
     */
    boolean invitedIM;
    boolean invitedAV;
    /**
     * 医生的IM CHAT ID
     */
    String doctorChatAccount;
    /**
     * True while a profile response sets the follow box, so that setting it does not change the
     * fan count.
     */
    boolean isFirstLoad = true;
    /**
     * Holds the dialog most recently opened by popupPurchaseDialog; each call replaces it.
     */
    PurchaseDialog purchaseDialog;

    /**
     * Root of the header layout. When the doctor's home page is shared, its drawing cache becomes
     * the attached screenshot.
     */
    View llRoot;

    /**
     * NIM message observer service. The two observers below are registered on it in onCreate and
     * unregistered in onDestroy, with the same instances passed to both calls.
     */
    MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);

    MsgStateObserver msgStateObserver = new MsgStateObserver();
    ReceiveMsgObserver receiveMsgObserver = new ReceiveMsgObserver();

    /**
     * Doctor id for which a pay-per-view chat has been started, with 0 (the default) meaning none.
     * MsgStateObserver sets it after starting one, and ReceiveMsgObserver clears it when the
     * doctor accepts a service, so the next sent message starts a new one.
     */
    long conDoctorId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_doctor_info);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        refreshView = (XRefreshView) this.findView(R.id.refreshView);
        titleBar = (THTitleBar) this.findViewById(R.id.title_bar);
        contentView = (RelativeLayout) this.findViewById(R.id.layout_content);
        networkErrorView = (LinearLayout) this.findViewById(R.id.network_error);
        tvRetry = (TextView) this.findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(this);
        // Makes the title bar pad itself below the status bar, because initStatusBar makes that
        // bar transparent and lets content draw under it.
        titleBar.setFitsSystemWindows(true);
        tvNoMoreDynamic = (TextView) this.findViewById(R.id.tv_no_more_dynamic);
        doctorId = getIntent().getLongExtra("id", 0);
        initView();

        // Registering here and unregistering in onDestroy ties both observers to this activity's
        // lifetime. They read doctorId, which is set just above.
        service.observeMsgStatus(msgStateObserver, true);
        service.observeReceiveMessage(receiveMsgObserver, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        service.observeMsgStatus(msgStateObserver, false);
        service.observeReceiveMessage(receiveMsgObserver, false);
    }

    @Override
    protected void initStatusBar() {
        // On Lollipop and later, the window draws its own status and navigation bar backgrounds,
        // and both are set transparent so the header shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out under the status bar. On
        // Marshmallow and later, the light-status-bar flag is cleared so the status icons are
        // drawn light.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            option = option & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().getDecorView().setSystemUiVisibility(option);
    }

    private void initView() {
        //获得屏幕的宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Full screen width in pixels, passed to the adapter.
        int columnWidth = dm.widthPixels;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewDoctorInfoAdapter(this, columnWidth);
        adapter.setViewModel(discoveryViewModel);
        footerDynamic = new FooterDynamic(this);
        // The header layout holds the doctor card, introduction and specialty sections. It becomes
        // the adapter's header view, so it scrolls with the feed list, and the three bindings
        // below attach to its child views.
        View headView = getLayoutInflater().inflate(R.layout.layout_doctor_info_header, null);
        llRoot = headView.findViewById(R.id.ll_root);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setHeaderView(headView, recyclerView);
        layoutDoctorIntroduction = LayoutDoctorIntroductionBinding.bind(headView.findViewById(R.id.layout_doctor_introduction));
        layoutDoctorGoodAt = LayoutDoctorGoodAtBinding.bind(headView.findViewById(R.id.layout_doctor_good_at));
        layoutDoctorCard = LayoutDoctorCardBinding.bind(headView.findViewById(R.id.layout_doctor_card));
        recyclerView.setAdapter(adapter);
        // Nested scrolling and pull-to-refresh are off, so paging happens only through automatic
        // load-more at the bottom.
        recyclerView.setNestedScrollingEnabled(false);
        refreshView.setPullRefreshEnable(false);
        refreshView.setAutoLoadMore(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Requests the next feed page with page size 20. For example, at current page 1
                // this asks for page 2, and the result comes back into onUpdate as a
                // BaseListDataResponse.
                discoveryViewModel.getFeedsByDoctorId(doctorId, 20, adapter.getCurrentPage() + 1);
            }
        });

        // Each fold button's checked state switches its text between the full length and maxLine
        // (2) lines.
        layoutDoctorIntroduction.btnFold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    expand();
                } else {
                    collapse();
                }
            }
        });
        layoutDoctorGoodAt.btnFold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    beGoodAtExpand();
                } else {
                    beGoodAtCollapse();
                }
            }
        });

        layoutDoctorCard.cbFollowState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles its state before calling this click listener, so this
                // line restores the state from before the tap, and the branch is chosen on that
                // value. Each setChecked that changes the state also runs the change listener
                // below, which moves followerCount. From followed, the tap unchecks (-1) and this
                // rechecks (+1). From not followed, the tap checks (+1), this unchecks (-1), then
                // the else branch checks (+1) and calls followSomebody.
                layoutDoctorCard.cbFollowState.setChecked(!layoutDoctorCard.cbFollowState.isChecked());
                if (layoutDoctorCard.cbFollowState.isChecked()) {
                    // Already followed, so the user is asked before unfollowing. onConfirm keeps
                    // the box checked, which fires nothing because it already is. onCancle clears
                    // it, lowering the count by one, and sends the unfollow request for the
                    // doctor's user id.
                    DlalogInfo dlalogInfo = new DlalogInfo();
                    dlalogInfo.setContent(getResources()
                            .getString(com.cyrovo.healthbase.R.string.follow_doc));
                    dlalogInfo.setFirstButtonContent("不取消");
                    dlalogInfo.setSecondButtonContent("取消关注");
                    dlalogInfo.setFinish(false);
                    dlalogInfo.setHeaderImg(com.cyrovo.healthbase.R.drawable.bg_dialog_follow);
                    CommonDialog.create(NewDoctorInfoActivity.this, dlalogInfo)
                            .setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public boolean onConfirm() {
                                    layoutDoctorCard.cbFollowState.setChecked(true);
                                    return true;
                                }

                                @Override
                                public boolean onCancle() {
                                    layoutDoctorCard.cbFollowState.setChecked(false);
                                    discoveryViewModel.noFollow(doctorInfoResponse.getUserId());
                                    return true;
                                }
                            });
                } else {
                    layoutDoctorCard.cbFollowState.setChecked(true);
                    discoveryViewModel.followSomebody(doctorInfoResponse.getUserId());
                }
            }
        });

        // Updates the button text and follower label on each real state change. While isFirstLoad
        // is true it does nothing, so a profile response that sets the box keeps the loaded count.
        // Example: with count 10, following shows 11 and unfollowing again shows 10.
        layoutDoctorCard.cbFollowState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isFirstLoad) {
                    layoutDoctorCard.cbFollowState.setText(isChecked ? "已关注" : "+ 关注");
                    if (isChecked) {
                        followerCount++;
                        layoutDoctorCard.tvFollower.setText("粉丝数" + followerCount);
                    } else {
                        followerCount--;
                        layoutDoctorCard.tvFollower.setText("粉丝数" + followerCount);
                    }
                }
            }
        });

        layoutDoctorCard.llNoImChat.setOnClickListener(this);
        layoutDoctorCard.llNoAvChat.setOnClickListener(this);
        // Transparent title bar with white title text over the header. The right-hand share view
        // is routed to onClick.
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvTitle = (TextView) titleBar.getMiddleView();
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        titleBar.setLeftView(LayoutInflater.from(this).inflate(R.layout.layout_title_bar_back, null));
        titleBar.setRightView(LayoutInflater.from(this).inflate(R.layout.layout_title_share, null));
        titleBar.getRightView().setOnClickListener(this);
        layoutDoctorCard.tvFollower.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Four requests: the profile with feed page 1 (size 20), the service activity for both
        // consultation types, the doctor's chat account, and the global service switch config.
        // onUpdate handles each result in its own branch.
        discoveryViewModel.getDoctorInfoWithFeeds(doctorId, 20, 1);
        discoveryViewModel.getDoctorServiceActivity(doctorId);
        discoveryViewModel.getDoctorChatAccount(doctorId);
        discoveryViewModel.getServiceBaseConfig();
    }

    @Override
    public void onUpdate(Object object) {
        super.onUpdate(object);
        // Profile with the first feed page. It hides the error view, fills the doctor card and
        // texts, and reloads followerCount from the server before the follow box is set.
        if (object instanceof DoctorInfoResponse) {
            networkErrorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            doctorInfoResponse = (DoctorInfoResponse) object;

            Image.headDisplayImageByApi(this, doctorInfoResponse.getAvatarIcon(), layoutDoctorCard.ivAvatar);
            layoutDoctorCard.tvName.setText(doctorInfoResponse.getName());
            followerCount = doctorInfoResponse.getFollowerCount();
            // Department and level are joined with "|". For example, department "Cardiology" and
            // level "Chief" give "Cardiology|Chief", while an empty or null department leaves only
            // the level.
            String departName = doctorInfoResponse.getDepartmentName();
            if (TextUtils.isEmpty(departName)) {
                departName = "";
            } else {
                departName = departName + "|";
            }
            layoutDoctorCard.tvDepartmentAndTitle.setText(departName + doctorInfoResponse.getDoctorLevelLabel());
            layoutDoctorCard.tvAddress.setText(doctorInfoResponse.getHospitalName());
            // This setChecked runs while isFirstLoad is true, for every profile response (the
            // cached copy comes first, then the server's), so the change listener leaves the
            // server's follower count alone. Clearing the flag before this line would add or
            // subtract one from that count.
            isFirstLoad = true;
            layoutDoctorCard.cbFollowState.setChecked(doctorInfoResponse.isFollow());
            isFirstLoad = false;
            // The text is set here directly because the change listener skipped it while
            // isFirstLoad was true.
            layoutDoctorCard.cbFollowState.setText(doctorInfoResponse.isFollow() ? "已关注" : "+ 关注");
            layoutDoctorCard.tvFollower.setText("粉丝数" + followerCount);
            setContentText(doctorInfoResponse.getIntroduction());
            setBeGoodAtText(doctorInfoResponse.getBeGoodAt());
            titleBar.setTitle(doctorInfoResponse.getName() + "医生");
            // The custom footer is installed only when the doctor has at least one post; with
            // total 0 the footer is left as it was.
            if (doctorInfoResponse.getFeedsList().getTotal() != 0) {
                adapter.setCustomLoadMoreView(footerDynamic);
                refreshView.setHideFooterWhenComplete(false);
            }
            adapter.setData(doctorInfoResponse.getFeedsList());
            footerDynamic.setTail(doctorInfoResponse.getFeedsList().isTail());
            footerDynamic.setSuccess(true);
            // isTail marks the last page, so load-more stops once the response says there are no
            // further posts.
            refreshView.setLoadComplete(doctorInfoResponse.getFeedsList().isTail());
        } else if (object instanceof BaseListDataResponse) {
            // A later feed page from onLoadMore. The footer and load-more state follow its tail
            // flag, and the page goes to adapter.setData like the first.
            BaseListDataResponse<DynamicResponse> listResponse = (BaseListDataResponse<DynamicResponse>) object;
            footerDynamic.setTail(listResponse.isTail());
            footerDynamic.setSuccess(true);
            refreshView.setLoadComplete(listResponse.isTail());
            // A total of zero or less hides the no-more-posts text.
            if (listResponse.getTotal() <= 0) {
                tvNoMoreDynamic.setVisibility(View.GONE);
            }
            adapter.setData(listResponse);
        } else if (object instanceof ChatAccountResponse) {
            // Cached for entering chat. onClick requests it again while it is still null.
            doctorChatAccount = ((ChatAccountResponse) object).getChatAccount();
        } else if (object instanceof DoctorServiceResponse[]) {
            // One entry per service. setConsultationCard handles type 0 (IM) and type 1 (AV) and
            // ignores others.
            DoctorServiceResponse[] result = (DoctorServiceResponse[]) object;
            for (DoctorServiceResponse s : result) {
                setConsultationCard(s);
            }
        } else if (object instanceof Integer) {
            // An Integer here is the service type of a successful invite: 0 marks the IM entry as
            // invited and 1 marks the AV entry.
            if ((int) object == 0) {
                // im
                invitedIM = true;
                layoutDoctorCard.tvInviteIm.setText("已邀请");
                layoutDoctorCard.tvInviteIm.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if ((int) object == 1) {
                // av
                invitedAV = true;
                layoutDoctorCard.tvInviteAv.setText("已邀请");
                layoutDoctorCard.tvInviteAv.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } else if (object instanceof ShareContentResponse) {
            ShareContentResponse response = (ShareContentResponse) object;
            // A positive dynamic id points the share path at that post, for example id 42 gives
            // pages/doctor/dynamics/main?id=42&share=true. Otherwise the path opens the doctor's
            // home page, and a snapshot of the header is attached.
            if (response.getDynamicID() > 0) {// 动态
                response.setWxPath("pages/doctor/dynamics/main?id=" + response.getDynamicID() + "&share=true");
            } else {
                response.setWxPath("pages/doctor/home/main?id=" + response.getUserID() + "&share=true");

                llRoot.buildDrawingCache();
                Bitmap bitmap = llRoot.getDrawingCache();
                response.setScreenBitmap(bitmap);
            }
            response.setWxUserName("gh_6aad806cc826");
            response.setMiniProgramType(0);

            ShareDialog dialog = new ShareDialog().setShareContentResponse(response);
            dialog.show(getSupportFragmentManager(), "dialog");
        } else if (object instanceof Exception) {
            // Any Exception puts the footer into a failed, non-tail state and stops load-more as
            // failed.
            footerDynamic.setTail(false);
            footerDynamic.setSuccess(false);
            refreshView.stopLoadMore(false);
        } else if (object instanceof ServiceBaseConfigResponse.Data[]) {
            // Global switches per service type: a disabled type 0 hides the IM entry and a
            // disabled type 1 hides the AV entry. Nothing in this class shows them again.
            ServiceBaseConfigResponse.Data[] datas = (ServiceBaseConfigResponse.Data[]) object;
            for (ServiceBaseConfigResponse.Data data : datas) {
                if (data.getServiceType() == 0) {
                    if (!data.isEnabled()) {
                        layoutDoctorCard.llNoImChat.setVisibility(View.GONE);
                    }
                } else if (data.getServiceType() == 1) {
                    if (!data.isEnabled()) {
                        layoutDoctorCard.llNoAvChat.setVisibility(View.GONE);
                    }
                }
            }
        } else if (object instanceof Throwable) {
            // Exception is a Throwable, so exceptions are caught by the earlier branch and only
            // other Throwables reach this one. It sets the same footer failure state, and when the
            // message equals the network-error text it swaps the content for the error view with
            // its retry button.
            footerDynamic.setTail(false);
            footerDynamic.setSuccess(false);
            refreshView.stopLoadMore(false);
            if (((Throwable) object).getMessage().equals("网络加载出错")) {
                networkErrorView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展开
     */
    private void expand() {
        // Integer.MAX_VALUE lifts the line limit, and requestLayout makes the header re-measure to
        // the new height.
        layoutDoctorIntroduction.tvDoctorIntroduction.setMaxLines(Integer.MAX_VALUE);
        layoutDoctorIntroduction.tvDoctorIntroduction.requestLayout();
    }

    /**
     * 折叠
     */
    private void collapse() {
        // Returns to maxLine (2) lines and re-measures.
        layoutDoctorIntroduction.tvDoctorIntroduction.setMaxLines(maxLine);
        layoutDoctorIntroduction.tvDoctorIntroduction.requestLayout();
    }

    /**
     * 擅长展开
     */
    private void beGoodAtExpand() {
        layoutDoctorGoodAt.tvDoctorGoodAt.setMaxLines(Integer.MAX_VALUE);
        layoutDoctorGoodAt.tvDoctorGoodAt.requestLayout();
    }

    /**
     * 擅长折叠
     */
    private void beGoodAtCollapse() {
        // Same as collapse, for the specialty text.
        layoutDoctorGoodAt.tvDoctorGoodAt.setMaxLines(maxLine);
        layoutDoctorGoodAt.tvDoctorGoodAt.requestLayout();
    }

    /**
     * 设置简介内容
     */
    private void setContentText(String content) {
        String text;
        // Null or empty text is replaced by the placeholder string.
        if (TextUtils.isEmpty(content)) {
            text = "暂无内容";
        } else {
            text = content;
        }
        // The limit is lifted before setting the text so that, after layout, getLineCount reports
        // the full number of lines rather than a count capped at 2.
        layoutDoctorIntroduction.tvDoctorIntroduction.setMaxLines(Integer.MAX_VALUE);
        layoutDoctorIntroduction.tvDoctorIntroduction.setText(text);
        // Posting defers the check until the TextView has been laid out and getLineCount is valid.
        // With 5 lines, 5 > 2, so the fold button shows and the text collapses to 2 lines. With 2
        // lines or fewer, the button is hidden and the full text stays.
        layoutDoctorIntroduction.tvDoctorIntroduction.post(new Runnable() {
            @Override
            public void run() {
                boolean isOverLength = (layoutDoctorIntroduction.tvDoctorIntroduction.getLineCount() > maxLine);
                layoutDoctorIntroduction.btnFold.setVisibility(isOverLength ? View.VISIBLE : View.GONE);
                if (isOverLength) {
                    collapse();
                }
            }
        });
    }

    /**
     * 设置擅长的内容
     */
    private void setBeGoodAtText(String content) {
        String text;
        if (TextUtils.isEmpty(content)) {
            text = "暂无内容";
        } else {
            text = content;
        }
        // Same steps as setContentText for the specialty section: the limit is lifted, then the
        // line count is checked after layout to decide on the fold button.
        layoutDoctorGoodAt.tvDoctorGoodAt.setMaxLines(Integer.MAX_VALUE);
        layoutDoctorGoodAt.tvDoctorGoodAt.setText(text);
        layoutDoctorGoodAt.tvDoctorGoodAt.post(new Runnable() {
            @Override
            public void run() {
                boolean isOverLength = (layoutDoctorGoodAt.tvDoctorGoodAt.getLineCount() > maxLine);
                layoutDoctorGoodAt.btnFold.setVisibility(isOverLength ? View.VISIBLE : View.GONE);
                if (isOverLength) {
                    beGoodAtCollapse();
                }
            }
        });
    }

    /**
     * 设置图文咨询和语音咨询的显示状态
     */
    private void setConsultationCard(DoctorServiceResponse response) {
        if (response.getServiceType() == 0) {//图文服务
            // Stored for onClick, which reads its paid flag. Its invited flag replaces invitedIM
            // before the card is drawn.
            imServiceResponse = response;
            invitedIM = response.isInvited();
            // The entry counts as usable only when enabled equals 1 and a minimum price config
            // exists. Otherwise the entry is greyed out and shows the invite text chosen by
            // invitedIM.
            if (response.getIsEnabled() == 1 && response.getMinServicePriceConfig() != null) {
                //可用
                layoutDoctorCard.imgMessage.setBackgroundResource(R.drawable.icon_message_enable);
                layoutDoctorCard.txtMessage1.setTextColor(getResources().getColor(R.color.black));
                layoutDoctorCard.point.setBackgroundResource(R.drawable.icon_im_point_enable);
                // The first-free badge follows isTimesFree, but a price config of type 5 shows the
                // free-trial text and hides the badge.
                layoutDoctorCard.ivImFirstFree.setVisibility(response.isTimesFree() ? View.VISIBLE : View.GONE);
                if (response.getMinServicePriceConfig().getType() == 5) {
                    layoutDoctorCard.tvInviteIm.setText("免费体验");
                    layoutDoctorCard.ivImFirstFree.setVisibility(View.GONE);
                } else {
                    // Price with two decimals plus the main type description. For example, price
                    // 9.9 with description "次" gives "¥9.90/次".
                    layoutDoctorCard.tvInviteIm.setText(String.format(Locale.getDefault(), "¥%.02f/%s", response.getMinServicePriceConfig().getPrice(), response.getMinServicePriceConfig().getTypeMainDesc()));
                }
                isEnableIM = true;
            } else {
                //不可用
                layoutDoctorCard.imgMessage.setBackgroundResource(R.drawable.icon_message_disable);
                layoutDoctorCard.txtMessage1.setTextColor(getResources().getColor(R.color.midGrey));
                layoutDoctorCard.tvInviteIm.setText(invitedIM ? "已邀请" : "邀请开通");
                layoutDoctorCard.point.setBackgroundResource(R.drawable.icon_im_point_disable);
                isEnableIM = false;
            }
        } else if (response.getServiceType() == 1) {
            //视频服务
            avServiceResponse = response;
            // Type 1 follows the same rules as IM, using the AV views and formatting its price
            // with getTypeDesc instead of getTypeMainDesc.
            invitedAV = response.isInvited();
            if (response.getIsEnabled() == 1 && response.getMinServicePriceConfig() != null) {
                //可用
                layoutDoctorCard.imgMessage2.setBackgroundResource(R.drawable.icon_message_2_enable);
                layoutDoctorCard.txtMessage2.setTextColor(getResources().getColor(R.color.black));
                layoutDoctorCard.pointAv.setBackgroundResource(R.drawable.icon_im_point_enable);
                layoutDoctorCard.ivAvFirstFree.setVisibility(response.isTimesFree() ? View.VISIBLE : View.GONE);
                if (response.getMinServicePriceConfig().getType() == 5) {
                    layoutDoctorCard.tvInviteAv.setText("免费体验");
                    layoutDoctorCard.ivAvFirstFree.setVisibility(View.GONE);
                } else {
                    layoutDoctorCard.tvInviteAv.setText(String.format(Locale.getDefault(), "¥%.02f/%s", response.getMinServicePriceConfig().getPrice(), response.getMinServicePriceConfig().getTypeDesc()));
                }
                isEnableAV = true;
            } else {
                //不可用
                layoutDoctorCard.imgMessage2.setBackgroundResource(R.drawable.icon_message_2_disable);
                layoutDoctorCard.txtMessage2.setTextColor(getResources().getColor(R.color.midGrey));
                layoutDoctorCard.tvInviteAv.setText(invitedAV ? "已邀请" : "邀请开通");
                layoutDoctorCard.pointAv.setBackgroundResource(R.drawable.icon_im_point_disable);
                isEnableAV = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // IM entry when enabled: an unpaid user, or a paid user with a known chat account, gets
        // the purchase dialog on type 0. A paid user whose account has not arrived only triggers a
        // refetch, so a further tap is needed. When disabled, the invite is sent once, and a
        // repeat tap after inviting does nothing.
        if (v.equals(layoutDoctorCard.llNoImChat)) {
            //图文咨询
            if (isEnableIM) {
                //开通
                if (imServiceResponse != null) {
                    //付费用户
                    if (imServiceResponse.getIsPaied() == 1) {
                        if (doctorChatAccount == null) {
                            discoveryViewModel.getDoctorChatAccount(doctorId);
                        } else {
                            popupPurchaseDialog(0);
                        }
                    } else {
                        //非付费用户显示弹窗
                        popupPurchaseDialog(0);
                    }
                }
            } else {
                //未开通
                if (!invitedIM) {
                    discoveryViewModel.inviteDoctorService(doctorId, 0);
                }
            }
        } else if (v.equals(layoutDoctorCard.llNoAvChat)) {
            //语音咨询
            if (isEnableAV) {
                //开通
                if (avServiceResponse != null) {
                    //付费用户
                    if (avServiceResponse.getIsPaied() == 1) {
                        // Same as the IM branch with type 1: a missing chat account is refetched
                        // instead of opening the dialog. Unlike IM, a repeat invite tap shows an
                        // already-invited message.
                        if (doctorChatAccount == null) {
                            discoveryViewModel.getDoctorChatAccount(doctorId);
                        } else {
                            popupPurchaseDialog(1);
                        }
                    } else {
                        //非付费用户显示弹窗
                        popupPurchaseDialog(1);
                    }
                }
            } else {
                //未开通
                if (!invitedAV) {
                    discoveryViewModel.inviteDoctorService(doctorId, 1);
                } else {
                    showMessage("已邀请过医生");
                }
            }
        } else if (v.equals(titleBar.getRightView())) {
            //分享
            discoveryViewModel.getDoctorShareContent(doctorInfoResponse);
        } else if (v.equals(tvRetry)) {
            // Retry repeats the four requests of loadData. A successful profile response then
            // hides the error view.
            discoveryViewModel.getDoctorInfoWithFeeds(doctorId, 20, 1);
            discoveryViewModel.getDoctorServiceActivity(doctorId);
            discoveryViewModel.getDoctorChatAccount(doctorId);
            discoveryViewModel.getServiceBaseConfig();
        }
    }

    private void showAlert() {
        // Tells the user no service has been bought and offers a button that opens a one-to-one
        // session with the "@onlineserver" advisor account. Cancel only closes the dialog.
        DlalogInfo dlalogInfo = new DlalogInfo();
        dlalogInfo.setContent("您还未购买服务，\n请咨询健康顾问后使用服务");
        dlalogInfo.setFirstButtonContent("去咨询");
        dlalogInfo.setHeaderImg(com.cyrovo.healthbase.R.drawable.bg_dialog_follow);
        CommonDialog.create(NewDoctorInfoActivity.this, dlalogInfo)
                .setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public boolean onConfirm() {
                        THSessionHelper.startP2PSession(NewDoctorInfoActivity.this, "@onlineserver", "健康顾问", null, -1);
                        return true;
                    }

                    @Override
                    public boolean onCancle() {
                        return true;
                    }
                });
    }

    /**
     * @param type 0图文聊 1 语音聊
     *             弹窗购买
     */
    private void popupPurchaseDialog(int type) {
        // Opens the purchase dialog preselected on the given type, titled with the doctor's name
        // and level. onSuccess, after a new purchase, refreshes the service activity. It then
        // enters IM after the view model's delay, or opens the session list with chat_type 1.
        // isPurchase, for a service already bought, goes straight there without the refresh.
        purchaseDialog = new PurchaseDialog()
                .setDoctorName(doctorInfoResponse.getName())
                .setTitle(doctorInfoResponse.getName() + " | " + doctorInfoResponse.getDoctorLevelLabel(), doctorId)
                .setDefaultType(type)
                .setOnPurchaseSuccessListener(new PurchaseDialog.OnPurchaseSuccessListener() {
                    @Override
                    public void onSuccess(int type) {
                        discoveryViewModel.getDoctorServiceActivity(doctorId);
                        if (type == 0) {
                            discoveryViewModel.delay(new DiscoveryViewModel.OnListener() {
                                @Override
                                public void onCallBack() {
                                    handIntoIM(doctorChatAccount, doctorInfoResponse.getName() + "医生", null, doctorInfoResponse.getUserId());
                                }
                            });
                        } else if (type == 1) {
                            // AV goes to the session list screen with chat_type 1 instead of
                            // starting a call from here.
                            Intent intentMore = new Intent(Intent.ACTION_VIEW, Config.INTENT_SESSION_LIST_MAIN);
                            intentMore.putExtra("chat_type", 1);
                            startActivity(intentMore);
                        }
                    }

                    @Override
                    public void isPurchase(int type) {
                        if (type == 0) {
                            handIntoIM(doctorChatAccount, doctorInfoResponse.getName() + "医生", null, doctorInfoResponse.getUserId());
                        } else if (type == 1) {
                            Intent intentMore = new Intent(Intent.ACTION_VIEW, Config.INTENT_SESSION_LIST_MAIN);
                            intentMore.putExtra("chat_type", 1);
                            startActivity(intentMore);
                        }
                    }
                });
        purchaseDialog.show(getSupportFragmentManager(), "dialog");

    }

    /**
     * Enters text chat using the cached chat account, named with the doctor's name plus "医生".
     * doctorChatAccount stays null until its request returns.
     */
    public void toIM() {
        handIntoIM(doctorChatAccount, doctorInfoResponse.getName() + "医生", null, doctorInfoResponse.getUserId());
    }

    /**
     * Same as toIM, but enters voice chat.
     */
    public void toAV() {
        handIntoAVChat(doctorChatAccount, doctorInfoResponse.getName() + "医生", null, doctorInfoResponse.getUserId());
    }

    /**
     * 消息发送成功后，开始按次付费会话
     */
    class MsgStateObserver implements Observer<IMMessage> {
        @Override
        public void onEvent(IMMessage message) {
            // Reacts only to messages this user sent that reached success. It starts a
            // pay-per-view chat once per doctor and records it in conDoctorId, so later sent
            // messages start no other until ReceiveMsgObserver clears the marker.
            if (message.getStatus() == MsgStatusEnum.success && message.getDirect() == MsgDirectionEnum.Out){
            if (conDoctorId != doctorId) {
                discoveryViewModel.startAPayPerViewChat(doctorId);
                conDoctorId = doctorId;
            }
        }
        }
    }

    /**
     * 医生接受了图文聊or语音的邀请
     */
    class ReceiveMsgObserver implements Observer<List<IMMessage>> {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // An incoming message with a "type" remote extension and "state" 1 triggers a type-0
            // service activity fetch. On response, the pay-per-view marker is cleared, the detail
            // is stored by doctor and service type, and the doctor's type-0 validity is marked
            // expired. A message without the extension ends the loop, so later messages in the
            // same batch are not checked.
            if (imMessages == null || imMessages.isEmpty()) {
                return;
            }
            int type;
            String accid;
            for (IMMessage message : imMessages) {
                if (message.getRemoteExtension() != null && message.getRemoteExtension().get("type") != null) {
                    type = (int) message.getRemoteExtension().get("type");
                    accid = message.getFromAccount();
                    if ((int) message.getRemoteExtension().get("state") == 1) {
                        ServiceModel serviceModel = ModelManager.getInstance().obtainModel(ServiceModel.class);
                        serviceModel.getDoctorServiceActivity(doctorId, 0, new OnResponseListener<ServiceDetail>() {
                            @Override
                            public void onResponse(ServiceDetail response) {
                                if (conDoctorId == doctorId) {
                                    conDoctorId = 0;
                                }
                                ServiceValidityManager.getInstance().putServiceValidity(response.getDoctorId(), response.getServiceType(), response);
                                ServiceValidityManager.getInstance().getServiceValidity(doctorInfoResponse.getUserId(), 0).setExpire(true);
                            }

                            @Override
                            public void onFailure(Exception e) {

                            }
                        });
                    }
                } else {
                    return;
                }
            }
        }
    }
}
