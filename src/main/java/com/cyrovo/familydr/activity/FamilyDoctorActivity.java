/*
 * Hosts FamilyDoctorFragment and forwards permission results and regained connectivity to it, the
 * latter triggering a full data refresh. It also asks for fine location permission on the first
 * touch it receives.
 */
package com.cyrovo.familydr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.fragment.FamilyDoctorFragment;
import com.cyrovo.healthbase.base.HealthBaseActivity;

public class FamilyDoctorActivity extends HealthBaseActivity {


    FamilyDoctorFragment familyDoctorFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        familyDoctorFragment=(FamilyDoctorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only when none is found under R.id.fragment.
        if (familyDoctorFragment == null) {
            familyDoctorFragment=new FamilyDoctorFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, familyDoctorFragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void onPermissionResult(int permissionTag, int result) {
        super.onPermissionResult(permissionTag, result);
        // familyDoctorFragment is set in onCreate, so results go to whichever fragment instance is
        // attached.
        familyDoctorFragment.onPermissionResult(permissionTag,result);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean flag;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // flag limits the location request to one per screen; the negative button clears it, so
        // the next touch asks again.
        if (!flag) {
            PermissionUtil.Builder.create(this,"android.permission.ACCESS_FINE_LOCATION").setContent(getResources().getString(R.string.permission_location)).setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag=false;
                }
            }).excute();
            flag = true;
        }
        // The touch is always passed on, so asking for permission never swallows the touch that
        // triggered it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNetworkAvailable() {
        familyDoctorFragment.refreshAllData();
    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }
}
