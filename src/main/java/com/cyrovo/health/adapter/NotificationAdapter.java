/*
 * Serves a fixed list of fragments to a pager, one page per entry in list order. getItem returns
 * the stored instance for a position, and a null list gives zero pages.
 */
package com.cyrovo.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The notification centre's pager: the feature tab, then the family tab.
 */
public class NotificationAdapter extends FragmentPagerAdapter {
    /**
     * Uses a wildcard type so that a list of any Fragment subclass can be passed without copying.
     */
    private List<? extends Fragment> mFragments;

    public NotificationAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
