/*
 * Gates both touch paths on one flag: while it is off, the pager neither intercepts its children's
 * touches nor handles touches itself, so swipes do nothing but setCurrentItem still changes pages.
 */
package com.cyrovo.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (a single page needs no swipe).
 */
public class THViewPager extends ViewPager {
    private boolean mScrollEnabled = true;

    public THViewPager(Context context) {
        super(context);
    }

    public THViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableScroll(boolean enable) {
        mScrollEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && short-circuits, so with scrolling off the ViewPager handler is never called.
        return mScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnabled && super.onTouchEvent(ev);
    }
}
