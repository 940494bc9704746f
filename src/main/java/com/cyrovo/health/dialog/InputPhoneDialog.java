/*
 * Asks for a mobile number. On confirm it returns RESULT_OK with RESULT true and the number under
 * DATA when isMobileNO accepts it; otherwise it shows the wrong-phone message and stays open.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;

public class InputPhoneDialog extends TempDialog implements View.OnClickListener {

    EditText phoneET;
    Button confirmBtn;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_input_phone);
        init();
    }

    private void init() {
        phoneET = (EditText) findView(R.id.phoneNumber);
        confirmBtn = (Button) findView(R.id.dialog_donate_btn);
        confirmBtn.setOnClickListener(this);
        // Brings up the phone keyboard; the typed text is still checked on confirm.
        phoneET.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String phone = phoneET.getText().toString();
        if (isMobileNO(phone)) {
            Intent intent = new Intent();
            intent.putExtra("RESULT", true);
            intent.putExtra("DATA", phone);
            setResult(RESULT_OK, intent);
            finish();
        } else {

            showMessage(getString(R.string.wrongPhone));

        }
    }

    /**
     * Requires exactly 11 digits, starting with 1 and then a digit from 2 to 9: "13812345678"
     * passes, while "11234567890" and any 10-digit number fail. Empty or null text is rejected
     * before the match.
     */
    private static boolean isMobileNO(String mobiles) {

        String telRegex = "[1][23456789]\\d{9}";//"[1]"代表第1位为数字1，"[23456789]"代表第二位可以为2、3、4、5、6、7、8、9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * Both show variants merge the caller's bundle into the extras; the one-argument form uses
     * request code 0.
     */
    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, InputPhoneDialog.class);
            intent.putExtra("DIALOG_DATA", this.data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, 0);
        }

        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, InputPhoneDialog.class);
            intent.putExtra("DIALOG_DATA", this.data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }
    }

}
