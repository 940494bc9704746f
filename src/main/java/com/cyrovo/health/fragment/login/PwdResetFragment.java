/*
 * Collects a new password and submits it through LoginModel.commitResetPwd. The confirm button is
 * enabled as soon as the field has text, but the click handler submits only passwords of at least
 * 8 characters and otherwise shows an error through errorMessage. A response whose success flag
 * and data are both true finishes the activity with RESULT_OK. Any other parsed response shows the
 * server message.
 */
package com.cyrovo.health.fragment.login;

import android.app.Activity;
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
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.LoginModel;
import com.cyrovo.health.utils.THLog;

import java.io.IOException;

public class PwdResetFragment extends BaseFragment implements TextWatcher {
    TextView mNoticeText;

    /**
     * A main-looper handler for the notice runnables, so errorMessage can be called off the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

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
     * A single shared instance, so a new message can cancel the pending hide.
     */
    HideRunable mHideMessageRunable = new HideRunable();

    EditText mPasswordEdit;
    View mConfirmBtn;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_resetpwd, container, false);
    }

    @Override
    protected void init() {
        mNoticeText = (TextView)findView(R.id.error_message);
        mPasswordEdit = (EditText)findView(R.id.password);
        mPasswordEdit.addTextChangedListener(this);
        mConfirmBtn = findView(R.id.confirm);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // length()>7 means 8 or more characters: "abcdefg" (7) shows the length error,
                // while "abcdefgh" (8) is submitted.
                if(mPasswordEdit.getText().length()>7) {
                    LoginModel model = (LoginModel) getModel();
                    model.commitResetPwd(mPasswordEdit.getText().toString(), new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            // A null body is ignored and the screen stays as it is.
                            if (null != response) {

                                BoolResponse boolResponse = JSON.parseObject(response, BoolResponse.class);
                                // Both the success flag and the boolean data must be true; for
                                // example, success true with data false goes to the message
                                // branch.
                                if (boolResponse.isSuccess()&&boolResponse.isData()) {
                                    // Sets RESULT_OK for the activity that started this one for a
                                    // result, then closes it.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();

                                } else {
                                    // Uses showMessage, not this fragment's errorMessage notice.
                                    showMessage(boolResponse.getMsg());
                                }
                            }
                        }
                    }, new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            // The second listener only logs; it neither shows a message nor
                            // changes the screen.
                            THLog.d(response,e);
                        }
                    });
                }else{
                    errorMessage("密码长度不能少于8");
                }

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Enabled at one character even though the click needs eight, so short passwords reach the
        // click handler and get the length message.
        mConfirmBtn.setEnabled(mPasswordEdit.getText().length() > 0);
    }

    /**
     * On the main thread, fades the notice in if it is hidden, sets the text and restarts the 3000
     * ms hide timer.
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
