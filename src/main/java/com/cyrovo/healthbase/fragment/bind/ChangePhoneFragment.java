/*
 * First step of changing the bound phone: proves control of the current number with an SMS code.
 * initData reads that number from the host activity's intent and shows it masked. The verify-code
 * button requests a code for it. Next sends the number, the typed code and the "WillChangePhone"
 * purpose to the model. The service-phone link opens the dialer with the support number. A Boolean
 * update from the model resets the code button.
 */
package com.cyrovo.healthbase.fragment.bind;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.widget.VerifyCodeButton;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.viewmodel.BindPhoneModel;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;
import com.cyrovo.healthbase.widget.thedittext.THEditText;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;

public class ChangePhoneFragment extends HealthBaseFragment implements TextWatcher, View.OnClickListener,
        VerifyCodeButton.OnVerifyCodeListener {

    THEditText mVerifyCodeEdit;

    VerifyCodeButton mVerifyCodeBtn;

    THNextButton mNextBtn;

    BindPhoneModel model;

    Handler mHandler = new Handler(Looper.getMainLooper());

    TextView mNavigationTitle;
    TextView mOldNumHint;
    TextView servicePhone;

    /**
     * Old number taken from the "phoneNum" intent extra. It may be null or empty, and it is still
     * passed to the model as is.
     */
    String phoneNum;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_change_phone, container, false);

    }

    @Override
    protected void init() {
        model = (BindPhoneModel) getModel();
        initView();
        initData();
    }


    @Override
    public void onUpdate(Object data) {
        if (data instanceof Boolean) {
            // Any Boolean, true or false, resets the code button.
            mVerifyCodeBtn.reset();
        }
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.phone_check);
    }

    private void initView() {
        mNavigationTitle = (TextView) findView(R.id.mNavigationTitle);
        mOldNumHint = (TextView) findView(R.id.oldNumHint);
        servicePhone = (TextView) findView(R.id.servicePhone);
        mVerifyCodeEdit = (THEditText) findView(R.id.verifyCode);
        mVerifyCodeEdit.addTextChangedListener(this);

        mVerifyCodeBtn = (VerifyCodeButton) findView(R.id.obtainVerifyCode);
        mVerifyCodeBtn.setOnClickListener(this);
        mVerifyCodeBtn.setListener(this);

        mNextBtn = (THNextButton) findView(R.id.nextStep);
        mNextBtn.setOnClickListener(this);

        servicePhone.setOnClickListener(this);
    }

    private void initData() {
        // Read from the host activity's intent, not from fragment arguments.
        phoneNum = getActivity().getIntent().getStringExtra("phoneNum");
        // For example 12300004567 becomes 123****4567. Text with no 3-4-4 digit run is shown
        // unchanged, and an empty number leaves the layout's own text.
        if (!TextUtils.isEmpty(phoneNum)) {
            // mask the middle four digits of the old number
            mOldNumHint.setText(phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the code field is watched, since the number is fixed from the intent.
        if (mVerifyCodeEdit.getText().length() > 0) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nextStep) {
            // The listener shows the wrong-code message whenever its reponse callback runs,
            // ignoring url, response and exception; handling a correct code is left to the model.
            model.nextStep(phoneNum, mVerifyCodeEdit.getText().toString(), "WillChangePhone", new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    errorMessage("验证码错误");
                }
            });
        } else if (id == R.id.servicePhone) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent dialIntent = new Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + getContext().getResources().getString(R.string.servicePhone)));
            getActivity().startActivity(dialIntent);
        }
    }

    @Override
    public void onVerifyCodeFinished() {

    }

    @Override
    public void onVerifyCodeStart() {
        // Requests a code for the stored old number; nothing typed on this screen is involved.
        model.obtainChangeVerifyCode(phoneNum);
    }

    @Override
    public void onReset() {

    }
}
