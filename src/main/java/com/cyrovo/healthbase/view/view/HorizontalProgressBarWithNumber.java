/*
 * Progress bar that draws its own horizontal line, with the percentage text at the end of the
 * filled part. onMeasure sizes the height from the text size plus padding. onDraw splits the
 * padded width into a primary-coloured reached line, the text and a grey remaining line.
 */
package com.cyrovo.healthbase.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.cyrovo.healthbase.R;

/**
 * Horizontal bar (download progress) with the percentage written after the reached part.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 12 sp at a scaledDensity of 2 gives 24-pixel text, so the wanted height is 36
        // pixels plus padding. resolveSize lets an exact spec, or a smaller at-most spec, override
        // it.
        int height = (int) (mPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // This uses integer division: progress 37 of max 120 gives 3700 / 120 = 30%. A max of 0
        // shows 0%.
        String text = (getMax() == 0 ? 0 : getProgress() * 100 / getMax()) + "%";
        float textWidth = mPaint.measureText(text);
        // The text width is taken off first, so even at full progress the label ends at the right
        // padding rather than past it.
        float reached = (width - textWidth) * (getMax() == 0 ? 0 : getProgress() / (float) getMax());
        float left = getPaddingLeft();
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawLine(left, centerY, left + reached, centerY, mPaint);
        // Subtracting half of descent plus ascent centres the text vertically on the line.
        canvas.drawText(text, left + reached, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        mPaint.setColor(getResources().getColor(R.color.lightGrey));
        canvas.drawLine(left + reached + textWidth, centerY, left + width, centerY, mPaint);
    }
}
