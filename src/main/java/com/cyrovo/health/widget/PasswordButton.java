/*
 * Switches a bound TextView between masked and plain text and swaps the button's own drawable to
 * match. The state changes in setPressed, not in a click handler, so every setPressed call flips
 * mIsPressed once, including the call the click listener makes. bindPasswordTextView must run
 * before the first press, because both show and hide use mTextView.
 */
package com.cyrovo.health.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;

public class PasswordButton extends Button {

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The argument is ignored: true and false both flip between shown and hidden.
        mIsPressed = !mIsPressed;
        doAction();
    }

    boolean mIsPressed = false;
    TextView mTextView;

    public PasswordButton(Context context) {
        super(context);
        init();
    }

    public PasswordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Routes the click through setPressed, so a click flips the state once more.
                setPressed(true);
            }
        });
    }

    public void bindPasswordTextView(TextView textView) {
        mTextView = textView;
        // Masks the field immediately, which matches mIsPressed starting false.
        mTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void doAction() {
        if (mIsPressed) {
            showPassword();
        } else {
            hidepassword();
        }
    }

    private void showPassword() {
        setBackgroundResource(R.drawable.showpassword);
        // HideReturnsTransformationMethod shows the characters as typed.
        mTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    private void hidepassword() {
        setBackgroundResource(R.drawable.hidepassword);
        mTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
