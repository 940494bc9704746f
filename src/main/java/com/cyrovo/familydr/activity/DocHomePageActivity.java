/*
 * Shows a doctor's home page and drives signing up with that doctor, chatting, rating and browsing
 * comments and the doctor's team. DoctorId and DocType come from the launch intent and are passed
 * to every request on CommunityDocViewModel. Results come back through onUpdate, which dispatches
 * on the runtime type of the result to setDcoInfo, setDocCommentInfo and setDocTeamInfo. The
 * doctor result itself triggers the evaluation and team requests, so those start only after the
 * doctor has arrived. The sign button's click branch depends on its current text and on login,
 * phone and membership state, and ends in a pre-order whose payment outcome returns as a
 * BackResponse or through onActivityResult and onResp.
 */
package com.cyrovo.familydr.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.thchange.ImNoLoginAction;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Config;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.adapter.FamilyDocItemAdapter;
import com.cyrovo.familydr.adapter.PatientCommentsAdapter;
import com.cyrovo.familydr.response.DoctorEvaluationInfo;
import com.cyrovo.familydr.response.DoctorEvaluations;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.response.DoctorTeamResponse;
import com.cyrovo.familydr.response.MyEvaluationForDoctorResponse;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.familydr.viewModel.CommunityDocViewModel;
import com.cyrovo.healthbase.activity.BindAccountPhoneActivity;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.bean.THBaseResp;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * @Description 医生上门主页
 */

public class DocHomePageActivity extends HealthBaseEnterIMActivity implements View.OnClickListener {
    private ImageView doctorPhoto;
    private TextView doctorName, LevelValue, DepartmentValue, HospitalValue, HospitalAddrValue;
    private RecyclerView workRecycleView;
    private FamilyDocItemAdapter workAdapter;
    private Button bindButton;
    private View placeView, DrInfoLayout;
    private TextView mDrInfo;
    /**
     * Read from the "DoctorId" intent extra, defaulting to 0, and passed unchanged to every
     * doctor, evaluation and team request.
     */
    private long DoctorId;
    /**
     * Starts from the "DocType" extra, defaulting to 1; onUpdate replaces it with the server's
     * doctor type unless it is 2, and the values 2 and 3 select special sign-button rules in
     * setDcoInfo.
     */
    private long DocType;
    /**
     * Null until the first DoctorInfoResponse arrives; setDcoInfo, the click handlers, the payment
     * success screens and evaluateDoctor all read it.
     */
    private DoctorInfoResponse.Data doctorInfo;
    private LinearLayout vipRight,mLlCheckAllComments,mLlPcomments;
    private RelativeLayout vipService,rlDocTeam;
    private TextView title, content, groupPrice, groupMonth,mTvCommentNum,mTvCommentScore,tvTeamIntro;
    /**
     * The doctor's service package, taken from doctorInfo; when it is null the sign flow shows
     * "签约失败" instead of creating a pre-order.
     */
    private DoctorInfoResponse.ServiceGroupForm groupForm;
    private ImageView image;
    /**
     * Built with this activity as its argument and exposed to the base class through getModel.
     */
    private CommunityDocViewModel docViewModel = new CommunityDocViewModel(this);
    private BroadcastReceiver mBroadcastReceiver;
    private Button mBtnGo2Comment;
    /**
     * Holds only the renew-doctor dialog; both of its buttons close it and set it back to null, so
     * the next click builds a fresh one.
     */
    private AlertConfirmDialog alertConfirmDialog;
    private PatientCommentsAdapter commentsApapter;
    private RecyclerView mRlvCommentFeatured;
    private DoctorEvaluationInfo info;
    private DoctorTeamResponse doctorTeamResponse;
    /**
     * Copied from the evaluation summary and forwarded to the all-comments screen; it stays 0
     * until that summary has arrived.
     */
    private long evaluationCount;
    /**
     * Filled inside the phone lookup callback with the value returned by getPhoneNumber(true,
     * null).
     */
    private String phone;

