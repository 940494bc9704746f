/*
 * Reuses PwdResetFragment's password screen with its own hint, and its next button sends the
 * entered password to model.register.
 */
package com.cyrovo.healthbase.fragment.login;

import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;

public class LoginByPhoneSetPwdFragment extends PwdResetFragment {
    TextView textViewHint;
    @Override
    protected void init() {
        super.init();
        tvHint.setText("设置密码后，可用手机号+密码登录");

    }

    @Override
    protected void onNextBtnPressed() {
        // Replaces the parent's next action; only the password text is passed.
        LoginViewModel model = (LoginViewModel) getModel();
        model.register(mPasswordEdit.getText().toString());

    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setPassword);
    }


}
