/*
 * Shows one doctor's profile card, an introduction that folds to a fixed number of lines, and a
 * paged list of the doctor's feed posts, and lets the user follow the doctor, open text or
 * audio-video chat, or invite the doctor to enable a service. loadData issues the requests through
 * DiscoveryViewModel, and each result comes back through onUpdate, which branches on the result's
 * runtime type and stores it in fields. onClick reads those stored responses, the invite flags and
 * the chat account, so taps before the data arrives do little or nothing. The same view model is
 * handed to the adapter and returned from getModel.
 */
package com.cyrovo.discovery.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.netease.nim.uikit.thchange.THSessionHelper;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.view.THTitleBar;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.adapter.DynamicAdapter;
import com.cyrovo.healthbase.bean.discovery.BaseListDataResponse;
import com.cyrovo.healthbase.bean.discovery.DoctorInfoResponse;
import com.cyrovo.healthbase.bean.discovery.DoctorServiceResponse;
import com.cyrovo.healthbase.bean.discovery.DynamicResponse;
import com.cyrovo.discovery.databinding.LayoutDoctorCardBinding;
import com.cyrovo.discovery.databinding.LayoutDoctorIntroductionBinding;
import com.cyrovo.discovery.fragment.HintDialog;
import com.cyrovo.discovery.viewModel.DiscoveryViewModel;
import com.cyrovo.familydr.activity.HealthBaseEnterIMActivity;
import com.cyrovo.healthbase.bean.ChatAccountResponse;
import com.cyrovo.healthbase.utils.Image;

public class DoctorInfoActivity extends HealthBaseEnterIMActivity implements View.OnClickListener {

    /**
     * Built with this activity as its context; getModel returns this instance, and initView gives
     * the same instance to the adapter.
     */
    DiscoveryViewModel discoveryViewModel = new DiscoveryViewModel(this);
    THTitleBar titleBar;
    LayoutDoctorIntroductionBinding layoutDoctorIntroduction;
    LayoutDoctorCardBinding layoutDoctorCard;
    XRefreshView refreshView;
    RecyclerView rDoctorDynamics;
    /**
     * Number of introduction lines shown while folded; text longer than this gets the fold button.
     */
    int maxLine = 6;
    DoctorInfoResponse doctorInfoResponse;
    /**
     * Read from the "id" intent extra and defaulting to 0 when absent; every view model request
     * here is keyed by it.
     */
    long doctorId;
    /**
     * Stays null until a ChatAccountResponse arrives; the chat rows request it again while it is
     * still null.
     */
    String doctorChatAccount;
    /**
     * Picked from the service array by serviceType 0, and avServiceResponse below by serviceType
     * 1.
     */
    DoctorServiceResponse imServiceResponse;
    DoctorServiceResponse avServiceResponse;

    /**
     * Taken from the service responses; a later invite result disables the matching row but leaves
     * these flags as they were.
     */
    boolean invitedIM;
    boolean invitedAV;

    @Override
    public BaseViewModel getModel() {
        return discoveryViewModel;
    }