    /**
     * Only binds views, reads the intent and registers the receiver here; the data load itself is
     * started by onNetworkAvailable and onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_home_page);
        setStatusBarColor(getResources().getColor(R.color.black));
        initView();
        initListener();
        initActionBar(getResources().getString(R.string.doc_intro));
    }

    /**
     * Reloads the doctor whenever the base activity reports that the network is available.
     */
    @Override
    protected void onNetworkAvailable() {
        getDoctorInfo();
    }

    /**
     * Resets the view model with init, then issues four requests; only the DoctorInfoResponse from
     * getFamilyDoctor leads on to the evaluation and team requests in onUpdate.
     */
    private void getDoctorInfo() {
        docViewModel.init();
        docViewModel.getTipoffTag();
        docViewModel.getFamilyDoctor(DocType, DoctorId);
        docViewModel.getEvaluationTags();
    }

    /**
     * Fills the header, work items, service package and sign button from doctorInfo and does
     * nothing while it is null. The button text is decided by a chain of independent ifs, so a
     * later matching rule overwrites an earlier one, and onClick later branches on that text.
     */
    private void setDcoInfo() {

        if (doctorInfo != null) {
            // Stays 0 when there is no service package, so the price-bearing button texts then
            // show "0" through priceShow.
            float finalPrice = 0f;
            groupForm = doctorInfo.getServiceGroupForm();
            if (groupForm != null) {
                vipRight.setVisibility(View.VISIBLE);
                vipService.setVisibility(View.VISIBLE);
                title.setText(groupForm.getServiceGroupName());
                content.setText(groupForm.getServiceGroupIntro());
                // Divides the raw package price by 100 and rounds it half-up to two decimals:
                // 12345 gives 123.45, and 9900 gives 99.0, which priceShow prints as "99".
                BigDecimal b = new BigDecimal(groupForm.getServiceGroupPrice() / 100f);
                finalPrice = (float) b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                groupPrice.setText(String.format(Locale.getDefault(), "￥%s", priceShow(finalPrice)));
                groupMonth.setText(String.format(getResources().getString(R.string.price_month), groupForm.getServiceGroupMonth() + ""));
                Image.displayImageByApiHightDPI(this, groupForm.getServiceGroupComboImage(), image);

            }
            // Re-enables the button on every fill; the DocType 2 rule below can disable it again.
            bindButton.setTextAppearance(this, R.style.button_common_style);
            bindButton.setEnabled(true);
            // The work-item grid is replaced only when the list is non-empty, so an empty list
            // leaves whatever was shown before.
            if (doctorInfo.getWorkItemList() != null && doctorInfo.getWorkItemList().size() > 0) {
                if (workAdapter != null)
                    workAdapter.setWorkItemListList(doctorInfo.getWorkItemList());
            }
            progressBarIsVisible(false);
            if (!TextUtils.isEmpty(doctorInfo.getName())) {
                doctorName.setText(doctorInfo.getName());
            }
            if (!TextUtils.isEmpty(doctorInfo.getLevel())) {
                LevelValue.setText(doctorInfo.getLevel());
            }
            if (!TextUtils.isEmpty(doctorInfo.getDepartment())) {
                DepartmentValue.setText(doctorInfo.getDepartment());
            }
            if (!TextUtils.isEmpty(doctorInfo.getHospitalName()))
                HospitalValue.setText(doctorInfo.getHospitalName());
            if (!TextUtils.isEmpty(doctorInfo.getAddress()))
                HospitalAddrValue.setText(doctorInfo.getAddress());
            if (!TextUtils.isEmpty(doctorInfo.getIntroduction())) {
                mDrInfo.setText(doctorInfo.getIntroduction());
                mDrInfo.setVisibility(View.VISIBLE);
                DrInfoLayout.setVisibility(View.VISIBLE);
            } else {
                DrInfoLayout.setVisibility(View.GONE);
            }
            // An unsigned member sees the plain sign text, while an unsigned non-member sees the
            // sign text carrying the package price.
            if (!doctorInfo.isSign()) {
                if (UserProfile.INSTANCE.isVip()) {
                    bindButton.setText(getResources().getString(R.string.signImmediately));
                } else {
                    bindButton.setText(String.format(getResources().getString(R.string.signImmediatelyMoney), priceShow(finalPrice)));
                }
            }
            // For type 3 doctors that the user has already signed with, this overrides the text
            // with the renew wording, which carries the price.
            if (DocType == 3 && doctorInfo.isSignCurDoctor()) {
                bindButton.setText(String.format(getResources().getString(R.string.sign_doc_again), priceShow(finalPrice)));
            }
            Image.headDisplayImageByApi(this, doctorInfo.getImage(), doctorPhoto);
            // For type 3, a user signed with some other doctor gets no button and no placeholder;
            // every other type 3 case shows the button.
            if (DocType == 3) {
                if (doctorInfo.isSign() && !doctorInfo.isSignCurDoctor()) {
                    bindButton.setVisibility(View.GONE);
                    placeView.setVisibility(View.GONE);
                } else {
                    bindButton.setVisibility(View.VISIBLE);
                }
            }
            // For type 2 while Config.MY_DOCTOR_ID is 0, the button becomes a disabled gray notice
            // and both service-package views are hidden, overriding the earlier text and
            // visibility.
            if (DocType == 2 && Config.MY_DOCTOR_ID == 0) {
                bindButton.setText("医生暂未开通在线签约");
                bindButton.setBackgroundColor(getResources().getColor(R.color.gray7));
                bindButton.setEnabled(false);
                bindButton.setVisibility(View.VISIBLE);
                vipRight.setVisibility(View.GONE);
                vipService.setVisibility(View.GONE);//如果是义务医生且暂未签约上门医生，则没有签约和了解vip功能的按钮
            }
            // For type 2, a logged-in user whose Config.MY_DOCTOR_ID is non-zero gets no button
            // and no placeholder.
            if (DocType == 2 && NetworkHelper.instance().isLogin() && Config.MY_DOCTOR_ID != 0) {
                bindButton.setVisibility(View.GONE);
                placeView.setVisibility(View.GONE);//登录了 且有签约上门医生的义务医生 不需要有任何下面的东西
            }
            // The rate-doctor button becomes usable once doctor data has been shown, since
            // evaluateDoctor needs doctorInfo to build its request.
            mBtnGo2Comment.setEnabled(true);
        }
    }

