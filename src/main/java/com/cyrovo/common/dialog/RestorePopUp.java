/*
 * Shows a popup over an activity's content view whose reload control calls back to a
 * ReloadClickListener. Like the loading popup, commit and excute pass it to the activity's dialog
 * helper. excuteNow inflates and wires the view, or commits again while the window is inactive.
 */
package com.cyrovo.common.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.core.THLog;

public class RestorePopUp extends BasePopupWindow implements ICommitDialog {


    public ReloadClickListener listener;

    public ReloadClickListener getListener() {
        return listener;
    }

    /**
     * A null argument is ignored, so an existing listener cannot be cleared through this setter.
     */
    public void setListener(ReloadClickListener listener) {
        if (null != listener) {
            this.listener = listener;
        }
    }


    public static RestorePopUp create(BaseActivity activity) {
        return new RestorePopUp(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public RestorePopUp(BaseActivity context, ViewGroup pView) {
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
        // A missing or inactive window defers the popup by committing it again instead of
        // inflating now.
        if (mActivity.getWindow() == null || !mActivity.getWindow().isActive()) {
            commit();
            return;
        }

        final View view = LayoutInflater.from(mActivity).inflate(R.layout.view_network_failurea, parentView, false);
        init(view, "fade", false);
        initView(view, mActivity);
    }


    private void initView(View view, final BaseActivity context) {
        reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reload work is left entirely to the listener; the popup does not dismiss itself
               // here.
               listener.restore();
            }
        });

    }

    private TextView reload;

    public interface ReloadClickListener {
         void restore();
    }


    public void dismiss() {
        // Unlike the loading popup, dismiss is tried whenever the popup exists, even if it is not
        // showing; exceptions are logged and swallowed.
        if (pop != null) {
            try {
                pop.dismiss();
            } catch (Exception e) {
                THLog.d(e);
            }
        }
    }
}
