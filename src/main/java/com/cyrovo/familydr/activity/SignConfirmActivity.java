/*
 * Confirms signing with a hospital and doctor whose ids and code arrive as intent extras, and
 * sends the request through SignConfirmViewModel. Tapping the button disables it and starts
 * blocking several hardware keys. onUpdate then handles the outcome. A BackException shows the
 * error as a toast and lifts the key block. A JavaBoolResponse requests the service list and shows
 * a dialog whose button returns RESULT_OK and finishes the activity.
 */
package com.cyrovo.familydr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.viewModel.SignConfirmViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.BackException;
import com.cyrovo.healthbase.response.JavaBoolResponse;

public class SignConfirmActivity extends HealthBaseActivity {
    private SignConfirmViewModel model = new SignConfirmViewModel(this);
    private long hospitalId;
    private long doctorId;
    private String code;
    public static final String HOSPITALID = "hospitalId";
    /**
     * The key string ends in a space, so senders must use this constant rather than typing the
     * key.
     */
    public static final String DOCTORID = "doctorId ";
    public static final String CODE = "code";
    private Button btn_sign_confirm;
    private boolean backForbidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_confirm);
        setStatusBarColor(R.color.colorPrimary);
        initActionBar(R.string.sign_confirm);
        // A missing id extra arrives as 0 and is sent as is.
        hospitalId = getIntent().getLongExtra(HOSPITALID, 0);
        doctorId = getIntent().getLongExtra(DOCTORID, 0);
        code = getIntent().getStringExtra(CODE);
        btn_sign_confirm = (Button) findView(R.id.btn_sign_confirm);
        btn_sign_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared again when the request fails; otherwise the listed keys stay blocked
                // from this point.
                backForbidden = true;
                btn_sign_confirm.setEnabled(false);
                model.signHospital(hospitalId, doctorId, code);

            }
        });
    }

    @Override
    public BaseViewModel getModel() {
        return model;
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        // The button is re-enabled for every update, success included, before the result type is
        // checked.
        btn_sign_confirm.setEnabled(true);
        if (o instanceof BackException) {
            backForbidden = false;
            ToastUtil.showToast(((BackException) o).getException().getMessage());
        } else if (o instanceof JavaBoolResponse) {
            // The service list request is sent at the same moment the success dialog opens, not
            // after it is dismissed.
            model.requestServiceListById();
            //签约成功
            AlertConfirmDialog.create(this).setTitle("签约成功:")
                    .setContent("我们将在24小时内对您进行电话随访，\n并为您建立健康档案。")
                    .setCloseIsShow(false).disableDismiss(3)
                    .setOnPositiveClick("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }).excute();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a sign request is pending or has succeeded, the listed keys are consumed by
        // returning true. All other keys, and every key once the flag is cleared, get the default
        // handling.
        if (backForbidden) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_CALL:
                case KeyEvent.KEYCODE_STAR:
                case KeyEvent.KEYCODE_SYM:
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
