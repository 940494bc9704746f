/*
 * Draws a bar chart from three parallel lists: bar values, per-bar highlight flags and labels.
 * Each setter swaps in the caller's list and asks for a redraw. onDraw scales each bar against the
 * largest value, splits the width into equal slots and draws a rounded bar centred in each, with
 * labels in a strip along the bottom. The value list decides how many bars there are; a shorter
 * flag or label list leaves the extra bars grey or unlabelled.
 */
package com.cyrovo.healthbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovo.healthbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of step counts: one round-topped bar per value, scaled to the largest, with its
 * label under it; a bar whose colour flag is true is drawn in the primary colour, others grey.
 */
public class RoundBarChart extends View {
    /**
     * The setters store the caller's list itself, not a copy, and onDraw calls size() on each
     * list, so none may be set to null.
     */
    private List<Float> mVerticalList = new ArrayList<>();
    private List<Boolean> mVerticalColorList = new ArrayList<>();
    private List<String> mHorizontalList = new ArrayList<>();
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();

    public RoundBarChart(Context context) {
        this(context, null);
    }

    public RoundBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(getResources().getColor(R.color.midGrey));
    }

    public void setVerticalList(List<Float> verticalList) {
        mVerticalList = verticalList;
        invalidate();
    }

    public void setVerticalColorList(List<Boolean> verticalColorList) {
        mVerticalColorList = verticalColorList;
        invalidate();
    }

    public void setHorizontalList(List<String> horizontalList) {
        mHorizontalList = horizontalList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mVerticalList.size();
        if (count == 0) {
            return;
        }
        // Because max starts at 0, an all-zero list keeps it at 0. The height step below then
        // gives flat bars instead of dividing by zero.
        float max = 0;
        for (Float value : mVerticalList) {
            max = Math.max(max, value);
        }
        // Twice the text size is kept free at the bottom for labels, and each label's baseline
        // sits half a text size above the bottom edge.
        float labelHeight = mTextPaint.getTextSize() * 2;
        float chartHeight = getHeight() - labelHeight;
        float slot = getWidth() / (float) count;
        float barWidth = slot / 2;
        for (int i = 0; i < count; i++) {
            float centerX = slot * i + slot / 2;
            // Example: a width of 700 with 7 values gives 100-pixel slots and 50-pixel bars, and
            // bar 2 is centred at x = 250. A value of 5000 against a max of 10000 fills half of
            // chartHeight.
            float height = max == 0 ? 0 : chartHeight * mVerticalList.get(i) / max;
            boolean highlighted = i < mVerticalColorList.size() && mVerticalColorList.get(i);
            mBarPaint.setColor(getResources().getColor(highlighted ? R.color.colorPrimary : R.color.lightGrey));
            mBar.set(centerX - barWidth / 2, chartHeight - height, centerX + barWidth / 2, chartHeight);
            // A corner radius of half the bar width makes the ends fully round.
            canvas.drawRoundRect(mBar, barWidth / 2, barWidth / 2, mBarPaint);
            if (i < mHorizontalList.size()) {
                canvas.drawText(mHorizontalList.get(i), centerX, getHeight() - mTextPaint.getTextSize() / 2, mTextPaint);
            }
        }
    }
}
