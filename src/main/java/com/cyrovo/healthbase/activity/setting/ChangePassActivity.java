/*
 * This screen confirms the user's stored phone number with an SMS code before the password is
 * changed. The phone number is read from SharedStorage and shown masked. The code button calls
 * onVerifyCodeStart to request a code, and the next button animates before calling nextStep.
 * onUpdate handles the results: a Boolean resets the code button, and a BoolResponse either opens
 * PwdResetActivity or shows an error. A layout listener, active from onResume to onPause, detects
 * when the soft keyboard closes.
 */
package com.cyrovo.healthbase.activity.setting;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.widget.VerifyCodeButton;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.PwdResetActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;
import com.cyrovo.healthbase.widget.thedittext.THEditText;

public class ChangePassActivity extends HealthBaseActivity implements TextWatcher,View.OnClickListener, VerifyCodeButton.OnVerifyCodeListener, View.OnLayoutChangeListener {

    View ivLeft;
    View mTextView;
    View mLoginBtn;

    TextView mUnderline_tv;
    THEditText mVerifyCodeEdit;
    VerifyCodeButton mVerifyCodeBtn;

    THNextButton mNextBtn;

    TextView mTip1;
    TextView phoneNUmberText;

    LoginViewModel model;

    String fragmentTitle = "";
    /**
     * 软件盘弹起后所占高度阀值
     */
    private int keyHeight = 0;
    //获取屏幕的高度
    private int screenHeight = 0;
    private String phoneNUmber;


    /**
     * Clicks on the verify-code button match neither branch here; its request goes through
     * onVerifyCodeStart.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.nextStep) {
            // The check request is sent only after the button's round animation ends.
            mNextBtn.changeToRound(new THNextButton.OnAnimEnd() {
                @Override
                public void onAnimEnd() {
                    model.nextStep(phoneNUmber, mVerifyCodeEdit.getText().toString());

                }
            });
        } else if (id == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        // A Boolean result only resets the code button, and the return keeps it out of the checks
        // below.
        if (data instanceof Boolean) {
            mVerifyCodeBtn.reset();
            return;
        }
        if (data instanceof BoolResponse) {
            // On true, the button shows success and vaildateSuccess moves on to the reset screen.
            // On false, the button shows failure and the user is told the code is wrong.
            if (((BoolResponse) data).isData()) {
                mNextBtn.onSuccess();
                vaildateSuccess();
                KeyBoardUtil.dismissSoftKeyboard(this);
            } else {
                mNextBtn.onFail();
                showMessage("验证码错误，请重新输入");

            }
        } else if (data instanceof Exception) {
            mNextBtn.onFail();
            showMessage(((Exception) data).getMessage());
        }
    }

    @Override
    public BaseViewModel getModel() {
        // Each call builds a new LoginViewModel and stores it in model, so the instance in use is
        // the one from the latest call; initView makes that call.
        return model = new LoginViewModel(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_change);
        initActionBar("修改密码");
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so keyboard detection runs only while the
        // screen is in the foreground.
        findViewById(android.R.id.content).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        findViewById(android.R.id.content).removeOnLayoutChangeListener(this);
        super.onPause();
    }

    private void initView() {
        model = (LoginViewModel) getModel();
        // 获取屏幕大小
        screenHeight =  ChangePassActivity.this.getWindowManager().getDefaultDisplay().getHeight();
        // 弹起高度为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        mTextView = findView(R.id.text);
        ivLeft = findView(R.id.iv_left);
        mLoginBtn = findView(R.id.login);
        mTip1 = (TextView) findView(R.id.tv_tip1);
        mTip1.setVisibility(View.GONE);
        mLoginBtn.setVisibility(View.GONE);
        phoneNUmberText = (TextView) findView(R.id.phoneNumber);
        mVerifyCodeEdit = (THEditText) findView(R.id.verifyCode);
        mVerifyCodeEdit.addTextChangedListener(this);
        mVerifyCodeBtn = (VerifyCodeButton) findView(R.id.obtainVerifyCode);
        mVerifyCodeBtn.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        mVerifyCodeBtn.setListener(this);
        mNextBtn = (THNextButton) findView(R.id.nextStep);
        mNextBtn.setOnClickListener(this);
        // The code field takes digits only, up to 8 characters.
        mVerifyCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mVerifyCodeEdit.setMaxLength(8);
        fragmentTitle = getString(R.string.resetpwd);
        mUnderline_tv = (TextView) findView(R.id.underline_tv);
        mUnderline_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        // With "" as the default, a missing phone number becomes an empty string, which
        // onVerifyCodeStart rejects.
        phoneNUmber = SharedStorage.getInstance().getValue().getString("PHONENUM","");
        phoneNUmberText.setText(phoneNUmber ==null ?"":dimIdentityPhone(phoneNUmber));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The next button is enabled only while the code field has at least one character.
        if (mVerifyCodeEdit.getText().length() > 0) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the content view's old and new bottom edges, skipping zero values. With
        // keyHeight 640, a bottom moving from 1800 to 1000 (a shrink of 800) counts as the
        // keyboard opening, and the reverse move counts as it closing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // 软键盘弹起
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // 软键盘收起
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
        // An empty number shows a message and resets the button instead of sending a request.
        if (phoneNUmber.length() <= 0){
            showMessage("手机号码未填写");
            mVerifyCodeBtn.reset();
        } else {
            model.obtainVerifyCodeForResetPwd(phoneNUmber);
        }
    }


    private void vaildateSuccess() {
        // 跳转到修改密码界面
        model.gotoResetPwd(phoneNUmber,mVerifyCodeEdit.getText().toString());
        Intent intent = new Intent(this, PwdResetActivity.class);
        intent.putExtra("phone",phoneNUmber);
        intent.putExtra("code",mVerifyCodeEdit.getText().toString());
        intent.putExtra("type","ChangePass");
        startActivity(intent);
        KeyBoardUtil.dismissSoftKeyboard(this);
        finish();
    }

    /**
     *  隐藏四位
     * @param identityNumber 手机号
     * @return 已经修改过的
     */
    public static String dimIdentityPhone(String identityNumber) {
        String identityNumberTmp = identityNumber;
        // Only an 11-character string is masked. For example, "12345678901" becomes "123" + "****"
        // + "8901" = "123****8901". Null or any other length is returned unchanged.
        if (identityNumberTmp != null && identityNumberTmp.length() == 11) {

            String lastFour = identityNumberTmp.substring(identityNumberTmp.length() - 4, identityNumberTmp.length());
            String firstThree = identityNumberTmp.substring(0, 3);
            identityNumber = firstThree + "****" + lastFour;
        }
        return identityNumber;
    }

}
