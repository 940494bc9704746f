/*
 * Base ViewModel that subscribes to the Network singleton's availability notices for its lifetime
 * and passes a regained connection on to a foreground HealthBaseActivity. Both constructors
 * register and onDestroy unregisters, so each instance must be destroyed to stop receiving
 * notices.
 */
package com.cyrovo.healthbase.base;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.Network;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;

/**
 * 健康项目ViewModel基类
 */
public abstract class HealthBaseViewModel extends BaseViewModel implements Network.InternetAvailable {

    /**
     * 注册网络通知
     */
    public void registerNetworkAvailable() {
        Network.getInstance().addInternetAvailable(this);
    }

    /**
     * 反注册网络通知
     */
    public void unregisterNetworkAvailable() {
        Network.getInstance().removeInternetAvailable(this);
    }

    @Override
    public final void isAvailable(boolean available) {
        // Loss of connectivity is ignored; only a true value reaches onNetworkAvailable.
        if (available) {
            onNetworkAvailable();
        }
    }

    /**
     * 网络可用回调 子类可以复写此方法
     */
    public void onNetworkAvailable() {
        final BaseActivity activity = getActivity();
        if (activity instanceof HealthBaseActivity && ((HealthBaseActivity) activity).isInForeground()) {
            // 如果是在前台 进行网络可用的回调
            activity.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may be destroyed during the 500 ms delay, so the check is
                    // repeated when the task runs; any exception from the activity callback is
                    // swallowed.
                    try {
                        if (!activity.isDestroyed()) {
                            ((HealthBaseActivity) activity).onNetworkAvailable();
                        }
                    } catch (Exception ignored) {

                    }
                }
            }, 500);

        }
    }

    public HealthBaseViewModel(BaseActivity activity) {
        super(activity);
        registerNetworkAvailable();
    }

    public HealthBaseViewModel(BaseFragment fragment) {
        super(fragment);
        registerNetworkAvailable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkAvailable();
    }

    /**
     * Reads the global profile directly and does not depend on the page owner.
     */
    public boolean isVip() {
        return UserProfile.INSTANCE.isVip();
    }

    /**
     * Returns -1 when logged out. Otherwise returns the page owner's id, which may be a friend's
     * id. Any activity other than a HealthBaseActivity, or a null one, falls back to the profile id.
     */
    public int getID() {
        if (!NetworkHelper.instance().isLogin()) {
            return -1;
        }
        BaseActivity activity = getActivity();
        // mPageOwner is used without a null check, so a HealthBaseActivity must have it set before
        // this runs.
        return activity instanceof HealthBaseActivity ? ((HealthBaseActivity) activity).mPageOwner.getId() : UserProfile.INSTANCE.getId();
    }
}
