/*
 * Keeps one instance of each main-screen fragment and hands out the logged-in or logged-out
 * variant according to NetworkRequest's login state. initFragments creates all seven together and
 * must have run before getFragment or updateDrawer read the fields; init runs it, and updateDrawer
 * runs it again itself. getFragment builds the three-item tab list from those instances, while
 * updateDrawer swaps the matching My fragment into the drawer frame.
 */
package com.cyrovo.health.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.fragment.main.FriendManagerFragment;
import com.cyrovo.health.fragment.main.HCFragmnet;
import com.cyrovo.health.fragment.main.MyFragment;
import com.cyrovo.health.fragment.main.VipFragment;
import com.cyrovo.health.fragment.main.login.LFriendManagerFragment;
import com.cyrovo.health.fragment.main.login.LMyFragment;
import com.cyrovo.health.fragment.main.login.LVipFragment;
import com.cyrovo.health.utils.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class MainModel extends BaseModel {
    /**
     * Set only by initFragments; L-prefixed fields serve the logged-in state, the others the
     * logged-out state, and mHealthCenterFragment both.
     */
    BaseFragment mHealthCenterFragment;
    BaseFragment mFriendManagerFragment;
    BaseFragment mLFriendManagerFragment;
    BaseFragment mVipFragment;
    BaseFragment mLVipFragment;
    BaseFragment mMyFragment;
    BaseFragment mLMyFragment;

    public MainModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        initFragments();
    }

    /**
     * change the fragment of slider when login and logout
     */
    public void updateDrawer() {
        initFragments();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // If this is already the target fragment, nothing is queued and an empty transaction is
        // committed.
        Fragment current = getFragmentManager().findFragmentById(R.id.drawerLayoutFrame);
        if (NetworkRequest.getInstance().isLogin()) {
            if (current != mLMyFragment) {
                if (current != null) {
                    transaction.remove(current);
                }
                // A target that is already added is not added again; the early return also skips
                // the commit, so the queued removal is not applied either.
                if (mLMyFragment.isAdded()) {
                    return;
                }
                transaction.replace(R.id.drawerLayoutFrame, mLMyFragment);
            }
        } else {
            if (current != mMyFragment) {
                if (current != null) {
                    transaction.remove(current);
                }
                if (mMyFragment.isAdded()) {
                    return;
                }
                transaction.replace(R.id.drawerLayoutFrame, mMyFragment);
            }
        }
        // Commits even after the activity has saved its state, so the swap can be lost if that
        // state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does not call initFragments, so before init has run the list holds three nulls. The order is
     * fixed: health centre, friend manager, VIP.
     */
    public List<BaseFragment> getFragment() {
        //return list when login or logout
        List<BaseFragment> list = new ArrayList<BaseFragment>();
        //login
        if (NetworkRequest.getInstance().isLogin()) {
            list.add(mHealthCenterFragment);
            list.add(mLFriendManagerFragment);
            list.add(mLVipFragment);
        } else {
            //not login
            list.add(mHealthCenterFragment);
            list.add(mFriendManagerFragment);
            list.add(mVipFragment);
        }
        return list;
    }
    public BaseFragment getFragmentChanged(){
        // The local variable shadows the field; each call returns a new instance and leaves
        // mHealthCenterFragment unchanged.
        BaseFragment mHealthCenterFragment = new HCFragmnet();
        return mHealthCenterFragment;
    }
    /**
     * init the fragments
     */
    public synchronized void initFragments() {
        // If any one field is null, all seven are recreated, replacing earlier non-null instances
        // too, so the set always comes from a single pass; synchronized keeps two callers from
        // building two sets.
        if (mHealthCenterFragment == null || mFriendManagerFragment == null || mLFriendManagerFragment == null
                || mVipFragment == null || mLVipFragment == null ||
                mMyFragment == null || mLMyFragment == null) {
            mHealthCenterFragment = new HCFragmnet();
            mFriendManagerFragment = new FriendManagerFragment();
            mLFriendManagerFragment = new LFriendManagerFragment();
            mVipFragment = new VipFragment();
            mLVipFragment = new LVipFragment();
            mMyFragment = new MyFragment();
            mLMyFragment = new LMyFragment();
        }
    }
}
