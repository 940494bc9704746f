/*
 * Overlay that animates a filled circle growing from a given window point until it covers the
 * view, then calls the end listener. Callers set the location, the starting radius and the
 * listener, then call start(). Each animation frame updates mRadius and redraws, and onDraw
 * converts the window point to local coordinates. Nothing is drawn until start() sets mRunning.
 */
package com.cyrovo.healthbase.widget.nextbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovo.healthbase.R;

/**
 * Full-screen overlay that, after a successful "next", grows a primary-coloured circle from the
 * button's centre until it covers the screen, then tells the OnEndListener (which moves on).
 */
public class RoundView extends View {

    public interface OnEndListener {
        void OnEnd();
    }

    private static final long DURATION = 400;

    /**
     * Holds window coordinates, stored by reference. The default {0, 0} puts the centre at the
     * window's top-left corner.
     */
    private int[] mLocation = new int[2];
    private float mRadius = 0;
    private boolean mRunning = false;
    private OnEndListener mEndListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * The circle's centre in window coordinates (THNextButton.getButtonLocation).
     */
    public void setLocation(int[] location) {
        mLocation = location;
    }

    /**
     * The starting radius; the button's height gives a circle as big as the round button.
     */
    public void setRedius(int diameter) {
        // Example: a button height of 120 gives a starting radius of 60.
        mRadius = diameter / 2f;
    }

    public void setEndListener(OnEndListener listener) {
        mEndListener = listener;
    }

    public void start() {
        setVisibility(VISIBLE);
        bringToFront();
        mRunning = true;
        // The diagonal is the longest distance from any point in the view to a corner, so a circle
        // of that radius covers the view wherever its centre lies. Example: 1080 by 1920 gives
        // about 2203. Math.max keeps the end near 1.4 before layout, when both sizes are 0.
        float end = (float) Math.hypot(Math.max(getWidth(), 1), Math.max(getHeight(), 1));
        ValueAnimator animator = ValueAnimator.ofFloat(mRadius, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRadius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mEndListener != null) {
                    // This fires when the animation ends. The circle stays drawn at full size
                    // afterwards, because mRunning is not reset in this class.
                    mEndListener.OnEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRunning) {
            int[] own = new int[2];
            getLocationInWindow(own);
            // Subtracting the view's own window position turns the window-based centre into canvas
            // coordinates.
            canvas.drawCircle(mLocation[0] - own[0], mLocation[1] - own[1], mRadius, mPaint);
        }
    }
}
