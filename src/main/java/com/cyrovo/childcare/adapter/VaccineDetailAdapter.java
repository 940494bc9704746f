/*
 * Feeds a two-page view pager from one vaccine info bean. Page 0 shows the vaccine detail fragment
 * and page 1 the declaration fragment, and both are built from the same inner Data object. The
 * pager has no pages until setInfoBean supplies a bean, and that call also refreshes it.
 */
package com.cyrovo.childcare.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrovo.childcare.bean.ChildVacInfoBean;
import com.cyrovo.childcare.inoculate.VacDeclareFragment;
import com.cyrovo.childcare.inoculate.VaccineDetailFragment;
import com.cyrovo.healthbase.base.HealthBaseFragment;

public class VaccineDetailAdapter extends FragmentPagerAdapter {

    /**
     * Holds the response whose Data both pages receive; while it is null the pager reports no
     * pages.
     */
    private ChildVacInfoBean infoBean;

    /**
     * Every call refreshes the pager; passing null clears the stored bean and drops the count to 0.
     */
    public void setInfoBean(ChildVacInfoBean infoBean) {
        this.infoBean = infoBean;
        notifyDataSetChanged();
    }

    public VaccineDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 fall through and return null; getCount never reports more
        // than 2, so the pager does not ask for them.
        HealthBaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = VaccineDetailFragment.newInstance(infoBean.getData());
                break;
            case 1:
                fragment = VacDeclareFragment.newInstance(infoBean.getData());
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Returning 0 while the bean is null stops the pager from calling getItem, which
        // dereferences infoBean.
        return infoBean == null ? 0 : 2;
    }
}
