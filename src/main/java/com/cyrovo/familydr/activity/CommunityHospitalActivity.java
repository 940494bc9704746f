/*
 * Shows one community hospital's details and doctor teams, and lets a logged-in user apply to sign
 * with it. onCreate finishes at once unless the intent carries a positive hospitalId.
 * model.getmMyFamilyDoctorList(hospitalId) is called on resume, when the network returns, after a
 * successful login and after a successful sign. onUpdate dispatches incoming objects by type, and
 * hospital details and team lists both pass through setHosData. setHosData fills the screen only
 * once both are present, and it sets the enroll button and isFirstSign from the hospital's sign
 * flags. The intro text is clipped to maxLine lines by a one-shot layout check and toggled by
 * clicks, while enrolling checks login, then a bound phone, and then either applies or asks to
 * confirm a change.
 */
package com.cyrovo.familydr.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.widget.ObservableScrollView;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.adapter.DocsTeamAdapter;
import com.cyrovo.familydr.response.CommunityHospitalResponse;
import com.cyrovo.familydr.response.DocTeamsSimpleResponse;
import com.cyrovo.familydr.viewModel.CommunityHosViewModel;
import com.cyrovo.healthbase.activity.BindAccountPhoneActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.BackException;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves every clickable view registered in initView, branching on the view id.
 */
public class CommunityHospitalActivity extends HealthBaseActivity implements View.OnClickListener {
    /**
     * 默认状态（不展示展开或收起图标）
     */
    private static final int SHOW_CONTENT_NONE_STATE = 0;

    /**
     * 收起（紧缩）状态
     */
    private static final int SHRINK_UP_STATE = 1;

    /**
     * 展开（伸展）状态
     */
    private static final int SPREAD_STATE = 2;

    /**
     * Number of intro lines kept while shrunk; the layout check compares getLineCount against it,
     * so an intro of 3 lines or fewer shows neither fold icon.
     */
    private int maxLine = 3;

    /**
     * 当前状态，以上三个默认状态的一个
     */
    private int mState = SHRINK_UP_STATE;

    /**
     * fold is visible while the intro is shrunk and unfold while it is spread; clicking either
     * icon or the text itself toggles between the two.
     */
    private ImageView fold;
    private TextView tv_hospital_intro;
    private ImageView unfold;
    private ObservableScrollView scl_family_doc;
    private ImageView iv_hospital_photo;
    private TextView tv_hospital_adr;
    private TextView tv_hospital_name;

    /**
     * Working list handed to the adapter; setHosData clears and refills this same instance from
     * docTeamsSimple on every update.
     */
    private List<DocTeamsSimpleResponse.Data> docTeamsSimpleResponse = new ArrayList<>();
    private RecyclerView rcl_family_doc;
    /**
     * Latest team response; while it or its data is null, setHosData keeps the default background
     * instead of the details.
     */
    private DocTeamsSimpleResponse docTeamsSimple;
    private DocsTeamAdapter docsTeamApapter;
    private LinearLayout ll_hospital_no;
    private TextView tv_hospital_no_one;
    private TextView tv_hospital_no_two;
    private Button btn_enroll;
    private LinearLayout ll_docs_list;
    private LinearLayout ll_hos_det;
    private ImageView iv_defbg;
    /**
     * Hospital details from the latest response; the sign and child-service click paths read its
     * id and name, so they depend on it having been set.
     */
    private CommunityHospitalResponse.Data hospitalResponseData;

    private TextView tv_hospital_no;
    /**
     * Set only when the hospital has a telephone; otherwise the call view is hidden, so dialing
     * always has a value from a non-empty getTel.
     */
    private String hospitalPhone;
    private View v_phone;
    /**
     * Built with this activity at construction; init runs in onCreate before the intent is
     * checked.
     */
    private CommunityHosViewModel model = new CommunityHosViewModel(this);
    /**
     * Read from the intent with 0 as default, so a missing extra makes onCreate finish.
     */
    private long hospitalId;
    /**
     * Set only by setHosData; with 0 the enroll callback does nothing once a phone is found.
     */
    private int isFirstSign = 0;//0:默认状态 1：第一次签约 2：改签

    /**
     * One dialog shared by the bind-phone and change-sign prompts; each button closes and nulls it
     * so the next prompt builds a fresh one, while a non-null dialog is shown again as is.
     */
    AlertConfirmDialog mAlertConfirmDialog;

