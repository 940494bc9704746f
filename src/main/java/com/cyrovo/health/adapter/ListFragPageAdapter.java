/*
 * Feeds a ViewPager with pages taken from an in-memory list of BaseFragment. The list is either
 * replaced as a whole by setData or changed only at its first slot by setDataChanged. Each update
 * pass uses one FragmentTransaction: startUpdate opens it, instantiateItem queues the page
 * fragments into it, and finishUpdate commits it with commitAllowingStateLoss. After a change,
 * getItemPosition and notifyDataSetChanged decide which pages the pager keeps.
 */
package com.cyrovo.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.cyrovo.health.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ListFragPageAdapter extends FragmentPagerAdapter {

    /**
     * Returns the live backing list rather than a copy, so a caller's edits change what the pager
     * shows without notifying it.
     */
    public List<BaseFragment> getmFragments() {
        return mFragments;
    }

    List<BaseFragment> mFragments = new ArrayList<>();
    FragmentTransaction mFragmentTransaction;
    FragmentManager mFragmentManager;

    public ListFragPageAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        // Opens a fresh transaction for each update pass, and instantiateItem queues into it until
        // finishUpdate commits it.
        mFragmentTransaction = mFragmentManager.beginTransaction();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (mFragmentTransaction != null)
            mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Falls back to a new transaction when a page is created before startUpdate has opened
        // one.
        if (mFragmentTransaction == null)
            mFragmentTransaction = mFragmentManager.beginTransaction();
        BaseFragment fragment = mFragments.get(position);
        // A fragment the manager already holds is removed and added again in the same transaction,
        // so the instance is re-placed into this container instead of being added twice; the null
        // check covers a manager that returns no list.
        if (mFragmentManager.getFragments() != null && mFragmentManager.getFragments().indexOf(fragment) != -1)
            mFragmentTransaction.remove(fragment);
        mFragmentTransaction.add(container.getId(), fragment);
        return fragment;
    }

    public void setData(List<BaseFragment> fragments) {
        // Null or empty input is ignored and the current pages stay, so setData cannot clear the
        // pager.
        if (fragments != null && !fragments.isEmpty()) {
            mFragments.clear();
            mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }
    public void setDataChanged(BaseFragment fragment){
        if (fragment!=null&&!mFragments.isEmpty()){
            // Swaps only the first page, and does nothing on an empty list because there is no
            // slot 0 to replace.
            mFragments.remove(0);
            mFragments.add(0,fragment);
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, fragments still in the list keep their page and the others
        // are dropped.
        if (!mFragments.isEmpty() && mFragments.indexOf(object) != -1)
            return POSITION_UNCHANGED;
        else
            return POSITION_NONE;
    }
}
