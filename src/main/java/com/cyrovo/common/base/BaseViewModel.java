/*
 * Base view model that talks to the UI through weak references to a BaseActivity and, optionally,
 * a BaseFragment. The fragment path takes precedence whenever one has been bound. Models fetched
 * through getModel(clazz, true) notify this object, which forwards each change to its Observable
 * so that registered Observers get refresh calls. onDestroy detaches it from those models. Runtime
 * fields are transient and are recreated lazily after deserialization.
 */
package com.cyrovo.common.base;

import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.utils.THObservable;
import com.cyrovo.common.utils.THToastUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseViewModel implements Serializable ,IUIStateListener,BaseModel.OnDataChangedListener,BaseModel.ACTION{
    protected Runnable mRestoreData = null;
    /**
     * Transient fields are skipped by serialization, so after restoring they are null;
     * getObservable and getModel recreate them on demand.
     */
    transient THObservable mObservable = new THObservable();
    transient WeakReference<BaseActivity> mActivity;

    transient WeakReference<BaseFragment> mFragment;

    transient CopyOnWriteArraySet<WeakReference<BaseModel>> bindModels = new CopyOnWriteArraySet<>();


    public BaseViewModel(BaseActivity activity) {
        rebind(activity);
    }

    public abstract void init();

    public BaseViewModel(BaseFragment fragment) {
        rebind(fragment);
    }


    /**
     * 绑定Activity
     * @param activity
     */
    public void rebind(BaseActivity activity) {
        mActivity = new WeakReference<BaseActivity>(activity);
    }

    /**
     * 绑定 Fragment
     * @param fragment
     */
    public void rebind(BaseFragment fragment) {
        // Also binds the fragment's activity; getActivity still reads it through the fragment
        // whenever mFragment is set.
        mFragment = new WeakReference<BaseFragment>(fragment);
        rebind(((BaseActivity) fragment.getActivity()));
    }

    public void rebind(TempDialog baseDialog){

    }



    public BaseActivity getActivity() {
        BaseActivity activity = null;
        // Once a fragment is bound, the activity comes only from the fragment. If that fragment
        // has been collected, the result is null even when mActivity still holds an activity.
        if (mFragment != null) {
            if (mFragment.get() != null)
                activity = (BaseActivity) mFragment.get().getActivity();
        } else if (mActivity != null) {
            activity = mActivity.get();
        }
        return activity;
    }

    /**
     * The order is the fragment's child manager, then the activity's support manager, then null
     * when neither is reachable.
     */
    protected FragmentManager getFragmentManager() {
        BaseFragment fragment = mFragment != null ? mFragment.get() : null;
        if (fragment != null) {
            return fragment.getChildFragmentManager();
        }
        BaseActivity activity = getActivity();
        return activity != null ? activity.getSupportFragmentManager() : null;
    }

    protected void restoreData() {
        if (mRestoreData != null) {
            // Runs the restore runnable off the main thread, so it must not touch views directly.
            AsyncTask.execute(mRestoreData);
        }
    }

    public void showNetworkErrorMessage() {
        showMessage("网络状态不佳,请重试");
    }


    public void showRestoreView() {
        if (mFragment != null) {
            final BaseFragment fragment = mFragment.get();
            if(fragment!=null){
                // The fragment path posts to the fragment's view when that view exists. The
                // activity path calls directly.
                if (fragment.getView() != null) fragment.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.showRestoreView();
                    }
                });
                // Returning here when the fragment has no view means nothing is shown, and the
                // activity is not tried.
                return;
            }
        }
        BaseActivity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            activity.showRestoreView();
        }

    }

    public void hideRestoreView() {
        if (mFragment != null) {
            final BaseFragment fragment = mFragment.get();
            if(fragment!=null){
                if (fragment.getView() != null) fragment.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.hideRestoreView();
                    }
                });
                return;
            }
        }
        BaseActivity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            activity.hideRestoreView();
        }
    }

    public void showMessage(String message) {
        // Null, empty, or any text containing "http" is dropped silently, so raw URLs and error
        // strings never reach the user.
        if(message==null||message.isEmpty()||message.contains("http")){
            return;
        }
        if(getActivity()!=null)
        getActivity().showMessage(message);
    }

    public void showErrorMessage(String message) {
        THToastUtil.showErrorToast(message);
    }

    public void progressBarIsVisible(final boolean show) {
        final BaseActivity activity = getActivity();
        if(activity!=null)
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBarIsVisible(show);
            }
        });


    }

    public void onBlock() {
        if (mFragment != null) {
            final BaseFragment fragment = mFragment.get();
            if(fragment!=null){
                // The fragment path shows the fragment's own progress bar through a post; the
                // activity path calls onBlock instead.
                fragment.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.progressBarIsVisible(true);
                    }
                });
                return;
            }
        }
        BaseActivity activity = getActivity();
        if (activity != null) {
            activity.onBlock();
        }
    }

    public void onCancelBlock() {
        if (mFragment != null) {
            final BaseFragment fragment = mFragment.get();
            if(fragment!=null){
                fragment.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.progressBarIsVisible(false);
                    }
                });
                return;
            }
        }
        BaseActivity activity = getActivity();
        if (activity != null) {
            activity.onCancelBlock();
        }
    }

    public void refresh(Object arg) {
        getObservable().notifyObservers(arg);
    }


    public void register(Observer observer) {
        // Removing first guarantees the observer ends up registered exactly once.
        this.unregister(observer);
        this.getObservable().addObserver(observer);
    }

    public Observable getObservable() {
        if (this.mObservable == null) {
            mObservable = new THObservable();
        }
        return mObservable;
    }

    public void unregister(Observer observer) {
        this.getObservable().deleteObserver(observer);
    }


    /**
     * 此方法不会监听任意数据的改变.
     * @param clazz
     * @param <T>
     * @return
     */
    public <T extends BaseModel> T getModel(Class clazz) {
        return getModel(clazz, false);
    }

    /**
     * 获取Model,isBind为true时监听该Model的数据改变,通过onDataChanged()通知
     * @param clazz
     * @param isBind 是否监听该Model的数据改变
     * @param <T>
     * @return
     */
    public <T extends BaseModel> T getModel(Class clazz, boolean isBind) {
        // The model instance comes from ModelManager, so view models that ask for the same class
        // may share it.
        BaseModel baseModel = ModelManager.getInstance().obtainModel(clazz);

        if (isBind) {
            if (bindModels == null) bindModels = new CopyOnWriteArraySet<>();
            // The listener is added on every bound call, while the weak reference is recorded only
            // once; the equals check below skips the duplicate record.
            baseModel.addListener(this);
            for (WeakReference<BaseModel> it : bindModels) {
                if (baseModel.equals(it.get())) {
                    return (T) baseModel;
                }
            }
            bindModels.add(new WeakReference<BaseModel>(baseModel));
        }
        return (T) baseModel;
    }

    @Override
    public <T> void onDataChanged(T data) {
        // Forwards model data to observers, so a UI subscribed with register sees model changes.
        refresh(data);
    }

    @Override
    public void onDestroy() {
        if (bindModels == null) return;
        // Detaches from each bound model that is still reachable, so a destroyed view model stops
        // receiving onDataChanged.
        for (WeakReference<BaseModel> it : bindModels) {
            BaseModel model = it.get();
            // the weak reference may already have been cleared
            if (model != null) {
                model.removeListener(this);
            }
        }
    }

    public void setRestoreDataListener(Runnable runnable) {
        mRestoreData = runnable;
    }
}
