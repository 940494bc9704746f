/*
 * Runs the first step of a password reset, where the user enters a phone number and a verification
 * code. The user requests the code through LoginViewModel and submits both values with the next
 * button. Results return through onUpdate: a Boolean after a code request, a BoolResponse with the
 * code check, or an Exception. When the check passes, a RoundView animation expands from the next
 * button. When that animation ends, PwdResetActivity opens with the phone and code, and this
 * screen closes. A layout-change listener is attached only between onResume and onPause, and tells
 * both input fields when the soft keyboard has been hidden.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.widget.VerifyCodeButton;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;
import com.cyrovo.healthbase.widget.nextbutton.RoundView;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;
import com.cyrovo.healthbase.widget.thedittext.THEditText;

/**
 * 重置密码页面。
 */
public class FindPwdActivity extends HealthBaseActivity implements TextWatcher, View.OnClickListener, VerifyCodeButton.OnVerifyCodeListener, View.OnLayoutChangeListener{

    THEditText mPhoneNumberEdit; //电话号码。
    THEditText mVerifyCodeEdit; //验证码。
    VerifyCodeButton mVerifyCodeBtn; //获取验证码。
    THNextButton mNextBtn; //下一步按钮。
    View mLoginBtn; //登录按钮。
    TextView mTip1;
    View mTextView;
    View ivLeft;
    View llTitle;
    TextView mUnderline_tv;
    LoginViewModel model; // 数据处理对象。

    String fragmentTitle = "";
    /**
     * Set in initView to one third of the screen height. If the content view's bottom edge rises
     * by more than this, the keyboard is taken to have closed.
     */
    private int keyHeight = 0; //小于这个值将会被认为是键盘收起
    private int screenHeight = 0;//屏幕高度

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nextStep) {
            // The button first animates into its round shape. The check request is sent only when
            // that animation ends, using the text in the fields at that moment.
            mNextBtn.changeToRound(new THNextButton.OnAnimEnd() {
                @Override
                public void onAnimEnd() {
                    model.nextStep(mPhoneNumberEdit.getText().toString(), mVerifyCodeEdit.getText().toString());
                }
            });
        } else if (id == R.id.login) {
            finish();
        } else if (id == R.id.tv_tip1) {
            // Opens the dialer with the service number from resources filled in; it does not place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.servicePhone)));
            startActivity(intent);
        } else if (id == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if(data instanceof Boolean) {
            //获取验证码。
            mVerifyCodeBtn.reset();
        } else if(data instanceof BoolResponse) {
            // Only a true data flag counts as a valid code. The button shows success, the
            // transition animation starts and the keyboard is dismissed.
            if(((BoolResponse)data).isData()) {
                mNextBtn.onSuccess();
                vaildateSuccess();
                KeyBoardUtil.dismissSoftKeyboard(this);
            } else {
                //下一步失败。
                mNextBtn.onFail();
                showMessage("验证码错误，请重新输入");
            }
        } else if(data instanceof Exception) {
            //失败。
            mNextBtn.onFail();
            showMessage(((Exception) data).getMessage());
        }
    }

    @Override
    public BaseViewModel getModel() {
        // Assigns the field as well as returning it, so each call replaces model with a new
        // LoginViewModel. initView depends on this to set model.
        return model = new LoginViewModel(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdfind);
        initView();
        initActionBar("重置密码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so layout callbacks only arrive while
        // the activity is resumed.
        findViewById(android.R.id.content).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        findViewById(android.R.id.content).removeOnLayoutChangeListener(this);
        super.onPause();
    }

    private void initView(){
        model = (LoginViewModel) getModel();
        // Example: a display height of 1920 px gives keyHeight 640.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight/3;
        mTextView = findView(R.id.text);
        mTip1 = (TextView) findView(R.id.tv_tip1);
        mTip1.setText(Html.fromHtml(getResources().getString(R.string.html_contact_us)));
        mTip1.setOnClickListener(this);
        mPhoneNumberEdit = (THEditText) findView(R.id.phoneNumber);
        mPhoneNumberEdit.addTextChangedListener(this);
        llTitle = findView(R.id.layout_title);
        llTitle.setVisibility(View.VISIBLE);
        mVerifyCodeEdit = (THEditText) findView(R.id.verifyCode);
        mVerifyCodeEdit.addTextChangedListener(this);
        mVerifyCodeBtn = (VerifyCodeButton) findView(R.id.obtainVerifyCode);
        mVerifyCodeBtn.setOnClickListener(this);
        mVerifyCodeBtn.setListener(this);
        mNextBtn = (THNextButton) findView(R.id.nextStep);
        mNextBtn.setOnClickListener(this);
        mLoginBtn = findView(R.id.login);
        mLoginBtn.setOnClickListener(this);
        ivLeft = findView(R.id.iv_left);
        ivLeft.setOnClickListener(this);

        // When NetworkHelper reports a logged-in session, the login link is made invisible but
        // keeps its place in the layout.
        if(NetworkHelper.instance().isLogin()) {
            mLoginBtn.setVisibility(View.INVISIBLE);
        }

        mPhoneNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Phone input is capped at 11 characters and the code at 8.
        mPhoneNumberEdit.setMaxLength(11);
        mVerifyCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mVerifyCodeEdit.setMaxLength(8);
        mTextView.setVisibility(View.VISIBLE);
        mTip1.setVisibility(View.VISIBLE);
        fragmentTitle = getString(R.string.resetpwd);
        mUnderline_tv = (TextView) findView(R.id.underline_tv);
        mUnderline_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so every edit rechecks both lengths. The next button is
        // enabled only when neither field is empty.
        if(mPhoneNumberEdit.getText().length() > 0 && mVerifyCodeEdit.getText().length() > 0) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            //可视区域变大，认为软键盘已收起
            if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)){
                mPhoneNumberEdit.whenSoftInputHide();
                mVerifyCodeEdit.whenSoftInputHide();
            }

    }

    @Override
    public void onVerifyCodeFinished() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onVerifyCodeStart() {
        // With no phone number, a message is shown, the button is reset and no request is sent.
        if(mPhoneNumberEdit.getText().toString().length() <= 0) {
            showMessage("手机号码未填写");
            mVerifyCodeBtn.reset();
        } else {
            model.obtainVerifyCodeForResetPwd(mPhoneNumberEdit.getText().toString());
        }
    }

    private void vaildateSuccess(){
        // The circle starts at the next button's location with the button height as its radius.
        // Navigation happens only in the end callback.
        RoundView rvNext = (RoundView) findView(R.id.rv_next);
        rvNext.setLocation(mNextBtn.getButtonLocation());
        rvNext.setRedius(mNextBtn.getViewHeight());
        rvNext.setEndListener(new RoundView.OnEndListener() {
            @Override
            public void OnEnd() {
                // gotoResetPwd runs before the next screen starts. Calling finish afterwards
                // removes this page, so pressing back on the reset page does not return here.
                model.gotoResetPwd(mPhoneNumberEdit.getText().toString(),
                        mVerifyCodeEdit.getText().toString());
                Intent intent = new Intent(FindPwdActivity.this,PwdResetActivity.class);
                intent.putExtra("phone",mPhoneNumberEdit.getText().toString());
                intent.putExtra("code",mVerifyCodeEdit.getText().toString());
                intent.putExtra("type","FindPwd");
                startActivity(intent);
                KeyBoardUtil.dismissSoftKeyboard(FindPwdActivity.this);
                finish();
            }
        });
        rvNext.start();
    }
}
