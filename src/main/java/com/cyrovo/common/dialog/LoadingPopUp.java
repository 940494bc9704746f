/*
 * Shows a loading overlay over an activity's content view, with an animated GIF loaded by Glide.
 * Callers build it with create and call commit or excute, which hand the popup to the activity's
 * dialog helper. excuteNow then inflates and sets up the view. It does nothing for a finishing or
 * destroyed activity, and it commits again while the window is not yet active.
 */
package com.cyrovo.common.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.core.THLog;

public class LoadingPopUp extends BasePopupWindow implements ICommitDialog {

    public static LoadingPopUp create(BaseActivity activity) {
        return new LoadingPopUp(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    /**
     * 进度条显示框
     */
    public LoadingPopUp(BaseActivity context, ViewGroup pView) {
        super(context, pView);
    }

    public void commit() {
        mActivity.getDialogHelper().commitPopupWnd(this);
    }


    public void excute() {
        commit();
    }

    @Override
    public void excuteNow() {
        if (parentView == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // If the window is missing or inactive, the popup goes back through commit instead of
        // being set up now.
        if (mActivity.getWindow() == null || !mActivity.getWindow().isActive()) {
            commit();
            return;
        }

        // The parent is passed only for layout params; attachToRoot is false, so the view is not
        // added to the parent here.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_loading, parentView, false);
        ImageView posterImg = view.findViewById(R.id.iv_progress);
        Glide.with(mActivity).asGif().load(R.drawable.th_loading).into(posterImg);
        init(view, "fade", false);
        initView(view, mActivity);
    }

    private void initView(View view, final BaseActivity context) {
        View back = view.findViewById(R.id.back_invisible);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.onbackInvisibleClick();
            }
        });
        // Sets the window alpha to fully opaque, but only when the activity allows changes to
        // window attributes.
        BackgroudAlpha(1);
    }

    @Override
    public void BackgroudAlpha(float alpha) {
        if (!mActivity.sIsAllowModifyWinAttr) {
            return;
        }
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        // Dismissing is skipped unless the popup exists and is showing; any exception from dismiss
        // is logged and swallowed.
        if (pop != null && pop.isShowing()) {
            try {
                pop.dismiss();
            } catch (Exception e) {
                THLog.d(e);
            }
        }
    }
}
