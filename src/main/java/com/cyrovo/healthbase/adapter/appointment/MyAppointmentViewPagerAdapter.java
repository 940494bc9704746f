/*
 * Serves the caller's fragment list page by page; the number and order of the tabs are the list's
 * size and order.
 */
package com.cyrovo.healthbase.adapter.appointment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The four booking tabs (waiting, confirmed, completed, cancelled), one fragment each.
 */
public class MyAppointmentViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MyAppointmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Kept as passed in; getItem hands back the same fragment instance for a position each
        // time.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
