/*
 * Appends .0 to a whole number typed into an EditText when the field loses focus, so the value
 * reads as a decimal.
 */
package com.cyrovo.childcare.utils;

import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class TextChangListenerUtil implements View.OnFocusChangeListener {
    private float maxValue;
    private float minValue;
    private EditText etView;
    private TextType type;
    public enum TextType{
        HEIGHT,WEIGHT,HCF
    }
    public TextChangListenerUtil(float max,float min, EditText editText, TextType textType){
        maxValue = max;
        etView = editText;
        type = textType;
        minValue = min;
    }
    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        // Reports the focus event to the analytics agent first.
        VdsAgent.onFocusChange(this, v, hasFocus);
    if(!hasFocus){
        String etValue = etView.getText().toString();
        if(!etValue.trim().isEmpty()){
            // Matches positive integers without a leading zero: "12" becomes "12.0", while "0",
            // "012" and "12.5" stay unchanged.
            if(etValue.matches("^[1-9]\\d*$")){
                etView.setText(etValue + ".0");
            }
        }


    }

    }
}
