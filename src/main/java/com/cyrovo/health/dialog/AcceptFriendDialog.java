/*
 * Shows a form for accepting a friend request: the user enters a relation and sets two permission
 * toggles, and the screen sends them through a FriendCenterModel taken from the launching intent.
 * The Builder supplies "Uid" and "Name" extras plus its bundle. On confirm, the Uid fills a
 * reusable request object before addFriend sends it. The success listener closes the screen on the
 * main thread, and the failure listener shows the response text.
 */
package com.cyrovo.health.dialog;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.MemberFamily;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.FriendCenterModel;

import java.io.IOException;

public class AcceptFriendDialog extends TempDialog {

    private TextView title;
    private EditText relation;
    private Button comfirm;
    /**
     * Bound to the main looper, so finish runs on the UI thread whichever thread calls the success
     * listener.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single request object is reused, and each confirm overwrites all four of its fields.
     */
    MemberFamily.AccptFriend accptFriend = new MemberFamily.AccptFriend();
    FriendCenterModel friendCenterModel;
    private ToggleButton toggleButton1;
    private ToggleButton toggleButton2;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_acceptfriend);
        // If any link in this chain is missing, the model stays null and confirming sends nothing.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
            friendCenterModel = (FriendCenterModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
        }
        initView();
    }

    public void initView(){
        this.title = (TextView) findView(R.id.dialog_title);
        this.relation = (EditText) findView(R.id.aceeptfriend_dialog_edit_relation);
        this.comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        this.toggleButton1 = (ToggleButton) findView(R.id.aceeptfriend_dialog_toggleButton1);
        this.toggleButton2 = (ToggleButton) findView(R.id.aceeptfriend_dialog_toggleButton2);
        title.setText("添加亲友");
        comfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An empty relation blocks sending and only shows a prompt.
                if (TextUtils.isEmpty(relation.getText().toString())) {
                    showMessage(getString(R.string.PleaseInputRealation));
                } else if (friendCenterModel != null) {
                    // A missing "Uid" extra gives 0.
                    accptFriend.setUid(getIntent().getIntExtra("Uid", 0));
                    accptFriend.setRelation(relation.getText().toString());
                    // The first toggle sets allow-health and the second sets allow-report.
                    accptFriend.setAllowHealth(toggleButton1.isChecked());
                    accptFriend.setAllowReport(toggleButton2.isChecked());
                    addFriend();
                }
            }
        });

    }

    public void addFriend() {

        // The first listener closes the dialog; the second shows the server text and leaves the
        // dialog open.
        friendCenterModel.getAccepFriend(accptFriend, new IHttpListener() {
            @Override
            public void reponse(String response, IOException error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AcceptFriendDialog.this.finish();
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException error) {
                // A null response shows nothing.
                if (response != null) {
                    showMessage(response);
                }
            }
        });

    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Fragment fragment, int Uid, String content) {
            Intent intent = new Intent(fragment.getContext(), AcceptFriendDialog.class);
            intent.putExtra("Uid", Uid);
            intent.putExtra("Name", content);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivity(intent);
        }
    }
}
