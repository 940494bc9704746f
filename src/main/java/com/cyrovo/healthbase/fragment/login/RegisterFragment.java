/*
 * Collects a phone number, verification code and password, requests the code, and submits
 * registration through LoginViewModel. One TextWatcher serves all three fields and enables the
 * register button only when all are filled and the password has at least six characters. The
 * verify-code button's start callback sends the code request. The register click checks phone
 * format, password characters and length before calling register and disabling the button. Replies
 * arrive in onUpdate, which re-enables buttons or moves the view model to the registration success
 * state.
 */
package com.cyrovo.healthbase.fragment.login;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.common.view.THEditText;
import com.cyrovo.common.widget.VerifyCodeButton;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.response.RegisterResponse;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;
import com.cyrovo.healthbase.widget.PasswordButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册Fragment.
 */
public class RegisterFragment extends HealthBaseFragment implements TextWatcher, View.OnClickListener, VerifyCodeButton.OnVerifyCodeListener {
    PasswordButton mPasswordButton;
    View mLoginBtn;
    View mRegisterBtn;
    THEditText mPasswordEdit;
    THEditText mPhoneNumberEdit;
    THEditText mVerifyCodeEdit;
    VerifyCodeButton mVerifyCodeBtn;
    Handler mHandler = new Handler(Looper.getMainLooper());
    boolean mIsHidingPwd = true;
    TextView mUnderLineTV;
    TextView mTVAgreement;
    ImageView mIm_passwordvisible;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_register, container, false);
    }

    @Override
    protected void init() {
        mUnderLineTV = findView(R.id.underline_tv);
        mIm_passwordvisible = findView(R.id.im_passwordvisible);
        mIm_passwordvisible.setOnClickListener(this);

        // setFlags replaces the paint's whole flag set rather than adding one, so this text ends
        // up with only the underline flag.
        mUnderLineTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTVAgreement = findView(R.id.tv_link_agreement);

        mPhoneNumberEdit = findView(R.id.phoneNumber);
        mVerifyCodeEdit = findView(R.id.verifyCode);
        mPasswordEdit = findView(R.id.password);
        // The same watcher is added to all three fields, and afterTextChanged ignores which one
        // changed and rechecks them all.
        mPhoneNumberEdit.addTextChangedListener(this);
        mPasswordEdit.addTextChangedListener(this);
        mVerifyCodeEdit.addTextChangedListener(this);

        mVerifyCodeBtn = findView(R.id.obtainVerifyCode);
        mRegisterBtn = findView(R.id.register);
        mLoginBtn = findView(R.id.login);

        mVerifyCodeBtn.setOnClickListener(this);
        mVerifyCodeBtn.setListener(this);
        mLoginBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mPasswordButton = findView(R.id.passwordVisiable);
        mPasswordButton.bindPasswordTextView(mPasswordEdit);
        // The phone input class gives the verification code field a dial-pad style keyboard.
        mVerifyCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        mTVAgreement.setOnClickListener(this);
    }


    @Override
    protected String getCustomTitle() {
        return  "register_brs";
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.register);
    }

    @Override
    public void onVerifyCodeStart() {
        LoginViewModel model = (LoginViewModel) getModel();
        String phoneNumberString = mPhoneNumberEdit.getText().toString();
        // With an empty number, no request is sent and reset is called on the verify-code button
        // instead.
        if (phoneNumberString == null || phoneNumberString.isEmpty()) {
            errorMessage("电话号码未填写");
            mVerifyCodeBtn.reset();
            return;
        }
        model.obtainVerifyCodeForRegister(mPhoneNumberEdit.getText().toString());
    }

    @Override
    public void onVerifyCodeFinished() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: phone "1", code "1" and a five-character password leave the button disabled,
        // and a sixth password character enables it. Phone format and the 20-character limit are
        // checked only on click.
        mRegisterBtn.setEnabled(mPhoneNumberEdit.getText().length() > 0 &&
                mPasswordEdit.getText().length() > 5 && mVerifyCodeEdit.getText().length() > 0);
        if (mPasswordEdit.getText().length() > 0) {
            mIm_passwordvisible.setVisibility(View.VISIBLE);
        } else {
            mIm_passwordvisible.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        // A String reply re-enables the register button that was disabled on submit. A Boolean
        // resets the verify-code button so a new code can be requested. A finished registration
        // moves on to the success page.
        if (data instanceof String) {
            mRegisterBtn.setEnabled(true);
        } else if (data instanceof Boolean) {
            mVerifyCodeBtn.reset();
        } else if (data instanceof RegisterResponse) {
            ((LoginViewModel) getModel()).startState(LoginViewModel.STATE.STATE_REG_SUCCESS);
        }
    }

    /**
     * Same rule as in PwdResetFragment: "user-1_a" passes, while a space, a Chinese character or
     * any punctuation other than _ and - makes it return true.
     */
    private boolean isChineseCharacter(String chineseStr) {// 判断是否含有字母、数字、下划线和连字符以外的字符

        String pattern = "^[_a-zA-Z0-9-]*";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(chineseStr);
        return !m.matches();
    }

    @Override
    public void onClick(View view) {
        LoginViewModel model = (LoginViewModel) getModel();
        int id = view.getId();
        if (id == R.id.obtainVerifyCode) {
            // 获取验证码的请求在onVerifyCodeStart()中发出
        } else if (id == R.id.register) {
            // The click is recorded for event tracking before validation, so rejected attempts are
            // counted too.
            EHelper.recordViewClick(getContext(),
                    EHelper.ClickCustomTitles.ul_register_btn, "Button", "注册",
                    this.getScreenName(), this.getScreenTitle());
            // Checks run in order and stop at the first failure: phone format via
            // LoginFragment.isMobileNO, then allowed characters, then the 6-20 length range.
            if (!LoginFragment.isMobileNO(mPhoneNumberEdit.getText().toString())) {
                errorMessage("号码格式错误，或者该号码不支持");
                return;
            }
            if (mPasswordEdit.getText().toString().trim().equals("") || isChineseCharacter(mPasswordEdit.getText().toString())) {
                errorMessage("密码不能包含中文和特殊符号");
                return;
            }
            if (mPasswordEdit.getText().length() > 5 && mPasswordEdit.getText().length() <= 20) {
                // The button is disabled while the request is out; a String reply in onUpdate or
                // any later text change re-enables it.
                mRegisterBtn.setEnabled(false);
                model.register(mPhoneNumberEdit.getText().toString(),
                        mVerifyCodeEdit.getText().toString(),
                        mPasswordEdit.getText().toString());
            } else {
                errorMessage("密码长度限制为6-20位");
            }
        } else if (id == R.id.login) {
            // The login button asks the view model to go back one state instead of opening a new
            // screen.
            model.backState();
        } else if (id == R.id.im_passwordvisible) {
            // mIsHidingPwd starts true. Both input types keep the text class.
            if (mIsHidingPwd) {
                mIsHidingPwd = false;
                mIm_passwordvisible.setImageResource(R.drawable.login_visible);
                togglePwd(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mIm_passwordvisible.setImageResource(R.drawable.login_invisible);
                mIsHidingPwd = true;
                togglePwd(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }


    /**
     * 隐藏或者显示密码
     */
    public void togglePwd(int type) {
        // Saving and restoring the selection around setInputType keeps the caret in place when
        // masking is switched; this copy is public, unlike the one in PwdResetFragment.
        int selstart = mPasswordEdit.getSelectionStart();
        int selend = mPasswordEdit.getSelectionEnd();
        mPasswordEdit.setInputType(type);
        mPasswordEdit.setSelection(selstart, selend);
    }

    @Override
    public void onReset() {
    }
}
