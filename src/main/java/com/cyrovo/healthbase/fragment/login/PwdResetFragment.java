/*
 * Shows a single password field for resetting the password and sends the new value to
 * LoginViewModel. Typing drives afterTextChanged, which enables the confirm button from six
 * characters and shows the visibility icon. The confirm click checks length and characters, plays
 * the button's round animation, and only then calls onNextBtnPressed, which subclasses override to
 * send a different request. Results come back through onUpdate: a Boolean reports the reset
 * outcome, and a RegisterResponse reveals the completion layout. A successful reset stores the
 * access token from the HTTP header, plays a spreading animation and restarts at the login entry
 * screen.
 */
package com.cyrovo.healthbase.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.RegisterResponse;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;
import com.cyrovo.healthbase.widget.nextbutton.RoundView;
import com.cyrovo.healthbase.widget.nextbutton.THNextButton;
import com.cyrovo.healthbase.widget.thedittext.THEditText;
import com.cyrovo.http.HttpRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重置密码Fragment.
 */
public class PwdResetFragment extends HealthBaseFragment implements TextWatcher {

    RelativeLayout layoutRegisterComp, layoutRoot;
    THNextButton mConfirmBtn;
    THEditText mPasswordEdit;
    View nextStep;
    ImageView mPwdInvisible;
    /**
     * Left package-private; PwdSetFragment replaces this hint text and also reads mPasswordEdit.
     */
    TextView tvHint;

    private boolean showPwd = false;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_resetpwd, container, false);
    }

    @Override
    protected void init() {
        mPasswordEdit = findView(R.id.password);
        nextStep = findView(R.id.nextStep);
        layoutRegisterComp = findView(R.id.layout_register_comp);
        layoutRoot = findView(R.id.layout_root);
        // The field starts masked, matching showPwd starting false.
        this.mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mPasswordEdit.setMaxLength(20);
        mPasswordEdit.addTextChangedListener(this);
        mConfirmBtn = findView(R.id.confirm);
        mPwdInvisible = findView(R.id.im_passwordvisible);
        tvHint = findView(R.id.hint_resetpwd);


        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked first, then content: "abc" fails with the 6-20 message, while
                // "abc 123" passes the length test but fails the character test because the space
                // is outside the allowed set.
                if (mPasswordEdit.getText().length() > 5 && mPasswordEdit.getText().length() <= 20) {
                    if (mPasswordEdit.getText().toString().trim().equals("") || isChineseCharacter(mPasswordEdit.getText().toString())) {
                        errorMessage("密码不能包含中文和特殊符号");
                        return;
                    }
                } else {
                    errorMessage("密码长度限制为6-20位");
                    return;
                }
                // The request is sent only after the button finishes turning round, and the
                // returns above stop invalid entries before any animation starts.
                mConfirmBtn.changeToRound(new THNextButton.OnAnimEnd() {
                    @Override
                    public void onAnimEnd() {
                        onNextBtnPressed();
                    }
                });
            }
        });


        mPwdInvisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows showPwd.
                showPwd = !showPwd;
                if (showPwd) {
                    togglePwd(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPwdInvisible.setImageResource(R.drawable.login_visible);
                } else {
                    togglePwd(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPwdInvisible.setImageResource(R.drawable.login_invisible);
                }
            }
        });

        // Tapping the completion layout or the root background hides the soft keyboard, using the
        // tapped view's window token.
        layoutRegisterComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(layoutRegisterComp.getWindowToken(), 0);
            }
        });
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(layoutRoot.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);

        // A Boolean is the reset outcome; true leads to resetSuccess, and false only shows a retry
        // message and leaves the screen as it is.
        if (data instanceof Boolean) {
            if ((Boolean) data) {
                resetSuccess();
            } else {
                showMessage("修改密码失败，请重试");
            }
        } else if (data instanceof RegisterResponse) {
          // A RegisterResponse shows the completion layout and only then wires nextStep, so that
          // button does nothing until this reply arrives.
          layoutRegisterComp.setVisibility(View.VISIBLE);

            this.nextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginViewModel loginViewModel = (LoginViewModel) getModel();
                    loginViewModel.checkInfoAfterLogin();
                }
            });
        }
    }
    private void resetSuccess() {
        // The token is read from the accessToken header currently held by the shared HttpRequest
        // instance and stored through TempStorage.
        String accessTOken = HttpRequest.getInstance().getHeaderValue("accessToken");
        TempStorage.saveAccessToken(accessTOken);
        KeyBoardUtil.dismissSoftKeyboard(getActivity());
        // 添加扩散效果
        RoundView rvNext = findView(R.id.rv_next);
        // The spreading circle starts at the confirm button's position, with the button height as
        // its radius, so it grows out of the button.
        rvNext.setLocation(mConfirmBtn.getButtonLocation());
        rvNext.setRedius(mConfirmBtn.getViewHeight());
        rvNext.setEndListener(new RoundView.OnEndListener() {
            @Override
            public void OnEnd() {
                // When the animation ends, login state is cleared, the login entry intent is
                // started, and the host activity finishes with RESULT_OK for its caller.
                NetworkHelper.instance().clearLogin();
                getActivity().startActivity(Utils.loginNavigationIntent());
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        rvNext.start();
    }


    /**
     * Overridden by PwdSetFragment; the confirm click calls this only after validation and the
     * button animation.
     */
    protected void onNextBtnPressed() {
        LoginViewModel model = (LoginViewModel) getModel();
        model.commitResetPwd(mPasswordEdit.getText().toString());
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setPassword);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Only the lower bound is tested here: six characters enable the button and five disable
        // it, while the upper bound is left to the length cap and the click check.
        mConfirmBtn.setEnabled(mPasswordEdit.getText().length() > 5);
        if (mPasswordEdit.getText().length() > 0) {
            mPwdInvisible.setVisibility(View.VISIBLE);
        } else {
            mPwdInvisible.setVisibility(View.INVISIBLE);
        }
    }


    private boolean isChineseCharacter(String chineseStr) {// 判断是否含有字母、数字、下划线和连字符以外的字符

        // matches() requires the whole string to fit, so "pass_1-2" returns false, "密码123" or
        // "pass!" returns true, and an empty string matches and returns false.
        String pattern = "^[_a-zA-Z0-9-]*";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(chineseStr);
        return !m.matches();
    }

    private void togglePwd(int type) {
        // The selection is saved before setInputType and restored after it, so the caret stays
        // where it was when the field switches between masked and visible.
        int selstart = this.mPasswordEdit.getSelectionStart();
        int selend = this.mPasswordEdit.getSelectionEnd();
        this.mPasswordEdit.setInputType(type);
        this.mPasswordEdit.setSelection(selstart, selend);
    }
}
