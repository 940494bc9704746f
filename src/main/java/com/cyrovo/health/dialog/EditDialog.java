/*
 * Shows an activity styled as a dialog that asks for one line of text. Its title, hint and button
 * text arrive as a serialized Data under "DIALOG_DATA", and the confirm button returns the typed
 * text under "RESULT" with RESULT_OK. Builder fills a single Data through chained setters and
 * starts the activity from an activity or a fragment with a chosen request code.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.utils.ToastUtil;

public class EditDialog extends TempDialog {

    private TextView dialogTitle;
    private EditText dialogEdittext;
    private Button dialogComfirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        initView();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            try {
                Data data = (Data) intent.getSerializableExtra("DIALOG_DATA");
                if (data == null) {
                    finish();
                } else {
                    // Null fields keep the text set in the layout.
                    if (data.mTitle != null) {
                        dialogTitle.setText(data.mTitle);
                    }

                    if (data.mHint != null) {
                        dialogEdittext.setHint(data.mHint);
                    }

                    if (data.mButtonText != null) {
                        dialogComfirmBtn.setText(data.mButtonText);
                    }
                    dialogComfirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            String result = dialogEdittext.getText().toString();
                            // Empty input finishes without calling setResult, so the caller
                            // receives RESULT_CANCELED and no "RESULT" extra.
                            if (!TextUtils.isEmpty(result)) {
                                Intent intent = new Intent();
                                intent.putExtra("RESULT", result);
                                setResult(RESULT_OK, intent);
                            }
                            finish();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }

    }


    private void initView() {
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogEdittext = (EditText) findViewById(R.id.dialog_edittext);
        dialogComfirmBtn = (Button) findViewById(R.id.dialog_comfirm_btn);
    }

    private void submit() {
        String edittext = dialogEdittext.toString().trim();

        //显示吐司
        ToastUtil.showToast(edittext);

    }


    /**
     * Every setter writes into one shared Data and returns this builder for chaining; the show
     * variants differ only in the launcher and the request code, with the plain activity form
     * using 0.
     */
    public static class Builder extends TempDialog.Builder {

        EditDialog.Data data = new EditDialog.Data();

        public EditDialog.Builder setHint(String hint) {
            data.setmHint(hint);
            return EditDialog.Builder.this;
        }

        @Override
        public EditDialog.Builder setTitle(String title) {
            data.setmTitle(title);
            return EditDialog.Builder.this;
        }

        @Override
        public EditDialog.Builder setButtonText(String buttonText) {
            data.setmButtonText(buttonText);
            return EditDialog.Builder.this;
        }

        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, EditDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            context.startActivityForResult(intent, 0);
        }

        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, EditDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            context.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            // Started through the fragment, so the result is delivered to that fragment's
            // onActivityResult under requestCode.
            Intent intent = new Intent(fragment.getContext(), EditDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Serialized into the intent as "DIALOG_DATA"; it adds mHint to the title and button text held
     * by the base class.
     */
    public static class Data extends TempDialog.Data {

        public Data() {
            super();
        }

        public Data(Intent intent) {
            super();
            if (intent != null) {
                Data data = (Data) intent.getSerializableExtra("DIALOG_DATA");
            }
        }

        /**
         * Fills all three texts at once, for a caller that builds Data without the Builder.
         */
        public Data(String title, String hint, String buttonText) {
            super();
            this.mTitle = title;
            this.mHint = hint;
            this.mButtonText = buttonText;
        }


        public String mHint;

        @Override
        public String getmTitle() {
            return mTitle;
        }

        @Override
        public void setmTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getmHint() {
            return mHint;
        }

        public void setmHint(String mHint) {
            this.mHint = mHint;
        }

        @Override
        public String getmButtonText() {
            return mButtonText;
        }

        @Override
        public void setmButtonText(String mButtonText) {
            this.mButtonText = mButtonText;
        }


    }
}
