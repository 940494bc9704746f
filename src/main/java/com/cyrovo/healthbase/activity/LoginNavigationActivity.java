/*
 * Runs an account-and-password login screen that can also start a WX login or WX binding. The
 * account must consist only of letters, digits, _, @, . and -, and the password must not be blank;
 * the login button then passes both to LoginViewModel.login. While resumed it binds
 * BackgroundService and registers with the returned WXBinder, so onCodeChanged forwards a code
 * either as a login or, after a bind request, together with the typed account and password. From
 * onCreate until onStop it listens to UpgradeManager and opens UpgradeAlertActivity for a forced
 * upgrade. Data arriving in onUpdate is dispatched as a String, a RegisterResponse or a Boolean.
 */
package com.cyrovo.healthbase.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.core.Config;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.health.wxapi.WXBinder;
import com.cyrovo.health.wxapi.WXEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.dlalog.DlalogInfo;
import com.cyrovo.healthbase.databinding.LayoutLoginNavigationBinding;
import com.cyrovo.healthbase.dialog.CommonDialog;
import com.cyrovo.healthbase.response.RegisterResponse;
import com.cyrovo.healthbase.service.BackgroundService;
import com.cyrovo.healthbase.upgrade.UpgradeManager;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginNavigationActivity extends HealthBaseActivity implements View.OnClickListener, WXBinder.OnDataChangeListener, TextWatcher, UpgradeManager.OnNewVersionListener {
    LayoutLoginNavigationBinding binding;
    LoginViewModel viewModel = new LoginViewModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_login_navigation);
        initView();
        // The connection is created before onResume first binds with it; connecting attaches this
        // activity as the binder's listener.
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (WXBinder)service;
                binder.setListener(LoginNavigationActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                binder.clearListener();
                binder = null;
            }
        };
        // This registration is removed in onStop.
        UpgradeManager.registerNewVersionListener(this);
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if (data instanceof String) {

            String msg = (String) data;

            // Confirming this dialog records a bind request, so the next code is sent together
            // with the account and password fields.
            if ("未绑定微信".equals(msg)) {
                DlalogInfo dlalogInfo = new DlalogInfo();
                dlalogInfo.setContent(getResources().getString(R.string.binding_wx));
                dlalogInfo.setFirstButtonContent("立即绑定");
                dlalogInfo.setHeaderImg(R.drawable.bg_dialog_bind_wn);
                dlalogInfo.setFinish(false);
                CommonDialog.create(this, dlalogInfo).setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public boolean onConfirm() {
                        requestBindWX();
                        return true;
                    }

                    @Override
                    public boolean onCancle() {
                        return false;
                    }
                });
            } else {
                showErrorMessage((String) data);
            }

        } else if (data instanceof RegisterResponse) {
            binding.layoutRegisterComp.setVisibility(View.VISIBLE);
            // This replaces the listener that initView set on nextStep, so after a registration
            // response the button runs checkInfoAfterLogin instead of opening the main app.
            binding.nextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.checkInfoAfterLogin();
                }
            });

        } else if (data instanceof  Boolean) {
            boolean isValid = (Boolean) data;
            if (isValid) requestLoginWX();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initView() {
        binding.viewLogin.imgLoginNext.setOnClickListener(this);
        binding.viewLogin.txtResetPwd.setOnClickListener(this);
        binding.viewLogin.imPasswordvisible.setOnClickListener(this);
        binding.viewLogin.imClear.setOnClickListener(this);
        binding.viewLogin.txtPassword.addTextChangedListener(this);
        binding.nextStep.setOnClickListener(this);
        binding.layoutMain.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.viewOtherLogin.tvLoginWxAccount.setOnClickListener(this);
        // WX login is hidden when Utils reports it unavailable, but a true Boolean in onUpdate
        // still launches it.
        if (!Utils.isWeixinAvilible(this)) {
            binding.viewOtherLogin.tvLoginWxAccount.setVisibility(View.GONE);
        }
        // The account field takes focus and the window asks for the soft keyboard to be visible,
        // so typing can start at once.
        binding.viewLogin.txtAccount.setFocusable(true);
        binding.viewLogin.txtAccount.setFocusableInTouchMode(true);
        binding.viewLogin.txtAccount.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Only the keyboard type changes here; the text is not restricted, and
        // isFormCorrectWithoutChinese still validates it on submit.
        binding.viewLogin.txtAccount.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so a forced upgrade flagged while the screen was in the
        // background still brings up the alert.
        if (UpgradeManager.isForceUpgrade()) {
            UpgradeAlertActivity.start(this);
        }
        Intent intent = new Intent(this, BackgroundService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This undoes the registration made in onCreate.
        UpgradeManager.unregisterNewVersionListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is detached before unbinding, so the binder no longer refers to this
        // activity.
        if (binder != null) {
            binder.clearListener();
            binder = null;
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    @Override
    public BaseViewModel getModel() {
        return this.viewModel;
    }

    @Override
    public void onClick(View view) {
        // getModel returns viewModel, so this cast always holds.
        LoginViewModel loginViewModel = (LoginViewModel) getModel();
        if(view.equals(this.binding.viewLogin.imgLoginNext)) {
            if (!isFormCorrectWithoutChinese(binding.viewLogin.txtAccount.getText().toString())) {
                showMessage("号码格式错误，或者该号码不支持");
            } else if(binding.viewLogin.txtPassword.getText().toString().trim().equals("")) {
                showMessage("密码格式错误");
            } else {
                // The click is tracked only once both checks pass, just before the keyboard is
                // dismissed.
                EHelper.recordViewClick(LoginNavigationActivity.this, EHelper.ClickCustomTitles.ul_login_btn, "Button", "登录", LoginNavigationActivity.this.getScreenName(), LoginNavigationActivity.this.getScreenTitle());
                KeyBoardUtil.dismissSoftKeyboard(this);
                if (!isFormCorrectWithoutChinese(binding.viewLogin.txtAccount.getText().toString())) {
                    showMessage("号码格式错误，或者该号码不支持");
                } else if (binding.viewLogin.txtPassword.getText().toString().trim().equals("")) {
                    showMessage("密码格式错误");
                } else {
                    loginViewModel.login(binding.viewLogin.txtAccount.getText().toString(), binding.viewLogin.txtPassword.getText().toString());
                }
            }
        } else if (view.equals(binding.viewLogin.txtResetPwd)) {
            Intent intent = new Intent(this, FindPwdActivity.class);
            startActivity(intent);
        } else if (view.equals(this.binding.viewOtherLogin.tvLoginWxAccount)) {
            requestLoginWX();
        } else if (view.equals(this.binding.nextStep)) {
            // Without a registration response, nextStep opens the app's main screen through
            // Config.INTENT_URI_APP_MAIN and closes the login screen.
            startActivity(new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN));
            finish();
        } else if(view.equals(this.binding.viewLogin.imPasswordvisible)) {
            // 登录时密码明文和暗文的切换
            showPwd = !showPwd;
            if (showPwd) {
                binding.viewLogin.txtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // After the transformation changes, togglePwd reads the current selection and
                // applies it again.
                togglePwd();
                binding.viewLogin.imPasswordvisible.setImageResource(R.drawable.login_visible);
            } else {
                binding.viewLogin.txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                togglePwd();
                binding.viewLogin.imPasswordvisible.setImageResource(R.drawable.login_invisible);
            }
        } else if (view.equals(this.binding.viewLogin.imClear)) {
            // 清除密码输入框
            binding.viewLogin.txtPassword.setText("");
        } else if (view.equals(this.binding.layoutMain)) {
            //主布局的监听，主要用途是关闭软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            imm.hideSoftInputFromWindow(binding.layoutMain.getWindowToken(), 0);
        } else if (view.equals(this.binding.ivLeft)) {
            finish();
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
        // This reads the password field itself rather than s; both icons are shown only while the
        // password is non-empty and hide (staying in the layout) when it is cleared.
        if (binding.viewLogin.txtPassword.getText().length() > 0) {
            binding.viewLogin.imPasswordvisible.setVisibility(View.VISIBLE);
            binding.viewLogin.imClear.setVisibility(View.VISIBLE);
        } else {
            binding.viewLogin.imPasswordvisible.setVisibility(View.INVISIBLE);
            binding.viewLogin.imClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK ends this screen, passing RESULT_OK back.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setActivityResult(RESULT_OK);
            finish();
        }
    }

    private void requestLoginWX() {
        // The type is stored before launching so the code that comes back is routed correctly in
        // onCodeChanged.
        requestWXType = KEY_WX_LOGIN;
        Intent intent = new Intent(this, WXEntryActivity.class);
        intent.putExtra("type", KEY_WX_LOGIN);
        startActivity(intent);
    }

    private void requestBindWX() {
        requestWXType = KEY_WX_BIND;
        Intent intent = new Intent(this, WXEntryActivity.class);
        intent.putExtra("type", KEY_WX_BIND);
        startActivity(intent);
    }

    @Override
    public void onCodeChanged(String code) {
        // For a bind, the account and password are read when the code arrives, so edits made while
        // WX was open are what gets sent.
        if (KEY_WX_LOGIN.equals(requestWXType)) {
            viewModel.requestLoginWX(code);
        } else if (KEY_WX_BIND.equals(requestWXType)) {
            viewModel.requestBindWX(code, binding.viewLogin.txtAccount.getText().toString(), binding.viewLogin.txtPassword.getText().toString());
        }
    }

    public static boolean isFormCorrectWithoutChinese(final CharSequence input) {
        // matches() must cover the whole input, so "abc!" fails even though "abc" alone would
        // pass; the pattern is compiled again on every call.
        Pattern p = Pattern.compile("[A-Za-z0-9_@\\.\\-]+"); //正则表达式
        Matcher m = p.matcher(input); //操作的字符串

        return m.matches();
    }

    private void togglePwd(){
        // The selection is read and set back unchanged, which keeps the cursor where it was across
        // the transformation switch.
        int selectStart = binding.viewLogin.txtPassword.getSelectionStart();
        int selectEnd = binding.viewLogin.txtPassword.getSelectionEnd();
        binding.viewLogin.txtPassword.setSelection(selectStart, selectEnd);
    }

    @Override
    public void onUpgradable(boolean isForce) {
        // A non-forced upgrade produces no alert here.
        if (isForce) {
            UpgradeAlertActivity.start(this);
        }
    }

    private ServiceConnection serviceConnection;
    private WXBinder binder;
    private boolean serviceBound;
    /**
     * This starts false; the first tap on the visibility icon sets it true and shows the password
     * as plain text.
     */
    private boolean showPwd;
    /**
     * It starts empty, so a code delivered before any WX request matches neither key and is
     * dropped.
     */
    String requestWXType = "";
    private static final String KEY_WX_BIND = "KEY_WX_BIND";
    private static final String KEY_WX_LOGIN = "KEY_WX_LOGIN";
}
