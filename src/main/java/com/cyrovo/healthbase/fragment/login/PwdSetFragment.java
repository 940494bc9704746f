/*
 * Reuses the reset-password screen to set a password after a third-party login: it changes the
 * hint, focuses the field and sends the password through bindPhoneForWXLogin. onUpdate is left
 * empty and skips super, so replies produce no reaction here.
 */
package com.cyrovo.healthbase.fragment.login;

import android.text.TextWatcher;

import com.cyrovo.healthbase.viewmodel.LoginViewModel;

/**
 * 第三方登录设置密码Fragment.
 */

public class PwdSetFragment extends PwdResetFragment implements TextWatcher {

    @Override
    protected void init() {
        super.init();
        tvHint.setText("设置密码后，可用手机号+密码登录");
        mPasswordEdit.requestFocus();
    }
    @Override
    public void onUpdate(Object data) {

    }

    @Override
    protected void onNextBtnPressed() {
        LoginViewModel model = (LoginViewModel) getModel();
        model.bindPhoneForWXLogin(mPasswordEdit.getText().toString());
    }

    @Override
    public String getFragmentTitle() {
        return "设置密码";
    }
}
