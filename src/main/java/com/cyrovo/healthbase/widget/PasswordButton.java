/*
 * Shows or masks the text of a bound TextView and swaps its own background between a visible and
 * an invisible icon to match. Every setPressed call flips mIsPressed whatever its argument, and
 * doAction then applies the new state; clicks reach it through setPressed(true).
 * bindPasswordTextView must run before the first press, because both branches use mTextView.
 */
package com.cyrovo.healthbase.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class PasswordButton extends AppCompatButton {

    TextView mTextView;
    /**
     * true means the bound text is shown in clear.
     */
    boolean mIsPressed = false;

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

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Toggles on every call, including calls the framework makes during a touch, not just on
        // clicks.
        mIsPressed =!mIsPressed;
        doAction();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPressed(true);
            }
        });
    }

    public void bindPasswordTextView(TextView textView) {
        mTextView = textView;
        // Starts the bound view masked; mIsPressed is not reset here.
        mTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void
    doAction() {
        if (mIsPressed) {
            showPassword();
        } else {
            hidepassword();
        }
    }

    private void showPassword() {
        setBackgroundResource(R.drawable.login_visible);
        // Shows the characters as typed.
        mTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    private void hidepassword() {
        setBackgroundResource(R.drawable.login_invisible);
        mTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
