/*
 * Asks for a mobile number in a dialog-style activity that is started for a result. When the
 * button is tapped, the typed text is checked against an 11-digit pattern. On a match the activity
 * returns RESULT_OK with "RESULT" true and the number under "DATA". Otherwise it shows an error
 * message and stays open. The Builder passes its data under "DIALOG_DATA" and merges in any extra
 * bundle it holds.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.healthbase.R;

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

        // Opens the phone-number keypad.
        phoneET.setInputType(InputType.TYPE_CLASS_PHONE);

    }


    @Override
    public void onClick(View v) {

        // The text is not trimmed, so leading or trailing spaces make the check fail.
        String phone = phoneET.getText().toString();

        if (isMobileNO(phone)) { // 校验手机号的正确性
            Intent intent = new Intent();
            intent.putExtra("RESULT", true);

            intent.putExtra("DATA", phone);

            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
           showMessage(getString(R.string.wrongPhone));

        }
    }

    private static boolean isMobileNO(String mobiles) {
        // Examples: "13812345678" matches, and so does "12345678901" because 2 is allowed as the
        // second digit. "10345678901" fails. A 10- or 12-digit string also fails, because
        // matches() must match the whole string.
        String telRegex = "[1][23456789]\\d{9}";// "[1]"代表第1位为数字1，"[23456789]"代表第二位为2～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。

        // A null or empty input returns false before the regex runs.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, InputPhoneDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            // putExtras copies the bundle's entries into the intent alongside DIALOG_DATA.
            if (bundle != null)
                intent.putExtras(bundle);
            context.startActivityForResult(intent, 0);
        }

        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, InputPhoneDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null)
                intent.putExtras(bundle);
            context.startActivityForResult(intent, requestCode);
        }
    }
}
