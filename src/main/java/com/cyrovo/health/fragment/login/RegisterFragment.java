/*
 * Runs the phone-registration screen: it binds the phone, verification-code and password fields,
 * keeps the register button enabled only while all three hold text, and requests a code and
 * submits the registration through the LoginModel returned by getModel. Both model calls report
 * back through IHttpListener callbacks. These parse the reply with fastjson into a BoolResponse
 * and pass any message to errorMessage. errorMessage moves onto the main-looper handler, shows the
 * notice text and schedules mHideMessageRunable to hide it three seconds after the latest message.
 * init has to run first, since the listeners and callbacks read the views it looks up.
 */
package com.cyrovo.health.fragment.login;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.LoginModel;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.common.widget.EditText;
import com.cyrovo.health.widget.PasswordButton;
import com.cyrovo.health.widget.VerifyCodeButton;

import java.io.IOException;

/**
 * Register fragment.
 */
public class RegisterFragment extends BaseFragment implements TextWatcher,
        View.OnClickListener, VerifyCodeButton.OnVerifyCodeListener {

    /**
     * phone edit.
     */
    EditText mPhoneNumberEdit;

    /**
     * password edit.
     */
    EditText mPasswordEdit;

    /**
     * verify code edit.
     */
    EditText mVerifyCodeEdit;

    /**
     * register button.
     */
    View mRegisterBtn;

    /**
     * back button.
     */
    View mBackBtn;

    /**
     * login button.
     */
    View mLoginBtn;

    /**
     * verify code button.
     */
    VerifyCodeButton mVerifyCodeBtn;

    /**
     * password visibility button.
     */
    PasswordButton mPasswordButton;

    /**
     * error message text.
     */
    TextView mNoticeText;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_register, container, false);
    }

    @Override
    protected void init() {
        mNoticeText = (TextView) findView(R.id.error_message);
        mPhoneNumberEdit = (EditText) findView(R.id.phoneNumber);
        mVerifyCodeEdit = (EditText) findView(R.id.verifyCode);
        mPasswordEdit = (EditText) findView(R.id.password);
        // The fragment itself is the one TextWatcher for all three fields, so an edit in any of
        // them re-runs afterTextChanged.
        mPhoneNumberEdit.addTextChangedListener(this);
        mPasswordEdit.addTextChangedListener(this);
        mVerifyCodeEdit.addTextChangedListener(this);
        mVerifyCodeBtn = (VerifyCodeButton) findView(R.id.obtainVerifyCode);
        mRegisterBtn = findView(R.id.register);
        mLoginBtn = findView(R.id.login);
        // The code button gets both a click listener and its own verify-code listener; onClick has
        // no case for its id, so a click there falls to the default branch.
        mVerifyCodeBtn.setOnClickListener(this);

        mVerifyCodeBtn.setListener(this);
        mLoginBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);

        mPasswordButton = (PasswordButton) findView(R.id.passwordVisiable);
        // The password field is handed to the PasswordButton found just above, which is bound to
        // it.
        mPasswordButton.bindPasswordTextView(mPasswordEdit);
        mBackBtn = findView(R.id.login_cancel);
        mBackBtn.setOnClickListener(this);
        // Shows a phone-style keypad for the verification code field.
        mVerifyCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onVerifyCodeFinished() {
    }

    @Override
    public void onVerifyCodeStart() {
        LoginModel account = getModel();
        String phone = mPhoneNumberEdit.getText().toString();
        // With an empty phone no request is sent: the field is flagged, a notice is shown and the
        // button is reset so it can be tapped again.
        if (phone == null || phone.isEmpty()) {
            mPhoneNumberEdit.setError();
            errorMessage("电话号码未填写");
            mVerifyCodeBtn.reset();
            return;
        }
        // Asks for a code with the purpose "Register"; the first listener parses the reply, and
        // the second logs and resets the button on the main looper.
        account.obtainVerifyCode(mPhoneNumberEdit.getText().toString(), "Register", new IHttpListener() {
            @Override
            public void reponse(String s, IOException e) {
                BoolResponse response = null;
                try {
                    response = JSON.parseObject(s, BoolResponse.class);
                } catch (Exception e1) {
                    // A reply that fails to parse is only logged and the callback returns, so no
                    // notice is shown.
                    THLog.d(e1);
                    return;
                }

                // A reply with success false shows its message and resets the button, and a reply
                // with data false also shows its message; when both are false the same text is
                // posted twice, which only restarts the three-second timer.
                if (!response.isSuccess()) {
                    errorMessage(response.getMsg());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mVerifyCodeBtn.reset();
                        }
                    });
                }

                if (!response.isData()) {
                    errorMessage(response.getMsg());
                }
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String s, IOException e) {
                THLog.d(s, e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVerifyCodeBtn.reset();
                    }
                });
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables register only when none of the three fields is empty; for example, with phone
        // and password filled but the code blank it stays disabled, and the format checks still
        // happen in onClick.
        if (mPhoneNumberEdit.getText().length() > 0
                && mPasswordEdit.getText().length() > 0
                && mVerifyCodeEdit.getText().length() > 0) {
            mRegisterBtn.setEnabled(true);
        } else {
            mRegisterBtn.setEnabled(false);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        LoginModel account = (LoginModel) getModel();
        switch (v.getId()) {
            case R.id.login_cancel:
            // Both the cancel and login buttons leave registration through account.backState().
            case R.id.login:
                account.backState();
                break;
            case R.id.register:
                // Checks run in order: phone format via LoginFragment.isMobileNO, then a password
                // that is blank after trimming, then length; only the first failing check shows
                // its message and nothing is sent.
                if (!LoginFragment.isMobileNO(mPhoneNumberEdit.getText().toString())) {
                    errorMessage("号码格式错误，或者该号码不支持");
                } else if (mPasswordEdit.getText().toString().trim().equals("")) {
                    errorMessage("密码格式错误");
                } else if (mPasswordEdit.getText().length() > 7) {
                    account.register(mPhoneNumberEdit.getText().toString(), mVerifyCodeEdit.getText().toString(), mPasswordEdit.getText().toString(), new IHttpListener() {
                        @Override
                        public void reponse(String s, IOException e) {
                            try {
                                BoolResponse response = JSON.parseObject(s, BoolResponse.class);
                                // This fixed message shows only when both flags are true;
                                // otherwise the server message is shown. A parse failure is
                                // logged and a failure message is shown.
                                if (response.isData() && response.isSuccess()) {
                                    errorMessage("手机号码已注册");
                                } else {
                                    errorMessage(response.getMsg());
                                }
                            } catch (Exception e1) {
                                THLog.d(e1);
                                errorMessage("注册失败");
                            }
                        }
                    });
                } else {
                    errorMessage("密码长度不能少于8");
                }
                break;

            default:
                break;
        }
    }

    // 错误消息显示规则：
    // 发生一次错误的时候，显示在错误时候持续3秒，如果第一次没消失期间就再次发生了错误，
    // 如果这次的错误信息和上次相同，那么就只重新计算时间3秒后消失，否则就更新
    // 错误信息，并且重新计算时间3秒后消失
    /**
     * handle.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Hides the notice with a fade-out; it returns early when the fragment has no activity, since
     * the delayed post can fire after the fragment is detached.
     */
    class HideRunable implements Runnable {
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }

            // INVISIBLE rather than GONE keeps the notice's layout space, so the form does not
            // shift when it hides.
            if (mNoticeText != null && mNoticeText.getVisibility() == View.VISIBLE) {
                mNoticeText.setVisibility(View.INVISIBLE);
                mNoticeText.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_out));
            }
        }
    }

    /**
     * hides the error message.
     */
    HideRunable mHideMessageRunable = new HideRunable();

    /**
     * 错误消息显示.
     *
     * @param error error message.
     */
    void errorMessage(final String error) {
        // Null or empty messages are ignored, so callers can pass a server message straight
        // through.
        if (TextUtils.isEmpty(error)) {
            return;
        }

        // The view work is posted to the main-looper handler, which lets the HTTP listeners call
        // this method.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }

                // Fades in only when the notice is hidden; a notice that is already visible just
                // gets the new text.
                if (mNoticeText.getVisibility() == View.INVISIBLE) {
                    mNoticeText.setVisibility(View.VISIBLE);
                    mNoticeText.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                            android.R.anim.fade_in));
                }
                mNoticeText.setText(error);
                // Cancelling the pending hide before reposting restarts the timer: a message at 0
                // s and another at 2 s keep the notice up until 5 s.
                mHandler.removeCallbacks(mHideMessageRunable);
                mHandler.postDelayed(mHideMessageRunable, 3000);
            }
        });
    }
}
