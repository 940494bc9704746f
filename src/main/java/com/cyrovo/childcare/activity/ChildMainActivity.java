/*
 * Shows one child's profile screen. It reads the child id from the launching intent and reloads
 * the child record on every resume and on network recovery. Once that record arrives, it fires the
 * vaccination, growth and care-date requests, and each reply comes back through onUpdate. Each
 * reply type fills its own part of the screen: the next-vaccination reply reveals the toolbar
 * link, growth data fills the measurement rows, and the care-date reply picks between the
 * care-plan and completion fragments. The header and fragments stay hidden until that care-date
 * reply arrives with childInfo loaded.
 */
package com.cyrovo.childcare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.api.ChildCurrentGrowthData;
import com.cyrovo.childcare.api.ChildInfo;
import com.cyrovo.childcare.api.NextChildCareDateResponse;
import com.cyrovo.childcare.bean.ChildrenBean;
import com.cyrovo.childcare.bean.NextInoculationBean;
import com.cyrovo.childcare.fragment.BabyShowFragment;
import com.cyrovo.childcare.fragment.ChildCompleteFragment;
import com.cyrovo.childcare.viewmodel.ChildMainViewModel;
import com.cyrovo.common.widget.ObservableScrollView;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.utils.Image;

public class ChildMainActivity extends HealthBaseActivity implements View.OnClickListener {
    private LinearLayout toolBarRightImageView;
    private TextView toolBarLeftTextView;
    private TextView toolBarRightTextView;

    private TextView tv_child_name_show;
    private TextView tv_child_age_show;
    private TextView tv_weight;
    private TextView tv_head;
    private TextView tv_length;

    private TextView tv_body_weight;
    private TextView tv_body_head;
    private TextView tv_body_length;
    private TextView tv_record;

    private TextView mLenghtUnit;
    private TextView mWeightUnit;
    private TextView mHeadUnit;

    private LinearLayout ll_child_head_info;
    private LinearLayout ll_child_has;
    private LinearLayout ll_child_growth_info;
    private ImageView riv_child_icon_show;

    private ObservableScrollView osl_child_main;

    private BabyShowFragment frg_baby_show;
    private ChildCompleteFragment frg_baby_complete;

    private FragmentManager manager;
    /**
     * True when the child's age reads as three or more full years; decided in setNextChildCareDate
     * and read by initData to pick which fragment to show.
     */
    private boolean isComplete = false;

    /**
     * Child id from the launching intent, -1 when the extra is absent; the vaccination link leaves
     * the extra out in that case, while the model requests still receive it.
     */
    private int BabyID = -1;
    private ChildInfo childInfo;

    /**
     * Every reply to this model's requests comes back through onUpdate, which is the only place
     * results are handled.
     */
    private ChildMainViewModel model = new ChildMainViewModel(this);
    private ChildCurrentGrowthData.Data growthData;
    private NextInoculationBean.Data nextIno;
    /**
     * Whether the next fragment switch fades. It is cleared on pause and restart and set after
     * each switch in initData, so the first switch after coming back is instant and later
     * refreshes while the screen stays open are animated.
     */
    private boolean needAni;

