/*
 * Shows the screen after a service pack is activated: the hint text is filled with the pack name
 * from the launching intent, and the single button only closes the screen.
 */
package com.cyrovo.vip.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.vip.R;
import com.cyrovo.vip.bean.ServiceDetailResponse;

import java.util.Locale;

public class ActivateSuccessfullyActivity extends HealthBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activate_successfully);
        initActionBar(R.string.activate_successfully);

        findViewById(R.id.btn_activate_successfully).setOnClickListener(v -> {
            // Closing returns to ActiveServiceDetailActivity, which started this screen for a
            // result and finishes itself as soon as this one returns.
            finish();
        });

        TextView tv = (TextView) findViewById(R.id.tv_success);
        // ActiveServiceDetailActivity puts the pack data under the key "KeyPackName" before
        // starting this screen.
        ServiceDetailResponse.Data packInfo =
                (ServiceDetailResponse.Data) getIntent().getSerializableExtra("KeyPackName");
        tv.setText(String.format(Locale.getDefault(),
                getResources().getString(R.string.activate_successfully_hint1),
                packInfo.getName()));
    }

    @Override
    public BaseViewModel getModel() {
        // Returns no view model, so this screen has nothing to load or observe.
        return null;
    }
}
