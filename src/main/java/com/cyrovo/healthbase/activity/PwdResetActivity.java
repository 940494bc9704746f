/*
 * Lets the user set a new password after the phone and verification code from the launching intent
 * have been checked, then sends all three to LoginViewModel. Typing in the field enables the
 * confirm button and shows the visibility toggle. A click then checks length and allowed
 * characters and plays the button's shrink animation. Only when that animation ends is the reset
 * request sent. The view model's Boolean result comes back through onUpdate; on success a
 * RoundView animation clears the stored login and finishes the screen.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;
import com.cyrovo.healthbase.widget.nextbutton.RoundView;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;
import com.cyrovo.healthbase.widget.thedittext.THEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * * 重置密码
 */
public class PwdResetActivity extends HealthBaseActivity implements TextWatcher {
    THEditText mPasswordEdit;

    THNextButton mConfirmBtn;


    /**
     * Phone, verification code and flow type come from intent extras and stay null when there is
     * no intent.
     */
    private String phone;
    private String code;
    private String type;

    /**
     * Assigned only inside getModel, so onNextBtnPressed relies on getModel having run before the
     * user can confirm.
     */
    private LoginViewModel model;

    ImageView mPwdInvisible;

    /**
     * Starts false, so the password begins masked; each tap on the eye icon flips it.
     */
    private boolean showPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resetpwd);
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            code = intent.getStringExtra("code");
            type = intent.getStringExtra("type");
        }
        initView();
    }

    protected void initView() {
        mPasswordEdit = findView(R.id.password);
        mPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mPasswordEdit.setMaxLength(20);
        mPasswordEdit.addTextChangedListener(this);
        mConfirmBtn = findView(R.id.confirm);
        mPwdInvisible = findView(R.id.im_passwordvisible);
        // Accepts lengths 6 through 20 (length > 5 and <= 20), then rejects blank text or any
        // character outside letters, digits, underscore and hyphen.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {//判断是否是6-20位字符，否则提示"密码长度限制为6-20位"
            @Override
            public void onClick(View view) {
                if (mPasswordEdit.getText().length() > 5 && mPasswordEdit.getText().length() <= 20) {
                    // The regex check already rejects spaces, so a six-space entry fails on either
                    // test.
                    if (mPasswordEdit.getText().toString().trim().equals("") || (isChineseCharacter(mPasswordEdit.getText().toString()))) {
                        showMessage("\u5bc6\u7801\u4e0d\u80fd\u5305\u542b\u4e2d\u6587\u548c\u7279\u6b8a\u7b26\u53f7");
                    } else {//点击"确认"，开始重置密码
                        // The request is deferred until the button's round animation finishes, so
                        // the animation is never cut short by a fast response.
                        mConfirmBtn.changeToRound(new THNextButton.OnAnimEnd() {
                            @Override
                            public void onAnimEnd() {
                                onNextBtnPressed();
                            }
                        });
                    }
                } else {
                    showMessage("\u5bc6\u7801\u957f\u5ea6\u9650\u5236\u4e3a6-20\u4f4d");
                }
            }
        });
        mPwdInvisible.setOnClickListener(new View.OnClickListener() {//密码是否可见
            @Override
            public void onClick(View v) {
                showPwd = !showPwd;
                if (showPwd) {
                    // 如果选中，显示密码
                    togglePwd(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mPwdInvisible.setImageResource(R.drawable.login_visible);
                } else {
                    togglePwd(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mPwdInvisible.setImageResource(R.drawable.login_invisible);
                }
            }
        });
    }

    @Override
    public void onUpdate(Object object) {
        // Only Boolean results are handled here; any other update object is left to the
        // superclass.
        super.onUpdate(object);
        if (object instanceof Boolean) {
            if ((boolean) object) {
                showMessage("\u5bc6\u7801\u91cd\u7f6e\u6210\u529f");
                resetSuccess();
            } else {
                showMessage("\u4fee\u6539\u5bc6\u7801\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        }
    }

    @Override
    public BaseViewModel getModel() {
        // Creates a fresh LoginViewModel on every call and keeps the latest one in model, which
        // onNextBtnPressed uses.
        return model = new LoginViewModel(this);
    }

    private void resetSuccess() {
        RoundView rvNext = findView(R.id.rv_next);
        // The expanding circle starts at the confirm button's position with a radius equal to the
        // button height, so it seems to grow out of the shrunken button.
        rvNext.setLocation(mConfirmBtn.getButtonLocation());
        rvNext.setRedius(mConfirmBtn.getViewHeight());
        rvNext.setEndListener(new RoundView.OnEndListener() {
            @Override
            public void OnEnd() {
                // After a reset the old session is cleared, and the result is RESULT_OK either
                // way. Only the "ChangePass" flow also opens the login screen before finishing.
                NetworkHelper.instance().clearLogin();
                setResult(RESULT_OK);
                //认为是修改密码
                if ("ChangePass".equals(type)) startActivity(Utils.loginNavigationIntent());
                finish();
                KeyBoardUtil.dismissSoftKeyboard(PwdResetActivity.this);

            }
        });
        rvNext.start();
    }

    protected void onNextBtnPressed() {
        // The phone and code must be set on the model before commitResetPwd, which sends only the
        // new password.
        model.setFindPwdResetPwd(phone, code);
        model.commitResetPwd(mPasswordEdit.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {//密码是否至少6位，密码显示
        // The button only enables at six or more characters; the 20-character upper bound is
        // checked on click.
        mConfirmBtn.setEnabled(mPasswordEdit.getText().length() > 5);
        if (mPasswordEdit.getText().length() > 0) {
            mPwdInvisible.setVisibility(View.VISIBLE);
        } else {
            mPwdInvisible.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 判断输入的字符串是否包含中文或特殊符号（只能字母 数字 _ -)
     *
     * @param chineseStr
     * @return 包含返回true，否则返回false
     */
    private boolean isChineseCharacter(String chineseStr) {
        // matches() needs the whole string to fit, so "abc_12-" returns false (allowed) while "abc
        // 123" returns true. The * would accept an empty string, but the length check keeps empty
        // input out.
        String pattern = "^[_a-zA-Z0-9-]*"; //正则表达式
        Pattern p = Pattern.compile(pattern);
        Matcher match = p.matcher(chineseStr);
        return !match.matches();
    }


    /**
     * 切换密码可见状态
     *
     * @param inputType
     */
    private void togglePwd(int inputType) {
        // Changing the input type can move the cursor, so the selection is saved first and
        // restored afterwards to keep the caret where the user left it.
        int start = mPasswordEdit.getSelectionStart();
        int end = mPasswordEdit.getSelectionEnd();
        mPasswordEdit.setInputType(inputType);
        mPasswordEdit.setSelection(start, end);
    }
}
