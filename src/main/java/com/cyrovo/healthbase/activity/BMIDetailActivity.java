/*
 * Shows a BMI value, passed as a float extra under the key "bmi", in a CircleBmiView obtained
 * through data binding. The static helpers build the launching intent, and initData reads the
 * value back and hands it to the view.
 */
package com.cyrovo.healthbase.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.databinding.ActivityBmiDetailBinding;
import com.cyrovo.healthbase.view.CircleBmiView;

public class BMIDetailActivity extends HealthBaseActivity {

    /**
     * Intent extra key shared by the static intent builder and initData.
     */
    private static String BMI="bmi";
    ActivityBmiDetailBinding binding;
    private CircleBmiView circleBmiView;

    @Override
    public BaseViewModel getModel() {
        // No view model backs this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bmi_detail);
        initActionBar(R.string.activity_dmi_detail_title);
        init();
        initData();
    }

    public static void startBmiActivity(Context context, float bmi){
        // Convenience wrapper that starts the intent built by getBmiActivityIntent.
        context.startActivity(getBmiActivityIntent(context,bmi));
    }

    public static Intent getBmiActivityIntent(Context context, float bmi){
        // The bmi extra is put in both branches, 0 included.
        Intent intent = new Intent(context, BMIDetailActivity.class);
        if(bmi!=0){
            intent.putExtra(BMI,bmi);
        }else{
            intent.putExtra(BMI,bmi);
        }
        return intent;
    }

    private void init(){

    }

    private void initData(){
        // When the extra is missing, the value falls back to 0.
        float dmi = getIntent().getFloatExtra(BMI,0);
        circleBmiView = binding.circleView;
        circleBmiView.refreshDmi(dmi);
    }
}
