package com.cyrovo.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * "Get code" button: a click starts a 60 s countdown shown on the button (disabled meanwhile)
 * and tells the listener to send the code; reset() ends the countdown at once.
 */
public class VerifyCodeButton extends AppCompatButton {

    public interface OnVerifyCodeListener {
        void onVerifyCodeStart();

        void onVerifyCodeFinished();

        void onReset();
    }

    static final int MAX_SECONDS = 60;

    private OnVerifyCodeListener mListener;
    private CharSequence mTextSaved;
    private int mSecondsLeft = 0;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                finishCountdown();
                if (mListener != null) {
                    mListener.onVerifyCodeFinished();
                }
            } else {
                setText(mSecondsLeft + "s");
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public VerifyCodeButton(Context context) {
        super(context);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnVerifyCodeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        if (mSecondsLeft == 0) {
            startCountdown();
        }
        return super.performClick();
    }

    /**
     * Starts the countdown as a click would, without a touch (e.g. sending the code on arrival).
     */
    public void clickOnVertify() {
        performClick();
    }

    /**
     * May be called from a request's callback thread; the button changes on the UI thread.
     */
    public void reset() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSecondsLeft > 0) {
                    mHandler.removeCallbacks(mTick);
                    finishCountdown();
                }
                if (mListener != null) {
                    mListener.onReset();
                }
            }
        });
    }

    private void startCountdown() {
        mTextSaved = getText();
        mSecondsLeft = MAX_SECONDS;
        setEnabled(false);
        setText(mSecondsLeft + "s");
        mHandler.postDelayed(mTick, 1000);
        if (mListener != null) {
            mListener.onVerifyCodeStart();
        }
    }

    private void finishCountdown() {
        mSecondsLeft = 0;
        setText(mTextSaved);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
