package com.cyrovo.healthbase.widget.thedittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * The text field of the health account screens (password, phone, verification code).
 */
public class THEditText extends com.cyrovo.common.view.THEditText {

    public THEditText(Context context) {
        super(context);
    }

    public THEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * The soft keyboard was closed: the field stops being the one typed into.
     */
    public void whenSoftInputHide() {
        clearFocus();
    }
}
