/*
 * Shows an edit box titled "修改亲友关系" (change relative relationship), prefilled from the NAME extra.
 * On confirm it returns RESULT_OK with RESULT true and the edited text under CONTENT.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;

/**
 * 修改朋友备注
 */
public class FriendSetEditDialog extends TempDialog implements View.OnClickListener {

    private TextView title;
    private TextView content;
    private Button comfirm;

    /**
     * Carries the result back; one instance is created per dialog.
     */
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        initView();
    }

    /**
     * 初使化控件
     */
    public void initView() {

        title = (TextView) findView(R.id.dialog_title);
        title.setText("修改亲友关系");
        content = (TextView) findView(R.id.dialog_edittext);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        comfirm.setOnClickListener(this);
        // Only the three-argument Builder.show puts NAME, so the other variants open without a
        // prefilled name.
        content.setText(getIntent().getStringExtra("NAME"));

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.dialog_comfirm_btn:
                intent.putExtra("RESULT", true);
                intent.putExtra("CONTENT", content.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Every show variant puts DIALOG_DATA; the Fragment variant starts from that fragment, so the
     * result arrives in the fragment with the given request code.
     */
    public static class Builder extends TempDialog.Builder {


        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, FriendSetEditDialog.class);
            intent.putExtra("DIALOG_DATA", this.data);
            context.startActivityForResult(intent, requestCode);
        }


        public void show(Activity context, int requestCode, String name) {
            Intent intent = new Intent(context, FriendSetEditDialog.class);
            intent.putExtra("DIALOG_DATA", this.data);
            intent.putExtra("NAME", name);
            context.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), FriendSetEditDialog.class);
            intent.putExtra("DIALOG_DATA", this.data);
            fragment.startActivityForResult(intent, requestCode);
        }


    }

}
