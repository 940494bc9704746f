/*
 * Passes all three constructors straight to AppCompatEditText and adds nothing; its simple name
 * matches android.widget.EditText, so a file's imports decide which class it gets.
 */
package com.cyrovo.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's plain text field (activation card number and code).
 */
public class EditText extends AppCompatEditText {

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
