/*
 * Shows the empty health-plan screen, where tapping the call text opens the phone dialer prefilled
 * with the number that text displays.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;

public class EmptyPlanActiviy extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_healplan);
        initActionBar(R.string.healPlan);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        final TextView call = (TextView) findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent is given the click before the dial intent is built.
                VdsAgent.onClick(this, v);
                // The displayed text becomes a tel: URI. ACTION_DIAL only fills in the dialer and
                // leaves placing the call to the user.
                Uri uri = Uri.parse("tel:" + call.getText());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public BaseModel getModel() {
        return null;
    }
}
