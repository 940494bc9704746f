/*
 * Runs the entry login screen, which offers WX login or a switch to account login. While resumed
 * it binds BackgroundService, and the returned WXBinder gets this activity as its main listener.
 * An authorization code arriving in onCodeChanged goes to the view model only when the last WX
 * request was a login; a code that follows a bind request is ignored here. Results reaching
 * onUpdate are dispatched by type: a String, a RegisterResponse or a Boolean. Returning RESULT_OK
 * for request code 0 ends this screen with the same result.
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
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.health.wxapi.WXBinder;
import com.cyrovo.health.wxapi.WXEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.dlalog.DlalogInfo;
import com.cyrovo.healthbase.databinding.LayoutLoginMainBinding;
import com.cyrovo.healthbase.dialog.CommonDialog;
import com.cyrovo.healthbase.response.RegisterResponse;
import com.cyrovo.healthbase.service.BackgroundService;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;

public class LoginMainActivity extends HealthBaseActivity implements View.OnClickListener, WXBinder.OnDataMainChangeListener {
    LayoutLoginMainBinding binding;
    /**
     * One instance serves both the WX login-code request and the post-registration check, and
     * getModel hands this same instance out.
     */
    LoginViewModel viewModel = new LoginViewModel(this);

    @Override
    public BaseViewModel getModel() {
        return this.viewModel;
    }

    @Override
    public void onUpdate(Object data) {
        // The base handling runs first, and only then does this screen dispatch on the runtime
        // type of the data.
        super.onUpdate(data);
        if (data instanceof String) {

            String msg = (String) data;

            // Only this exact message opens the bind dialog; every other string is shown as a
            // plain error.
            if ("未绑定微信".equals(msg)) {
                DlalogInfo dlalogInfo = new DlalogInfo();
                dlalogInfo.setContent(getResources().getString(R.string.binding_wx));
                dlalogInfo.setFirstButtonContent("立即绑定");
                dlalogInfo.setHeaderImg(R.drawable.bg_dialog_bind_wn);
                dlalogInfo.setFinish(false);
                // Confirming records a bind request and launches the WX entry activity, while
                // cancelling only returns false.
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
            // setOnClickListener replaces any earlier handler, so several RegisterResponse results
            // still leave just one checkInfoAfterLogin call per tap.
            binding.nextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.checkInfoAfterLogin();
                }
            });

        } else if (data instanceof  Boolean) {
            boolean isValid = (Boolean) data;
            // A false value, and any data of another type, is ignored.
            if (isValid) requestLoginWX();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_login_main);
        initView();
        // The connection is built in onCreate, before any onResume, so bindService always receives
        // a non-null connection.
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (WXBinder)service;
                binder.setMainListener(LoginMainActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After an unexpected disconnect the binder is released, so later code sees null
                // rather than a dead binder.
                binder.clearMainListener();
                binder = null;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, BackgroundService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // This flag tells onDestroy whether there is a binding to undo.
        serviceBound = true;
    }

    @Override
    protected void onDestroy() {
        // The listener is detached before unbinding, so the binder stops holding a reference to
        // this finishing activity.
        if (binder != null) {
            binder.clearMainListener();
            binder = null;
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    private void initView() {
        binding.tvWxLogin.setOnClickListener(this);
        binding.tvAccountLogin.setOnClickListener(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {

        if (view.equals(binding.tvWxLogin)) {
            requestLoginWX();
        } else if (view.equals(binding.tvAccountLogin)) {
            Intent intent = Utils.loginMainIntent();
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK closes this screen, passing the OK result back; any
        // other result keeps the screen open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setActivityResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCodeChanged(String code) {
        if (KEY_WX_LOGIN.equals(requestWXType)) {
            viewModel.requestLoginWX(code);
        }
    }

    private void requestLoginWX() {
        // The request type is stored before launching, so onCodeChanged can tell which flow the
        // returned code belongs to; the "type" extra tells the entry activity the same thing.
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

    private ServiceConnection serviceConnection;
    private WXBinder binder;
    private boolean serviceBound;
    /**
     * It starts empty and so matches neither key, which means a code arriving before any request
     * is ignored.
     */
    String requestWXType = "";
    private static final String KEY_WX_BIND = "KEY_WX_BIND";
    private static final String KEY_WX_LOGIN = "KEY_WX_LOGIN";
}