    private DynamicAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info);
        // The views and both bindings are looked up here because initView uses all of them.
        rDoctorDynamics = findViewById(R.id.r_doctor_dynamics);
        refreshView = findView(R.id.refreshView);
        titleBar = findViewById(R.id.title_bar);
        layoutDoctorIntroduction = LayoutDoctorIntroductionBinding.bind(findViewById(R.id.layout_doctor_introduction));
        layoutDoctorCard = LayoutDoctorCardBinding.bind(findViewById(R.id.layout_doctor_card));
        doctorId = getIntent().getLongExtra("id", 0);
        initView();
    }

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Lets content draw under the status and navigation bars, which the block above makes
        // transparent on Lollipop and later.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        // The content container and the decor view are both made transparent each time the
        // activity starts.
        viewGroup.setBackgroundColor(getResources().getColor(R.color.transparent));
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void initView() {
        rDoctorDynamics.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the screen width in pixels, for example 1080 on a 1080-pixel-wide
        // screen.
        adapter = new DynamicAdapter(this, getResources().getDisplayMetrics().widthPixels);
        adapter.setViewModel(discoveryViewModel);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        rDoctorDynamics.setAdapter(adapter);
        rDoctorDynamics.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item gets no top gap; every later item is pushed down by the dp05
                // dimension, which acts as a divider.
                int index = parent.getChildAdapterPosition(view);
                if (index == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = (int) getResources().getDimension(R.dimen.dp05);
                }
            }
        });
        // Nested scrolling is turned off, so scrolling is driven by the surrounding refresh view.
        rDoctorDynamics.setNestedScrollingEnabled(false);
        // Pull-to-refresh is off; only loading further pages at the bottom is on, and it starts
        // automatically.
        refreshView.setPullRefreshEnable(false);
        refreshView.setAutoLoadMore(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Asks for the page after the adapter's current one, 20 items per page; for
                // example, current page 1 requests page 2, and the result comes back to onUpdate
                // as a BaseListDataResponse.
                discoveryViewModel.getFeedsByDoctorId(doctorId, 20, adapter.getCurrentPage() + 1);
            }
        });


        // Checking the fold button shows the whole introduction; unchecking folds it back to
        // maxLine lines.
        layoutDoctorIntroduction.btnFold.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        expand();
                    } else {
                        collapse();
                    }
                }
        );
        layoutDoctorCard.cbFollowState.setOnClickListener(v -> {
            // A checkable button flips its own state before running its click listener, so this
            // line restores the state from before the tap; after it, checked means the doctor is
            // currently followed.
            layoutDoctorCard.cbFollowState.setChecked(!layoutDoctorCard.cbFollowState.isChecked());
            // Taps before the profile has loaded leave the state unchanged and send no request.
            if (doctorInfoResponse == null) {
                return;
            }
            if (layoutDoctorCard.cbFollowState.isChecked()) {
                // Unfollowing needs confirmation: the positive button clears the check and calls
                // noFollow, and the negative button keeps the check.
                HintDialog dialog = new HintDialog().setContent("取消关注则无法获取TA的实时动态哦~\n是否取消关注？")
                        .setNegativeTitle("取消")
                        .setPositiveTitle("确定")
                        .setOnClickListener(new HintDialog.OnClickListener() {
                            @Override
                            public void onPositive() {
                                layoutDoctorCard.cbFollowState.setChecked(false);
                                discoveryViewModel.noFollow(doctorInfoResponse.getUserId());
                            }

                            @Override
                            public void onNegative() {
                                layoutDoctorCard.cbFollowState.setChecked(true);
                            }
                        });
                dialog.show(getSupportFragmentManager(), "dialog");
            } else {
                // Following needs no confirmation: the check is set at once and the request is
                // sent, and nothing here sets it back.
                layoutDoctorCard.cbFollowState.setChecked(true);

                discoveryViewModel.followSomebody(doctorInfoResponse.getUserId());
            }
        });
        layoutDoctorCard.cbFollowState.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Shows "已关注" (followed) while checked and "关注" (follow) otherwise.
                    layoutDoctorCard.cbFollowState.setText(isChecked ? "已关注" : "关注");
                }
        );


        // All four chat and invite rows share onClick, which tells them apart by view identity.
        layoutDoctorCard.llImChat.setOnClickListener(this);
        layoutDoctorCard.llAvChat.setOnClickListener(this);
        layoutDoctorCard.llNoImChat.setOnClickListener(this);
        layoutDoctorCard.llNoAvChat.setOnClickListener(this);


        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The middle view of the title bar is cast to TextView so it can be colored white.
        TextView textView = (TextView) titleBar.getMiddleView();
        textView.setTextColor(getResources().getColor(R.color.white));
        View backView = LayoutInflater.from(this).inflate(R.layout.layout_title_bar_back, null);
        titleBar.setLeftView(backView);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Loads page 1 of the feed together with the profile, 20 items per page, then the service
        // list and the chat account; onUpdate handles each result in its own branch.
        discoveryViewModel.getDoctorInfoWithFeeds(doctorId, 20, 1);
        discoveryViewModel.getDoctorServiceActivity(doctorId);
        discoveryViewModel.getDoctorChatAccount(doctorId);
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if (data instanceof DoctorInfoResponse) {
            doctorInfoResponse = (DoctorInfoResponse) data;
            Image.headDisplayImageByApi(this, doctorInfoResponse.getAvatarIcon(), layoutDoctorCard.ivAvatar);
            layoutDoctorCard.tvName.setText(doctorInfoResponse.getName());
            // Department and level are joined by "|", for example "Cardiology|Chief".
            layoutDoctorCard.tvDepartmentAndTitle.setText(doctorInfoResponse.getDepartmentName() + "|" + doctorInfoResponse.getDoctorLevelLabel());
            layoutDoctorCard.tvAddress.setText(doctorInfoResponse.getHospitalName());
            layoutDoctorCard.cbFollowState.setChecked(doctorInfoResponse.isFollow());
            // The text is also set here, because the checked-change listener only runs when the
            // state actually changes.
            layoutDoctorCard.cbFollowState.setText(doctorInfoResponse.isFollow() ? "已关注" : "关注");
            setContentText(doctorInfoResponse.getIntroduction());
            titleBar.setTitle(doctorInfoResponse.getName() + "医生");
            // The profile's own feed list fills the adapter first; later pages arrive as
            // BaseListDataResponse.
            adapter.setData(doctorInfoResponse.getFeedsList());
        } else if (data instanceof BaseListDataResponse) {
            // A raw cast; its element type is assumed to be DynamicResponse.
            BaseListDataResponse<DynamicResponse> response = (BaseListDataResponse) data;
            // isTail marks the last page, and the result tells the refresh view whether loading
            // more should stop.
            if (response.isTail()) {
                refreshView.setLoadComplete(true);
            } else {
                refreshView.setLoadComplete(false);
            }
            adapter.setData((BaseListDataResponse) data);
        } else if (data instanceof ChatAccountResponse) {
            doctorChatAccount = ((ChatAccountResponse) data).getChatAccount();
        } else if (data instanceof DoctorServiceResponse[]) {
            // Service type 0 drives the text chat row and type 1 the audio-video row; other types
            // are ignored.
            for (DoctorServiceResponse r : (DoctorServiceResponse[]) data) {
                if (r.getServiceType() == 0) {
                    imServiceResponse = r;
                    invitedIM = r.isInvited();
                    layoutDoctorCard.tvInviteIm.setText(invitedIM ? "已邀请" : "邀请开通");
                    // The invite row stays tappable only while no invite has been sent, and it is
                    // hidden once getIsEnabled reports 1. Nothing here shows it again.
                    layoutDoctorCard.llNoImChat.setEnabled(!invitedIM);
                    if (r.getIsEnabled() == 1) {
                        layoutDoctorCard.llNoImChat.setVisibility(View.GONE);
                    }
                } else if (r.getServiceType() == 1) {
                    avServiceResponse = r;
                    invitedAV = r.isInvited();
                    layoutDoctorCard.tvInviteAv.setText(invitedAV ? "已邀请" : "邀请开通");
                    layoutDoctorCard.llNoAvChat.setEnabled(!invitedAV);
                    if (r.getIsEnabled() == 1) {
                        layoutDoctorCard.llNoAvChat.setVisibility(View.GONE);
                    }
                }
            }
        } else if (data instanceof Integer) {
            // The number is treated as the service type of an invite that went through, matching
            // the 0 and 1 passed to inviteDoctorService in onClick.
            if (((Integer) data) == 0) {
                layoutDoctorCard.tvInviteIm.setText("已邀请");
                layoutDoctorCard.llNoImChat.setEnabled(false);
            } else if (((Integer) data) == 1) {
                layoutDoctorCard.tvInviteAv.setText("已邀请");
                layoutDoctorCard.llNoAvChat.setEnabled(false);
            }
        }
    }

    private void expand() {
        // Integer.MAX_VALUE lifts the line limit so the whole introduction shows.
        layoutDoctorIntroduction.tvDoctorIntroduction.setMaxLines(Integer.MAX_VALUE);
        layoutDoctorIntroduction.tvDoctorIntroduction.requestLayout();
    }

    private void collapse() {
        layoutDoctorIntroduction.tvDoctorIntroduction.setMaxLines(maxLine);
        layoutDoctorIntroduction.tvDoctorIntroduction.requestLayout();
    }

    private void setContentText(String s) {
        String msg = s;
        // Null or empty text is replaced with "暂无内容" (no content yet).
        msg = TextUtils.isEmpty(msg) ? "暂无内容" : msg;
        // The limit is lifted before setting the text so the line count measured below is the full
        // count.
        layoutDoctorIntroduction.tvDoctorIntroduction.setMaxLines(Integer.MAX_VALUE);
        layoutDoctorIntroduction.tvDoctorIntroduction.setText(msg);
        // The count is read in a posted runnable because the new text has been laid out by the
        // time it runs. With maxLine 6, text of 9 lines shows the fold button and folds to 6
        // lines; text of 4 lines hides the button.
        layoutDoctorIntroduction.tvDoctorIntroduction.post(new Runnable() {
            @Override
            public void run() {
                boolean isOverLength = layoutDoctorIntroduction.tvDoctorIntroduction.getLineCount() > maxLine;
                layoutDoctorIntroduction.btnFold.setVisibility(isOverLength ? View.VISIBLE : View.GONE);
                if (isOverLength) {
                    collapse();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every tap is ignored until the profile has loaded, since the chat title and user id come
        // from it.
        if (doctorInfoResponse != null) {
            if (view.equals(layoutDoctorCard.llAvChat)) {
                // When no service of this type was returned, the tap does nothing.
                if (avServiceResponse != null) {
                    // getIsPaied 1 means the service was bought; otherwise the purchase hint
                    // opens. With no chat account yet, the tap only requests it, and the user must
                    // tap again once it has arrived.
                    if (avServiceResponse.getIsPaied() == 1) {
                        if (doctorChatAccount == null) {
                            discoveryViewModel.getDoctorChatAccount(doctorId);
                        } else {
                            handIntoAVChat(doctorChatAccount, doctorInfoResponse.getName() + "医生", null, doctorInfoResponse.getUserId());
                        }
                    } else {
                        showAlert();
                    }
                }
            } else if (view.equals(layoutDoctorCard.llImChat)) {
                if (imServiceResponse != null) {
                    if (imServiceResponse.getIsPaied() == 1) {
                        if (doctorChatAccount == null) {
                            discoveryViewModel.getDoctorChatAccount(doctorId);
                        } else {
                            handIntoIM(doctorChatAccount, doctorInfoResponse.getName() + "医生", null, doctorInfoResponse.getUserId());
                        }
                    } else {
                        showAlert();
                    }
                }
            } else if (view.equals(layoutDoctorCard.llNoImChat)) {
                // An already-invited text chat row does nothing here; the audio-video row below
                // shows a message instead.
                if (!invitedIM) {
                    discoveryViewModel.inviteDoctorService(doctorId, 0);
                }
            } else if (view.equals(layoutDoctorCard.llNoAvChat)) {
                if (!invitedAV) {
                    discoveryViewModel.inviteDoctorService(doctorId, 1);
                } else {
                    showMessage("已邀请过医生");
                }
            }
        }
    }

    private void showAlert() {
        // The button titled "取消" (cancel) only closes the dialog; the one titled "去咨询" (go
        // consult) opens a chat session with a fixed advisor account.
        HintDialog dialog = new HintDialog().setContent("您还未购买服务，\n请咨询健康顾问后使用服务")
                .setPositiveTitle("取消")
                .setNegativeTitle("去咨询")
                .setOnClickListener(new HintDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                        THSessionHelper.startP2PSession(DoctorInfoActivity.this, "@onlineserver", "健康顾问咨询", null, -1L);
                    }
                });
        dialog.show(getSupportFragmentManager(), "dialog");
    }
}
