/*
 * Wraps a caller-built view in a BasePopupWindow. The Builder creates the popup over the
 * activity's content view, stores the init listener, an optional status listener and the display
 * type, then commits the popup to the activity's dialog helper. When excuteNow runs, it builds the
 * view through the listener and hands it to init with the chosen type. Call setInitListener before
 * excute, because excuteNow calls the listener.
 */
package com.cyrovo.common.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;

/**
 * A popup whose content view the caller builds (OnDialogListener.init); it is queued and shown
 * through the activity's dialog helper like the other popups.
 */
public class SimplePopUp extends BasePopupWindow implements ICommitDialog {

    public interface OnDialogListener {
        /**
         * Returns the content view; excuteNow passes null as view and the popup's parentView as
         * parent.
         */
        View init(Activity activity, Object view, ViewGroup parent, SimplePopUp dialog);
    }

    private OnDialogListener mInitListener;
    /**
     * Centred by default; setType replaces this, and excuteNow passes the type to init.
     */
    private String mType = PopupWindow_CENTER;

    public SimplePopUp(BaseActivity context, ViewGroup pView) {
        super(context, pView);
    }

    @Override
    public void excuteNow() {
        // With no parent, or with the activity finishing or destroyed, the popup is dropped
        // without being requeued.
        if (parentView == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // If the window is missing or not yet active, the popup goes back to the dialog helper
        // instead of showing now.
        if (mActivity.getWindow() == null || !mActivity.getWindow().isActive()) {
            mActivity.getDialogHelper().commitPopupWnd(this);
            return;
        }
        View view = mInitListener.init(mActivity, null, parentView, this);
        init(view, mType, false);
    }

    public static class Builder {
        private final SimplePopUp mPopUp;

        public Builder(BaseActivity activity) {
            // The activity's content root becomes the popup's parent.
            mPopUp = new SimplePopUp(activity, (ViewGroup) activity.findViewById(android.R.id.content));
        }

        public Builder setInitListener(OnDialogListener listener) {
            mPopUp.mInitListener = listener;
            return this;
        }

        public Builder setOnStatusChangeListerner(IDialogListener listener) {
            mPopUp.addListener(listener);
            return this;
        }

        public Builder setType(String type) {
            mPopUp.mType = type;
            return this;
        }

        /**
         * Hands the popup to the dialog helper rather than showing it, and returns it so the
         * caller can keep a reference.
         */
        public SimplePopUp excute() {
            mPopUp.mActivity.getDialogHelper().commitPopupWnd(mPopUp);
            return mPopUp;
        }
    }
}
