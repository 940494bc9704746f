/*
 * Form for inviting a relative by phone number and relation, with two toggles whose states go into
 * setAllowHealth and setAllowReport. Confirm first checks that the profile is complete, opening
 * CompleteInfoActivity if not. It then checks, in order, that the phone is non-empty, that its
 * format is valid and that the relation is non-empty. It then fills the shared AddFriend request
 * and sends it through the model with two callbacks. The first callback shows a success notice
 * when the model's response says so and closes. The second re-enables confirm and shows the
 * message it receives. UI work from the callbacks is posted to the main looper.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.CompleteInfoActivity;
import com.cyrovo.health.api.MemberFamily;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.FriendCenterModel;
import com.cyrovo.health.utils.NetworkRequest;

import java.io.IOException;

/**
 * 添加亲属
 */


public class EditAddFriendDialog extends TempDialog {

    private Button comfirm;
    /**
     * Bound to the main looper, so Runnables posted from the HTTP callbacks update views on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    FriendCenterModel friendCenterModel;

    private EditText phone;
    private EditText relation;
    private ToggleButton toggleButton1;
    private ToggleButton toggleButton2;

    /**
     * A single request object reused for every submit; each valid confirm overwrites all four
     * fields before sending.
     */
    MemberFamily.AddFriend addFriend = new MemberFamily.AddFriend();

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_edit_addfriend);

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
            friendCenterModel = (FriendCenterModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
        }

        initView();
    }

    public void initView() {
        phone = (EditText) findView(R.id.addfriend_dialog_edit_num);
        relation = (EditText) findView(R.id.addfriend_dialog_edit_relation);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        toggleButton1 = (ToggleButton) findView(R.id.addfriend_dialog_toggleButton1);
        toggleButton2 = (ToggleButton) findView(R.id.addfriend_dialog_toggleButton2);


        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // The checks stop at the first failure, so a tap shows at most one message or
                // opens CompleteInfoActivity.
                if (!NetworkRequest.getInstance().isCompleteInfo()) {
                    Intent intent = new Intent(EditAddFriendDialog.this, CompleteInfoActivity.class);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    showMessage(getString(R.string.PleaseInputPhone));

                } else if (!isMobileNO(phone.getText().toString())) {
                    showMessage(getString(R.string.wrongPhone));

                } else if (TextUtils.isEmpty(relation.getText().toString())) {
                    showMessage(getString(R.string.PleaseInputRealation));

                } else {

                    // Without a model passed under "DIALOG_MODEL", a valid form sends nothing.
                    if (friendCenterModel != null) {

                        addFriend.setPhone(phone.getText().toString());
                        addFriend.setRelation(relation.getText().toString());
                        addFriend.setAllowHealth(toggleButton1.isChecked());
                        addFriend.setAllowReport(toggleButton2.isChecked());
                        addFriend();
                    }
                }
            }
        });

    }


    /**
     * Sends the request already filled by the confirm handler, so it must run only after the form
     * fields are copied into addFriend.
     */
    public void addFriend() {
        friendCenterModel.getAddFriend(addFriend, new IHttpListener() {
            @Override
            public void reponse(String s, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads friendCenterModel.addFriendResponse, so the model must have set it
                        // before calling back; the screen closes whether or not it reports
                        // success.
                        if (friendCenterModel.addFriendResponse.isSuccess()) {
                            showMessage("邀请发送成功");
                        }
                        finish();
                    }
                });

            }
        }, new IHttpListener() {
            @Override
            public void reponse(String s, IOException e) {
                // A null message leaves the button and screen as they are.
                if (s != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            comfirm.setEnabled(true);

                        }
                    });
                    showMessage(s);
                }
            }
        });
    }


    /**
     * 电话号码验证
     */
    private static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][23456789]\\d{9}";// 第1位为1，第2位为2—9，后面9位为0～9的数字
        // matches needs the whole string to fit, so exactly 11 digits: 13812345678 passes, while
        // 1381234567 (10 digits) and 10812345678 (second digit 0) fail.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * This Builder overrides only the Activity launch without a request code; it uses code 0 and
     * copies the bundle carrying "DIALOG_MODEL".
     */
    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity activity) {

            Intent mIntent = new Intent(activity, EditAddFriendDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                mIntent.putExtras(bundle);
            }
            activity.startActivityForResult(mIntent, 0);
        }
    }
}
