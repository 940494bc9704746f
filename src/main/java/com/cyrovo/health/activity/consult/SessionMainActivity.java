/*
 * Hosts a two-tab consultation screen: a ViewPager with a session list and a doctor list, kept in
 * step with a TabLayout. onCreate builds the title bar, its right button and the pager. loadData
 * reads chat_type from the intent into type, which picks the title and is passed to
 * SessionListFragment when the adapter first creates it. The right button opens a service-notice
 * web page.
 */
package com.cyrovo.health.activity.consult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.view.THTitleBar;
import com.cyrovo.core.Config;
import com.cyrovo.familydr.activity.HealthBaseEnterIMActivity;
import com.cyrovo.health.R;
import com.cyrovo.health.fragment.consult.DoctorListFragment;
import com.cyrovo.health.fragment.consult.SessionBaseFragment;
import com.cyrovo.health.fragment.consult.SessionListFragment;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;

public class SessionMainActivity extends HealthBaseEnterIMActivity implements View.OnClickListener {

    ViewPager viewPager;
    TabLayout tabLayout;
    THTitleBar titleBar;

    /**
     * Starts at 1. loadData replaces it with the chat_type extra when there is an intent, and that
     * extra reads as 0 when absent. 0 selects the image-and-text title; any other value selects
     * the video title.
     */
    int type = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_main);
        titleBar = (THTitleBar) findViewById(R.id.title_bar);
        View rightBtn = getLayoutInflater().inflate(R.layout.right_btn_session_main, titleBar, false);
        rightBtn.setOnClickListener(this);
        titleBar.setRightView(rightBtn);

        viewPager = (ViewPager) findViewById(R.id.container);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        // The two listeners link both ways: swiping updates the selected tab, and tapping a tab
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    protected void loadData() {
        super.loadData();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("chat_type", 0);
        }
        if (type == 0) {
            titleBar.setTitle("图文咨询");
        } else {
            titleBar.setTitle("视频咨询");
        }
    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Opens the service notice page under the Config.THIMH5LIVE_COLUMN base address.
        HealthNewsWebActivity.openUrl(this,
                "服务须知",
                Config.THIMH5LIVE_COLUMN + "agreement/agreement.html",
                false);
    }


    /**
     * Keeps each fragment in a field so that repeated getItem calls for a position return the same
     * instance. Position 0 is the session list, and any other position is the doctor list.
     */
    public class PageAdapter extends FragmentPagerAdapter {
        SessionListFragment sessionListFragment;
        DoctorListFragment doctorListFragment;

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SessionBaseFragment fragment;
            if (position == 0) {

                if (sessionListFragment == null) {
                    sessionListFragment = SessionListFragment.newInstance(type);
                }
                fragment = sessionListFragment;
            } else {
                if (doctorListFragment == null) {
                    doctorListFragment = new DoctorListFragment();
                }
                fragment = doctorListFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two fragments getItem can return.
            return 2;
        }
    }
}
