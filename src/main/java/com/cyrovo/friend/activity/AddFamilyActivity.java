/*
 * Sends a family-member invitation. On confirm the account and relation text are checked in order,
 * then passed with toggleButton2's state to AddFamilyViewModel.addFamilyMember. The confirm button
 * stays disabled while the request runs. onUpdate closes the screen on the "addFamilyMember"
 * signal and enables the button again on "addFamilyMemberError". The nested Builder opens
 * EditAddFriendDialog for result instead of this screen.
 */
package com.cyrovo.friend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.friend.R;
import com.cyrovo.friend.dialog.EditAddFriendDialog;
import com.cyrovo.friend.viewmodel.AddFamilyViewModel;
import com.cyrovo.healthbase.activity.CompleteHealthActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddFamilyActivity extends HealthBaseActivity {

    AddFamilyViewModel viewModel = new AddFamilyViewModel(this);
    private EditText account;
    private Button comfirm;
    private EditText relation;
    private ToggleButton toggleButton1, toggleButton2;

    /**
     * show starts EditAddFriendDialog with request code 0. It passes the builder's data as
     * "DIALOG_DATA" and merges in the builder's bundle extras only when a bundle was set.
     */
    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, EditAddFriendDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form uses the dialog layout, so its view ids are resolved from the healthbase R
        // class.
        setContentView(R.layout.dialog_edit_addfriend);
        initActionBar(R.string.add_family);
        initView();
        initData();
    }

    @Override
    public HealthBaseViewModel getModel() {
        return viewModel;
    }

    private void initView() {
        account = (EditText) findView(com.cyrovo.healthbase.R.id.addfriend_dialog_edit_num);
        relation = (EditText) findView(com.cyrovo.healthbase.R.id.addfriend_dialog_edit_relation);
        comfirm = (Button) findView(com.cyrovo.healthbase.R.id.dialog_comfirm_btn);
        toggleButton1 = (ToggleButton) findView(com.cyrovo.healthbase.R.id.addfriend_dialog_toggleButton1);
        toggleButton2 = (ToggleButton) findView(com.cyrovo.healthbase.R.id.addfriend_dialog_toggleButton2);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: complete profile, non-empty account, allowed
                // characters, non-empty relation. The first that fails shows its message or opens
                // CompleteHealthActivity and sends nothing.
                if (!NetworkHelper.instance().isCompleteInfo()) {
                    Intent intent = new Intent(AddFamilyActivity.this, CompleteHealthActivity.class);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(account.getText().toString())) {
                    showMessage(getString(com.cyrovo.healthbase.R.string.PleaseInputPhone));
                } else if (!isFormCorrect(account.getText().toString())) {
                    showMessage(getString(com.cyrovo.healthbase.R.string.wrong_account));
                } else if (TextUtils.isEmpty(relation.getText().toString())) {
                    showMessage(getString(com.cyrovo.healthbase.R.string.PleaseInputRealation));
                } else {
                    // Disabled before the request so repeated taps cannot send duplicate
                    // invitations; only the error signal in onUpdate enables it again.
                    comfirm.setEnabled(false);

                    // The third argument is toggleButton2's checked state.
                    viewModel.addFamilyMember(account.getText().toString(), relation.getText().toString(), toggleButton2.isChecked());
                }
            }
        });
    }

    private void initData() {

    }

    @Override
    protected void onNetworkAvailable() {
    }

    /**
     * 验证手机格式
     *
     * @param mobiles 手机号
     * @return 电话号码是否正确
     */
    private static boolean isMobileNO(String mobiles) {
        // "[1]"代表第1位为数字1，"[23456789]"代表第二位可以为2-9，其余9位为0-9
        String telRegex = "[1][23456789]\\d{9}";
        // Empty or null input returns false before the regex runs. A 10-digit string fails because
        // the pattern needs exactly 11 digits.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else if (!mobiles.matches(telRegex)) {
            return false;
        } else
            return true;
    }

    /**
     * The whole string must consist of ASCII letters, digits, underscore, @, dot, hyphen or CJK
     * ideographs U+4E00–U+9FA5. For example, "a.b@c" passes and "a b" fails on the space. An empty
     * string fails because of the +.
     */
    private boolean isFormCorrect(CharSequence charSequence) {
        Pattern pattern = Pattern.compile("[A-Za-z0-9_@\\.\\-\\u4e00-\\u9fa5]+");
        Matcher matcher = pattern.matcher(charSequence);
        return matcher.matches();

    }

    @Override
    public void onUpdate(Object o) {
        // The view model reports through fixed strings; any other String is ignored. An Exception
        // only shows its message.
        if (o instanceof String) {
            if ("addFamilyMember".equals(o)) {
                showMessage("邀请发送成功");
                finish();
            } else if ("addFamilyMemberError".equals(o)) {
                comfirm.setEnabled(true);
            }
        } else if (o instanceof Exception) {
            showMessage(((Exception) o).getMessage());
        }
    }

}
