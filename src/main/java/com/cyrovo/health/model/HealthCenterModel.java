/*
 * Fills the four panels of the health-center screen and points each container at the right
 * fragment instance. init() first makes sure six fragments exist, then picks the report and plan
 * panels. The login variants are used only when a user is logged in and the matching model reports
 * local data. One transaction replaces only the containers whose current fragment differs, so a
 * repeat call with nothing changed replaces nothing.
 */
package com.cyrovo.health.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.fragment.health.HCHMFragment;
import com.cyrovo.health.fragment.health.HCHPFragment;
import com.cyrovo.health.fragment.health.HCIMPlusFragment;
import com.cyrovo.health.fragment.health.HCREFragment;
import com.cyrovo.health.fragment.health.login.LHCHPFragment;
import com.cyrovo.health.fragment.health.login.LHCREFragment;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;

public class HealthCenterModel extends BaseModel {

    BaseFragment mHCHMFragment;
    BaseFragment mHCHPFragment;
    BaseFragment mHCIMFragment;
    BaseFragment mHCREFragment;
    BaseFragment mLHCREFragment;
    BaseFragment mLHCHPFragment;

    HealthPlanModel mHealthPlanModel;
    ExamReportModel mExamReportModel;

    public HealthCenterModel(BaseFragment fragment) {
        super(fragment);

        // Both sub-models share the owning fragment and are kept so init() can ask them whether
        // local data exists.
        mHealthPlanModel = new HealthPlanModel(fragment);
        mExamReportModel = new ExamReportModel(fragment);
    }

    @Override
    public void init() {
        initFragments();
        Fragment fragment1, fragment2, fragment3, fragment4;

        BaseFragment HCHMFragment = mHCHMFragment;
        BaseFragment HCIMFragment = mHCIMFragment;
        BaseFragment HCREFragment;
        BaseFragment HCHPFragment;

        ExamReportModel reportModel = mExamReportModel;
        HealthPlanModel healthPlanModel = mHealthPlanModel;

        FragmentManager fragmentManager = getFragmentManager();

        // Any exception while looking up the current fragments is logged, and init() returns
        // without starting a transaction.
        try {
            fragment1 = fragmentManager.findFragmentById(R.id.hc_im);
            fragment2 = fragmentManager.findFragmentById(R.id.hc_hm);
            fragment3 = fragmentManager.findFragmentById(R.id.hc_hp);
            fragment4 = fragmentManager.findFragmentById(R.id.hc_re);
        } catch (Exception e) {
            THLog.d(e);
            return;
        }

        // Logged-in users with local data get the login variants of the report and plan fragments
        if (NetworkRequest.getInstance().isLogin()) {
            // Each panel is chosen on its own: with report data but no plan data, the result is
            // LHCREFragment beside the plain HCHPFragment.
            if (reportModel != null && reportModel.isHasLocalData()) {
                HCREFragment = mLHCREFragment;
            } else {
                HCREFragment = mHCREFragment;
            }

            if (healthPlanModel != null && healthPlanModel.isHasLocalData()) {
                HCHPFragment = mLHCHPFragment;
            } else {
                HCHPFragment = mHCHPFragment;
            }
        } else {
            HCREFragment = mHCREFragment;
            HCHPFragment = mHCHPFragment;
        }


        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The comparison is by identity, so a container already showing this exact instance is
        // left untouched.
        if (fragment1 != HCIMFragment) {
            transaction.replace(R.id.hc_im, HCIMFragment);
        }

        if (fragment2 != HCHMFragment) {
            transaction.replace(R.id.hc_hm, HCHMFragment);
        }

        if (fragment3 != HCHPFragment) {
            transaction.replace(R.id.hc_hp, HCHPFragment);
        }

        if (fragment4 != HCREFragment) {
            transaction.replace(R.id.hc_re, HCREFragment);
        }

        // commitAllowingStateLoss lets the commit go through even after the host's state has been
        // saved, at the cost that this change may be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public HealthPlanModel getHealthPlanModel() {
        return mHealthPlanModel;
    }

    public ExamReportModel getExamReportModel() {
        return mExamReportModel;
    }

    public void initFragments() {
        // If any of the six is missing, all six are recreated, so every panel gets a new instance,
        // not only the missing one.
        if (mHCHMFragment == null || mHCHPFragment == null || mHCIMFragment == null
                || mHCREFragment == null || mLHCREFragment == null || mLHCHPFragment == null) {
            mHCHMFragment = new HCHMFragment();
            mHCHPFragment = new HCHPFragment();
            mHCIMFragment = new HCIMPlusFragment();
            mHCREFragment = new HCREFragment();
            mLHCREFragment = new LHCREFragment();
            mLHCHPFragment = new LHCHPFragment();
            mHCHMFragment.setmIsNeedAnimIn(true);
            mHCHPFragment.setmIsNeedAnimIn(true);
            mHCIMFragment.setmIsNeedAnimIn(true);
            mHCREFragment.setmIsNeedAnimIn(true);
            mLHCREFragment.setmIsNeedAnimIn(true);
            mLHCHPFragment.setmIsNeedAnimIn(true);
        }
    }
}
