/*
 * Infers soft-keyboard visibility from layout changes by comparing the root view's height with the
 * window's visible frame. It calls the overridable expand and collapse hooks once per change,
 * using the expanded flag to tell transitions apart.
 */
package com.cyrovo.healthbase.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.cyrovo.core.THLog;

public abstract class OnKeyBoardStateChangeListener implements View.OnLayoutChangeListener {

    private boolean expanded = false;

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final Rect r = new Rect();
        v.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;

        // The gap is in raw pixels: a 1920 px root with 1100 px visible gives 820 > 200, so it
        // counts as expanded; a gap of exactly 200 changes nothing either way.
        if (!expanded && v.getRootView().getHeight() - visibleHeight > 200) {
            expanded = true;
            onKeyboardExpand();
            THLog.d("keyboard is expanded ");
        } else if (expanded && v.getRootView().getHeight() - visibleHeight < 200) {
            expanded = false;
            onKeyboardCollapse();
            THLog.d("keyboard is collapsed ");
        }
    }

    public final boolean isExpanded() {
        return expanded;
    }

    protected void onKeyboardExpand() {
    }

    protected void onKeyboardCollapse() {
    }

    /**
     * Converts dp to pixels with the display density, so 10 dp at density 3 gives 30 px.
     */
    private static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

}
