/*
 * Hosts a three-tab health monitor screen for blood pressure, blood sugar and body weight. Each
 * page is a fragment supplied by a HealthMonitorModel passed in the launching intent under
 * "MODEL". init reads that model, rebinds it to this activity, builds the layout, tabs and pager,
 * and picks the starting tab from the TYPE extra. init runs from both onCreate and onNewIntent, so
 * a new intent rebuilds the whole screen. onActivityResult either forwards a picked date to the
 * current web fragment or asks the model to refresh.
 */
package com.cyrovo.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.ListFragPageAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.fragment.hm.HMWebFragment;
import com.cyrovo.health.model.HealthMonitorModel;

public class HealthMonitorActivity extends BaseActivity {

    /**
     * 要打开的页面
     */
    public static final String TYPE = "TYPE";

    /**
     * TabItem
     */
    TabLayout mTabLayout;

    /**
     * ViewPage
     */
    ViewPager mViewPager;

    /**
     * Taken from the intent, not created here; it stays null until init gets past its checks, so
     * getModel returns null before then.
     */
    HealthMonitorModel mHealthMonitorModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

        init();
    }

    @Override
    public BaseModel getModel() {
        return mHealthMonitorModel;
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // Replaces the stored intent so that init reads the new extras rather than those of the
        // first launch.
        setIntent(intent);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    protected void init() {

        // Without an intent or a "MODEL" extra there is nothing to show, so the activity closes
        // itself.
        if (getIntent() == null) {
            finish();
            return;
        }

        if (getIntent().getSerializableExtra("MODEL") == null) {
            finish();
            return;
        }

        mHealthMonitorModel = (HealthMonitorModel) getIntent().getSerializableExtra("MODEL");

        mHealthMonitorModel.rebind(this);

        // Setting the content view again on a new intent discards the old tabs and pager, so the
        // three tabs below are not added a second time.
        setContentView(R.layout.activity_health_moniter);

        initActionBar(getString(R.string.healthMoniter));

        mTabLayout = (TabLayout)findView(R.id.tabLayout);

        mViewPager = (ViewPager)findView(R.id.viewpager);

        // 初始化TabLayout
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.bloodPressure));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.bloodSugar));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.bodyWeight));

        mViewPager = (ViewPager) findView(R.id.viewpager);
        ListFragPageAdapter adapter = new ListFragPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        // 初始化fragments
        mHealthMonitorModel.initFragments();

        // The adapter is given the fragment list only after the model has built and initialised
        // it.
        mHealthMonitorModel.init();

        adapter.setData(mHealthMonitorModel.getFragments());

        // Links tabs and pager both ways: a tab tap moves the pager, and a swipe moves the tab
        // indicator.
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // An offscreen limit equal to the fragment count keeps every page alive, so switching tabs
        // does not recreate fragments.
        mViewPager.setOffscreenPageLimit(mHealthMonitorModel.getFragments().size());

        // 根据type选择页面
        switch (getIntent().getIntExtra(TYPE, 6)) {
            // TYPE 5 selects the second page, 6 (also the default when TYPE is absent) the first,
            // and 8 the third; any other value leaves the pager where it is.
            case 5:
                mViewPager.setCurrentItem(1);
                break;
            case 6:
                mViewPager.setCurrentItem(0);
                break;
            case 8:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Removes the tabs and the pager's page-change listeners that init adds.
     */
    protected void clear() {
        mTabLayout.removeAllTabs();
        mViewPager.clearOnPageChangeListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The visible fragment is found through the adapter by the pager's current position.
        ListFragPageAdapter adapter = (ListFragPageAdapter) mViewPager.getAdapter();

        Fragment fragment = adapter.getItem(mViewPager.getCurrentItem());

        switch (requestCode) {
            // Request 258 acts only when the visible page is an HMWebFragment and the result is
            // RESULT_OK with a non-null "date" string, which the fragment then jumps to; otherwise
            // nothing happens.
            case 258:
                if (fragment instanceof HMWebFragment) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String time = data.getStringExtra("date");
                        if (time != null) {
                            ((HMWebFragment) fragment).gotoDay(time);
                        }
                    }
                }
                break;

            // Any other request code triggers a model refresh, whatever the result code.
            default:
                mHealthMonitorModel.refresh();
        }
    }

}
