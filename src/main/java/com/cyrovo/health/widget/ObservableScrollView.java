/*
 * Forwards every scroll change of the base scroll view to one optional listener, after the base
 * class has handled it.
 */
package com.cyrovo.health.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * com.cyrovo.common.widget.ObservableScrollView that tells a ScrollViewListener where it scrolled.
 */
public class ObservableScrollView extends com.cyrovo.common.widget.ObservableScrollView {
    /**
     * The only listener; a later setScrollViewListener call replaces it, and null turns forwarding
     * off.
     */
    private ScrollViewListener mScrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class handles the change first, so the listener only hears of offsets it has
        // already applied.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            // Passes this view with the new (x, y) and previous (oldx, oldy) offsets, so one
            // listener can tell several scroll views apart.
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