    @Override
    protected String getCustomTitle() {
        return "mybb_brs";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_main);
        initChildActionBar("我的宝宝", "接种计划");
        Intent intent = getIntent();
        if (intent != null) {
            BabyID = intent.getIntExtra("BabyID", -1);
        }
        // Views must be bound here, before onResume triggers the first load, because the reply
        // handlers write into them directly.
        beforeInit(savedInstanceState);
    }

    @Override
    public HealthBaseViewModel getModel() {
        return model;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        needAni = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means changes saved on the edit screen appear once that screen
        // finishes and this one resumes.
        getData();
    }

    @Override
    protected void onNetworkAvailable() {
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        needAni = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // The avatar opens the edit screen. The bundle is always attached, but before childInfo
        // has loaded it carries nothing, and ChildUpdateActivity then finishes at once.
        if (id == R.id.riv_child_icon_show) {
            Intent intent = new Intent(this, ChildUpdateActivity.class);
            Bundle bundle = new Bundle();
            if (childInfo != null) {
                bundle.putSerializable("childInfo", childInfo);
            }
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        } else if (id == R.id.ll_child_growth_info) {
            // The growth row does nothing until the child record has loaded, because the curve
            // screen is given the child's sex from it.
            if (childInfo != null) {
                turnToChildGrowthCurveActivity();
            }

        }
    }


    /**
     * Callers must ensure childInfo is not null; a missing sex is sent as an empty string.
     */
    private void turnToChildGrowthCurveActivity() {
        Intent intent = new Intent(ChildMainActivity.this, ChildGrowthCurveActivity.class);
        intent.putExtra("BabyID", BabyID);
        intent.putExtra("Sex", childInfo.getSex() == null ? "" : childInfo.getSex());
        startActivity(intent);
    }

    @Override
    public void onUpdate(Object response) {
        super.onUpdate(response);
        // A child record reply triggers the three follow-up requests in initChildData; each later
        // reply lands in one of the branches below.
        if (response instanceof ChildrenBean) {
            childInfo = ((ChildrenBean) response).getData();
            if (childInfo != null)
                initChildData();
        } else if (response instanceof NextInoculationBean) {
            nextIno = ((NextInoculationBean) response).getData();
        }
        // Runs after every reply, so the vaccination link appears once both the child record and
        // the next-vaccination data have arrived, in either order.
        if (childInfo != null)
            setVacData();
        if (response instanceof ChildCurrentGrowthData) {
            growthData = ((ChildCurrentGrowthData) response).getData();
            setChildGrowth();
        }
        // The care-date reply is ignored while childInfo is null, because the age check and the
        // header both read it.
        if (response instanceof NextChildCareDateResponse.Data && childInfo != null) {
            setNextChildCareDate((NextChildCareDateResponse.Data) response);
        }
    }

    /**
     * Only the child record is requested here; the other three requests wait for it and are sent
     * from initChildData.
     */
    private void getData() {
        model.getChildInfoById(BabyID);
    }

    private void initChildData() {
        // 获取疫苗接种情况
        model.getVacInfo(BabyID);
        // 孩子生长情况(身高，体重，头围)
        model.getChildGrowth((long) BabyID);
        // 获取孩子的保健计划
        model.getNextChildCareDate(BabyID);
    }

    /**
     * Once shown, the link is never hidden again; it starts hidden in initChildActionBar.
     */
    private void setVacData() {
        if (nextIno != null) {
            toolBarRightTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setNextChildCareDate(NextChildCareDateResponse.Data response) {
        //满3周岁的孩子显示完成页
        if (childInfo.getAge() != null && childInfo.getAge().contains("周岁") &&
                Integer.valueOf(childInfo.getAge().replace("周岁", "")) >= 3) {
            // Example: an age of "3周岁" loses its suffix, parses to 3 and lands here; an age
            // without that suffix always takes the else branch.
            isComplete = true;
        } else {
            isComplete = false;
        }
        //更新保健计划
        frg_baby_show.setChildCareDate(response);
        // The care plan is handed to the fragment before the header fill and the fragment switch,
        // so the plan is already filled when it is shown.
        putChildData();
        initData();
    }

    /**
     * 填充孩子的个人信息
     */
    private void putChildData() {
        // A stored image path is loaded remotely. Otherwise the placeholder depends on sex: "0"
        // gives the girl image, and anything else, including null, gives the boy image.
        if (!TextUtils.isEmpty(childInfo.getHeadimage())) {
            Image.headDisplayImageByApi(ChildMainActivity.this, childInfo.getHeadimage(), riv_child_icon_show);
        } else {
            riv_child_icon_show.setImageResource("0".equals(childInfo.getSex()) ?
                    R.drawable.home_headportrait_girl :
                    R.drawable.home_headportrait_boy);
        }
        tv_child_name_show.setText(childInfo.getName() == null ? "" : childInfo.getName());
        tv_child_age_show.setText(childInfo.getAge() == null ? "" : childInfo.getAge());
    }

    /**
     * 填充孩子的生长数据
     */
    private void setChildGrowth() {
        if (growthData != null) {
            // The filled layout is used when at least one of height, head circumference or weight
            // is present and non-zero; zero counts as unrecorded. Example: height 75.0, weight 0
            // and head null show "75.0" with its unit, and "未记录" with a single-space unit for the
            // other two.
            if ((growthData.getHeight() != null && growthData.getHeight() != 0) || (growthData.getHcf() != null && growthData.getHcf() != 0) || (growthData.getWeight() != null && growthData.getWeight() != 0)) {
                //显示数值
                tv_weight.setText("体重:");
                tv_head.setText("头围:");
                tv_length.setText("身长:");
                tv_body_length.setText(growthData.getHeight() != null && growthData.getHeight() != 0 ? growthData.getHeight().toString() : "未记录");
                tv_body_weight.setText(growthData.getWeight() != null && growthData.getWeight() != 0 ? growthData.getWeight().toString() : "未记录");
                tv_body_head.setText(growthData.getHcf() != null && growthData.getHcf() != 0 ? growthData.getHcf().toString() : "未记录");
                mLenghtUnit.setText(growthData.getHeight() != null && growthData.getHeight() != 0 ? getResources().getString(R.string.head_unit) : " ");
                mWeightUnit.setText(growthData.getWeight() != null && growthData.getWeight() != 0 ? getResources().getString(R.string.weight_unit) : " ");
                mHeadUnit.setText(growthData.getHcf() != null && growthData.getHcf() != 0 ? getResources().getString(R.string.head_unit) : " ");
                // The record prompt is hidden only in this branch, where at least one measurement
                // has a value.
                tv_record.setVisibility(View.GONE);
            } else {
                //隐藏数值
                tv_body_head.setText("");
                tv_body_length.setText("");
                tv_body_weight.setText("");
                tv_weight.setText("体重");
                tv_head.setText("头围");
                tv_length.setText("身长");
                mLenghtUnit.setText("");
                mWeightUnit.setText("");
                mHeadUnit.setText("");
                tv_record.setVisibility(View.VISIBLE);
            }
        } else {
            //growData为空直接隐藏数值控件
            tv_weight.setText("体重");
            tv_head.setText("头围");
            tv_length.setText("身长");
            tv_body_head.setText("");
            tv_body_length.setText("");
            tv_body_weight.setText("");
            mLenghtUnit.setText("");
            mWeightUnit.setText("");
            mHeadUnit.setText("");
            tv_record.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up both fragments declared in the layout and binds the header and growth views that
     * the reply handlers later fill.
     */
    private void initView(Bundle savedInstanceState) {
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        frg_baby_show = (BabyShowFragment) manager.findFragmentById(R.id.frg_baby_show);
        frg_baby_complete = (ChildCompleteFragment) manager.findFragmentById(R.id.frg_baby_complete);
        // On a fresh start both fragments are hidden until the care-date reply picks one. After
        // recreation the fragment manager restores their earlier visibility, so they are left as
        // they are.
        if (savedInstanceState == null) {
            transaction.hide(frg_baby_complete);
            transaction.hide(frg_baby_show);
            transaction.commitAllowingStateLoss();
        }
        // Tapping the percent view in the care-plan fragment opens the growth curve directly.
        // Like the header tap, this path requires a loaded childInfo.
        frg_baby_show.setOnPercentViewClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (childInfo != null)
                    turnToChildGrowthCurveActivity();
            }
        });
        riv_child_icon_show = (ImageView) findView(R.id.riv_child_icon_show);
        tv_child_name_show = (TextView) findView(R.id.tv_child_name_show);
        tv_child_age_show = (TextView) findView(R.id.tv_child_age_show);
        ll_child_head_info = (LinearLayout) findView(R.id.ll_child_head_info);
        ll_child_has = (LinearLayout) findView(R.id.ll_child_has);
        osl_child_main = (ObservableScrollView) findView(R.id.osl_child_main);
        // Scrolls the content 20 pixels down from the top when the screen opens.
        osl_child_main.smoothScrollTo(0, 20);
        riv_child_icon_show.setOnClickListener(this);
        ll_child_growth_info = (LinearLayout) findView(R.id.ll_child_growth_info);
        tv_body_length = (TextView) findView(R.id.tv_body_length);
        tv_body_weight = (TextView) findView(R.id.tv_body_weight);
        tv_body_head = (TextView) findView(R.id.tv_body_head);
        tv_length = (TextView) findView(R.id.tv_length);
        tv_weight = (TextView) findView(R.id.tv_weight);
        tv_head = (TextView) findView(R.id.tv_head);

        mLenghtUnit = (TextView) findView(R.id.body_unit);
        mHeadUnit = (TextView) findView(R.id.head_unit);
        mWeightUnit = (TextView) findView(R.id.weight_unit);
        tv_record = (TextView) findView(R.id.tv_record);
        ll_child_growth_info.setOnClickListener(this);
    }

    /**
     * Called only from setNextChildCareDate, after isComplete has been decided for the current
     * reply.
     */
    private void initData() {

        if (childInfo != null) {
            ll_child_has.setVisibility(View.VISIBLE);
            ll_child_head_info.setVisibility(View.VISIBLE);

            FragmentTransaction transaction = manager.beginTransaction();
            if (needAni) {
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
            }
            needAni = true;
            if (!isComplete) {
                // A fragment is hidden only if it is visible, and then the chosen one is shown.
                // Everything happens in one transaction, committed even if state has already been
                // saved.
                if (frg_baby_complete.isVisible()) {
                    transaction.hide(frg_baby_complete);
                }
                transaction.show(frg_baby_show);
            } else { //满3周岁，显示完成页
                if (frg_baby_complete.isVisible()) {
                    transaction.hide(frg_baby_complete);
                }
                if (frg_baby_show.isVisible()) {
                    transaction.hide(frg_baby_show);
                }
                transaction.show(frg_baby_complete);
            }
            transaction.commitAllowingStateLoss();
        }

    }

    private void beforeInit(Bundle savedInstanceState) {
        initView(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    public String getScreenTitle() {
        // Uses the toolbar's left title when it has text, and falls back to the base class title
        // otherwise.
        if (toolBarLeftTextView != null && !TextUtils.isEmpty(toolBarLeftTextView.getText())) {
            return toolBarLeftTextView.getText().toString();
        }
        return super.getScreenTitle();
    }

    /**
     * Binds the custom toolbar. The right link starts hidden and is revealed only by setVacData.
     */
    public void initChildActionBar(String lefttitle, String rightTitle) {
        toolBarRightImageView = (LinearLayout) findView(R.id.toolBarImageView);
        toolBarLeftTextView = (TextView) findView(R.id.toolBarTextView);
        toolBarRightTextView = (TextView) findView(R.id.toolBarRightTextView);
        toolBarLeftTextView.setText(lefttitle);
        toolBarRightTextView.setText(rightTitle);
        toolBarRightTextView.setVisibility(View.GONE);
        toolBarRightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(ChildMainActivity.this, InoculateActivity.class);
                // This link is only visible after childInfo has loaded, which is why childInfo is
                // read below without a null check.
                if (BabyID != -1) {
                    intent.putExtra("BabyID", BabyID);
                }
                if (childInfo.getAge() != null)
                    intent.putExtra("BabyAge", childInfo.getAge());
                if (nextIno != null && nextIno.getDate() != null) {
                    Log.e("time", nextIno.getDate() + "");
                    // Dates arrive separated by dashes and are passed on with dots, so a
                    // yyyy-MM-dd value becomes yyyy.MM.dd.
                    intent.putExtra("BabyDay", nextIno.getDate().replaceAll("-", "."));
                }
                startActivity(intent);
            }
        });
        toolBarRightImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The left toolbar area acts as a back button.
                finish();
            }
        });
    }

    /**
     * Entry point for other screens; the id is stored as the BabyID extra that onCreate reads.
     */
    public static void go2ChildMain(Activity activity, int babyID) {
        Intent intent = new Intent(activity, ChildMainActivity.class);
        intent.putExtra("BabyID", babyID);
        activity.startActivity(intent);
    }
}
