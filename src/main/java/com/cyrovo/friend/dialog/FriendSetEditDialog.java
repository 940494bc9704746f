/*
 * Dialog for editing a relation label. It shows the text passed as "NAME" in an editable field. On
 * confirm it returns RESULT_OK with RESULT true and the edited text under CONTENT, then closes.
 * Builder's overloads launch it for a result from an activity or a fragment using the caller's
 * request code; only the three-argument activity overload passes NAME.
 */
package com.cyrovo.friend.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.healthbase.R;

public class FriendSetEditDialog extends TempDialog implements View.OnClickListener {

    private TextView title;
    private TextView content;
    private Button comfirm;

    /**
     * A single result intent kept for the activity's life and filled when the user confirms.
     */
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        initView();
    }

    /**
     * Init view.
     */
    public void initView() {
        title = (TextView) findView(R.id.dialog_title);
        title.setText("修改亲友关系");
        content = (TextView) findView(R.id.dialog_edittext);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        comfirm.setOnClickListener(this);
        // Without a NAME extra, getStringExtra returns null and the field shows empty.
        content.setText(getIntent().getStringExtra("NAME"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_comfirm_btn) {
            intent.putExtra("RESULT", true);
            intent.putExtra("CONTENT", content.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, FriendSetEditDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            context.startActivityForResult(intent, requestCode);
        }

        public void show(Activity context, int requestCode, String name) {
            Intent intent = new Intent(context, FriendSetEditDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            intent.putExtra("NAME", name);
            context.startActivityForResult(intent, requestCode);
        }


        @Override
        public void show(Fragment fragment, int requestCode) {
            // Started from the fragment, so the result goes to the fragment's onActivityResult
            // rather than the host activity's.
            Intent intent = new Intent(fragment.getContext(), FriendSetEditDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