    /**
     * Filled inside the phone-number callback from getPhoneNumber(true, null).
     */
    private String phone;
    int loadHthMgePlanCount = 0;
    private LinearLayout ll_child;
    private LinearLayout ll_child_service;

    @Override
    protected String getCustomTitle() {
        return "detl_hosp_brs";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_hospital);
        model.init();
        // Without an intent or a positive hospitalId there is nothing to show, so the screen
        // closes before any view is bound.
        if (getIntent() == null) {
            finish();
        } else {
            hospitalId = getIntent().getLongExtra("hospitalId", 0);
            if (hospitalId <= 0) {
                finish();
            } else {
                // initView must come first because initData attaches the adapter and layout
                // listener to views it looks up.
                initView();
                initData();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // No fetch is made in onCreate, so this call also does the first load, and it reloads
        // after returning from login, phone binding or any other screen.
        model.getmMyFamilyDoctorList(hospitalId);
    }

    @Override
    public BaseViewModel getModel() {
        return model;
    }

    /**
     * Armed by setHosData after it sets new intro text; the layout listener acts only while it is
     * true and then clears it, so the line check runs once per update.
     */
    private boolean isFirst;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_phone) {
            //打电话
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hospitalPhone));
            startActivity(dialIntent);
        } else if (id == R.id.tv_hospital_intro || id == R.id.fold || id == R.id.unfold) {
            // In SHOW_CONTENT_NONE_STATE neither branch matches, so clicks on a short intro change
            // nothing.
            if (mState == SHRINK_UP_STATE) {
                // 伸展操作
                tv_hospital_intro.setMaxLines(Integer.MAX_VALUE);
                tv_hospital_intro.requestLayout();
                fold.setVisibility(View.GONE);
                unfold.setVisibility(View.VISIBLE);
                mState = SPREAD_STATE;
            } else if (mState == SPREAD_STATE) {
                // 收起操作
                tv_hospital_intro.setMaxLines(maxLine);
                tv_hospital_intro.requestLayout();
                unfold.setVisibility(View.GONE);
                fold.setVisibility(View.VISIBLE);
                mState = SHRINK_UP_STATE;
            }
        } else if (id == R.id.btn_enroll) {
            // Not logged in: open login with request code 1; onActivityResult reloads the data
            // when it returns RESULT_OK.
            if (!NetworkHelper.instance().isLogin()) {
                Intent intent = Utils.loginNavigationIntent();
                intent.putExtra("isBack", true);
                startActivityForResult(intent, 1);
            } else {
                // The listener ignores url, response and e, and reads the number again with
                // getPhoneNumber(true, null); dialogs are posted through runOnUiThread because
                // they touch views.
                NetworkHelper.instance().getPhoneNumber(false, new IHttpListener() {
                    @Override
                    public void reponse(String url, String response, IOException e) {
                        phone = NetworkHelper.instance().getPhoneNumber(true, null);
                        // No phone number: ask the user to bind one, and never call applySign on
                        // this path.
                        if (Strings.isNullOrEmpty(phone)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Built only while null; if a previous prompt is still held,
                                    // it is shown again without rebuilding.
                                    if (mAlertConfirmDialog == null) {
                                        mAlertConfirmDialog = AlertConfirmDialog.create(CommunityHospitalActivity.this).setTitle(getResources().getString(R.string.dialog_title))
                                                .setContent(getResources().getString(R.string.enrollRequirePhone)).disableDismiss(1)
                                                .setOnPositiveClick("去绑定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (mAlertConfirmDialog != null) {
                                                            mAlertConfirmDialog.close();
                                                            mAlertConfirmDialog = null;
                                                        }
                                                        // The dialog is closed and released before leaving,
                                                        // so returning through onResume finds no stale
                                                        // prompt.
                                                        gotoFillPhoneNumber();
                                                    }
                                                }).setOnNegativeClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (mAlertConfirmDialog != null) {
                                                            mAlertConfirmDialog.close();
                                                            mAlertConfirmDialog = null;
                                                        }
                                                    }
                                                });
                                    }
                                    mAlertConfirmDialog.excute();
                                }
                            });
                        } else {
                            // 1 applies at once; 2 is set when getIsSign is false but
                            // getIsApplySign is true, and it asks the user to confirm the change
                            // first.
                            if (isFirstSign == 1) {
                                model.applySign(hospitalResponseData.getHospitalId());
                            } else if (isFirstSign == 2) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAlertConfirmDialog == null) {
                                            mAlertConfirmDialog = AlertConfirmDialog.create(CommunityHospitalActivity.this).setTitle(getResources().getString(R.string.sign_up_confirm))
                                                    .setImageView(R.drawable.sign_confirm)
                                                    .setColorText(R.color.colorPrimary, getResources().getString(R.string.change_sign_hospital)).disableDismiss(1)
                                                    .setOnPositiveClick(getResources().getString(R.string.change_confirm), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (mAlertConfirmDialog != null) {
                                                                mAlertConfirmDialog.close();
                                                                mAlertConfirmDialog = null;
                                                            }
                                                            // applySign runs only after the user confirms, and
                                                            // after the dialog has been closed and nulled.
                                                            model.applySign(hospitalResponseData.getHospitalId());
                                                        }
                                                    }).setOnNegativeClick(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (mAlertConfirmDialog != null) {
                                                                mAlertConfirmDialog.close();
                                                                mAlertConfirmDialog = null;
                                                            }
                                                        }
                                                    });
                                        }
                                        mAlertConfirmDialog.excute();
                                    }
                                });
                            }
                        }
                    }
                });

            }
        } else if (id == R.id.ll_child_service) {
            // 育儿服务
            Intent intent = new Intent("hospitalGo2Web");
            // Implicit intent by action string; it passes the hospital name as the page title and
            // the hospital id, both from hospitalResponseData.
            intent.putExtra("newsTitle", hospitalResponseData.getName());
            intent.putExtra("hospitalId", hospitalResponseData.getHospitalId());
            startActivity(intent);
        }
    }

    @Override
    public void onUpdate(Object data) {
        // The two data responses may come in either order; each stores its part and calls
        // setHosData, which shows the details only once both are present.
        if (data instanceof BackResponse) {
            //签约
            if (((BackResponse) data).getJavaResponse().isData()) {
                AlertConfirmDialog.create(CommunityHospitalActivity.this).setTitle(getResources().getString(R.string.sign_success_confirm)).disableDismiss(1).setImageView(R.drawable.sign_sucess)
                        .setColorText(R.color.colorPrimary, getResources().getString(R.string.text_notify)).setImageView(R.drawable.sign_sucess)
                        .setOnPositiveClick("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                model.getmMyFamilyDoctorList(hospitalId);
                            }
                        }).excute();
            }
        } else if (data instanceof CommunityHospitalResponse) {
            // Storing the details before setHosData matters, because setHosData reads only the
            // fields and takes no arguments.
            hospitalResponseData = ((CommunityHospitalResponse) data).getData();
            setHosData();
        } else if (data instanceof DocTeamsSimpleResponse) {
            docTeamsSimple = (DocTeamsSimpleResponse) data;
            setHosData();
        } else if (data instanceof BackException) {
            // Errors are toasted only when the failing API name contains SIGN; other failures
            // change nothing on this screen.
            if (((BackException) data).getFromAPI().contains("SIGN")) {
                ToastUtil.showToast(((BackException) data).getException().getMessage());
            }
        }
    }

    private void initView() {
        scl_family_doc = (ObservableScrollView) findView(R.id.scl_family_doc);
        iv_hospital_photo = (ImageView) findView(R.id.iv_hospital_photo);
        tv_hospital_adr = (TextView) findView(R.id.tv_hospital_adr);
        tv_hospital_name = (TextView) findView(R.id.tv_hospital_name);
        tv_hospital_intro = (TextView) findView(R.id.tv_hospital_intro);
        rcl_family_doc = (RecyclerView) findView(R.id.rcl_family_doc);
        ll_hospital_no = (LinearLayout) findView(R.id.ll_hospital_no);
        tv_hospital_no_one = (TextView) findView(R.id.tv_hospital_no_one);
        tv_hospital_no_two = (TextView) findView(R.id.tv_hospital_no_two);
        btn_enroll = (Button) findView(R.id.btn_enroll);
        ll_docs_list = (LinearLayout) findView(R.id.ll_docs_list);
        tv_hospital_no = (TextView) findView(R.id.tv_hospital_no);
        fold = (ImageView) findView(R.id.fold);
        unfold = (ImageView) findView(R.id.unfold);
        v_phone = findView(R.id.v_phone);
        ll_hos_det = (LinearLayout) findView(R.id.ll_hos_det);
        iv_defbg = (ImageView) findView(R.id.iv_defbg);
        ll_child = (LinearLayout) findView(R.id.ll_child);
        ll_child_service = (LinearLayout) findView(R.id.ll_child_service);

        v_phone.setOnClickListener(this);
        btn_enroll.setOnClickListener(this);
        tv_hospital_intro.setOnClickListener(this);
        fold.setOnClickListener(this);
        unfold.setOnClickListener(this);
        // Action bar title comes from the string resource, not from getCustomTitle.
        initActionBar(R.string.community_hospital_name);
        scl_family_doc.smoothScrollTo(0, 5);
        ll_child_service.setOnClickListener(this);
        // Placeholder picture until setHosData loads the hospital image.
        iv_hospital_photo.setImageResource(R.drawable.community_hospital_default_bg);
    }

    private void initData() {
        docsTeamApapter = new DocsTeamAdapter(this);
        // Nested scrolling is turned off below so the outer scroll view does the scrolling while
        // the list lays out its rows in place.
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rcl_family_doc.setLayoutManager(manager);
        rcl_family_doc.setHasFixedSize(true);
        rcl_family_doc.setNestedScrollingEnabled(false);
        rcl_family_doc.setFocusable(false);
        rcl_family_doc.setAdapter(docsTeamApapter);
        ViewTreeObserver vto = tv_hospital_intro.getViewTreeObserver();
        // getLineCount is only meaningful after layout, so the fold decision waits for this
        // callback; it runs on every global layout but acts only while isFirst is set.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirst) {
                    // Example: an intro wrapping to 2 lines with maxLine 3 hides both icons and
                    // sets SHOW_CONTENT_NONE_STATE, while 5 lines is clipped to 3 and shows fold
                    // in SHRINK_UP_STATE.
                    if (maxLine >= tv_hospital_intro.getLineCount()) {
                        tv_hospital_intro.setText(tv_hospital_intro.getText());
                        mState = SHOW_CONTENT_NONE_STATE;
                        fold.setVisibility(View.GONE);
                        unfold.setVisibility(View.GONE);
                    } else {
                        // Resetting maxLines here also re-clips an intro that was spread before
                        // new data arrived.
                        tv_hospital_intro.setMaxLines(maxLine);
                        tv_hospital_intro.requestLayout();
                        mState = SHRINK_UP_STATE;
                        fold.setVisibility(View.VISIBLE);
                        unfold.setVisibility(View.GONE);
                    }
                    isFirst = false;
                }

            }
        });
    }

    @Override
    protected void onNetworkAvailable() {
        // Retries the fetch when connectivity comes back.
        model.getmMyFamilyDoctorList(hospitalId);
    }

    private void setHosData() {
        // Default background until both the team data and the hospital details are present.
        if (docTeamsSimple == null || docTeamsSimple.getData() == null || hospitalResponseData == null) {
            ll_hos_det.setVisibility(View.GONE);
            iv_defbg.setVisibility(View.VISIBLE);
        } else {
            ll_hos_det.setVisibility(View.VISIBLE);
            iv_defbg.setVisibility(View.GONE);
            // When getIsSignTH or isHasPreDoctor is true, all enroll views are hidden and the team
            // RecyclerView is shown further down; isFirstSign keeps its previous value.
            if (hospitalResponseData.getIsSignTH() || hospitalResponseData.isHasPreDoctor()) {
                tv_hospital_no.setVisibility(View.GONE);
                ll_hospital_no.setVisibility(View.GONE);
                tv_hospital_no_one.setVisibility(View.GONE);
                tv_hospital_no_two.setVisibility(View.GONE);
                btn_enroll.setVisibility(View.GONE);
            } else if (hospitalResponseData.getIsApplySignCur()) {
                btn_enroll.setText("您已报名");
                btn_enroll.setBackgroundColor(getResources().getColor(R.color.gray7));
                btn_enroll.setEnabled(false);
                tv_hospital_no.setVisibility(View.VISIBLE);
                tv_hospital_no_one.setVisibility(View.VISIBLE);
                tv_hospital_no_two.setVisibility(View.VISIBLE);
                btn_enroll.setVisibility(View.VISIBLE);
            } else {
                // getIsSign true hides the button; otherwise the button is enabled, and
                // isFirstSign is 2 when getIsApplySign is true and 1 when it is false.
                if (hospitalResponseData.getIsSign() && !hospitalResponseData.getIsSignTH()) {
                    tv_hospital_no.setVisibility(View.VISIBLE);
                    tv_hospital_no_one.setVisibility(View.GONE);
                    tv_hospital_no_two.setVisibility(View.GONE);
                    btn_enroll.setVisibility(View.GONE);
                } else if (!hospitalResponseData.getIsSign() && hospitalResponseData.getIsApplySign()) {
                    isFirstSign = 2;
                    tv_hospital_no.setVisibility(View.VISIBLE);
                    tv_hospital_no_one.setVisibility(View.VISIBLE);
                    tv_hospital_no_two.setVisibility(View.VISIBLE);
                    btn_enroll.setVisibility(View.VISIBLE);
                    btn_enroll.setEnabled(true);
                    btn_enroll.setText(getResources().getString(R.string.sign_up));
                    btn_enroll.setTextAppearance(CommunityHospitalActivity.this, R.style.button_common_style);
                } else if (!hospitalResponseData.getIsSign() && !hospitalResponseData.getIsApplySign()) {
                    isFirstSign = 1;
                    tv_hospital_no.setVisibility(View.VISIBLE);
                    tv_hospital_no_one.setVisibility(View.VISIBLE);
                    tv_hospital_no_two.setVisibility(View.VISIBLE);
                    btn_enroll.setVisibility(View.VISIBLE);
                    btn_enroll.setEnabled(true);
                    btn_enroll.setText(getResources().getString(R.string.sign_up));
                    btn_enroll.setTextAppearance(CommunityHospitalActivity.this, R.style.button_common_style);
                }
            }
            // Null name and address become empty strings so the views never receive null.
            tv_hospital_name.setText(hospitalResponseData.getName() == null ? "" : hospitalResponseData.getName());
            tv_hospital_adr.setText(hospitalResponseData.getAddress() == null ? "" : hospitalResponseData.getAddress());
            // An empty or null intro is replaced by a fixed notice, so the line check always
            // measures some text.
            tv_hospital_intro.setText(TextUtils.isEmpty(hospitalResponseData.getIntro()) ? "简介内容暂未更新" : hospitalResponseData.getIntro());
            // isFirst is armed before requestLayout so the listener fires with the new text
            // measured.
            isFirst = true;
            tv_hospital_intro.requestLayout();
            // A null image path is passed as an empty string.
            Image.displayImageByApiHightDPI(this, hospitalResponseData.getImage() == null ? "" : hospitalResponseData.getImage(), iv_hospital_photo);
            if (TextUtils.isEmpty(hospitalResponseData.getTel())) {
                v_phone.setVisibility(View.GONE);
            } else {
                v_phone.setVisibility(View.VISIBLE);
                hospitalPhone = hospitalResponseData.getTel();
            }
            if (hospitalResponseData.isHasChildcare()) {
                ll_child.setVisibility(View.VISIBLE);
            } else {
                ll_child.setVisibility(View.GONE);
            }
            // Clear and refill so repeated updates replace the list instead of appending to it.
            if (!docTeamsSimpleResponse.isEmpty()) {
                docTeamsSimpleResponse.clear();
            }

            docTeamsSimpleResponse.addAll(docTeamsSimple.getData());
            // The list section stays visible in both branches; only the RecyclerView depends on
            // the same flags that hid the enroll views.
            if (hospitalResponseData.getIsSignTH() || hospitalResponseData.isHasPreDoctor()) {
                rcl_family_doc.setVisibility(View.VISIBLE);
                ll_docs_list.setVisibility(View.VISIBLE);
            } else {
                rcl_family_doc.setVisibility(View.GONE);
                ll_docs_list.setVisibility(View.VISIBLE);
            }


            // The adapter receives the list only when the first team is non-null and has a praise
            // rate; otherwise it keeps whatever it last showed.
            if (!docTeamsSimpleResponse.isEmpty() && docTeamsSimpleResponse.get(0) != null) {
                if (docTeamsSimpleResponse.get(0).getTeamPraiseRate() != null) {
                    docsTeamApapter.setTeamSimple(docTeamsSimpleResponse);
                }
            }

        }
    }

    /**
     * Opens the phone binding screen (signing needs a bound phone).
     */
    public void gotoFillPhoneNumber() {
        // Started without a result, so coming back triggers only onResume's reload.
        startActivity(new Intent(this, BindAccountPhoneActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any prompt still open so it does not stay attached to a destroyed activity.
        if (mAlertConfirmDialog != null) {
            mAlertConfirmDialog.close();
            mAlertConfirmDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the login opened by the enroll button; on success, data is reloaded so the
        // sign flags match the logged-in user.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {// 登录成功了
                model.getmMyFamilyDoctorList(hospitalId);
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
