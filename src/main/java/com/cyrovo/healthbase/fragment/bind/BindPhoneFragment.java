/*
 * Binds a phone number to the account using an SMS verification code. The verify-code button asks
 * the model to send a code to the typed number. The confirm button asks it to validate that code.
 * The model answers through onUpdate: a Pair keyed "validateBindingPhoneCode" with true starts the
 * bind request, and a Boolean true ends the host activity with RESULT_OK. Any Pair carrying false
 * resets the verify-code button.
 */
package com.cyrovo.healthbase.fragment.bind;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.view.THEditText;
import com.cyrovo.common.widget.VerifyCodeButton;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.viewmodel.BindPhoneModel;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;

public class BindPhoneFragment extends HealthBaseFragment implements TextWatcher, View.OnClickListener,
        VerifyCodeButton.OnVerifyCodeListener {

    THEditText mPhoneNumberEdit;
    THEditText mVerifyCodeEdit;

    VerifyCodeButton mVerifyCodeBtn;

    THNextButton mBindConfirm;

    BindPhoneModel model;

    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bind_phone, container, false);
    }

    @Override
    protected void init() {
        // Relies on the base class returning a BindPhoneModel here; any other type makes this cast
        // throw.
        model = (BindPhoneModel) getModel();
        initView();
        initData();
    }

    private void initView() {
        mPhoneNumberEdit = (THEditText) findView(R.id.phoneNumber);
        mPhoneNumberEdit.addTextChangedListener(this);

        mVerifyCodeEdit = (THEditText) findView(R.id.verifyCode);
        mVerifyCodeEdit.addTextChangedListener(this);

        mVerifyCodeBtn = (VerifyCodeButton) findView(R.id.obtainVerifyCode);
        mVerifyCodeBtn.setOnClickListener(this);
        mVerifyCodeBtn.setListener(this);

        mBindConfirm = (THNextButton) findView(R.id.bindConfirm);
        mBindConfirm.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onUpdate(Object data) {
        if (data instanceof Boolean) {
            // Only true closes the screen; a Boolean false leaves the user on the form.
            if ((Boolean) data) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else if (data instanceof Pair) {
            // Expects a String key and a Boolean result; any other Pair shape makes these casts
            // throw ClassCastException.
            Pair resultPair = (Pair) data;
            String key = (String) resultPair.first;
            Boolean result = (Boolean) resultPair.second;

            // A failed Pair resets the code button whatever its key, so the user can request a new
            // code.
            if (result) {
                if ("validateBindingPhoneCode".equals(key)) {
                    // Reads the fields again at response time, so edits made after tapping confirm
                    // are the values sent for binding.
                    model.requestBindPhone(mPhoneNumberEdit.getText().toString(), mVerifyCodeEdit.getText().toString());
                }
            } else {
                mVerifyCodeBtn.reset();
            }
        }

    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.bindPhone);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are watched by this same method, so an edit to either one rechecks whether
        // both are non-empty before enabling confirm.
        if (mPhoneNumberEdit.getText().length() > 0 && mVerifyCodeEdit.getText().length() > 0) {
            mBindConfirm.setEnabled(true);
        } else {
            mBindConfirm.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the verify-code button match no branch here; the code request is made in
        // onVerifyCodeStart.
        if (id == R.id.bindConfirm) {
            model.validateBindingPhoneCode(mPhoneNumberEdit.getText().toString(),mVerifyCodeEdit.getText().toString());
        }
    }

    @Override
    public void onVerifyCodeFinished() {

    }

    @Override
    public void onVerifyCodeStart() {
        // With no number typed, an error is shown and the button is reset so it can be pressed
        // again, and no request is sent.
        if (mPhoneNumberEdit.getText().toString().length() <= 0) {
            errorMessage("手机号码未填写");
            mVerifyCodeBtn.reset();
        } else {
            model.obtainBindingVerifyCode(mPhoneNumberEdit.getText().toString());
        }
    }

    @Override
    public void onReset() {

    }
}
