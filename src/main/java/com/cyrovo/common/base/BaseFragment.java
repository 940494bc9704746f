/*
 * Base fragment that shares a view model with its parent fragment or host activity. getModel walks
 * up nested BaseFragments to the top one, which takes the model from its BaseActivity. The
 * fragment registers with the model while its view exists and rebinds in onCreate and onResume.
 * Observable updates come in through update, are posted to a main-looper handler and reach
 * onUpdate only while an activity is attached. The view is inflated once and kept in a retained
 * instance, so later onCreateView calls reuse it.
 */
package com.cyrovo.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.cyrovo.common.utils.ActivityCallBackHelper;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.common.widget.PendingView;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.core.Utils;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseFragment extends Fragment implements Observer, PermissionUtil.IPermissionResult {
    /**
     * The inflated view, kept for the fragment's lifetime and returned by getView.
     */
    View mView;
    View mRelativeLayout;
    Handler mHandler;
    /**
     * Message code that update posts and the handler turns into onUpdate.
     */
    static public final int MESSAGRE_OBJECT_UPDATE  = 0xf0;

    @Nullable
    public Bundle savedInstanceState;
    boolean mIsNeedAnimIn = false;
    /**
     * Cleared by clearModel so onDestroy leaves the model alive.
     */
    boolean needDestroyModel = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        THLog.d(this.getClass().getName());
        if (getModel() != null) {
            getModel().rebind(this);
        }

        // Retaining the instance keeps mView and the other fields across configuration changes.
        setRetainInstance(true);

    }

    protected Handler getHandler() {
        // Returns null while detached; update then drops the message.
        if (getActivity() == null) {
            return null;
        }
        if (mHandler == null) {
            // Created lazily on the main looper, so onUpdate runs on the UI thread whatever thread
            // notified.
            mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    boolean isHandle = false;
                    switch (msg.what) {
                        case MESSAGRE_OBJECT_UPDATE:
                            // The activity may be gone by the time the message is handled; it is
                            // then left unhandled and false is returned.
                            if(getActivity() != null) {
                                isHandle = true;
                                onUpdate(msg.obj);
                            }
                            break;
                        default:
                            break;
                    }

                    return isHandle;
                }
            });
        }
        return mHandler;
    }
    public static String cur_fragment_name = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // Only the first call inflates and runs init; later calls return the same view.
        if (mView == null) {
            mView = initView(inflater, container);
            init();
        }
        return mView;
    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void init();

    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong target type fails at the caller's assignment.
        return (mView == null) ? null : (T) mView.findViewById(id);
    }

    public <T extends BaseViewModel> T getModel() {
        // A nested fragment asks its parent, recursing to the top fragment, which casts its
        // activity to BaseActivity.
        BaseFragment parent = (BaseFragment) getParentFragment();
        if (parent != null) {
            return parent.getModel();
        } else if (getActivity() != null) {
            return (T) ((BaseActivity) getActivity()).getModel();
        } else {
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.result(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionResult(int permissionTag, int result) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseViewModel model = getModel();
        if (model != null) {
            // Registration here is undone in onDestroyView.
            model.register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseViewModel model = getModel();
        if (model != null) {
            model.unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getModel() != null) {
            getModel().rebind(this);
        }
        // The fade-in runs only if setmIsNeedAnimIn(true) was called.
        if (mIsNeedAnimIn && getView() != null) {
            getView().setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
    }

    protected void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    protected void errorMessage(String message) {
        // Skipped while detached or finishing; the host is cast to BaseActivity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).showMessage(message);
        }

    }

    @Override
    public final void update(Observable o, Object arg) {
        Handler handler = getHandler();
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = MESSAGRE_OBJECT_UPDATE ;
            msg.obj = arg;
            handler.sendMessage(msg);
        }
    }

    public void onUpdate(Object arg){}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model may be shared with the parent or activity; it is destroyed here unless
        // clearModel was called.
        if (needDestroyModel && getModel() != null) {
            getModel().onDestroy();
        }
    }

    @Nullable
    @Override
    public View getView() {
        // Returns the kept view rather than the framework's, so it stays set after onDestroyView.
        return mView;
    }


    public void startActivityForResult(Intent it, Intent next) {
        ActivityCallBackHelper.startActivityForResult(this, it, next);
    }

    public void showRestoreView() {
    }

    public void hideRestoreView() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityCallBackHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    public void progressBarIsVisible(boolean visible) {
        // PendingView finds the loading view for this fragment; it is shown or removed from
        // layout.
        View taget = PendingView.obtainView(this);
        PendingView.setVisiablity(taget, visible ? View.VISIBLE : View.GONE);
    }

    public void setmIsNeedAnimIn(boolean mIsNeedAnimIn) {
        this.mIsNeedAnimIn = mIsNeedAnimIn;
    }

    public String getChannel() {
        return Utils.getMarket(getContext());
    }

    public void clearModel() {
        needDestroyModel = false;
    }

    public boolean onBackPressed() {
        // Returns false: the back press is not consumed; subclasses return true to handle it.
        return false;
    }
}
