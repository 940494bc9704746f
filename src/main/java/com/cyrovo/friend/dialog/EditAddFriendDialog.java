/*
 * Dialog for inviting a family member by account. The confirm handler checks, in order, that the
 * user's profile is complete (otherwise it opens CompleteHealthActivity), that an account is
 * entered and well formed, and that a relation is entered. Only then does it fill the shared
 * addFriend request with the account, the relation and two permission toggles. addFriend sends the
 * request through FriendModel when the user is logged in, and the dialog closes only when the
 * server returns true. Builder opens the dialog for a result under request code 0.
 */
package com.cyrovo.friend.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.CompleteHealthActivity;
import com.cyrovo.healthbase.api.MemberFamily;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.response.BoolResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The type Edit add friend dialog.
 *
 */
public class EditAddFriendDialog extends TempDialog {
    private EditText account;
    private EditText relation;
    private Button comfirm;
    private ToggleButton toggleButton1, toggleButton2;
    Handler mHandler = new Handler(Looper.getMainLooper());
    MemberFamily.AddFriend addFriend = new MemberFamily.AddFriend();
    FriendModel mModel = ModelManager.getInstance().obtainModel(FriendModel.class);

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_edit_addfriend);
        initView();
    }

    /**
     * Init view.
     */
    public void initView() {
        account = (EditText) findView(R.id.addfriend_dialog_edit_num);
        relation = (EditText) findView(R.id.addfriend_dialog_edit_relation);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        toggleButton1 = (ToggleButton) findView(R.id.addfriend_dialog_toggleButton1);
        toggleButton2 = (ToggleButton) findView(R.id.addfriend_dialog_toggleButton2);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each failed check shows one message and stops, so later checks are not reached.
                // For example, an empty account and an empty relation show only the phone prompt.
                if (!NetworkHelper.instance().isCompleteInfo()) {
                    Intent intent = new Intent(EditAddFriendDialog.this, CompleteHealthActivity.class);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(account.getText().toString())) {
                    showMessage(getString(R.string.PleaseInputPhone));
                } else if (!isFormCorrect(account.getText().toString())) {
                    showMessage(getString(R.string.wrong_account));
                } else if (TextUtils.isEmpty(relation.getText().toString())) {
                    showMessage(getString(R.string.PleaseInputRealation));
                } else if (mModel != null) {
                    addFriend.setPhone(account.getText().toString());
                    addFriend.setRelation(relation.getText().toString());
                    addFriend.setAllowHealth(toggleButton1.isChecked());
                    addFriend.setAllowReport(toggleButton2.isChecked());

                    addFriend();
                }
            }
        });
    }

    /**
     * 添加亲友
     */
    public void addFriend() {
        addFriend(addFriend);
    }

    /**
     * Add friend.
     *
     * @param addFriend the add friend
     */
    public void addFriend(MemberFamily.AddFriend addFriend) {

        // When the user is not logged in, no request is made and no message is shown.
        if (NetworkHelper.instance().isLogin()) {
            mModel.request(new RequestConfig(addFriend), new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    // Re-enabled on every response; this class never disables it before sending.
                    comfirm.setEnabled(true);
                    BoolResponse resp = (BoolResponse) response;
                    // A false data value leaves the dialog open with no message, so the user can
                    // edit and retry.
                    if (resp.isData()) {
                        showMessage("邀请发送成功");
                        finish();
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    comfirm.setEnabled(true);
                }
            });
        }
    }


    private static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][23456789]\\d{9}";
        return TextUtils.isEmpty(mobiles)?false:(mobiles.matches(telRegex));
    }

    private boolean isFormCorrect(CharSequence message) {
        Pattern pattern = Pattern.compile("[A-Za-z0-9_@\\.\\-\\u4e00-\\u9fa5]+");
        Matcher matcher = pattern.matcher(message);
        return matcher.matches();
    }

    /**
     * The type Builder.
     */
    public static class Builder extends TempDialog.Builder {
        /**
         * Show.
         *
         * @param context the context
         */
        @Override
        public void show(Activity context) {
            Intent intent = new Intent(context, EditAddFriendDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            // putExtras runs after DIALOG_DATA is added, so a bundle entry with that key replaces
            // it.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Request code 0 is fixed, and callers tell this dialog's result apart by it.
            context.startActivityForResult(intent, 0);
        }
    }
}
