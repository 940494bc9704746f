/*
 * Activity used as a single-line text dialog that returns what the user typed. Builder fills a
 * Data object and starts this activity for a result with it under "DIALOG_DATA". onCreate reads it
 * back, applies the non-null title, hint and button text, and finishes at once when the intent or
 * data is missing or cannot be read. The confirm button sets RESULT_OK with the text under
 * "RESULT" only when the input is non-empty, then always finishes.
 */
package com.cyrovo.common.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.common.R;
import com.cyrovo.core.ToastUtil;

public class EditDialog extends TempDialog {

    private TextView dialogTitle;

    private EditText dialogEdittext;

    private Button dialogComfirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        // initView runs before the intent is read, since the data is applied straight onto these
        // views.
        initView();
        Intent intent = getIntent();
        if(intent == null){
            finish();
        } else{
            try{
                // A ClassCastException from an extra of the wrong type is caught below and also
                // ends the activity.
                Data data = (Data) intent.getSerializableExtra("DIALOG_DATA");
                if(data == null){
                    finish();
                } else{
                    if(data.mTitle != null){
                        dialogTitle.setText(data.mTitle);
                    }
                    if(data.mHint != null){
                        dialogEdittext.setHint(data.mHint);
                    }
                    if(data.mButtonText != null){
                        dialogComfirmBtn.setText(data.mButtonText);
                    }
                    dialogComfirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view)
                        {
                            String inputText = dialogEdittext.getText().toString();
                            // Empty input finishes without setResult, so the caller gets the
                            // default cancelled result and no "RESULT" extra.
                            if(!TextUtils.isEmpty(inputText)){
                                Intent intent = new Intent();
                                intent.putExtra("RESULT", inputText);
                                setResult(RESULT_OK, intent);
                            }
                            finish();
                        }
                    });
                }
            }catch(Exception e){
                e.printStackTrace();
                finish();
            }
        }
    }

    private void initView()
    {

        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogEdittext = (EditText) findViewById(R.id.dialog_edittext);
        dialogComfirmBtn = (Button) findViewById(R.id.dialog_comfirm_btn);
    }

    private void submit()
    {
        String edittext = dialogEdittext.toString().trim();
        ToastUtil.showToast(edittext);
    }

    public static class Builder extends TempDialog.Builder
    {

        /**
         * Built up by the setters and sent whole by every show overload.
         */
        Data data = new Data();

        public Builder setHint(String hint)
        {
            data.mHint = hint;
            return this;
        }

        @Override
        public Builder setTitle(String title)
        {
            data.mTitle = title;
            return this;
        }

        @Override
        public Builder setButtonText(String buttonText)
        {
            data.mButtonText = buttonText;
            return this;
        }

        @Override
        public void show(Activity context)
        {
            // Request code 0; use the overload that takes a request code to tell several dialogs
            // apart.
            Intent intent = new Intent(context, EditDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            context.startActivityForResult(intent, 0);
        }

        @Override
        public void show(Activity context, int requestCode)
        {
            Intent intent = new Intent(context, EditDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            context.startActivityForResult(intent, requestCode);
        }

        /**
         * Started from the fragment, so the result comes back to that fragment's onActivityResult.
         */
        @Override
        public void show(Fragment fragment, int requestCode)
        {
            Intent intent = new Intent(fragment.getContext(), EditDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            fragment.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Adds the hint to the title and button text inherited from TempDialog.Data; this object
     * travels as the "DIALOG_DATA" extra.
     */
    public static class Data extends TempDialog.Data
    {

        public String mHint;

        public Data()
        {
        }

        public Data(Intent intent)
        {
            if(intent != null){
                EditDialog.Data data = (EditDialog.Data) intent.getSerializableExtra("DIALOG_DATA");
            }
        }

        /**
         * Fills all three texts at once; a null one leaves the matching view's inflated text in
         * place when shown.
         */
        public Data(String mTitle, String mHint, String mButtonText)
        {
            this.mTitle = mTitle;
            this.mHint = mHint;
            this.mButtonText = mButtonText;
        }

        @Override
        public String getmTitle()
        {
            return mTitle;
        }

        @Override
        public void setmTitle(String mTitle)
        {
            this.mTitle = mTitle;
        }

        public String getmHint()
        {
            return mHint;
        }

        public void setmHint(String mHint)
        {
            this.mHint = mHint;
        }

        @Override
        public String getmButtonText()
        {
            return mButtonText;
        }

        @Override
        public void setmButtonText(String mButtonText)
        {
            this.mButtonText = mButtonText;
        }

    }

}
