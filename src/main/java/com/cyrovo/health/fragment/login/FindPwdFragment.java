/*
 * Drives a password recovery screen: the user enters a phone number, requests a verification code,
 * types it in and moves on through LoginModel. The verify-code button's start callback first asks
 * the model whether the number is registered, and only then asks it to send a code tagged
 * "PasswordReset". Failures reset the button and show a message. Messages go through errorMessage,
 * which posts to a main-looper Handler and schedules the shared HideRunable to fade the notice
 * out. The Next button tracks both text fields. An intent extra switches the heading and hides the
 * login link when the screen is opened from settings.
 */
package com.cyrovo.health.fragment.login;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.Response;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.LoginModel;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.widget.VerifyCodeButton;

import java.io.IOException;

public class FindPwdFragment extends BaseFragment implements TextWatcher, View.OnClickListener, VerifyCodeButton.OnVerifyCodeListener {
    TextView mNoticeText;
    VerifyCodeButton mVerifyCodeBtn;
    EditText mPhoneNumberEdit;
    EditText mVerifyCodeEdit;
    View mNextBtn;
    View mBackBtn;
    View mLoginBtn;
    TextView findpassword_text;
    /**
     * Bound to the main looper, so runnables posted from network callbacks touch views on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    LoginModel model;


    /**
     * Fades the notice out if it is still visible. The activity check skips the work once the
     * fragment is detached, since loadAnimation needs a context.
     */
    class HideRunable implements Runnable {

        @Override
        public void run() {
            if(getActivity() != null) {
                if (mNoticeText.getVisibility() == View.VISIBLE) {
                    mNoticeText.setVisibility(View.INVISIBLE);
                    mNoticeText.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                }
            }
        }
    }

    /**
     * One shared instance, so errorMessage can cancel a pending hide with removeCallbacks before
     * it schedules a new one.
     */
    HideRunable mHideMessageRunable = new HideRunable();

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_pwdfind, container, false);
    }

    @Override
    protected void init() {
        // Cached here for onVerifyCodeStart; onClick fetches the model again into a local.
        model = (LoginModel) getModel();
        mNoticeText = (TextView)findView(R.id.error_message);
        mPhoneNumberEdit = (EditText) findView(R.id.phoneNumber);
        mBackBtn = findView(R.id.back);
        findpassword_text = (TextView) findView(R.id.findpassword_text);
        mPhoneNumberEdit.addTextChangedListener(this);
        mVerifyCodeEdit = (EditText)findView(R.id.verifyCode);
        mVerifyCodeEdit.addTextChangedListener(this);
        mVerifyCodeBtn = (VerifyCodeButton) findView(R.id.obtainVerifyCode);
        mVerifyCodeBtn.setOnClickListener(this);
        mVerifyCodeBtn.setListener(this);
        mNextBtn = findView(R.id.nextStep);
        mNextBtn.setOnClickListener(this);
        mLoginBtn = findView(R.id.login);
        mLoginBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        // When the hosting activity was started with FROMSETTING true, the login link is hidden
        // and the heading reads "修改密码" instead of "找回密码".
        if(getActivity().getIntent().getBooleanExtra("FROMSETTING",false)){
            mLoginBtn.setVisibility(View.INVISIBLE);
            findpassword_text.setText("修改密码");
        }else{
            mLoginBtn.setVisibility(View.VISIBLE);
            findpassword_text.setText("找回密码");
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
        // Runs after an edit in either field, since both register this watcher. Next is enabled
        // only when both are non-empty; for example, a typed phone number with an empty code field
        // leaves it disabled.
        if(mPhoneNumberEdit.getText().length() > 0 && mVerifyCodeEdit.getText().length() > 0) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    @Override
    public void onVerifyCodeStart() {
        // With an empty number, no request is sent and the button is reset right away.
        if(mPhoneNumberEdit.getText().toString().length()<=0){
            errorMessage("手机号码未填写");
            mVerifyCodeBtn.reset();
            return;
        }
        // Two chained requests: the existence check must report true in its data before a code is
        // requested, so a number reported as unregistered never gets a code request.
        model.checkPhoneNumberExist(mPhoneNumberEdit.getText().toString(),new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                try{
                    // A body that cannot be parsed, or a null result, ends in the catch below,
                    // which resets the button and shows an error.
                    BoolResponse result= JSON.parseObject(response, BoolResponse.class);
                    if(!result.isData()){
                        errorMessage("手机号码未注册");
                        mVerifyCodeBtn.reset();
                        return;
                    }else{
                        // The phone field is read again here rather than captured, so an edit made
                        // while the check was in flight changes the number the code is requested
                        // for.
                        model.obtainVerifyCode(mPhoneNumberEdit.getText().toString(), "PasswordReset", new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException e) {
                                Response resp = JSON.parseObject(response, Response.class);
                                if(!resp.isSuccess()) {
                                    THLog.d(response, e);

                                    // A response whose success flag is false is logged, the button
                                    // is reset on the UI thread and the server's message is shown.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mVerifyCodeBtn.reset();
                                        }
                                    });
                                    errorMessage(resp.getMsg());
                                }
                            }
                        }, new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException e) {
                                // The second listener resets the button whatever it receives,
                                // without showing a message.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mVerifyCodeBtn.reset();
                                    }
                                });
                            }
                        });
                    }
                }catch (Exception e1){
                    // Any exception from parsing the check response or from starting the code
                    // request lands here.
                    THLog.d(e1);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mVerifyCodeBtn.reset();
                        }
                    });
                    errorMessage("获取验证码失败");
                }
            }
        });

    }

    @Override
    public void onVerifyCodeFinished() {

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        LoginModel model = (LoginModel) getModel();
        switch (view.getId()) {
            // The login link and the back button both call model.backState.
            case R.id.login:
                model.backState();
                break;
            case R.id.back:
                model.backState();
                break;
            case R.id.nextStep:
                // Sends the number, the code and the "PasswordReset" purpose. The listener shows
                // the wrong-code message whenever the model invokes it, without inspecting the
                // response.
                model.nextStep(mPhoneNumberEdit.getText().toString(), mVerifyCodeEdit.getText().toString(), "PasswordReset", new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        errorMessage("验证码错误");
                    }
                });
                break;
        }
    }
    /**
     * Network callbacks can call this, because all view work is posted to mHandler. If the notice
     * is hidden it fades in, its text is replaced and the 3000 ms hide timer restarts; for
     * example, messages at 0 ms and 2000 ms keep it shown until 5000 ms.
     */
    void errorMessage(String error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(getActivity() != null) {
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
}
