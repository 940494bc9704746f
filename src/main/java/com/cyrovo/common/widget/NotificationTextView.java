/*
 * Draws the text first and the badge on top of it in onDraw, sized from the view's height. The
 * badge is a circle whose diameter is the height, touching the right edge, with the count centred
 * inside. setNotificationNumber stores the count and asks for a redraw.
 */
package com.cyrovo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cyrovo.common.R;

/**
 * A text line (the last chat message) with an unread badge drawn at its right end: a red dot
 * holding the count, none at 0, "99+" above 99.
 */
public class NotificationTextView extends AppCompatTextView {
    private int mNumber = 0;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NotificationTextView(Context context) {
        this(context, null);
    }

    public NotificationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgePaint.setColor(getResources().getColor(R.color.red));
        mNumberPaint.setColor(getResources().getColor(R.color.white));
        mNumberPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNotificationNumber(int number) {
        // Negative counts clamp to 0, which hides the badge.
        mNumber = Math.max(0, number);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNumber > 0) {
            float radius = getHeight() / 2f;
            float cx = getWidth() - radius;
            float cy = getHeight() / 2f;
            canvas.drawCircle(cx, cy, radius, mBadgePaint);
            // Text size is half the height. For example, a 60 px view gives radius 30, 30 px text
            // and a baseline at 40, which roughly centres the digits vertically.
            mNumberPaint.setTextSize(radius);
            canvas.drawText(mNumber > 99 ? "99+" : String.valueOf(mNumber), cx, cy + radius / 3, mNumberPaint);
        }
    }
}
