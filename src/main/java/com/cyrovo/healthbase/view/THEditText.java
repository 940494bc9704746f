package com.cyrovo.healthbase.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text field of the registration form's bound layout.
 */
public class THEditText extends com.cyrovo.common.view.THEditText {

    public THEditText(Context context) {
        super(context);
    }

    public THEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
