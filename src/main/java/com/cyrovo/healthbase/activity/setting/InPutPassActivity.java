/*
 * This screen collects a new password after a phone-and-code check. The static starter packs the
 * phone and code as extras, and onCreate passes them to the view model before building the views.
 * The confirm button checks the length and the allowed characters before committing the reset. The
 * eye icon switches the field between hidden and visible text.
 */
package com.cyrovo.healthbase.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.view.THEditText;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InPutPassActivity extends HealthBaseActivity implements TextWatcher{

    THEditText mPasswordEdit;
    View mConfirmBtn;

    ImageView mPwdInvisible;

    private static final String PHONE = "phone";
    private static final String CODE = "code";
    private boolean showPwd;

    /**
     * The starter writes the extras under PHONE and CODE, and initData reads the same literal keys
     * "phone" and "code".
     */
    public static void startActivity(Activity startActivity, String phone, String code) {
        Intent intent = new Intent(startActivity, InPutPassActivity.class);
        intent.putExtra(PHONE, phone);
        intent.putExtra(CODE, code);
        startActivity.startActivity(intent);
    }

    LoginViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_put_pass);
        // The model must exist before initData, which hands it the phone and code.
        model = new LoginViewModel(this);
        initActionBar(R.string.alterPassword);
        initData();
        initView();
    }

    private void initData() {
        String phone = getIntent().getStringExtra("phone");
        String code = getIntent().getStringExtra("code");
        model.setFindPwdData(phone,code);

    }

    @Override
    public BaseViewModel getModel() {
        return model;
    }

    private void initView() {
        mPasswordEdit = (THEditText) findView(R.id.password);
        mPasswordEdit.addTextChangedListener(this);
        mConfirmBtn = findView(R.id.confirm);
        mPwdInvisible = (ImageView) findView(R.id.im_passwordvisible);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lengths 6 to 20 pass: 5 characters is rejected, 6 is accepted, and 21 is
                // rejected.
                if (mPasswordEdit.getText().length() <= 5 || mPasswordEdit.getText().length() > 20) {
                    showMessage("密码长度限制为6-20位");
                }else if(mPasswordEdit.getText().toString().trim().equals("") || isChineseCharacter(mPasswordEdit.getText().toString())) {
                    showMessage("密码不能包含中文和特殊符号");
                } else {
                    onNextBtnPressed();
                }
            }
        });
        mPwdInvisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPwd starts false, so the first tap shows the password.
                showPwd = !showPwd;
                if(showPwd) {
                    togglePwd(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPwdInvisible.setImageResource(R.drawable.login_visible);
                } else {
                    togglePwd(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPwdInvisible.setImageResource(R.drawable.login_invisible);
                }
            }
        });
    }

    protected void onNextBtnPressed() {
        model.commitResetPwd(mPasswordEdit.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }



    /**
     * @Description 进行验证是否包含中文或特殊符号
     * @param chineseStr 密码
     * @return boolean 是否包含不允许的字符
     */
    private boolean isChineseCharacter(String chineseStr) {
        // matches() must cover the whole string; the empty string would match, but the length
        // check has already rejected it.
        String pattern = "^[_a-zA-Z0-9-]*";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(chineseStr);
        return !m.matches();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Confirm is enabled from 6 characters; the 20-character limit is checked only on click.
        mConfirmBtn.setEnabled(mPasswordEdit.getText().length() > 5);
        if (mPasswordEdit.getText().length() > 0) {
            mPwdInvisible.setVisibility(View.VISIBLE);
        } else {
            mPwdInvisible.setVisibility(View.INVISIBLE);
        }
    }

    private void togglePwd(int inputType){
        // Changing the input type can move the cursor, so the selection is saved first and
        // restored afterwards.
        int start = mPasswordEdit.getSelectionStart();
        int end = mPasswordEdit.getSelectionEnd();
        mPasswordEdit.setInputType(inputType);
        mPasswordEdit.setSelection(start, end);
    }
}
