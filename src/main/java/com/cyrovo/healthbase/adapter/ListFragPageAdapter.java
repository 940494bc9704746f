package com.cyrovo.healthbase.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyrovo.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, replaced as a whole by setData (the twin of
 * com.cyrovo.health.adapter.ListFragPageAdapter for the common base fragments). Pages no longer
 * in the list are dropped.
 */
public class ListFragPageAdapter extends FragmentStatePagerAdapter {
    private final List<BaseFragment> mFragments = new ArrayList<>();

    public ListFragPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<BaseFragment> fragments) {
        if (fragments != null && !fragments.isEmpty()) {
            mFragments.clear();
            mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return mFragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
