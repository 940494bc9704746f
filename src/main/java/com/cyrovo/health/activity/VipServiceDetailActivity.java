/*
 * Shows the details of one VIP service combo, named by the SERVICE_ID and SERVICE_SERVICE_NAME
 * extras, as three tabbed pages (introduction, FAQ, tips) in a ViewPager under a header image.
 * init builds the toolbar, tabs and pager, then asks VIPServiceModel for the detail. The success
 * callback stores the result in data and pushes it into all three fragments on the UI thread. The
 * confirm button leads either to WeChat payment or to profile completion, depending on
 * NetworkRequest state, and does nothing until data has arrived.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.ListFragPageAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.ServiceGroupComboDetailResponse;
import com.cyrovo.health.fragment.vip.ComboIntroductionFragment;
import com.cyrovo.health.fragment.vip.FAQFragment;
import com.cyrovo.health.fragment.vip.TipFragment;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.wxapi.WXPayEntryActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class VipServiceDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    VIPServiceModel mModel = new VIPServiceModel(this);
    public static final String EXTRA_SERVICE_ID = "SERVICE_ID";
    public static final String EXTRA_SERVICE_NAME = "SERVICE_SERVICE_NAME";
    Toolbar mToolbar;
    TabLayout mTabLayout;
    ViewPager viewpager;
    ImageView vipServiceImage;
    ComboIntroductionFragment mComboIntrFragment;
    FAQFragment mFAQFragment;
    TipFragment mTipFragment;
    Button comfirm_btn;

    /**
     * Tab text resources indexed by tab position. The order must match the tabs added in init and
     * the fragment list given to the pager.
     */
    int[] tabData = new int[]{
            R.string.comboIntroduction,
            R.string.faq,
            R.string.warmTips,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_service_detail);
        // If either extra is null or empty, the screen closes before init, so no views are looked
        // up and no request is sent.
        if (getIntent() == null) {
            finish();
        } else {
            serviceId = getIntent().getStringExtra(EXTRA_SERVICE_ID);
            serviceName = getIntent().getStringExtra(EXTRA_SERVICE_NAME);
            if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(serviceName))
                finish();
            else {
                init();
                setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A VIP user gets the "been VIP" label and no click listener, so the
        // button does nothing. Everyone else gets this activity as the click handler.
        if (NetworkRequest.getInstance().isVip())
            comfirm_btn.setText(R.string.beenVip);
        else
            comfirm_btn.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    /**
     * Each time a tab is chosen, clears its icon, restores its text from tabData and moves the
     * pager to the same position. The pager's TabLayoutOnPageChangeListener covers the other
     * direction, so swiping and tapping stay in step.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.setIcon(null);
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
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.comfirm_btn: {
                // data stays null until the detail request succeeds, so a tap before then is
                // ignored.
                if (data != null) {
                    if (NetworkRequest.getInstance().isCompleteInfo()) {
                        Intent intent = new Intent(this, WXPayEntryActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The service groups are cast to ArrayList so they can travel in the
                        // Intent as a Serializable extra under INTENT_DATA_LIST.
                        intent.putExtra("INTENT_DATA_LIST", (ArrayList) data.getServiceGroups());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CompleteInfoActivity.class);
                        startActivity(intent);
                    }
                }
            }
            default:
                break;
        }
    }

    @Override
    public BaseModel getModel() {
        return null;
    }

    String serviceId;
    String serviceName;

    /**
     * Called only from onCreate, once both extras are present. rebind hands this activity to the
     * model before any request is made.
     */
    public void init() {
        mModel.rebind(this);
        mToolbar = (Toolbar) findView(R.id.toolbar);
        mToolbar.setTitle(serviceName);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {


            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        vipServiceImage = (ImageView) findView(R.id.vipServiceImage);
        viewpager = (ViewPager) findView(R.id.detail_viewpager);
        comfirm_btn = (Button) findView(R.id.comfirm_btn);
        mTabLayout = (TabLayout) findView(R.id.detail_tab);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.comboIntroduction));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.faq));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.warmTips));
        ListFragPageAdapter pageAdapter = new ListFragPageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pageAdapter);
        mComboIntrFragment = new ComboIntroductionFragment();
        mFAQFragment = new FAQFragment();
        mTipFragment = new TipFragment();
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(mComboIntrFragment);
        fragmentList.add(mFAQFragment);
        fragmentList.add(mTipFragment);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(this);
        pageAdapter.setData(fragmentList);
        // With the limit equal to the list size, here 3, no page's view is torn down when it goes
        // off screen.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        mModel.getVipServiceDetailByID(serviceId, new IHttpListener() {
            @Override
            public void reponse(final String response, final IOException e) {
                // The callback may arrive off the main thread, so the view and fragment updates
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The detail is read from the model rather than parsed from response, so
                        // the model must have stored it before calling this listener.
                        data = mModel.getServiceDetail();
                        mComboIntrFragment.setData(data);
                        mFAQFragment.setData(data);
                        mTipFragment.setData(data);
                        Image.displayImageByApi(VipServiceDetailActivity.this, data.getFullLogPath(), vipServiceImage);
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(final String response, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty response falls back to the generic network-failure
                        // string; otherwise the server's text is shown as it is.
                        showMessage(TextUtils.isEmpty(response) ? getString(R.string.network_failure) : response);
                    }
                });
            }
        });
    }

    ServiceGroupComboDetailResponse.Data data;

    @Override
    public void onBackPressed() {
        finish();
    }
}
