/*
 * A button that turns into a sixty-second countdown once pressed. setPressed records the press
 * time, and runTimer then re-queues itself on background threads every half second, posting enable
 * changes to the main thread. onDraw chooses the countdown text or the saved label from the shared
 * press time, where zero means idle. A listener is told when the countdown starts and when it
 * ends.
 */
package com.cyrovo.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

public class VerifyCodeButton extends Button {
    public interface OnVerifyCodeListener {
        void onVerifyCodeStart();
        void onVerifyCodeFinished();
    }
    /**
     * Zero means idle and any other value means a countdown is running; it is volatile because the
     * timer thread and the UI thread both read and write it.
     */
    volatile long mButtonPressedTime = 0;
    Handler mHandler = new Handler(Looper.getMainLooper());
    String mTextTime;
    String mTextSaved;
    int mWidth;
    int mHight;
    OnVerifyCodeListener mListener;

    static final int MAX_TIME = 60 * 1000;

    public VerifyCodeButton(Context context) {
        super(context);
        mTextSaved = getText().toString();
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSaved = getText().toString();
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextSaved = getText().toString();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // Only a press on an idle button starts a countdown, so later presses do nothing until the
        // countdown finishes; the label and size are captured first so onDraw can restore the text
        // and hold the size.
        if( mButtonPressedTime == 0) {
            mTextSaved = getText().toString();
            mButtonPressedTime = System.currentTimeMillis();
            mWidth = getWidth();
            mHight = getHeight();
            runTimer();
            if (mListener != null) {
                mListener.onVerifyCodeStart();
            }
        }
    }

    @Override
    public boolean hasOnClickListeners() {
        // Returns false for the whole countdown, whatever listeners are set.
        if ( mButtonPressedTime == 0) {
            return super.hasOnClickListeners();
        }
        return false;
    }

    public void reset() {
        // A nonzero value keeps the countdown state, but the timer's next check sees elapsed time
        // far beyond MAX_TIME and returns to idle within one tick. An idle button stays idle.
        if (mButtonPressedTime != 0) {
            mButtonPressedTime = -1;
        }
    }

    // Updates the countdown text every 500 ms on a background thread until MAX_TIME has passed.
    private void runTimer() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                // Whole seconds elapsed, rounded down: after 12.7 s this gives 12, so the label
                // shows "48s".
                int timeLeft = (int)((currentTime-mButtonPressedTime)/1000);
                mHandler.post(new Runnable(){
                    public void run() {
                        setEnabled(false);
                    }
                });

                // The comparison is strict, so a check at exactly 60000 ms still shows "0s" and
                // the button goes idle on the following tick.
                if( currentTime-mButtonPressedTime > MAX_TIME ) {
                    mButtonPressedTime = 0;
                    mHandler.post(new Runnable(){
                        public void run() {
                            setEnabled(true);
                            if (mListener != null) {
                                mListener.onVerifyCodeFinished();
                            }
                        }
                    });
                } else {
                    mTextTime = (MAX_TIME/1000-timeLeft) + "s";
                    // Called from the background thread, so the redraw is posted; onDraw then
                    // applies mTextTime.
                    postInvalidate();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Each tick runs as a fresh background task after the 500 ms sleep, rather
                    // than looping inside one task.
                    runTimer();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ( mButtonPressedTime != 0 ) {
            setText(mTextTime);
            setWidth(mWidth);
            setHeight(mHight);
        } else {
            setText(mTextSaved);
        }
    }

    /**
     * May be null, in which case both callbacks are skipped; onVerifyCodeFinished always runs on
     * the main thread.
     */
    public void setListener(OnVerifyCodeListener l) {
        mListener = l;
    }
}
