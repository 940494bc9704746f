/*
 * Builds and shows a confirm/cancel popup over the activity's content view; the chained setters
 * only record values until it is shown. commit hands the dialog to the activity's dialog helper,
 * which decides when excuteNow runs. excuteNow inflates the layout, passes the position type and
 * dismiss flag to the base popup, and binds texts, image and buttons in initView. A tap on a
 * button or the close icon runs the matching listener and closes the popup. onDialogDismiss
 * restores the window state and then, by the mode set through disableDismiss, closes, re-dims or
 * forwards the dismissal to a listener.
 */
package com.cyrovo.common.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;

public class AlertConfirmDialog extends BasePopupWindow implements View.OnClickListener, ICommitDialog {

    private String mTitle;

    private String mContent;

    private String mType;

    private int mTextColor;

    private Button mComfirm;

    private Button mCancel;

    private ImageView mClose;

    /**
     * Drawable resource id for the alert image; 0 leaves the image view with the visibility it was
     * inflated with.
     */
    private int mImageId;

    private ImageView mImgAlert;

    /**
     * Mode read by onDialogDismiss while mIsDismiss is true: 0 calls close, 1 forwards to the
     * close callback or a button listener without closing, 2 only sets the background alpha back
     * to 0.3, 3 tries a button listener and then closes; other values do nothing.
     */
    private int mIsDisable = 0;

    /**
     * Passed to the base popup's init and also gates the mIsDisable switch on dismiss; onClick
     * clears it before closing.
     */
    private boolean mIsDismiss = true;

    private boolean mIsShow = true;

    //   设置点击关闭按钮的回调
    private OnClickClose onClickClose;

    private OnCloseListener onCloseListener;

    public AlertConfirmDialog(final BaseActivity context, final ViewGroup pView)
    {
        super(context, pView);
    }

    public static AlertConfirmDialog create(BaseActivity activity)
    {
        return new AlertConfirmDialog(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public AlertConfirmDialog setTitle(String title)
    {
        mTitle = title;
        return this;
    }

    public AlertConfirmDialog setContent(String content)
    {
        mContent = content;
        return this;
    }

    public AlertConfirmDialog disableDismiss(int isDisable)
    {
        mIsDisable = isDisable;
        return this;
    }

    public AlertConfirmDialog setType(String type)
    {
        mType = type;
        return this;
    }

    /**
     * Confirm button callback; setting it makes the button visible in initView. In the close and
     * dismiss fallbacks the cancel callback is always tried before this one.
     */
    private View.OnClickListener mPositivieListener;

    private String mPosiBtnText;

    public AlertConfirmDialog setOnPositiveClick(View.OnClickListener listener)
    {
        mPositivieListener = listener;
        return this;
    }

    public AlertConfirmDialog setOnPositiveClick(String name, View.OnClickListener listener)
    {
        mPositivieListener = listener;
        mPosiBtnText = name;
        return this;
    }

    private View.OnClickListener mNegativeListener;

    private String mNegaBtnText;

    public AlertConfirmDialog setOnNegativeClick(View.OnClickListener listener)
    {
        mNegativeListener = listener;
        return this;
    }

    public AlertConfirmDialog setOnNegativeClick(String name, View.OnClickListener listener)
    {
        mNegativeListener = listener;
        mNegaBtnText = name;
        return this;
    }

    public AlertConfirmDialog setIsDismiss(boolean isDismiss)
    {
        mIsDismiss = isDismiss;
        return this;
    }

    public AlertConfirmDialog setCloseIsShow(boolean isShow)
    {
        mIsShow = isShow;
        return this;
    }

    public boolean isTmpResponseClose()
    {
        return tmpResponseClose;
    }

    /**
     * When false, the close icon and dismiss modes 1 and 3 no longer fall back to the button
     * listeners; the callback from setOnClickClose is not affected by this flag.
     */
    public AlertConfirmDialog setTmpResponseClose(final boolean tmpResponseClose)
    {
        this.tmpResponseClose = tmpResponseClose;
        return this;
    }

    public AlertConfirmDialog setImageView(int imageId)
    {
        mImageId = imageId;
        return this;
    }

    /**
     * Routes content to the alternate text view; textColor is a color resource id resolved with
     * getColor in initView, not a color value.
     */
    public AlertConfirmDialog setColorText(int textColor, String content)
    {
        mContent = content;
        mTextColor = textColor;
        return this;
    }

    private int contentGravity = Gravity.CENTER;

    public AlertConfirmDialog setContentGravity(int gravity)
    {
        contentGravity = gravity;
        return this;
    }

    /**
     * Shows nothing itself: the activity's dialog helper decides when excuteNow runs, so several
     * popups can be shown one after another.
     */
    public void commit()
    {
        mActivity.getDialogHelper().commitPopupWnd(this);
    }

    public void excute()
    {
        commit();
    }

    @Override
    public void excuteNow()
    {
        if(parentView == null || mActivity.isFinishing() || mActivity.isDestroyed())
            return;

        if(mActivity.getWindow() == null || !mActivity.getWindow().isActive()){
            // 窗口未获取焦点, 改为下次弹窗
            commit();
            return;
        }

        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it here.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_confirmorcancel, parentView, false);
        if(mType == null){
            mType = "center";
        }
        super.init(view, mType, mIsDismiss);
        initView(view, mActivity);
        mActivity.sIsAllowModifyWinAttr = false;
    }


    @Override
    public void onClick(final View v)
    {
        if(v.getId() == R.id.dialog_comfirm_btn){
            if(mPositivieListener != null){
                mPositivieListener.onClick(v);
            }
        } else if(v.getId() == R.id.dialog_cancel_btn){
            if(mNegativeListener != null){
                mNegativeListener.onClick(v);
            }
        } else if(v.getId() == R.id.close){
            // Close icon: the close callback wins; otherwise a button listener is reused, cancel
            // first, with that button passed as the clicked view.
            if(onClickClose != null){
                onClickClose.onClickClose(this);
            } else if(mNegativeListener != null && tmpResponseClose){
                mNegativeListener.onClick(mCancel);
            } else if(mPositivieListener != null && tmpResponseClose){
                mPositivieListener.onClick(mComfirm);
            }
        }
        // Clearing mIsDismiss first means that if onDialogDismiss runs from this close, its mode
        // switch is skipped, so the fallback listeners do not fire a second time.
        setIsDismiss(false);
        close();
    }

    public interface OnClickClose {

        void onClickClose(AlertConfirmDialog dialog);
    }

    public interface OnCloseListener {


        void onClose(AlertConfirmDialog dialog);
    }

    public AlertConfirmDialog setOnClickClose(OnClickClose onClickClose)
    {
        this.onClickClose = onClickClose;
        return this;
    }

    public AlertConfirmDialog setOnCloseListener(OnCloseListener onCloseListener)
    {
        this.onCloseListener = onCloseListener;
        return this;
    }

    private void initView(View view, BaseActivity context)
    {
        mComfirm = (Button) view.findViewById(R.id.dialog_comfirm_btn);
        mCancel = (Button) view.findViewById(R.id.dialog_cancel_btn);
        mClose = (ImageView) view.findViewById(R.id.close);
        mImgAlert = (ImageView) view.findViewById(R.id.img_alerts);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(mTitle);
        TextView content = (TextView) view.findViewById(R.id.dialog_content);
        TextView contentgreen = (TextView) view.findViewById(R.id.dialog_content_green);
        content.setGravity(contentGravity);
        contentgreen.setGravity(contentGravity);
        // A non-zero mTextColor shows the alternate content view and hides the plain one;
        // otherwise the reverse.
        if(mTextColor != 0){
            contentgreen.setTextColor(mActivity.getResources().getColor(mTextColor));
            contentgreen.setText(mContent);
            contentgreen.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        } else {
            // The span covers only one character at the first "1次" match: if it starts at index 4,
            // the span is [4, 5), so just the digit 1 is drawn in colorPrimary.
            if(mContent != null && mContent.contains("1次")){
                SpannableStringBuilder style = new SpannableStringBuilder(mContent);
                style.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.colorPrimary)),
                        mContent.indexOf("1次"), mContent.indexOf("1次") + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                content.setText(style);
            } else{
                content.setText(mContent);
            }
            content.setVisibility(View.VISIBLE);
            contentgreen.setVisibility(View.GONE);
        }
        if(mImageId != 0){
            mImgAlert.setVisibility(View.VISIBLE);
            mImgAlert.setImageResource(mImageId);
        }
        mComfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mClose.setOnClickListener(this);

