/*
 * Drives a phone-number and verification-code form that comes before a password reset. init looks
 * up the views and registers this fragment as text watcher and click listener. It limits the phone
 * field to 11 phone characters and the code to 8 digits, and hides the login link when
 * NetworkHelper reports a login. A code request calls model.obtainVerifyCodeForResetPwd. The next
 * button animates round and then calls model.nextStep, and onUpdate handles the model's answer;
 * success runs a RoundView expansion that ends in model.gotoResetPwd. Between onResume and onPause
 * a layout listener tells both edit fields when the soft keyboard has been hidden.
 */
package com.cyrovo.healthbase.fragment.login;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.widget.VerifyCodeButton;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;
import com.cyrovo.healthbase.widget.nextbutton.RoundView;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;
import com.cyrovo.healthbase.widget.thedittext.THEditText;

public class FindPwdFragment extends HealthBaseFragment implements TextWatcher, View.OnClickListener, VerifyCodeButton.OnVerifyCodeListener, View.OnLayoutChangeListener{
    THEditText mPhoneNumberEdit;
    THEditText mVerifyCodeEdit;
    VerifyCodeButton mVerifyCodeBtn;
    THNextButton mNextBtn;
    View mTextView;
    TextView mTip1;
    View mLoginBtn;
    TextView mUnderline_tv;
    /**
     * Holds the real title only after init has set it from R.string.resetpwd; getFragmentTitle
     * returns whatever is here at call time.
     */
    String fragmentTitle = "";

    /**
     * Assigned in init from getModel() and shared with subclasses, which send their own requests
     * through it.
     */
    LoginViewModel model;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_pwdfind, container, false);
    }

    /**
     * Set in init to a third of the display height; onLayoutChange treats the bottom edge growing
     * by more than this as the keyboard closing, e.g. a 1920-pixel screen gives 640.
     */
    private int keyHeight = 0;
    private int screenHeight = 0;
    @Override
    protected void init() {
        model = (LoginViewModel) getModel();

        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight/3;
        mTextView = findView(R.id.text);
        mTip1 = findView(R.id.tv_tip1);
        // Html.fromHtml renders the markup of the contact string; the whole TextView is clickable,
        // and onClick answers with the dialer.
        mTip1.setText(Html.fromHtml(getResources().getString(R.string.html_contact_us)));
        mTip1.setOnClickListener(this);
        mPhoneNumberEdit = findView(R.id.phoneNumber);
        mPhoneNumberEdit.addTextChangedListener(this);
        mVerifyCodeEdit = findView(R.id.verifyCode);
        mVerifyCodeEdit.addTextChangedListener(this);
        mVerifyCodeBtn = findView(R.id.obtainVerifyCode);
        mVerifyCodeBtn.setOnClickListener(this);
        mVerifyCodeBtn.setListener(this);
        mNextBtn = findView(R.id.nextStep);
        mNextBtn.setOnClickListener(this);
        mLoginBtn = findView(R.id.login);
        mLoginBtn.setOnClickListener(this);
        // With an existing session the login link is INVISIBLE, so it still takes its layout
        // space.
        if(NetworkHelper.instance().isLogin()){
            mLoginBtn.setVisibility(View.INVISIBLE);
        }

        // TYPE_CLASS_PHONE brings up the phone keypad; the maximum length below caps the number at
        // 11 characters.
        mPhoneNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        mPhoneNumberEdit.setMaxLength(11);
        mVerifyCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mVerifyCodeEdit.setMaxLength(8);
        mTextView.setVisibility(View.VISIBLE);
        mTip1.setVisibility(View.VISIBLE);

        fragmentTitle = getString(R.string.resetpwd);
        mUnderline_tv = findView(R.id.underline_tv);
        // Draws underline_tv's text underlined through its Paint flags.
        mUnderline_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onVerifyCodeFinished() {

    }

    @Override
    public void onUpdate(Object o) {
        // The base class handles the update first; the checks below add this screen's reaction.
        super.onUpdate(o);
        if (o instanceof Boolean ) {
            mVerifyCodeBtn.reset();

        } else if (o instanceof BoolResponse) {
                // A BoolResponse carries the code check: true starts the success animation and
                // hides the keyboard, false fails the button and shows a wrong-code message.
                if (((BoolResponse) o).isData()) {
                    vaildateSuccess();
                    KeyBoardUtil.dismissSoftKeyboard(getActivity());
                } else {
                    mNextBtn.onFail();
                    showMessage("验证码错误，请重新输入");
                }


        } else if (o instanceof Exception) {
            // An Exception fails the button and shows its message; other update types are ignored
            // here.
            mNextBtn.onFail();
            showMessage(((Exception) o).getMessage());
        }
    }

    /**
     * Grows the RoundView from the next button's position, with radius equal to the button height;
     * when it ends, the phone and code read at that moment go to model.gotoResetPwd and the
     * keyboard is hidden again.
     */
    private void vaildateSuccess() {
        RoundView rvNext = findView(R.id.rv_next);
        rvNext.setLocation(mNextBtn.getButtonLocation());
        rvNext.setRedius(mNextBtn.getViewHeight());
        rvNext.setEndListener(new RoundView.OnEndListener() {
            @Override
            public void OnEnd() {
                model.gotoResetPwd( mPhoneNumberEdit.getText().toString(), mVerifyCodeEdit.getText().toString());
                KeyBoardUtil.dismissSoftKeyboard(getActivity());
            }
        });
        rvNext.start();
    }

    @Override
    public String getFragmentTitle() {
        return fragmentTitle;
    }

    @Override
    public void onVerifyCodeStart() {
        // An empty phone number shows an error and resets the code button instead of sending a
        // request.
        if (mPhoneNumberEdit.getText().toString().length() <= 0) {
            errorMessage("手机号码未填写");
            mVerifyCodeBtn.reset();

        } else {
            model.obtainVerifyCodeForResetPwd(mPhoneNumberEdit.getText().toString());
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields must be non-empty, e.g. phone "13800000000" with code "1234" enables the
        // button, and clearing either disables it.
        if (mPhoneNumberEdit.getText().length() > 0
                && mVerifyCodeEdit.getText().length() > 0 ){
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }


    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.nextStep: {
                // The request is sent only when the round animation ends, so the field texts are
                // read then.
                mNextBtn.changeToRound(new THNextButton.OnAnimEnd() {
                    @Override
                    public void onAnimEnd() {
                        model.nextStep(mPhoneNumberEdit.getText().toString(), mVerifyCodeEdit.getText().toString());
                    }
                });

                break;

            }

            case R.id.login: {
                // The model's state stack steps back to the previous screen.
                model.backState();
                break;
            }
            case R.id.tv_tip1:{
                // ACTION_DIAL opens the dialer with the service number filled in but does not
                // place the call.
                Intent dialIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+getContext().getResources().getString(R.string.servicePhone)));
                getActivity().startActivity(dialIntent);
                break;
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // layout grew by more than a third of the screen: soft keyboard was hidden
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)){
            mPhoneNumberEdit.whenSoftInputHide();
            mVerifyCodeEdit.whenSoftInputHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // Added here and removed in onPause, so layout changes are handled only while the
            // fragment is resumed.
            getView().addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, mirroring the order in onResume.
        if (getView() != null) {
            getView().removeOnLayoutChangeListener(this);
        }
        super.onPause();
    }


}
