/*
 * Asks the user to pick one of two options by tapping one of two images, and returns the pick to
 * the caller. Either tap sets RESULT_OK with "RESULT" true and "DATA" holding DONATE_TYPE_FAMILY
 * (1) or DONATE_TYPE_PHONE (2), then finishes. The Builder launches it for a result with the
 * caller's request code, or with 0. A FriendCenterModel is read from the intent when one is
 * present.
 */
package com.cyrovo.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.model.FriendCenterModel;

public class ChoiceDonateTypeDialog extends TempDialog implements View.OnClickListener {

    private ImageView familyMemberView;
    private ImageView phoneDirectView;
    FriendCenterModel friendCenterModel;
    /**
     * Values returned under "DATA"; the caller compares against these constants.
     */
    public static final int DONATE_TYPE_FAMILY = 1;
    public static final int DONATE_TYPE_PHONE = 2;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_choicedonatetype);
        // The model is optional; without one the two choices still work.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("DIALOG_MODEL") != null) {
            friendCenterModel = (FriendCenterModel) getIntent().getExtras().getSerializable("DIALOG_MODEL");
        }
        familyMemberView = (ImageView) findView(R.id.dialog_choose_family_member);
        phoneDirectView = (ImageView) findView(R.id.dialog_choose_phone_direct);

        familyMemberView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent();
                intent.putExtra("RESULT", true);
                // The family image returns 1.
                intent.putExtra("DATA", DONATE_TYPE_FAMILY);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        phoneDirectView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent();
                intent.putExtra("RESULT", true);
                // The phone image returns 2.
                intent.putExtra("DATA", DONATE_TYPE_PHONE);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only passes the click to the analytics agent; the two image listeners above set the
        // result.
        VdsAgent.onClick(this, v);
    }

    public static class Builder extends TempDialog.Builder {

        @Override
        public void show(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ChoiceDonateTypeDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (this.bundle != null) {
                intent.putExtras(this.bundle);
            }
            activity.startActivityForResult(intent, requestCode);
        }

        @Override
        public void show(Activity activity) {
            Intent intent = new Intent(activity, ChoiceDonateTypeDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (this.bundle != null) {
                intent.putExtras(this.bundle);
            }
            activity.startActivityForResult(intent, 0);
        }
    }
}
