/*
 * A confirm/cancel popup built on a base popup window whose parent is the activity's decor view.
 * Both constructors inflate the same layout, place it with init(view, "center") and then wire up
 * the title and the two buttons. Tapping either button clears mIsDismiss before running its
 * callback and closing. That lets onDialogDismiss tell a button close apart from any other
 * dismissal. For the other dismissals, the cancel callback runs if one was given.
 */
package com.cyrovo.healthbase.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.healthbase.R;

public class IsConfirmDialog extends BasePopupWindow {
    private OnSafetySure onSafetySure;
    private OnSafetySure onCancleSure;
    String title;
    TextView tv_title;
    /**
     * Only DISABLE_NONE is ever assigned, so the switch in onDialogDismiss always takes that case.
     */
    private int mIsDisable = IsConfirmDialog.DISABLE_NONE;
    /**
     * Stays true until either button is tapped. Once false it never returns to true for this
     * instance.
     */
    private boolean mIsDismiss = true;

    private static final int DISABLE_NONE = 1;

    public IsConfirmDialog(BaseActivity context, ViewGroup pView, OnSafetySure onSafetySure, OnSafetySure onCancleSure, String title) {
        super(context, pView);
        this.onSafetySure = onSafetySure;
        this.onCancleSure = onCancleSure;
        this.title = title;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_isconfirm, pView, false);
        init(view, "center");
        init(view);
    }

    public IsConfirmDialog(BaseActivity context, ViewGroup pView, OnSafetySure onSafetySure, String title) {
        super(context, pView);
        this.onSafetySure = onSafetySure;
        // This form leaves onCancleSure null, so the cancel button and an outside dismissal only
        // close the popup.
        this.title = title;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_isconfirm, pView, false);
        init(view, "center");
        init(view);
    }

    public static IsConfirmDialog create(BaseActivity activity, IsConfirmDialog.OnSafetySure onSafetySure, String title) {
        // The decor view of the activity's window is cast to ViewGroup and used as the popup's
        // parent.
        return new IsConfirmDialog(activity, (ViewGroup) activity.getWindow().getDecorView(), onSafetySure, title);
    }

    public static IsConfirmDialog create(BaseActivity activity, IsConfirmDialog.OnSafetySure onSafetySure, OnSafetySure onCancleSure, String title) {
        return new IsConfirmDialog(activity, (ViewGroup) activity.getWindow().getDecorView(), onSafetySure, onCancleSure, title);
    }


    private void init(View view) {
        tv_title = (TextView) view.findViewById(R.id.title);
        tv_title.setText(title);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the callback, so a later onDialogDismiss will not run the cancel
                // callback a second time.
                mIsDismiss = false;
                if (onCancleSure != null) {
                    onCancleSure.clickSure();

                }
                close();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsDismiss = false;
                // Called without a null check, so the confirm callback passed to the constructor
                // must not be null.
                onSafetySure.clickSure();
                close();
            }
        });

    }


    @Override
    protected void onDialogDismiss() {
        super.BackgroudAlpha(1f);
        super.onDialogDismiss();
        // Only dismissals that did not come from a button reach the cancel callback.
        if (mIsDismiss) {
            switch (mIsDisable) {
                case DISABLE_NONE:
                    if (onCancleSure != null) {
                        onCancleSure.clickSure();
                    }
                    break;
            }

            return;
        }
    }

    public interface OnSafetySure {
        void clickSure();
    }
}
