/*
 * Shows one VIP service package, identified by the SERVICE_ID and SERVICE_SERVICE_NAME extras, on
 * three tabbed pages: combo introduction, FAQ and warm tips. onCreate finishes at once without
 * either extra, and otherwise init builds the views and the ViewPager. The package detail is
 * requested on every resume and whenever the network becomes available. onUpdate hands the
 * response to all three fragments and shows the logo, and only wires the buy button when the user
 * is not VIP. A buy tap checks in turn for login, completed health info, loaded data and VIP
 * status before opening BuyPackageActivity.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.activity.CompleteHealthActivity;
import com.cyrovo.healthbase.adapter.ListFragPageAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.vip.R;
import com.cyrovo.vip.fragment.ComboIntroductionFragment;
import com.cyrovo.vip.fragment.FAQFragment;
import com.cyrovo.vip.fragment.TipFragment;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;
import com.cyrovo.vip.viewmodel.VipServiceDetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description      :VIP服务包的详细信息。描述页面
 */

public class VipServiceDetailActivity extends HealthBaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Both extras are required: an empty or missing value makes onCreate finish before init runs.
     */
    public static final String EXTRA_SERVICE_ID = "SERVICE_ID";
    public static final String EXTRA_SERVICE_NAME = "SERVICE_SERVICE_NAME";
    VipServiceDetailViewModel viewModel = new VipServiceDetailViewModel(this);
    Toolbar mToolbar;
    ImageView mComboIntroductionImage;
    ImageView mFaqImage;
    ImageView mWarmTipsImage;
    TextView mComboIntroduction;
    TextView mFaq;
    TextView mWarmTips;
    ImageView vipServiceImage;
    ViewPager viewpager;
    Button comfirm_btn;
    /**
     * The three fragments are created with the activity so onUpdate can push data into them.
     * onDestroy sets them to null, which is why onUpdate checks each one.
     */
    FAQFragment mFAQFragment = new FAQFragment();
    ComboIntroductionFragment mComboIntrFragment = new ComboIntroductionFragment();
    TipFragment mTipFragment = new TipFragment();
    /**
     * Last non-null package detail from onUpdate. A buy tap does nothing until it is set.
     */
    ServiceGroupComboDetailResponse.Data data;
    private Intent mIntent;
    /**
     * Tab titles indexed by tab position. Their order matches the fragment order in init and the
     * page indices used in pressTabItem.
     */
    int[] tabData = {R.string.comboIntroduction, R.string.faq, R.string.warmTips};
    String serviceId;
    String serviceName;

    @Override
    protected String getCustomTitle() {
        return "detl_serv_brs";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_service_detail);

        mIntent = getIntent();
        // Nothing else runs after finish here, so views stay unbound when the intent or either
        // extra is missing.
        if (null == mIntent) {
            finish();
        } else {
            serviceId = mIntent.getStringExtra(EXTRA_SERVICE_ID);
            serviceName = mIntent.getStringExtra(EXTRA_SERVICE_NAME);
            if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(serviceName)) {
                finish();
            } else {
                init();   //初始化布局
                // The optional isHide extra hides the buy button after init has bound it.
                if (mIntent.getBooleanExtra("isHide", false)) {
                    comfirm_btn.setVisibility(View.GONE);
                }
                setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onNetworkAvailable() {
        // Refetches on reconnect, so a request that failed while offline is retried without
        // leaving the screen.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.setIcon(null);
        // The position indexes tabData directly, so only three tabs are valid.
        tab.setText(tabData[tab.getPosition()]);
        viewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comfirm_btn) {
            EHelper.recordViewClick(this, EHelper.ClickCustomTitles.ent_pay_btn, "Button", "立即购买", getClass().getCanonicalName(), getScreenTitle());
            // Checks run in a fixed order. Login comes first, then completed health info, then
            // loaded detail data. Only a non-VIP user who passes all three gets the purchase
            // screen.
            if (!NetworkHelper.instance().isLogin())//没登陆
            {
                startActivity(Utils.loginNavigationIntent());
            } else if (!NetworkHelper.instance().isCompleteInfo())//没完善健康信息
            {
                Intent intent = new Intent(this, CompleteHealthActivity.class);
                startActivity(intent);
            } else {
                if (data == null) {
                    return;
                }
                if (UserProfile.INSTANCE.isVip()) {
                    // VIP status is checked again here because UserProfile can change after
                    // onUpdate wired this listener. A user who has become VIP only sees the button
                    // text change.
                    comfirm_btn.setText(R.string.beenVip);//已经是VIP
                } else {
                    Intent intent = new Intent(this, BuyPackageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package's service groups are passed as an ArrayList extra, and the
                    // PackageType value is committed to SharedStorage before the purchase activity
                    // starts.
                    intent.putExtra("INTENT_DATA_LIST", (ArrayList) data.getServiceGroups());
                    SharedStorage.getInstance().putInt("PackageType", 1).commit();
                    startActivity(intent);
                }
            }
        } else if (id == R.id.rl_comboIntroduction
                || id == R.id.rl_faq
                || id == R.id.rl_warmTips) {
            pressTabItem(id);
        }
    }

    public void pressTabItem(int id) {
        // Resets all three tab headers to the unselected look first, then highlights only the one
        // matching id. This keeps exactly one marked even when the same tab is pressed twice.
        mComboIntroductionImage.setVisibility(View.INVISIBLE);
        mFaqImage.setVisibility(View.INVISIBLE);
        mWarmTipsImage.setVisibility(View.INVISIBLE);
        mComboIntroduction.setTextColor(getResources().getColor(R.color.lightGrey));
        mFaq.setTextColor(getResources().getColor(R.color.lightGrey));
        mWarmTips.setTextColor(getResources().getColor(R.color.lightGrey));

        if (id == R.id.rl_comboIntroduction) {
            mComboIntroductionImage.setVisibility(View.VISIBLE);
            mComboIntroduction.setTextColor(getResources().getColor(R.color.colorPrimary));
            // The page numbers 0, 1 and 2 must follow the order the fragments are added in init.
            viewpager.setCurrentItem(0);
        } else if (id == R.id.rl_faq) {
            mFaqImage.setVisibility(View.VISIBLE);
            mFaq.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewpager.setCurrentItem(1);
        } else if (id == R.id.rl_warmTips) {
            mWarmTipsImage.setVisibility(View.VISIBLE);
            mWarmTips.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewpager.setCurrentItem(2);
        }
    }

    /*获取服务包详情数据*/
    private void getData() {
        // The request uses serviceId from the intent. The result is handled in onUpdate.
        viewModel.getServicePackDetail(serviceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFAQFragment = null;
        mComboIntrFragment = null;
        mTipFragment = null;
    }

    @Override
    public HealthBaseViewModel getModel() {
        return viewModel;
    }

    public void init() {
        initActionBar(serviceName);
        // findView is called before any view is used. onCreate's later reference to comfirm_btn
        // relies on this running first.
        vipServiceImage = (ImageView) findView(R.id.vipServiceImage);
        viewpager = (ViewPager) findView(R.id.detail_viewpager);
        comfirm_btn = (Button) findView(R.id.comfirm_btn);
        mComboIntroductionImage = (ImageView) findView(R.id.iv_comboIntroduction_circle);
        mFaqImage = (ImageView) findView(R.id.iv_faq_circle);
        mWarmTipsImage = (ImageView) findView(R.id.iv_warmTips_circle);
        mComboIntroduction = (TextView) findView(R.id.tv_comboIntroduction);
        findView(R.id.rl_comboIntroduction).setOnClickListener(this);
        findView(R.id.rl_warmTips).setOnClickListener(this);
        findView(R.id.rl_faq).setOnClickListener(this);
        mFaq = (TextView) findView(R.id.tv_faq);
        mWarmTips = (TextView) findView(R.id.tv_warmTips);

        ListFragPageAdapter pageAdapter = new ListFragPageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pageAdapter);
        List<BaseFragment> frags = new ArrayList<BaseFragment>();
        frags.add(mComboIntrFragment);
        frags.add(mFAQFragment);
        frags.add(mTipFragment);

        pageAdapter.setData(frags);
        // The offscreen limit equals the page count, so all three fragments stay attached rather
        // than being destroyed when off screen.
        viewpager.setOffscreenPageLimit(frags.size());
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity.
        finish();
    }

    @Override
    public void onUpdate(Object obj) {
        if (obj instanceof ServiceGroupComboDetailResponse) {
            ServiceGroupComboDetailResponse.Data data = ((ServiceGroupComboDetailResponse) obj).getData();
            // A response without data is ignored, so the previous content and the earlier data
            // field stay in place.
            if (data == null) {
                return;
            }
            this.data = data;
            if (mComboIntrFragment != null) {
                mComboIntrFragment.setData(data);
            }
            if (mFAQFragment != null) {
                mFAQFragment.setData(data);
            }
            if (mTipFragment != null) {
                mTipFragment.setData(data);
            }
            Image.displayImageByApi(this, data.getFullLogPath(), vipServiceImage);
            // The click listener is attached only for non-VIP users. For VIP users the button
            // shows the been-VIP text and is then made visible with no click handler.
            if (UserProfile.INSTANCE.isVip()) {
                comfirm_btn.setText(R.string.beenVip);//已经是VIP
            } else {
                comfirm_btn.setOnClickListener(this);
            }
            comfirm_btn.setVisibility(View.VISIBLE);
        }
    }
}
