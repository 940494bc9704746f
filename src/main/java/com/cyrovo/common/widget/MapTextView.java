/*
 * Builds the row in the constructor from two TextViews in a horizontal LinearLayout: the label
 * wraps its content on the left, and the value takes the remaining width, right-aligned. The label
 * and hint are read once from the XML attributes. Callers then read and write only the value,
 * through getTextValue and setTextValue.
 */
package com.cyrovo.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.R;

/**
 * A "label ... value" row of an edit form: android:text gives the label on the left,
 * android:hint the value shown while none is set.
 */
public class MapTextView extends LinearLayout {
    private final TextView mKey;
    private final TextView mValue;

    public MapTextView(Context context) {
        this(context, null);
    }

    public MapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Values come back in array order, so index 0 is text and index 1 is hint; either is null
        // when absent, which leaves the label or hint blank.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence key = a.getText(0);
        CharSequence hint = a.getText(1);
        // Both values are copied out before the TypedArray is recycled, as it must be once read.
        a.recycle();

        mKey = new TextView(context);
        mKey.setText(key);
        mKey.setTextColor(getResources().getColor(R.color.text_dark));
        addView(mKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mValue = new TextView(context);
        mValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mValue.setHint(hint);
        mValue.setTextColor(getResources().getColor(R.color.midGrey));
        // Width 0 with weight 1 makes the value fill the space left after the label.
        addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getTextValue() {
        // Returns an empty string, not the hint, when no value is set.
        return mValue.getText().toString();
    }

    public void setTextValue(String value) {
        mValue.setText(value);
    }

    /**
     * Colour of the value text, as "#rrggbb".
     */
    public void setTextValueColor(String color) {
        // parseColor throws IllegalArgumentException on a string it cannot read, such as "red1";
        // both "#RRGGBB" and "#AARRGGBB" parse.
        mValue.setTextColor(Color.parseColor(color));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the state on to the value so it can show as disabled; the label's own enabled
        // state is not changed.
        mValue.setEnabled(enabled);
    }
}
