/*
 * Shows a fixed success screen with an HTML-formatted introduction and one button that closes it.
 * There is no view model behind it, so getModel returns null.
 */
package com.cyrovo.familydr.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.databinding.ActivitySignDoctorSucessBinding;
import com.cyrovo.healthbase.base.HealthBaseActivity;

public class SignDoctorSucessActivity extends HealthBaseActivity implements View.OnClickListener {
    private ActivitySignDoctorSucessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_doctor_sucess);
        initActionBar("签约成功");
        initData();
    }


    @Override
    public BaseViewModel getModel() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        binding.bindButton.setOnClickListener(this);
        // The vip_intro string is parsed as HTML, so its markup shows as styled text instead of
        // literal tags.
        binding.tvVipIntro.setText(Html.fromHtml(getResources().getString(R.string.vip_intro)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The button is the only view given this listener, so only its click closes the screen.
        if (id == R.id.bindButton) {
            finish();
        }
    }
}
