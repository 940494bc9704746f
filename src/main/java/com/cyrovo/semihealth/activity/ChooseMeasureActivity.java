/*
 * Lets the user choose between manual entry and device-based measurement. init reads a serialized
 * RecordDataApi and a TYPE from the intent, closing if either the intent or the API is missing. It
 * then sets the title, tip and device image by type. The manual button hands off to
 * RecordActivityLauncher. The automatic button first checks a brand restriction for some types,
 * then four runtime permissions, and either forwards every extra to SearchDevice1Activity or
 * requests the permissions. onPermissionResult retries the forward once all four are granted.
 */
package com.cyrovo.semihealth.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.databinding.ActivityIhealthChooseBinding;
import com.cyrovo.semihealth.viewmodel.RecordDataViewModel;

public class ChooseMeasureActivity extends HealthBaseActivity implements View.OnClickListener {
    RecordDataViewModel mModel = new RecordDataViewModel(this);
    ActivityIhealthChooseBinding mBinding;
    RecordDataApi mDataApi;
    private Intent intent;
    /**
     * Set for types 1 and 3; when true, automatic measurement on phones whose brand contains
     * "meizu" shows a notice instead of proceeding.
     */
    private boolean holdup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ihealth_choose);
        init();
    }

    void init() {
        intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        mDataApi = (RecordDataApi) intent.getSerializableExtra("dataApi");
        if (mDataApi == null) {
            finish();
            return;
        }
        // Defaults to -1; any type other than 1, 3 or 5 keeps the layout's default tip and image,
        // and leaves holdup false.
        int type = intent.getIntExtra("TYPE", -1);
        if (type == 1) {
            initActionBar(R.string.inputBloodPressure);
            mBinding.tip.setText(R.string.ihealth_tip);
            mBinding.mechine.setImageResource(R.drawable.ihealth_machine);
            holdup = true;
        } else if (type == 3) {
            initActionBar(R.string.inputHeartbeatRate);
            mBinding.tip.setText(R.string.ihealth_tip);
            mBinding.mechine.setImageResource(R.drawable.ihealth_machine);
            holdup = true;
        } else if (type == 5) {
            initActionBar(R.string.inputWeight);
            mBinding.tip.setText(R.string.ihealth_tip2);
            mBinding.mechine.setImageResource(R.drawable.ihealth_hs4s);
        }
        mBinding.btnManual.setOnClickListener(this);
        mBinding.btnAuto.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnManual) {
            // This screen closes after handing off, so back navigation skips it.
            RecordActivityLauncher.startRecordActivity(this, mDataApi, false);
            finish();
        } else if (id == R.id.btnAuto) {
            // The brand is lower-cased, so the match ignores case.
            if (holdup && PhoneInfo.getBrand().toLowerCase().contains("meizu")) {
                // The dialog's button listener is empty, so the user stays on this screen.
                AlertConfirmDialog.create(this).setTitle(getString(R.string.warmTips)).setContent("当前暂不支持连接魅族手机").setOnNegativeClick("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).excuteNow();
            } else if (isPermissionGranted()) {
                Intent inputIntent = new Intent(this, SearchDevice1Activity.class);
                // Forwards all original extras, including dataApi and TYPE, to the device search
                // screen.
                inputIntent.putExtras(intent.getExtras());
                startActivity(inputIntent);
                finish();
            } else {
                requestPermissions();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 also closes this screen.
        if (resultCode == 1) {
            finish();
        }

    }

    @Override
    public void onPermissionResult(int permissionTag, int result) {
        super.onPermissionResult(permissionTag, result);
        // Runs after each permission reply but forwards only once all four checks pass; the intent
        // is re-read before its extras are copied.
        if (isPermissionGranted()) {
            Intent inputIntent = new Intent(this, SearchDevice1Activity.class);
            this.intent=getIntent();
            inputIntent.putExtras(this.intent.getExtras());
            startActivity(inputIntent);
            finish();

        }
    }

    private boolean isPermissionGranted() {
        // Requires Bluetooth admin, storage write, microphone and fine location all at once.
        return PermissionUtil.isAllow(this, Manifest.permission.BLUETOOTH_ADMIN) &&
                PermissionUtil.isAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionUtil.isAllow(this, Manifest.permission.RECORD_AUDIO) &&
                PermissionUtil.isAllow(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void requestPermissions() {
        // Builds a request with an explanation for each of the four permissions, whether or not
        // that permission is already allowed.
        PermissionUtil.Builder.create(this, Manifest.permission.BLUETOOTH_ADMIN).setContent(getResources().getString(com.cyrovo.healthbase.R.string.permission_i_health_bluetooth)).excute();
        PermissionUtil.Builder.create(this, Manifest.permission.WRITE_EXTERNAL_STORAGE).setContent(getResources().getString(com.cyrovo.healthbase.R.string.permission_i_health_storage)).excute();
        PermissionUtil.Builder.create(this, Manifest.permission.RECORD_AUDIO).setContent(getResources().getString(com.cyrovo.healthbase.R.string.permission_i_health_microphone)).excute();
        PermissionUtil.Builder.create(this, Manifest.permission.ACCESS_FINE_LOCATION).setContent(getResources().getString(com.cyrovo.healthbase.R.string.permission_i_health_gps)).excute();
    }
    @Override
    public BaseViewModel getModel() {
        return mModel;
    }
}
