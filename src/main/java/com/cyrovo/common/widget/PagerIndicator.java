/*
 * Sizes and draws itself from one count: the value from setIndicatorCount when one is set,
 * otherwise the bound pager's adapter count, or 0 with no pager or adapter. setViewPage moves its
 * page-change listener to the new pager and copies that pager's current page, and onPageSelected
 * then keeps the filled dot in step. A change to the count asks for both layout and redraw; a new
 * current page asks only for a redraw.
 */
package com.cyrovo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovo.common.R;

/**
 * A row of dots, one per page of the bound ViewPager (or setIndicatorCount dots, for a banner
 * whose last page repeats the first); the current page's dot is filled with the primary colour.
 */
public class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private int mCurrent = 0;
    /**
     * -1 means no fixed count; any value from 0 up overrides the adapter count.
     */
    private int mIndicatorCount = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mSpace = 12 * density;
    }

    public void setViewPage(ViewPager viewPager) {
        // Detaching from the old pager stops it from moving this indicator after a swap.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        // Copies the page as is; with a fixed count smaller than the page index, no dot is filled
        // until onPageSelected wraps it.
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    public void setIndicatorCount(int count) {
        mIndicatorCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        // Taken as is, without the wrapping that onPageSelected applies.
        mCurrent = current;
        invalidate();
    }

    private int getCount() {
        if (mIndicatorCount >= 0) {
            return mIndicatorCount;
        }
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 3 dots at density 2 have radius 8 and space 24, giving 3*16 + 2*24 = 96 px plus
        // padding; 0 dots give only the padding.
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mSpace) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float total = count * 2 * mRadius + Math.max(0, count - 1) * mSpace;
        // Centres the row in the actual width; x starts at the first dot's centre, and each step
        // moves one diameter plus the gap.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Only the dot whose index equals mCurrent is filled, so a current value outside
            // 0..count-1 fills none.
            mPaint.setColor(getResources().getColor(i == mCurrent ? R.color.colorPrimary : R.color.lightGrey));
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpace;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int count = getCount();
        // Wraps the page into the dot range: with 3 dots, page 3 (a repeat of the first) maps to
        // dot 0. With no dots the position is kept, which avoids a division by zero.
        mCurrent = count > 0 ? position % count : position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
