/*
 * TextInputEditText that drives the background color of a separate underline view. bindLine
 * attaches that view, setError paints it red, and setLineColor applies a color resource to it.
 */
package com.cyrovo.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovo.common.R;

public class EditTextNew extends TextInputEditText {

    public EditTextNew(Context context) {
        super(context);
    }

    public EditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Underline view set by bindLine. While it is null, every color change is skipped.
     */
    View mLine;

    Context mContext;

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Both branches set lightGrey, so any focus change clears a red error color.
        if (focused) {
            setLineColor(R.color.lightGrey);
        } else {
            setLineColor(R.color.lightGrey);
        }
    }

    public void bindLine(View line) {
        mLine = line;
    }

    public void setError() {
        setLineColor(R.color.red);
    }

    /**
     * Takes a color resource id, not a resolved color value, and resolves it through the view's
     * Context.
     */
    public void setLineColor(int color) {
        if (mLine != null) {
            mLine.setBackgroundColor(getContext().getResources().getColor(color));
        }
    }

}
