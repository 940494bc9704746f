/*
 * Shows a screen whose confirm button calls clearLogin on the NetworkRequest singleton, then
 * restarts MainActivity as the sole activity of a fresh task and closes itself.
 */
package com.cyrovo.health.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.MainActivity;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.utils.NetworkRequest;

public class KickOutDialog extends BaseActivity {
    TextView view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kickout);
        view= (TextView) findView(R.id.confirm);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NetworkRequest.getInstance().clearLogin();
                Intent intent = new Intent(KickOutDialog.this, MainActivity.class);
                // CLEAR_TASK takes effect only together with NEW_TASK; combined, they remove every
                // activity in the current task, so back cannot return to screens opened before the
                // login was cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });
    }

    @Override
    public BaseModel getModel() {
        // Supplies no model to BaseActivity.
        return null;
    }
}