    /**
     * Called by the base activity once IM login succeeds, and opens a one-to-one chat session with
     * the given account, name, action and task id.
     */
    @Override
    void whenImLoginSuccess(
            String accountId,
            String name,
            ImNoLoginAction mAction,
            long taskId) {
        SessionHelper.startP2PSession(
                this,
                accountId,
                name,
                mAction,
                taskId);
    }

    /**
     * Dispatches on the view id. For the sign button it checks login first, then the exact text
     * "咨询医生", then text containing "续签医生", and otherwise runs the sign flow.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bindButton) {
            // Blocks the screen while the click is handled; each branch below, including the three
            // outcomes of the phone lookup callback, calls onCancelBlock.
            onBlock();
            if (!NetworkHelper.instance().isLogin()) {
                onCancelBlock();
                Intent intent = Utils.loginNavigationIntent();
                intent.putExtra("isBack", true);//登录后直接返回Activity页面
                startActivityForResult(intent, 1);
            } else if ("咨询医生".equals(bindButton.getText().toString())) {
                onCancelBlock();
                if (doctorInfo != null) {
                    if (!TextUtils.isEmpty(doctorInfo.getAccountId())) {
                        handIntoIM(doctorInfo.getAccountId(), doctorInfo.getName(), null, doctorInfo.getDoctorId());
                    } else {
                        ToastUtil.showToast("暂不支持聊天");
                    }
                } else {
                    ToastUtil.showToast("暂不支持聊天");
                }
            } else if (bindButton.getText().toString().contains("续签医生")) {
                onCancelBlock();
                // The dialog is built once and reused until one of its buttons clears it. The
                // confirm button opens a chat with the "@onlineserver" account under the name
                // "健康顾问" and task id -1.
                if (alertConfirmDialog == null) {
                    alertConfirmDialog = AlertConfirmDialog.create(this)
                            .setIsDismiss(true)
                            .setTitle("续签医生提示")
                            .setContent(getResources().getString(R.string.sign_again_notice))
                            .setOnPositiveClick("我要续签", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (alertConfirmDialog != null) {
                                        alertConfirmDialog.close();
                                        alertConfirmDialog = null;
                                    }
                                    handIntoIM(
                                            "@onlineserver",
                                            "健康顾问",
                                            null,
                                            -1);
                                }
                            })
                            .setOnNegativeClick("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (alertConfirmDialog != null) {
                                        alertConfirmDialog.close();
                                        alertConfirmDialog = null;
                                    }
                                }
                            });

                }
                alertConfirmDialog.excute();
            } else {
                // The sign flow first runs the asynchronous phone lookup, then reads the phone
                // number back inside the callback. Any UI work from the callback is posted with
                // runOnUiThread.
                NetworkHelper.instance().getPhoneNumber(false, new IHttpListener() {
                    @Override
                    public void reponse(String url, String response, IOException e) {
                        phone = NetworkHelper.instance().getPhoneNumber(true,null);
                        if (Strings.isNullOrEmpty(phone)) {//未绑定手机
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onCancelBlock();
                                    // The phone dialog is built only while mAlertConfirmDialog is
                                    // null, and its confirm button opens the phone binding screen.
                                    if (mAlertConfirmDialog == null) {
                                        mAlertConfirmDialog = AlertConfirmDialog.create(DocHomePageActivity.this)
                                                .setIsDismiss(true)
                                                .setTitle(getResources().getString(R.string.dialog_title))
                                                .setContent(getResources().getString(R.string.signRequirePhone))
                                                .disableDismiss(1)
                                                .setIsDismiss(false)
                                                .setOnPositiveClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (mAlertConfirmDialog != null) {
                                                            mAlertConfirmDialog.close();
                                                            mAlertConfirmDialog = null;
                                                        }
                                                        gotoFillPhoneNumber();
                                                    }
                                                })
                                                .setOnNegativeClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (mAlertConfirmDialog != null) {
                                                            mAlertConfirmDialog.close();
                                                            mAlertConfirmDialog = null;
                                                        }
                                                    }
                                                });
                                        mAlertConfirmDialog.excute();
                                    }
                                }
                            });
                        } else if (!UserProfile.INSTANCE.isVip()) {//没有开通vip
                            runOnUiThread(() -> onCancelBlock());
                            if (groupForm == null) {
                                showMessage("签约失败");
                            } else {
                                docViewModel.obtainPreOrder(
                                        doctorInfo.getHospitalId(),
                                        doctorInfo.getDoctorId(),
                                        (int) groupForm.getServiceGroupPrice()
                                );
                            }
                        } else {
                            //开通了vip会弹出提示信息
                            runOnUiThread(() -> {
                                onCancelBlock();
                                if (mAlertConfirmDialog == null) {
                                    mAlertConfirmDialog = AlertConfirmDialog.create(DocHomePageActivity.this)
                                            .setIsDismiss(true)
                                            .setTitle(getResources().getString(R.string.dialog_title))
                                            .setContent(String.format(getResources().getString(R.string.sign_tip),
                                                    doctorInfo.getName()))
                                            .disableDismiss(1)
                                            .setIsDismiss(false)
                                            .setOnPositiveClick(v1 -> {
                                                if (mAlertConfirmDialog != null) {
                                                    mAlertConfirmDialog.close();
                                                    mAlertConfirmDialog = null;
                                                }
                                                if (groupForm == null) {
                                                    showMessage("签约失败");
                                                } else {
                                                    docViewModel.obtainPreOrder(
                                                            doctorInfo.getHospitalId(),
                                                            doctorInfo.getDoctorId(),
                                                            (int) groupForm.getServiceGroupPrice()
                                                    );
                                                }
                                            })
                                            .setOnNegativeClick(v1 -> {
                                                if (mAlertConfirmDialog != null) {
                                                    mAlertConfirmDialog.close();
                                                    mAlertConfirmDialog = null;
                                                }
                                            });
                                    mAlertConfirmDialog.excute();
                                }
                            });
                        }
                    }
                });
            }
        } else if (id == R.id.ll_vip_service) {
            // Opens the package detail through Config.INTENT_URI_VIP_SERVICEDETAIL, with the combo
            // id as a string, only when both the package and its name exist.
            if (groupForm != null && groupForm.getServiceGroupName() != null) {
                Intent doctorDetailIntent = new Intent(new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_VIP_SERVICEDETAIL));
                doctorDetailIntent.putExtra("SERVICE_ID", String.valueOf(groupForm.getServiceGroupComboId()));
                doctorDetailIntent.putExtra("SERVICE_SERVICE_NAME", groupForm.getServiceGroupName());
                doctorDetailIntent.putExtra("isHide", true);
                doctorDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(doctorDetailIntent);
            }
        } else if (id == R.id.check_evaluate) {
            // Asks for the user's own evaluation of this doctor; the MyEvaluationForDoctorResponse
            // that comes back is handled by evaluateDoctor.
            docViewModel.getMyEvaluationForDoctor(DoctorId, DocType);
        } else if (id == R.id.ll_check_all_comments) {
            // Passes the ids, the evaluation count and the whole doctorInfo object so the
            // all-comments screen can show them.
            startActivity(new Intent(this, AllPatientCommentsActivity.class)
                    .putExtra("docID", DoctorId)
                    .putExtra("evaluationCount", evaluationCount)
                    .putExtra("doctorInfo", doctorInfo)
                    .putExtra("doctorType", DocType));
        } else if (id == R.id.rlDocTeam) {

            // Starts an implicit intent with the action "hospitalGo2Web" and the team id; the team
            // row is visible only after setDocTeamInfo has found a team name.
            Intent intent = new Intent("hospitalGo2Web");
            intent.putExtra("teamId",doctorTeamResponse.getData().getTeamId());
            startActivity(intent);
        }
    }

    /**
     * Receives every view-model result and branches on its runtime type; the progress bar is
     * hidden first, whatever the result.
     */
    @Override
    public void onUpdate(Object updateFor) {
        progressBarIsVisible(false);
        if (updateFor instanceof DoctorInfoResponse) {
            doctorInfo = ((DoctorInfoResponse) updateFor).getData();
            // A type of 2 from the intent is kept, and any other value is replaced by the server's
            // type. For example, a launch with the default 1 for a type 3 doctor sends 3 to all
            // later requests and applies the type 3 rules in setDcoInfo.
            if (DocType != 2) {
                DocType = doctorInfo.getDoctorType();
            }
            docViewModel.getDoctorEvaluationTags(DoctorId, DocType);
            docViewModel.getDoctorEvaluationInfo(DoctorId, DocType);
            docViewModel.getDoctorEvaluation(DoctorId, DocType, 0, 2);
            // The team request takes the type as an int, while the other requests take the long
            // value.
            docViewModel.getDoctorTeam(DoctorId, (int) DocType);
            setDcoInfo();
        } else if (updateFor instanceof DoctorEvaluationInfo) {
            info = (DoctorEvaluationInfo) updateFor;
            evaluationCount = info.getData().getEvaluationCount();
            setDocCommentInfo();
        } else if (updateFor instanceof DoctorEvaluations) {
            List<DoctorEvaluations.Data> evaluations = ((DoctorEvaluations) updateFor).getData();
            // An empty list hides the featured-comments section; a non-empty one shows the section
            // and passes the list to the adapter with the flag true.
            if(!evaluations.isEmpty()){
                mLlPcomments.setVisibility(View.VISIBLE);
                commentsApapter.addEvaluations(evaluations,true);
            }else {
                mLlPcomments.setVisibility(View.GONE);
            }
        } else if (updateFor instanceof MyEvaluationForDoctorResponse) {
            evaluateDoctor((MyEvaluationForDoctorResponse) updateFor);
        } else if (updateFor instanceof BackResponse) {
            // After a successful tip-off the featured comments are requested again, because the
            // reported item was already removed locally by the adapter's listener.
            if ("tipoff".equals(((BackResponse) updateFor).getFromAPI()) && ((BackResponse) updateFor).getResponse().isData()) {
                docViewModel.getDoctorEvaluation(DoctorId, DocType, 0, 2);
            }
            // The "tradeNo" result carries the payment outcome. On success it opens the
            // sign-success screen with doctorInfo; otherwise it shows a failure toast.
            if ("tradeNo".equals(((BackResponse) updateFor).getFromAPI())) {
                if (((BackResponse) updateFor).getResponse().isData()) {
                    ToastUtil.showToast("支付成功");
                    Intent successIntent = new Intent(DocHomePageActivity.this, SignDoctorSucessActivity.class);
                    successIntent.putExtra("doctorInfo", doctorInfo);
                    startActivity(successIntent);
                } else ToastUtil.showToast("支付失败");
            }
        } else if (updateFor instanceof Exception) {
            // 打开一个网络异常的提示
            ToastUtil.showToast(((Exception) updateFor).getMessage());
        } else if (updateFor instanceof DoctorTeamResponse) {
            // Keeps the response because the team-row click later reads its team id.
            doctorTeamResponse = (DoctorTeamResponse) updateFor;
            setDocTeamInfo();
        }
    }

