/*
 * Draws an upload overlay: a translucent dark fill over the whole view, a grey full ring, and a
 * white arc growing clockwise from the top with progress out of 100. setProgress clamps the value
 * and requests a redraw through postInvalidate.
 */
package com.cyrovo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress laid over a picture: a dimmed cover with a ring filling up to 100.
 * setProgress may be called from any thread.
 */
public class TasksCompletedView extends View {
    private static final int TOTAL = 100;
    private volatile int mProgress = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(TOTAL, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.argb(0x66, 0, 0, 0));
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        float stroke = radius / 5;
        mPaint.setStrokeWidth(stroke);
        mOval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        mPaint.setColor(Color.GRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        // Progress 40 sweeps 144 degrees, starting at -90 (twelve o'clock).
        canvas.drawArc(mOval, -90, 360f * mProgress / TOTAL, false, mPaint);
    }
}
