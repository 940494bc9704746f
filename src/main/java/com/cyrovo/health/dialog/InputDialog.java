/*
 * Single-field text input dialog. Builder collects a title, initial text and button label into a
 * Serializable Param, passes it as the "param" extra and starts the dialog with request code 1.
 * onCreate builds the layout only when that extra is present. Confirm returns RESULT_OK with the
 * field's text under the "input" extra. Param fields that are empty leave the layout's own text in
 * place.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.base.BaseEditDialog;

import java.io.Serializable;

/**
 * 输入框
 */

public class InputDialog extends BaseEditDialog {
    /**
     * Intent key under which Builder stores the Param and onCreate reads it.
     */
    public static final String EXTRA_PARAM = "param";
    /**
     * Result key holding the entered text for the caller's onActivityResult.
     */
    public static final String EXTRA_INPUT = "input";
    private Param param;
    private TextView dialogTitle;
    private EditText dialogEdittext;
    private Button dialogComfirmBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Param, the content view is never set and no button is wired.
        if (getIntent() != null && getIntent().getSerializableExtra(EXTRA_PARAM) != null) {
            param = (Param) getIntent().getSerializableExtra(EXTRA_PARAM);
            init();
        }
    }

    private void init() {
        setContentView(R.layout.dialog_input);
        initView();
    }

    private void initView() {
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogEdittext = (EditText) findViewById(R.id.dialog_edittext);
        dialogComfirmBtn = (Button) findViewById(R.id.dialog_comfirm_btn);
        if (!TextUtils.isEmpty(param.getTitle())) {
            dialogTitle.setText(param.getTitle());
        }
        if (!TextUtils.isEmpty(param.getHint())) {
            // The hint is set as real text, not a placeholder, so it comes back unchanged if the
            // user confirms without editing.
            dialogEdittext.setText(param.getHint());
            //将EditText文本光标移到末尾
            Selection.setSelection(dialogEdittext.getText(), dialogEdittext.length());
        }
        if (!TextUtils.isEmpty(param.getButtonText())) {
            dialogComfirmBtn.setText(param.getButtonText());
        }

        dialogComfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Empty text is returned as an empty string rather than rejected.
                String input = dialogEdittext.getText().toString();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_INPUT,input);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * The resource-ID setters resolve strings through the context given here, which is also the
     * Intent's source; show starts the dialog from the activity passed to it.
     */
    public static class Builder {

        Context context;
        Param param = new Param();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String hint) {
            param.hint = hint;
            return this;
        }

        public Builder setHint(int resId) {
            param.hint = context.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            param.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            param.title = context.getString(resId);
            return this;
        }

        public Builder setButtonText(String buttonText) {
            param.buttonText = buttonText;
            return this;
        }

        public Builder setButtonText(int resId) {
            param.buttonText = context.getString(resId);
            return this;
        }

        public void show(Activity activity) {
            Intent intent = new Intent(context, InputDialog.class);
            intent.putExtra(EXTRA_PARAM, param);
            activity.startActivityForResult(intent,1);
        }

    }

    /**
     * Serializable so it can travel as an intent extra; the no-argument constructor leaves all
     * three fields null.
     */
    public static class Param implements Serializable {
        public String title;
        public String hint;
        public String buttonText;

        public Param() {

        }

        public Param(String title, String hint, String buttonText) {
            this.title = title;
            this.hint = hint;
            this.buttonText = buttonText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }
    }
}
