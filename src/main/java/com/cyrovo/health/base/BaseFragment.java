/*
 * Fragment base that builds its view once and keeps it in mView. onCreateView calls initView and
 * init only the first time and returns the cached view afterwards, and getView is overridden to
 * return that same cache. getModel looks the model up through parent fragments and then the
 * activity, lifecycle events are passed to VdsAgent, and an optional fade-in plays on resume.
 */
package com.cyrovo.health.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.utils.ToastUtil;
import com.cyrovo.health.widget.PendingView;

import java.lang.reflect.Field;

/**
 * Fragment基类 一个fragment仅初始化一次 重现进入界面不再重复初始化
 */
@Instrumented
public abstract class BaseFragment extends Fragment {
    View mRelativeLayout;
    View mView;
    boolean mIsNeedAnimIn = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 保证每个Fragment都只创建一次View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because mView outlives view destruction, later onCreateView calls reuse it and init runs
        // once per fragment instance.
        if (mView == null) {
            mView = initView(inflater, container);
            init();
        }
        return mView;
    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void init();

    protected <T extends View> T findView(int id) {
        // Returns null before the view has been built.
        return mView == null ? null : (T) mView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseModel> T getModel() {
        // Asks the parent fragment first, which must be a BaseFragment, recursing until a
        // top-level fragment asks its activity, which must be a BaseActivity. Without an activity,
        // the result is null.
        BaseFragment fragmentReal = (BaseFragment) getParentFragment();
        return fragmentReal != null ? fragmentReal.getModel() : getActivity() == null ? null : (T)((BaseActivity) getActivity()).getModel();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Fades in only when setmIsNeedAnimIn(true) was called, and does so on every resume, not
        // just the first.
        if (mIsNeedAnimIn) {
            //设置动画
            if (getView() != null) {
                getView().setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            }
        }
    }

    protected void showErrorMessage() {
        Log.d("", "Network Error");
    }

    protected void showMessage(String info) {
        ToastUtil.showToast(info);
    }

    @Nullable
    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child manager field through reflection after
            // detach. If that field is absent or inaccessible, detach fails with a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void progressBarIsVisible(boolean isVisible) {
        PendingView.setVisiablity(PendingView.obtainView(this), isVisible ? View.VISIBLE : View.GONE);
    }

    public void setmIsNeedAnimIn(boolean mIsNeedAnimIn) {
        this.mIsNeedAnimIn = mIsNeedAnimIn;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
