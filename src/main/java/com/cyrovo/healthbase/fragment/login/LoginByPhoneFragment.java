/*
 * Reuses FindPwdFragment's phone-and-code form for logging in by phone. init relabels the next
 * button, sets the hint text, hides the contact tip and the login link, and shows the large logo.
 * Codes come from model.obtainVerifyCodeForLogin. The next button animates round and then passes
 * the phone, the code and the activity's OAuthToken extra to model.loginByPhone. In onUpdate a
 * LoginResponse starts the RoundView expansion that ends in model.checkInfoAfterLogin, while a
 * String or a false Boolean marks the button failed.
 */
package com.cyrovo.healthbase.fragment.login;

import android.view.View;
import android.widget.TextView;

import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;
import com.cyrovo.healthbase.widget.nextbutton.RoundView;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;

public class LoginByPhoneFragment extends FindPwdFragment {
    /**
     * Hides the parent's View field of the same name; both are looked up from R.id.text, and the
     * TextView type lets init call setText.
     */
    TextView mTextView;
    @Override
    protected void init() {
        // super.init wires the listeners and input limits first; the lookups below repeat or
        // override what it set.
        super.init();
        mTextView = findView(R.id.text);
        mLoginBtn = findView(R.id.login);
        mNextBtn.setText(R.string.bindConfirm);
        mNextBtn.setOnClickListener(this);
        mTip1 = findView(R.id.tv_tip1);
        mTextView.setText(R.string.bindunsafe);
        mTip1.setVisibility(View.INVISIBLE);
        // GONE rather than the parent's INVISIBLE, so the link takes no layout space.
        mLoginBtn.setVisibility(View.GONE);

        findView(R.id.largelogo).setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdate(Object o) {
        // A Boolean resets the code button; true marks the next button successful and false marks
        // it failed.
        if (o instanceof Boolean ) {
            mVerifyCodeBtn.reset();
            if ((boolean) o) {
                mNextBtn.onSuccess();

            } else {
                mNextBtn.onFail();

            }
        } else if (o instanceof LoginResponse) {
                LoginResponse loginResponse = (LoginResponse) o;
                bindSuccess(loginResponse.getData());


        } else if (o instanceof String) {
            // A String marks the button failed without resetting the code button.
            mNextBtn.onFail();
        }
    }

    @Override
    public void onVerifyCodeStart() {
        if (mPhoneNumberEdit.getText().toString().length() <= 0) {
            errorMessage("手机号码未填写");
            mVerifyCodeBtn.reset();

        } else {
            // Non-empty phone text is sent unchecked; the format limits come only from the
            // parent's input settings.
            model.obtainVerifyCodeForLogin(mPhoneNumberEdit.getText().toString());           }

    }

    @Override
    public void onClick(View view) {
        // This local model shadows the inherited field inside the method and its animation
        // callback.
        LoginViewModel model = (LoginViewModel) getModel();
        switch (view.getId()) {
            case R.id.nextStep: {

                mNextBtn.changeToRound(new THNextButton.OnAnimEnd() {
                    @Override
                    public void onAnimEnd() {
                        // The token is read from the activity's intent when the animation ends; if
                        // the extra is absent, getStringExtra returns null and that null is passed
                        // on.
                        String oAuthToken = getActivity().getIntent().getStringExtra("OAuthToken");
                        model.loginByPhone( mPhoneNumberEdit.getText().toString(), mVerifyCodeEdit.getText().toString(), oAuthToken);
                    }
                });

                break;
            }
            default:{
                // Other ids fall back to FindPwdFragment.onClick, so the parent's handling of the
                // login and tv_tip1 views stays in place.
                super.onClick(view);
            }

        }
    }


    /**
     * The same RoundView expansion as the parent's success path, but when it ends it calls
     * model.checkInfoAfterLogin and hides the keyboard.
     */
    private void bindSuccess(PersonBaseInfo personInfo) {
        RoundView rvNext = findView(R.id.rv_next);
        rvNext.setLocation(mNextBtn.getButtonLocation());
        rvNext.setRedius(mNextBtn.getViewHeight());
        rvNext.setEndListener(new RoundView.OnEndListener() {
            @Override
            public void OnEnd() {
                model.checkInfoAfterLogin();
                KeyBoardUtil.dismissSoftKeyboard(getActivity());
            }
        });
        rvNext.start();
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.bindPhone);
    }
}
