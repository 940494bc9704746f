/*
 * Prompt telling the user to add a relative first, with a single confirm button that returns
 * RESULT_OK with "RESULT" true and closes. Builder offers three launches. The no-argument Activity
 * launch uses request code 0. The other two pass their int both as the "CONTENT" extra and as the
 * request code. None of them copies a bundle, so only "DIALOG_DATA" and "CONTENT" reach the
 * dialog.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.model.FriendCenterModel;

/**
 * 添加亲属提示
 */

public class CouponNoFamilyDialog extends TempDialog implements View.OnClickListener {

    public TextView title;
    public TextView content;

    private int type;

    private Button comfirm;
    /**
     * Result intent, filled only by the confirm click before setResult.
     */
    Intent intent = new Intent();
    FriendCenterModel friendCenterModel;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_coupon_not_family);
        initView();
    }

    public void initView() {
        title = (TextView) findView(R.id.dialog_title);
        content = (TextView) findView(R.id.dialog_content);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        comfirm.setOnClickListener(this);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.dialog_comfirm_btn:
                intent.putExtra("RESULT", true);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }


    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity activity) {

            Intent mIntent = new Intent(activity, CouponNoFamilyDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            // Request code 0 still returns a result, because startActivityForResult skips the
            // result only for negative codes.
            activity.startActivityForResult(mIntent, 0);
        }

        @Override
        public void show(Activity activity, int CONTENT) {

            Intent mIntent = new Intent(activity, CouponNoFamilyDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            // One int serves as both the "CONTENT" extra and the request code; example:
            // show(activity, 5) sends CONTENT 5 and gets the result back under request code 5.
            mIntent.putExtra("CONTENT", CONTENT);
            activity.startActivityForResult(mIntent, CONTENT);
        }

        @Override
        public void show(Fragment fragment, int CONTENT) {
            Intent mIntent = new Intent(fragment.getContext(), CouponNoFamilyDialog.class);
            mIntent.putExtra("DIALOG_DATA", data);
            mIntent.putExtra("CONTENT", CONTENT);
            // Same as the Activity form, but the result goes to the fragment's onActivityResult.
            fragment.startActivityForResult(mIntent, CONTENT);
        }
    }
}
