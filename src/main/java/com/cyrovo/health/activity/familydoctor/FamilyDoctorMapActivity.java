/*
 * Shows the family doctor map by hosting one FamilyDoctorFragment in the family_doctor_map
 * container and titling the action bar. The fragment reference kept in onCreate, whether restored
 * or newly added, is the one onNetworkAvailable asks to refresh all its data when the network
 * returns.
 */
package com.cyrovo.health.activity.familydoctor;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.familydr.fragment.FamilyDoctorFragment;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.databinding.ActivityFamilyDoctorMapBinding;

/**
 * 家庭医生地图展示的activity
 */
public class FamilyDoctorMapActivity extends HealthBaseActivity{
    private ActivityFamilyDoctorMapBinding binding;
    private FamilyDoctorFragment familyDoctorFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_family_doctor_map);
        // A new fragment is added only when none was restored; the field keeps the shown
        // instance for onNetworkAvailable.
        familyDoctorFragment = (FamilyDoctorFragment) getSupportFragmentManager().findFragmentById(R.id.family_doctor_map);
        if (familyDoctorFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            familyDoctorFragment = new FamilyDoctorFragment();
            transaction.add(R.id.family_doctor_map, familyDoctorFragment);
            transaction.commit();
        }
        initView();
    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNetworkAvailable() {
        // Depends on onCreate having set familyDoctorFragment first; the fragment reloads all of
        // its own data.
        familyDoctorFragment.refreshAllData();
    }

    private void initView() {
        initActionBar("家庭医生");
    }
}