        // Labels and visibility are only ever set, never reset: an empty label keeps the inflated
        // text, and a button with no listener keeps the visibility it was inflated with.
        if(!Strings.isNullOrEmpty(mPosiBtnText)){
            mComfirm.setText(mPosiBtnText);
        }
        if(mIsShow){
            mClose.setVisibility(View.VISIBLE);
        }
        if(mPositivieListener != null){
            mComfirm.setVisibility(View.VISIBLE);
        }
        if(mNegativeListener != null){
            mCancel.setVisibility(View.VISIBLE);
        }
        if(!Strings.isNullOrEmpty(mNegaBtnText)){
            mCancel.setText(mNegaBtnText);
        }
    }

    private boolean tmpResponseClose = true;

    @Override
    protected void onDialogDismiss()
    {
        mActivity.sIsAllowModifyWinAttr = true;
        if(onCloseListener != null){
            onCloseListener.onClose(this);
        }
        super.BackgroudAlpha(1.0f);

        super.onDialogDismiss();
        if(mIsDismiss){
            switch(mIsDisable)
            {
                case 0:
                    close();
                    break;
                case 1:
                    if(onClickClose == null){
                        if(mNegativeListener != null && tmpResponseClose){
                            mNegativeListener.onClick(mCancel);
                        } else if(mPositivieListener != null && tmpResponseClose){
                            mPositivieListener.onClick(mComfirm);
                        }
                    } else{
                        onClickClose.onClickClose(this);
                    }
                    break;
                // Mode 2 returns right after dimming to 0.3, undoing the 1.0 alpha set above.
                case 2:
                    super.BackgroudAlpha(0.3f);
                    return;
                // Mode 3 ignores the close callback and always calls close after trying the
                // listeners.
                case 3:
                    if(mNegativeListener != null && tmpResponseClose){
                        mNegativeListener.onClick(mCancel);
                    } else if(mPositivieListener != null && tmpResponseClose){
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
