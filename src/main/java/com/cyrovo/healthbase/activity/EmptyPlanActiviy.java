/*
 * Static "no health plan" screen with a tappable phone number; tapping opens the dialer with the
 * label's text as the number. No view model is used, so getModel returns null.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;

public class EmptyPlanActiviy extends HealthBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_healplan);
        initActionBar(R.string.healPlan);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        TextView call = (TextView) findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                // permission is needed.
                Uri uri = Uri.parse("tel:" + call.getText());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
    }
    @Override
    public HealthBaseViewModel getModel() {
        return null;
    }
}
