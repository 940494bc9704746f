package com.cyrovo.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrovo.healthbase.widget.thedittext.THEditText;

/**
 * The text field of the change-password form; the screen reads it as a THEditText.
 */
public class THEditAnimText extends THEditText {

    public THEditAnimText(Context context) {
        super(context);
    }

    public THEditAnimText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