    private void setDocTeamInfo() {
        // The team row is shown only when the data and its team name are non-null, and it displays
        // the team intro.
        if(doctorTeamResponse.getData()!=null&&doctorTeamResponse.getData().getTeamName()!=null){
            rlDocTeam.setVisibility(View.VISIBLE);
            tvTeamIntro.setText(doctorTeamResponse.getData().getTeamIntro());
        }else {
            rlDocTeam.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public BaseViewModel getModel() {
        return docViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the doctor on each resume while the window alpha is exactly 1; any other alpha
        // skips the reload.
        if (getWindow().getAttributes().alpha == 1) {
            initData();
        }
    }

    /**
     * Reads the doctor id and type before any request can use them. A null intent finishes the
     * activity before the receiver is registered.
     */
    private void initListener() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        DoctorId = intent.getLongExtra("DoctorId", 0);
        DocType = intent.getLongExtra("DocType", 1);
        // Either of the two actions reloads the whole doctor page; the receiver is unregistered in
        // onDestroy.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "com.cyrovo.health.doctor.cancel":
                    case "com.cyrovo.health.doctor.change1":
                        getDoctorInfo();
                        break;
                    default:
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyrovo.health.doctor.cancel");
        intentFilter.addAction("com.cyrovo.health.doctor.change1");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void initView() {
        doctorPhoto = (ImageView) findView(R.id.doctorPhoto);
        doctorName = (TextView) findView(R.id.doctorName);
        workRecycleView = (RecyclerView) findView(R.id.workRecycleView);
        LevelValue = (TextView) findView(R.id.LevelValue);
        DepartmentValue = (TextView) findView(R.id.DepartmentValue);
        HospitalValue = (TextView) findView(R.id.HospitalValue);
        HospitalAddrValue = (TextView) findView(R.id.HospitalAddrValue);
        mDrInfo = (TextView) findView(R.id.DrInfoValue);
        DrInfoLayout = findView(R.id.DrInfoLayout);
        // Lays out the work items as a vertical staggered grid with three columns.
        workRecycleView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        bindButton = (Button) findView(R.id.bindButton);
        bindButton.setOnClickListener(this);
        placeView = findView(R.id.placeView);

        vipRight = (LinearLayout) findView(R.id.ll_vip_right);
        vipService = (RelativeLayout) findView(R.id.ll_vip_service);
        vipService.setOnClickListener(this);
        title = (TextView) findView(R.id.title);
        content = (TextView) findView(R.id.content);
        groupPrice = (TextView) findView(R.id.tv_price);
        groupMonth = (TextView) findView(R.id.tv_month);
        image = (ImageView) findView(R.id.image);

        workAdapter = new FamilyDocItemAdapter(this);
        workRecycleView.setAdapter(workAdapter);
        mLlCheckAllComments = (LinearLayout) findView(R.id.ll_check_all_comments);
        mLlCheckAllComments.setOnClickListener(this);
        mRlvCommentFeatured = (RecyclerView) findView(R.id.rlv_comment_featured);
        mRlvCommentFeatured.setLayoutManager(new WrapContentLinearLayoutManager(this));
        commentsApapter = new PatientCommentsAdapter(this);
        mRlvCommentFeatured.setAdapter(commentsApapter);
        mLlPcomments = (LinearLayout) findView(R.id.ll_p_comments);
        mTvCommentScore = (TextView) findView(R.id.tv_comment_score);
        mRbPStar = (RatingBar) findView(R.id.rb_p_star);
        mTvCommentNum = (TextView) findView(R.id.tv_comment_num);
        mBtnGo2Comment = (Button) findView(R.id.check_evaluate);
        mBtnGo2Comment.setOnClickListener(this);
        // Reporting a comment removes it from the list at once, then sends the tip-off with the
        // evaluation id and reason; a successful reply reloads the featured comments in onUpdate.
        commentsApapter.setItemClickListener((position, evaluation, reason) -> {
            commentsApapter.remove(evaluation, position);
            docViewModel.tipOff(evaluation.getEvaluationId(), reason);
        });
        rlDocTeam = (RelativeLayout) findView(R.id.rlDocTeam);
        rlDocTeam.setOnClickListener(this);
        tvTeamIntro = (TextView) findView(R.id.tvTeamIntro);

    }

    private void initData() {
        getDoctorInfo();
    }
    /**
     * Bound in initView and set from the evaluation summary in setDocCommentInfo.
     */
    private RatingBar mRbPStar;

    /**
     * Shows the score, stars and count from the summary. A score string of "0.0" is shown blank, a
     * count of 0 clears the score and stars and changes the button text, and counts over 999 are
     * capped. For example, 5 shows "5人" and 1200 shows "999+".
     */
    private void setDocCommentInfo() {
        mTvCommentScore.setText ("0.0".equals(info.getData().getStarScore()) ? "": info.getData().getStarScore());
        mRbPStar.setRating(info.getData().getStar());
        mTvCommentNum.setText(info.getData().getEvaluationCount() == 0 ? "暂无评价" : String.format("%s人", info.getData().getEvaluationCount()));
        if (info.getData().getEvaluationCount() == 0) {
            mTvCommentScore.setText("");
            mRbPStar.setRating(0);
            mBtnGo2Comment.setText("抢先评价");
        } else {
            if (info.getData().getEvaluationCount() > 999) {
                mTvCommentNum.setText("999+");
            }
            mBtnGo2Comment.setText("去评价医生");
        }
    }

    /**
     * Request 3 with result 4 and a "baseResp" extra forwards a payment result to onResp. Request
     * 5 with RESULT_OK asks again for the user's evaluation, which leads back into evaluateDoctor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 4 && data.getSerializableExtra("baseResp") != null) {
            onResp((THBaseResp) data.getSerializableExtra("baseResp"));
        }
        if (requestCode == 5&&resultCode==RESULT_OK) docViewModel.getMyEvaluationForDoctor(DoctorId, DocType);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initListener and closes any open shared dialog.
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        if (mAlertConfirmDialog != null) {
            mAlertConfirmDialog.close();
            mAlertConfirmDialog = null;
        }
    }

    /**
     * Shared by the phone binding, member confirmation and edit-comment dialogs. Each builder runs
     * only while this is null, so clicks that would open another dialog do nothing while one is
     * still held here.
     */
    AlertConfirmDialog mAlertConfirmDialog = null;

    /**
     * Maps the payment error code to a message: 0 for success, -1 for an error that uses errStr
     * when present, and -2 for a cancel. On success, only type 5 opens the sign-success screen;
     * other types just release the block.
     */
    public void onResp(THBaseResp baseResp) {
        String errString = null;

        // 0 成功，-1 出错，-2 用户取消
        if (baseResp.errCode == 0) {
            errString = "支付成功";
        } else if (baseResp.errCode == -1) {
            if (TextUtils.isEmpty(baseResp.errStr)) {
                errString = "微信支付发生错误，未成功支付";
            } else {
                errString = baseResp.errStr;
            }
        } else if (baseResp.errCode == -2) {
            errString = "已取消支付";
        }
        // The sign button is re-enabled whatever the outcome, so the user can retry after a
        // failure or a cancel.
        if (bindButton != null) {
            bindButton.setEnabled(true);
        }
        if (baseResp.errCode != 0) {
            ToastUtil.showToast(errString);
            onCancelBlock();
        } else {
            if (baseResp.getType() == 5) {
                ToastUtil.showToast("支付成功");
                Intent successIntent = new Intent(DocHomePageActivity.this, SignDoctorSucessActivity.class);
                successIntent.putExtra("doctorInfo", doctorInfo);
                startActivity(successIntent);
            } else {
                onCancelBlock();
            }
        }
    }

    /**
     * Without doctorInfo it only refetches the doctor and returns, so the user has to tap again.
     * Otherwise it copies the doctor's details into the request content.
     */
    private void evaluateDoctor(MyEvaluationForDoctorResponse evaluation) {
        if (doctorInfo == null) {
            docViewModel.getFamilyDoctor(DocType, DoctorId);
            return;
        }
        MyEvaluationsResponse.Response content = new MyEvaluationsResponse.Response();
        content.setDoctorId(DoctorId);
        content.setDoctorName(doctorInfo.getName());
        content.setDoctorHeadImage(doctorInfo.getImage());
        content.setDoctorLevel(doctorInfo.getLevel());
        content.setDepartment(doctorInfo.getDepartment());
        content.setDoctorType(DocType);

        // A non-null content means an evaluation already exists: its fields are copied and the
        // user is asked whether to edit it. Otherwise the evaluation screen opens with IsNew set
        // to true.
        if (evaluation.getData().content != null) {
            content.setContent(evaluation.getData().getContent());
            content.setEvaluationId(evaluation.getData().getEvaluationId());
            content.setAnonymous(evaluation.getData().getAnonymous());
            content.setStar(evaluation.getData().getStar());
            content.setTagId(evaluation.getData().getEvaluationTagIds());
            showEditDialog(content);
        } else {
            Intent intent = new Intent(this, EvaluateActivity.class);
            intent.putExtra("EvaluationContent", content);
            intent.putExtra("IsNew", true);
            startActivity(intent);
        }
    }

    /**
     * Built only while no shared dialog is held. "是" opens the evaluation screen with the existing
     * content and IsNew set to false.
     */
    private void showEditDialog(MyEvaluationsResponse.Response content) {
        if (mAlertConfirmDialog == null) {
            mAlertConfirmDialog = AlertConfirmDialog.create(DocHomePageActivity.this)
                    .setIsDismiss(true)
                    .setTitle(getResources().getString(R.string.changeComment))
                    .setContent(getResources().getString(R.string.changeCommentInfo))
                    .disableDismiss(1)
                    .setOnPositiveClick("是", v -> {
                        if (mAlertConfirmDialog != null) {
                            mAlertConfirmDialog.close();
                            mAlertConfirmDialog = null;
                        }
                        Intent intent = new Intent(this, EvaluateActivity.class);
                        intent.putExtra("EvaluationContent", content);
                        intent.putExtra("IsNew", false);
                        startActivity(intent);
                    })
                    .setOnNegativeClick("否", v -> {
                        if (mAlertConfirmDialog != null) {
                            mAlertConfirmDialog.close();
                            mAlertConfirmDialog = null;
                        }
                    });
            mAlertConfirmDialog.excute();
        }
    }

    /**
     * Prints whole amounts without decimals and others with two decimals in the default locale:
     * 99.0 gives "99" and 123.5 gives "123.50", or "123,50" in locales that use a decimal comma.
     */
    private String priceShow(float price) {
        if (price % 1 == 0) {
            return String.valueOf((int) price);
        } else
            return String.format(Locale.getDefault(), "%.2f", price);
    }

    /**
     * Opens the phone binding screen (signing needs a bound phone).
     */
    public void gotoFillPhoneNumber() {
        // Started without a result; the next tap on the sign button runs the phone lookup again
        // and picks up the newly bound number.
        startActivity(new Intent(this, BindAccountPhoneActivity.class));
    }
}
