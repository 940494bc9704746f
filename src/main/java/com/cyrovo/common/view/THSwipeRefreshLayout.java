/*
 * A SwipeRefreshLayout that can be told which descendant to check when deciding whether the
 * pull-to-refresh gesture may start, instead of its direct child.
 */
package com.cyrovo.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class THSwipeRefreshLayout extends SwipeRefreshLayout {

    private View mScrollUpChild;


    public THSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public THSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // A direction of -1 asks whether the view can still scroll toward its top. While it can,
        // the refresh gesture is blocked; with no view set, the default check is used.
        return mScrollUpChild != null ? ViewCompat.canScrollVertically(mScrollUpChild, -1) : super.canChildScrollUp();
    }

    public void setScrollUpChild(View view) {
        mScrollUpChild = view;
    }

}
