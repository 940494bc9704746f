/*
 * Reuses the phone-and-code form of LoginByPhoneFragment, and through it FindPwdFragment, to bind
 * a phone number rather than log in. The next button is enabled only while both fields hold text.
 * A click first plays the button's round animation, and only when that ends are the phone, the
 * code and an empty third argument sent to model.bindPhoneForWXLogin. Results come back through
 * onUpdate: a BoolResponse with true data plays a RoundView expansion that ends by finishing the
 * activity through the model.
 */
package com.cyrovo.healthbase.fragment.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.widget.VerifyCodeButton;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;
import com.cyrovo.healthbase.widget.nextbutton.RoundView;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;

public class BindWXPhoneFragment extends LoginByPhoneFragment implements TextWatcher, View.OnClickListener, VerifyCodeButton.OnVerifyCodeListener {
    @Override
    protected void init() {
        super.init();
        // The model was already set by FindPwdFragment.init during super.init(); the cast means
        // getModel() must return a LoginViewModel or init throws.
        model = (LoginViewModel) getModel();
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.bindPhone);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for edits in either field, because the parent init registers this fragment as
        // watcher of both; e.g. phone "138" with an empty code leaves the button disabled.
        if (mPhoneNumberEdit.getText().length() > 0
                && mVerifyCodeEdit.getText().length() > 0 ){
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStep: {
                // The request waits for the end of the button's round animation, so both texts are
                // read at that moment, not at click time.
                mNextBtn.changeToRound(new THNextButton.OnAnimEnd() {
                    @Override
                    public void onAnimEnd() {
                        model.bindPhoneForWXLogin(mPhoneNumberEdit.getText().toString(),
                                mVerifyCodeEdit.getText().toString(),
                                "");
                    }
                });
                break;
            }

            // Unlike LoginByPhoneFragment, other ids are not passed to super.onClick, so clicks on
            // views the parent wired to this listener do nothing here.
            default: {
                break;
            }
        }
    }

    @Override
    public void onUpdate(Object o) {
        // A Boolean resets the code button; false also marks the next button failed, while true
        // leaves the button state unchanged.
        if (o instanceof Boolean) {
            mVerifyCodeBtn.reset();
            if (!(boolean) o) {
                mNextBtn.onFail();
            }

        } else if (o instanceof BoolResponse){
            // Only a BoolResponse with true data completes the binding; false marks the button
            // failed.
            if (((BoolResponse) o).isData()) {
                mNextBtn.onSuccess();
                bindSuccess();

            } else {
                mNextBtn.onFail();
            }

        }
    }

    /**
     * Hides the keyboard, then grows the RoundView from the button's position, using the button
     * height as radius; the activity is finished only once that animation ends.
     */
    private void bindSuccess() {
        KeyBoardUtil.dismissSoftKeyboard(getActivity());
        RoundView rvNext = findView(R.id.rv_next);
        rvNext.setLocation(mNextBtn.getButtonLocation());
        rvNext.setRedius(mNextBtn.getViewHeight());
        rvNext.setEndListener(new RoundView.OnEndListener() {
            @Override
            public void OnEnd() {
                model.finishActivity();
            }
        });
        rvNext.start();
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onVerifyCodeStart() {
        // An empty phone number shows an error and resets the code button instead of requesting a
        // code; any non-empty text goes to obtainVerifyCodeForBinding unchecked.
        if (mPhoneNumberEdit.getText().toString().length() <= 0) {
            errorMessage("手机号码未填写");
            mVerifyCodeBtn.reset();
        } else {
            model.obtainVerifyCodeForBinding(mPhoneNumberEdit.getText().toString());
        }

    }

    @Override
    public void onVerifyCodeFinished() {

    }
}
