package com.cyrovo.healthbase.widget.nextbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * "Next" button of the account forms: on a tap it shrinks into a round spinner while the
 * request runs (changeToRound), stays round on success (a RoundView then grows from it) and
 * turns back into the button on failure.
 */
public class THNextButton extends AppCompatButton {

    public interface OnAnimEnd {
        void onAnimEnd();
    }

    private static final long DURATION = 300;

    private CharSequence mText;
    private int mWidth;
    private boolean mLoading = false;
    private float mSweepStart = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();

    public THNextButton(Context context) {
        this(context, null);
    }

    public THNextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFFFFFFF);
    }

    public void changeToRound(final OnAnimEnd onAnimEnd) {
        if (mLoading) {
            return;
        }
        mText = getText();
        mWidth = getWidth();
        setText("");
        setEnabled(false);
        ValueAnimator animator = ValueAnimator.ofInt(mWidth, getHeight());
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewWidth((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoading = true;
                invalidate();
                if (onAnimEnd != null) {
                    onAnimEnd.onAnimEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * The request succeeded: the spinner stops, the button stays round.
     */
    public void onSuccess() {
        mLoading = false;
        invalidate();
    }

    /**
     * The request failed: the button gets its width and text back.
     */
    public void onFail() {
        mLoading = false;
        if (mText != null) {
            setViewWidth(mWidth > 0 ? mWidth : ViewGroup.LayoutParams.MATCH_PARENT);
            setText(mText);
            mText = null;
        }
        setEnabled(true);
    }

    /**
     * Centre of the button in window coordinates, where a RoundView starts growing.
     */
    public int[] getButtonLocation() {
        int[] location = new int[2];
        getLocationInWindow(location);
        location[0] += getWidth() / 2;
        location[1] += getHeight() / 2;
        return location;
    }

    public int getViewHeight() {
        return getHeight();
    }

    private void setViewWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLoading) {
            float size = getHeight() / 3f;
            mPaint.setStrokeWidth(size / 6);
            mArc.set(getWidth() / 2f - size, getHeight() / 2f - size, getWidth() / 2f + size, getHeight() / 2f + size);
            canvas.drawArc(mArc, mSweepStart, 270, false, mPaint);
            mSweepStart = (mSweepStart + 12) % 360;
            postInvalidateDelayed(30);
        }
    }
}
