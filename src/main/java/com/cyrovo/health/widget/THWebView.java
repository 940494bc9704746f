/*
 * WebView built on the com.tencent.smtt SDK that stops any enclosing ViewPager from taking touch
 * gestures, so the page keeps its own swipes. The intercept, touch and overscroll overrides pass
 * control to the SDK's super_ methods.
 */
package com.cyrovo.health.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

public class THWebView extends WebView {
    public THWebView(Context context) {
        super(context);
    }

    public THWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public THWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disallow scrolling by container
        View rootView = getRootView();
        View container = (View) getParent();
        // Walks every ancestor up to the root and flags each ViewPager found, so nested pagers are
        // all covered. The framework clears this flag at the start of each new gesture, which is
        // why it is set again on every intercept check.
        while (container != null && container != rootView) {
            if (container instanceof ViewPager) {
                ((ViewPager) container).requestDisallowInterceptTouchEvent(true);
            }
            container = (View) container.getParent();
        }
        // Delegates to the SDK's super_onInterceptTouchEvent for the actual decision.
        return super_onInterceptTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super_onTouchEvent(event);
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        super.setOnTouchListener(onTouchListener);
    }

}
