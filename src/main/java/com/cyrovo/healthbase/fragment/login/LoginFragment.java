/*
 * Handles account login with a phone number or account name and a password. Typing in either field
 * shows the password-visibility icon, and enables the login button once both fields are filled and
 * the account matches isFormCorrect. A click locks the form, shows a logging-in label and, if the
 * account and password pass local checks, calls model.login. A String delivered to onUpdate
 * unlocks the form again, as does message 1 on the main-thread handler. Register and find-password
 * clicks push new states onto the model, and a FROMSETTING intent extra starts the find-password
 * state during init.
 */
package com.cyrovo.healthbase.fragment.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.core.Config;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragment extends HealthBaseFragment implements TextWatcher {

    TextView mFindPassword;
    View mLoginBtn;
    View mRegisterBtn;
    EditText mPhoneNumberEdit;
    EditText mPasswordEdit;
    ImageView mIm_passwordvisible;

    LoginViewModel model;
    /**
     * Runs on the main looper; message 1 restores the login label and unlocks the form, and
     * isAdded() keeps it from touching views once the fragment is detached.
     */
    Handler mHandler  = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what ){
                case 1: {
                    if (isAdded()) {
                        ((Button)mLoginBtn).setText(getText(R.string.login));
                        mLoginBtn.setEnabled(true);
                        mPasswordEdit.setClickable(true);
                        mPhoneNumberEdit.setClickable(true);
                    }
                    break;
                }

                default: {
                    break;
                }
            }

        }
    };

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_login, container, false);
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.account_login);
    }

    @Override
    protected String getCustomTitle() {
        return "login_brs";
    }
    /**
     * True while the password is masked; the eye icon in onClick flips it.
     */
    boolean mIsHidingPwd = true;

    @Override
    protected void init() {
        model = (LoginViewModel) getModel();

        mFindPassword = findView(R.id.findPassword);
        mFindPassword.setOnClickListener(this);

        mIm_passwordvisible = findView(R.id.im_passwordvisible);
        mIm_passwordvisible.setOnClickListener(this);

        mPhoneNumberEdit = findView(R.id.phoneNumber);
        mPhoneNumberEdit.addTextChangedListener(this);

        mPasswordEdit = findView(R.id.password);
        mPasswordEdit.addTextChangedListener(this);
        mLoginBtn = findView(R.id.login);

        mRegisterBtn = findView(R.id.register);
        mLoginBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);

        // With the extra absent, the default false keeps the normal login state.
        boolean fromSetting = getActivity().getIntent().getBooleanExtra("FROMSETTING", false);

        if(fromSetting){
            model.startState(LoginViewModel.STATE.STATE_FINDPWD);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every keystroke resets the button label, clearing the logging-in text left by an earlier
     * attempt.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((Button)mLoginBtn).setText(getText(R.string.login));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The icon shows whenever both fields have text, but the button is enabled only if the
        // account also matches isFormCorrect; e.g. "abc#" with a password shows the icon yet does
        // not enable the button.
        if (mPasswordEdit.getText().length() > 0
                && mPhoneNumberEdit.getText().length() > 0 ){
            mIm_passwordvisible.setVisibility(View.VISIBLE);
            if(isFormCorrect(mPhoneNumberEdit.getText())) {
                mLoginBtn.setEnabled(true);
            }
        } else {
            mIm_passwordvisible.setVisibility(View.INVISIBLE);
            mLoginBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.login: {
                // Records the click for event tracking before any checks run.
                EHelper.recordViewClick(getContext(), EHelper.ClickCustomTitles.ul_login_btn,"Button","登录",getScreenName(),getScreenTitle());
                KeyBoardUtil.dismissSoftKeyboard(getActivity());
                // Locks the form and shows the logging-in label before validation; unlocking
                // happens in onUpdate or through handler message 1.
                mLoginBtn.setEnabled(false);
                mPasswordEdit.setClickable(false);
                mPhoneNumberEdit.setClickable(false);
                ((Button)mLoginBtn).setText(getText(R.string.logining));

                // This check is stricter than the isFormCorrect used to enable the button: CJK
                // characters pass that one but fail here, so an account containing "张" gets a
                // format error.
                if(isFormCorrectWithoutChinese(mPhoneNumberEdit.getText().toString())){
                    // A password of only whitespace is rejected, but otherwise the untrimmed
                    // password is sent.
                    if(mPasswordEdit.getText().toString().trim().equals("")){
                        errorMessage("密码格式错误");
                    }else{
                        model.login(mPhoneNumberEdit.getText().toString(), mPasswordEdit.getText().toString());
                    }
                } else {
                    errorMessage("号码格式错误，或者该号码不支持");
                }


                break;
            }
            case R.id.register: {
                EHelper.recordViewClick(getContext(), EHelper.ClickCustomTitles.ent_register_btn,"Button","注册",getScreenName(),getScreenTitle());
                model.pushState(LoginViewModel.STATE.STATE_REGISTER);
                break;
            }
            case R.id.findPassword: {
                model.pushState(LoginViewModel.STATE.STATE_FINDPWD);
                break;
            }
            case R.id.im_passwordvisible: {
                // Swaps the icon and the input type together, so the image always matches whether
                // the text is masked.
                if (mIsHidingPwd) {
                    mIsHidingPwd = false;
                    mIm_passwordvisible.setImageResource(R.drawable.login_visible);
                    togglePwd(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mIm_passwordvisible.setImageResource(R.drawable.login_invisible);
                    mIsHidingPwd = true;
                    togglePwd(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            }
        }
    }

    /**
     * setInputType can move the cursor, so the selection is saved first and restored afterwards.
     */
    public void togglePwd(int type) {
        int selstart = mPasswordEdit.getSelectionStart();
        int selend = mPasswordEdit.getSelectionEnd();
        mPasswordEdit.setInputType(type);
        mPasswordEdit.setSelection(selstart,selend);
    }

    @Override
    public void onUpdate(Object o) {
        // Any String ends the attempt, whatever its content: the label is restored and the form
        // unlocked.
        if (o != null && o instanceof String) {
            ((Button)mLoginBtn).setText(getText(R.string.login));
            mLoginBtn.setEnabled(true);
            mPasswordEdit.setClickable(true);
            mPhoneNumberEdit.setClickable(true);
        }
    }

    /**

     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {

        String telRegex = "[1][23456789]\\d{9}";//"[1]"代表第1位为数字1，"[23456789]"代表第二位可以为23456789中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。


        // Null or empty input gives false; with Config.IS_TEST set, any non-empty string passes.
        // Otherwise the input must be 11 digits starting with 1 and a second digit of 2–9, e.g.
        // 13812345678 matches and 12812345678 does not.
        if (TextUtils.isEmpty(mobiles)) return false;

        else return (Config.IS_TEST ? true : mobiles.matches(telRegex));

    }

    public static boolean isFormCorrect(CharSequence charSequence){
        // Compiled on each call; matches() needs the whole text to fit, and "+" makes an empty
        // string fail. Allowed are letters, digits, "_", "@", ".", "-" and the CJK range
        // U+4E00–U+9FA5.
        Pattern pattern = Pattern.compile("[A-Za-z0-9_@\\.\\-\\u4e00-\\u9fa5]+");
        return pattern.matcher(charSequence).matches();
    }

    public static boolean isFormCorrectWithoutChinese(CharSequence charSequence){
        // The same character set without the CJK range.
        Pattern pattern = Pattern.compile("[A-Za-z0-9_@\\.\\-]+");
        return pattern.matcher(charSequence).matches();
    }



    //校验Email格式
    private boolean isEmail(CharSequence strEmail) {
        String strPattern = "\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}";
        Pattern r = Pattern.compile(strPattern);
        Matcher m = r.matcher(strEmail);
        return m.matches();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending message-1 posts so that handleMessage does not run after the fragment is
        // destroyed.
        if (null != mHandler){
            mHandler.removeMessages(1);
        }
    }
}
