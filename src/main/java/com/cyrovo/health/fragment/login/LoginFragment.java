/*
 * Runs the phone-and-password sign-in screen and routes to LoginModel's register and find-password
 * states. A login click locks the button and both fields, then checks the number with isMobileNO
 * and requires a non-blank password before calling model.login. Rejection paths restore the button
 * label and send message 1 to mHandler 500 ms later, and its handler unlocks the form. Error text
 * uses errorMessage with a fade-in and a 3000 ms auto-hide. When opened with FROMSETTING, the
 * model is started directly in the find-password state.
 */
package com.cyrovo.health.fragment.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.Response;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.LoginModel;
import com.cyrovo.health.utils.Config;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.common.widget.EditText;

import java.io.IOException;

public class LoginFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
    EditText mPhoneNumberEdit;
    EditText mPasswordEdit;
    View mLoginBtn;
    View mFindPwdBtn;
    View mRegisterBtn;

    /**
     * This main-looper handler receives the delayed unlock messages and also runs the notice
     * runnables. removeCallbacks on it cancels only HideRunable posts, not a pending message 1.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // re-enable the login inputs after a failed attempt
                case 1:
                    mLoginBtn.setEnabled(true);
                    mPasswordEdit.setClickable(true);
                    mPhoneNumberEdit.setClickable(true);
                    break;
            }
        }
    };

    class HideRunable implements Runnable {

        @Override
        public void run() {
            // The null check covers a hide that fires before init has looked up the notice view.
            if(mNoticeText != null && getActivity() != null) {
                if (mNoticeText.getVisibility() == View.VISIBLE) {
                    mNoticeText.setVisibility(View.INVISIBLE);
                    mNoticeText.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                }
            }
        }
    }

    HideRunable mHideMessageRunable = new HideRunable();

    TextView mNoticeText;
    LoginModel model;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_login, container, false);
    }

    @Override
    protected void init() {
        model = (LoginModel) getModel();
        // The cancel control closes the whole hosting activity, not just this screen.
        findView(R.id.login_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                getActivity().finish();
            }
        });
        mNoticeText = (TextView)findView(R.id.error_message);
        mPhoneNumberEdit = (EditText) findView(R.id.phoneNumber);
        mPhoneNumberEdit.addTextChangedListener(this);
        mPhoneNumberEdit.bindLine(findView(R.id.phoneNumberLine));
        mPasswordEdit = (EditText) findView(R.id.password);
        mPasswordEdit.bindLine(findView(R.id.passwordLine));
        mPasswordEdit.addTextChangedListener(this);
        mLoginBtn = findView(R.id.login);
        mFindPwdBtn = findView(R.id.findPassword);
        mRegisterBtn = findView(R.id.register);
        mLoginBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mFindPwdBtn.setOnClickListener(this);
        if(getActivity().getIntent().getBooleanExtra("FROMSETTING",false)){
            model.startState(LoginModel.STATE.STATE_FINDPWD);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields share this watcher, so the button is enabled only when both hold text.
        // Whitespace counts here, which is why onClick trims the password again.
        if(mPasswordEdit.getText().length() > 0 && mPhoneNumberEdit.getText().length() > 0) {
            mLoginBtn.setEnabled(true);
        } else {
            mLoginBtn.setEnabled(false);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent first.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.login:
                // Locks the form and shows the logging-in label before validation, so each
                // validation failure below must undo both.
                mLoginBtn.setEnabled(false);
                mPasswordEdit.setClickable(false);
                mPhoneNumberEdit.setClickable(false);
                ((Button)mLoginBtn).setText(getText(R.string.logining));
                if(isMobileNO(mPhoneNumberEdit.getText().toString())){
                    // A password of only spaces trims to empty and is rejected. The untrimmed text
                    // is what gets sent to login.
                    if (mPasswordEdit.getText().toString().trim().equals("")){
                        errorMessage("密码格式错误");
                        ((Button)mLoginBtn).setText(getText(R.string.login));
                        // Message 1 unlocks the form after 500 ms, and the break leaves the switch
                        // without calling login.
                        mHandler.sendEmptyMessageDelayed(1, 500);
                        break;
                    }
                // If the response parses with a success flag of true, nothing here restores the
                // form; only failures and parse errors unlock it.
                model.login(mPhoneNumberEdit.getText().toString(), mPasswordEdit.getText().toString(), new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        try{
                            // A body that cannot be parsed is logged, and message 1 is sent for
                            // it.
                            Response resp = JSON.parseObject(response, Response.class);
                            if(!resp.isSuccess()) {
                                errorMessage(resp.getMsg());
                                ((Button)mLoginBtn).setText(getText(R.string.login));
                                mHandler.sendEmptyMessageDelayed(1, 500);
                            }
                        }catch (Exception e1){
                            THLog.d(e1);
                            ((Button)mLoginBtn).setText(getText(R.string.login));
                            mHandler.sendEmptyMessageDelayed(1, 500);
                        }
                    }
                }, new IHttpListener() {
                    // This second listener logs and unlocks the form.
                    @Override
                    public void reponse(String response, IOException e) {
                        THLog.d(response,e);
                        ((Button)mLoginBtn).setText(getText(R.string.login));
                        mHandler.sendEmptyMessageDelayed(1, 500);
                    }
                });
                }else{
                    // Reached for an empty number, or for one that fails the pattern outside test
                    // builds.
                    errorMessage("号码格式错误，或者该号码不支持");
                    ((Button)mLoginBtn).setText(getText(R.string.login));
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
                break;
            case R.id.register:
                // Register and find-password pass the matching state to model.pushState.
                model.pushState(LoginModel.STATE.STATE_REGISTER);
                break;
            case R.id.findPassword:
                model.pushState(LoginModel.STATE.STATE_FINDPWD);
                break;
        }
    }

    /**
     * All view work is posted to mHandler so network callbacks can call this. Each call replaces
     * the text and restarts the 3000 ms hide delay, so the latest message stays for the full 3
     * seconds.
     */
    void errorMessage(String error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mNoticeText != null && getActivity() != null) {
                    if (mNoticeText.getVisibility() == View.INVISIBLE) {
                        mNoticeText.setVisibility(View.VISIBLE);
                        mNoticeText.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                    }
                    mNoticeText.setText(error);
                    mHandler.removeCallbacks(mHideMessageRunable);
                    mHandler.postDelayed(mHideMessageRunable, 3000);
                }
            }
        });
    }

    /**
     * Outside test builds, non-empty input must be exactly 11 digits, because String.matches tests
     * the whole string. For example, 13912345678 passes, while 10912345678 (second digit 0) and
     * the 10-digit 1391234567 fail.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][23456789]\\d{9}";// first digit 1, second digit 2-9, followed by 9 more digits; test builds accept any non-empty number
        // Null or empty input returns false even in test builds.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return Config.IS_TEST?true:mobiles.matches(telRegex);
    }
}
