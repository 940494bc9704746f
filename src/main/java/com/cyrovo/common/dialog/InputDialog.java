/*
 * Activity used as a text-input dialog that returns the entered text. Builder collects a Param,
 * from strings or string resources, and starts this activity with request code 1004 and the Param
 * under EXTRA_PARAM. onCreate builds the screen only when that extra is present. initView prefills
 * the field, sets the action bar title, button text and an optional length limit, and shows the
 * soft keyboard. The confirm button always returns the current text under EXTRA_INPUT with
 * RESULT_OK, even when it is empty.
 */
package com.cyrovo.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseEditDialog;
import com.cyrovo.common.utils.KeyBoardUtil;

import java.io.Serializable;

public class InputDialog extends BaseEditDialog {

    public static final String EXTRA_INPUT = "input";

    public static final String EXTRA_PARAM = "param";

    private EditText dialogEdittext;

    private TextView dialogComfirmBtn;

    private Param param;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Nothing is inflated without a Param extra; init must not run then, because initView
        // reads param throughout.
        if(getIntent() != null && getIntent().getSerializableExtra(EXTRA_PARAM) != null){
            param = (Param) getIntent().getSerializableExtra(EXTRA_PARAM);
            init();
        }
    }

    private View mClear;

    private void init()
    {
        setContentView(R.layout.dialog_input);
        initView();
    }

    private void initView()
    {

        dialogEdittext = (EditText) findViewById(R.id.dialog_edittext);
        dialogComfirmBtn = (TextView) findViewById(R.id.dialog_comfirm_btn);
        mClear = findViewById(R.id.v_clear);
        // Empties the field; the dialog stays open.
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v)
            {
                if(dialogEdittext.getText() != null){
                    dialogEdittext.setText("");
                }
            }
        });
        KeyBoardUtil.showSoftKeyboard(this, dialogEdittext);
        // With both titles set, both initActionBar calls run, the two-argument one last.
        if(!TextUtils.isEmpty(param.getTitle()))
            initActionBar(param.getTitle());
        if(!TextUtils.isEmpty(param.getTitle()) && !TextUtils.isEmpty(param.getLeftTitle()))
            initActionBar(param.getTitle(), param.getLeftTitle());
        // The hint is written as real text, not as a hint, and the cursor is moved to its end: a
        // hint "abc" gives the text "abc" with the cursor at 3.
        if(!TextUtils.isEmpty(param.getHint())){
            dialogEdittext.setText(param.getHint());
            Selection.setSelection(dialogEdittext.getText(), dialogEdittext.length());
        }
        if(!TextUtils.isEmpty(param.getButtonText())){
            dialogComfirmBtn.setText(param.getButtonText());
        }

        // maxSize 0, the default, means no limit; setFilters replaces any filters already on the
        // field.
        if(param.maxSize > 0){
            InputFilter[] filters = {new InputFilter.LengthFilter(param.maxSize)};
            dialogEdittext.setFilters(filters);
        }

        dialogComfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v)
            {
                // Unlike EditDialog, empty input is returned too.
                String input = dialogEdittext.getText().toString();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_INPUT, input);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public static class Builder {

        Param param = new Param();

        Context context;

        /**
         * context builds the intent and resolves the resource-id setters, so it must be non-null
         * before those are used.
         */
        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder setHint(String hint)
        {
            param.hint = hint;
            return this;
        }

        public Builder setHint(int resId)
        {
            param.hint = context.getString(resId);
            return this;
        }

        public Builder setTitle(String title)
        {
            param.title = title;
            return this;
        }

        public Builder setLeftTitle(String title)
        {
            param.leftTitle = title;
            return this;
        }

        public Builder setTitle(int resId)
        {
            param.title = context.getString(resId);
            return this;
        }

        public Builder setButtonText(String buttonText)
        {
            param.buttonText = buttonText;
            return this;
        }

        public Builder setButtonText(int resId)
        {
            param.buttonText = context.getString(resId);
            return this;
        }

        public Builder setMaxSize(int size)
        {
            param.maxSize = size;
            return this;
        }

        public void show(Activity activity)
        {
            Intent intent = new Intent(context, InputDialog.class);
            intent.putExtra(EXTRA_PARAM, param);
            // Fixed request code 1004, with no overload to change it.
            activity.startActivityForResult(intent, 1004);
        }

    }

    /**
     * Serializable so it can travel as the EXTRA_PARAM extra; its fields are public and Builder
     * sets them directly.
     */
    public static class Param implements Serializable {


        public String title;

        public String leftTitle;

        public String hint;

        public String buttonText;

        /**
         * Upper bound on input length; 0 or below sets no filter.
         */
        public int maxSize;

        public Param()
        {
        }

        /**
         * Leaves leftTitle null and maxSize 0, so there is no left title and no length limit.
         */
        public Param(String title, String hint, String buttonText)
        {
            this.title = title;
            this.hint = hint;
            this.buttonText = buttonText;
        }

        public String getLeftTitle()
        {
            return leftTitle;
        }

        public void setLeftTitle(final String leftTitle)
        {
            this.leftTitle = leftTitle;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public String getHint()
        {
            return hint;
        }

        public void setHint(String hint)
        {
            this.hint = hint;
        }

        public String getButtonText()
        {
            return buttonText;
        }

        public void setButtonText(String buttonText)
        {
            this.buttonText = buttonText;
        }

    }

}
