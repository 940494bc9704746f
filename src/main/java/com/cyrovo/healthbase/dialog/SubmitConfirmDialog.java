/*
 * Builds a confirmation popup with an optional title, custom content, and confirm, cancel and
 * close controls, configured through chained setters before it is shown. commit passes the popup
 * to the activity's dialog helper, and excuteNow inflates the layout, inserts the content and
 * applies the stored settings. Clicks and onDialogDismiss share the listener fields and
 * mIsDismiss: a click runs the matching listener and closes with mIsDismiss cleared, while other
 * dismissals follow the mode set by disableDismiss. The static sIsAllowModifyWinAttr flag is
 * turned off while the popup is built and back on when it is dismissed.
 */
package com.cyrovo.healthbase.dialog;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.common.dialog.ICommitDialog;
import com.cyrovo.healthbase.R;

public class SubmitConfirmDialog extends BasePopupWindow implements View.OnClickListener,
        ICommitDialog {

    private Button mComfirm;
    private Button mCancel;
    private ImageView mImgAlert;
    private String mTitle;
    /**
     * The close control and some dismiss modes fall back from the close listener to the negative
     * one and then to the positive one.
     */
    private View.OnClickListener mPositivieListener;
    private View.OnClickListener mNegativeListener;
    private View.OnClickListener mCloseListener;

    private String mPosiBtnText;
    private String mNegaBtnText;
    /**
     * Dismiss mode read by onDialogDismiss. 0 closes, 1 runs the first of the close, negative or
     * positive listeners, 2 sets background alpha to 0.3, 3 runs negative or else positive and
     * then closes, and any other value does nothing.
     */
    private int mIsDisable = 0;
    /**
     * onClick clears this before closing, so the mode handling in onDialogDismiss is skipped after
     * a button click.
     */
    private boolean mIsDismiss = true;
    private boolean mIsShow = true;
    private String mType;
    /**
     * The inflated root, assigned only in excuteNow; findViewById searches it, so it works only
     * after the popup has been built.
     */
    private View view;
    private View mContent;

    public SubmitConfirmDialog(BaseActivity mActivity, ViewGroup pView) {
        super(mActivity, pView);
    }

    public static SubmitConfirmDialog create(BaseActivity activity) {
        SubmitConfirmDialog dialog;
        // The activity's content view becomes the parent the popup layout is inflated against.
        dialog = new SubmitConfirmDialog(activity, (ViewGroup) activity.findViewById(android.R.id.content));
        return dialog;
    }

    public SubmitConfirmDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public SubmitConfirmDialog disableDismiss(int disableType) {
        mIsDisable = disableType;
        return this;
    }

    public SubmitConfirmDialog setOnPositiveClick(View.OnClickListener listener) {
        mPositivieListener = listener;
        return this;
    }

    public SubmitConfirmDialog setOnPositiveClick(String name, View.OnClickListener listener) {
        mPositivieListener = listener;
        mPosiBtnText = name;
        return this;
    }

    public SubmitConfirmDialog setOnNegativeClick(View.OnClickListener listener) {
        mNegativeListener = listener;
        return this;
    }

    public SubmitConfirmDialog setOnNegativeClick(String name, View.OnClickListener listener) {
        mNegativeListener = listener;
        mNegaBtnText = name;
        return this;
    }

    public SubmitConfirmDialog setOnCloseClick(View.OnClickListener listener) {
        mCloseListener = listener;
        return this;
    }

    public SubmitConfirmDialog setIsDismiss(boolean isDismiss) {
        mIsDismiss = isDismiss;
        return this;
    }

    public SubmitConfirmDialog setCloseIsShow(boolean isShow) {
        mIsShow = isShow;
        return this;
    }

    public SubmitConfirmDialog setContent(int contentLayoutID) {
        // Inflated with a null parent, so the XML root's layout params are not applied; excuteNow
        // adds this view into ll_content later.
        mContent = LayoutInflater.from(mActivity).inflate(contentLayoutID, null);
        return this;
    }

    public SubmitConfirmDialog setType(String type) {
        mType = type;
        return this;
    }
    public SubmitConfirmDialog setContent(View content) {
        mContent = content;
        return this;
    }

    public View findViewById(int layoutId){
        return view.findViewById(layoutId);
    }

    /**
     * The popup is queued through the dialog helper instead of being shown directly, and excute
     * simply calls this.
     */
    public void commit() {
        mActivity.getDialogHelper().commitPopupWnd(this);
    }

    public void excute() {
        commit();
    }
    @Override
    public void excuteNow() {
        // Nothing is built without a parent, or when the activity is finishing or destroyed.
        if (parentView == null || mActivity.isFinishing()
                || mActivity.isDestroyed()) {
            return;
        }
        // When the window is missing or inactive, the popup goes back to the dialog helper instead
        // of being built now.
        if (mActivity.getWindow() == null
                || !mActivity.getWindow().isActive()) {
            commit();
            return;
        }
        view = LayoutInflater.from(mActivity).inflate(R
                .layout.dialog_submit_confirm, parentView, false);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_content);
        if (mContent != null) {
            // A View can have only one parent, and addView throws IllegalStateException otherwise,
            // so content kept from an earlier showing is detached first.
            if(mContent.getParent() != null) {
                ((ViewGroup)mContent.getParent()).removeView(mContent);
            }
            layout.addView(mContent);
        }
        // An unset type defaults to center; initView also checks for bottom.
        if (mType == null) {
            mType = "center";
        }
        init(view, mType,mIsDismiss);
        initView(view, mActivity);
        // Turned off while the popup is up, and onDialogDismiss turns it back on.
        BaseActivity.sIsAllowModifyWinAttr = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_comfirm_btn) {
            if (mPositivieListener != null) {
                mPositivieListener.onClick(v);
            }
        } else if (v.getId() == R.id.dialog_cancel_btn) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(v);
            }
        } else if (v.getId() == R.id.close) {
            if (mCloseListener != null) {
                mCloseListener.onClick(v);
            } else if (mNegativeListener != null) {
                mNegativeListener.onClick(mCancel);
            } else if (mPositivieListener != null) {
                mPositivieListener.onClick(mComfirm);
            }
        }
        // Cleared before close() so the dismiss callback does not run listeners again through the
        // disableDismiss mode.
        setIsDismiss(false);
        close();
    }

    private void initView(View view, BaseActivity context) {
        mComfirm = (Button) view.findViewById(R.id.dialog_comfirm_btn);
        mCancel = (Button) view.findViewById(R.id.dialog_cancel_btn);
        TextView text = (TextView) view.findViewById(R.id.dialog_title);
        RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.rlv_title);
        RelativeLayout btnLayout = (RelativeLayout) view.findViewById(R.id.rlv);
        ImageView mClose = (ImageView) view.findViewById(R.id.close);
        mComfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mClose.setOnClickListener(this);
        // A null title hides the title row, the divider and the button row rlv, and for bottom
        // popups also zeroes the card margins. An empty title only hides the divider and sets no
        // text.
        if (mTitle == null) {
            titleLayout.setVisibility(View.GONE);
            view.findViewById(R.id.v_line).setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
            if ("bottom".equals(mType)) {
                CardView cardView = (CardView) view.findViewById(R.id.cv);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                cardView.setLayoutParams(layoutParams);
            }
        } else {
            if(mTitle.equals("")){
                view.findViewById(R.id.v_line).setVisibility(View.GONE);
            }else {
                text.setText(mTitle);
                text.setVisibility(View.VISIBLE);
            }
        }
        // Button texts are applied only when non-empty; otherwise the layout text stays. Each
        // button is made visible only when its listener is set, and the close icon only when
        // mIsShow is true.
        if (!Strings.isNullOrEmpty(mPosiBtnText)) {
            mComfirm.setText(mPosiBtnText);
        }
        if (mIsShow) {
            mClose.setVisibility(View.VISIBLE);
        }
        if (mPositivieListener != null) {
            mComfirm.setVisibility(View.VISIBLE);
        }
        if (mNegativeListener != null) {
            mCancel.setVisibility(View.VISIBLE);
        }
        if (!Strings.isNullOrEmpty(mNegaBtnText)) {
            mCancel.setText(mNegaBtnText);
        }
    }

    @Override
    protected void onDialogDismiss() {
        // Restores the window flag and full background alpha before the mode handling.
        BaseActivity.sIsAllowModifyWinAttr = true;
        super.BackgroudAlpha(1f);
        super.onDialogDismiss();
        // Runs only for dismissals not started by onClick. For example, mode 3 with only a
        // positive listener calls it with the confirm button and then closes.
        if (mIsDismiss) {
            switch (mIsDisable) {
                case 0:
                    close();
                    break;
                case 1:
                    if (mCloseListener != null) {
                        mCloseListener.onClick(findViewById(R.id.close));
                    } else if (mNegativeListener != null) {
                        mNegativeListener.onClick(mCancel);
                    } else if (mPositivieListener != null) {
                        mPositivieListener.onClick(mComfirm);
                    }
                    break;
                case 2:
                    BackgroudAlpha(0.3f);
                    break;
                case 3:
                    if (mNegativeListener != null) {
                        mNegativeListener.onClick(mCancel);
                    } else if (mPositivieListener != null) {
                        mPositivieListener.onClick(mComfirm);
                    }
                    close();
                    break;
                default:
                    break;
            }
        }
    }
}
