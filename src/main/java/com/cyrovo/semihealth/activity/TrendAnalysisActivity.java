/*
 * Displays four tappable items and sends their clicks to onClick, which tells them apart by view
 * id. getModel supplies no view model.
 */
package com.cyrovo.semihealth.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.databinding.ActivityTrendAnalysisBinding;

public class TrendAnalysisActivity extends HealthBaseActivity implements View.OnClickListener {
    ActivityTrendAnalysisBinding binding;
    @Override
    public BaseViewModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trend_analysis);
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    /**
     * Must run after setContentView, since it reads views from the binding.
     */
    protected void init() {
        binding.itemBgBp.setOnClickListener(this);
        binding.itemBgBs.setOnClickListener(this);
        binding.itemBgHr.setOnClickListener(this);
        binding.itemBgBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // library module ids are not constant, so no switch here
        int id = v.getId();
        // Compared with an if chain because these ids are not compile-time constants.
        if (id == R.id.item_bg_bp) {
        } else if (id == R.id.item_bg_bs) {
        } else if (id == R.id.item_bg_hr) {
        } else if (id == R.id.item_bg_bt) {
        }
    }

}
