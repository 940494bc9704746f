package com.cyrovo.childcare.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrovo.common.widget.MapTextView;

/**
 * A child-profile form row that also takes its value colour as a colour int.
 */
public class MapChildTextView extends MapTextView {

    public MapChildTextView(Context context) {
        super(context);
    }

    public MapChildTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextValueColor(int color) {
        setTextValueColor(String.format("#%06X", 0xFFFFFF & color));
    }
}
