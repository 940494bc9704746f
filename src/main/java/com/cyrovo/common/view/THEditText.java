/*
 * Adds no behaviour of its own: all three constructors pass straight to AppCompatEditText, so it
 * acts as that class under its own type name in layouts.
 */
package com.cyrovo.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The text field of the login, registration and password forms.
 */
public class THEditText extends AppCompatEditText {

    public THEditText(Context context) {
        super(context);
    }

    public THEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public THEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
