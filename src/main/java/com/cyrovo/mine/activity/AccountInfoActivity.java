/*
 * Shows the signed-in user's account details (avatar, ID, phone binding, WeChat binding, nickname)
 * from the cached UserProfile and sends taps on each row to the matching flow. loadData fills the
 * rows from the cached profile and asks MineViewModel whether WeChat is bound, and the answer and
 * avatar changes come back through onUpdate. While bound, the activity registers itself on the
 * WXBinder returned by BackgroundService, so an authorization code delivered there reaches
 * onCodeChanged and goes to the view model to bind the account. The nickname editor's result
 * updates both the cached profile and the row.
 */
package com.cyrovo.mine.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.health.wxapi.WXBinder;
import com.cyrovo.health.wxapi.WXEntryActivity;
import com.cyrovo.healthbase.activity.BindAccountPhoneActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.dialog.BindAccountPhonePop;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.healthbase.service.BackgroundService;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.mine.R;
import com.cyrovo.mine.TextUtil;
import com.cyrovo.mine.databinding.ActivityAccountInfoBinding;
import com.cyrovo.mine.viewModel.MineViewModel;

public class AccountInfoActivity extends HealthBaseActivity implements View.OnClickListener, WXBinder.OnDataChangeListener {
    ActivityAccountInfoBinding binding;
    /**
     * Created with this activity at field init; its asynchronous results come back through
     * onUpdate.
     */
    MineViewModel viewModel = new MineViewModel(this);
    /**
     * Request code for the nickname editor; onActivityResult only acts on this value.
     */
    private int requestNickNameCode = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_info);
        initActionBar(R.string.account_info);
        initViews();

        // The connection is built once here but bound in onResume; binder is non-null only between
        // connect and disconnect.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast requires BackgroundService's binder to be a WXBinder; registering this
                // activity is what lets onCodeChanged receive codes.
                binder = (WXBinder) service;
                binder.setListener(AccountInfoActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Dropping the listener on disconnect stops the binder from holding a reference to
                // this activity.
                binder.clearListener();
                binder = null;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = new Intent(this, BackgroundService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Records that a binding exists so onDestroy knows whether it still has to unbind.
        serviceBound = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unbinds only when the activity is really finishing; a stop caused by another screen on
        // top, such as the WeChat screen from requestLoginWX, keeps the binding so the returned
        // code can still reach onCodeChanged.
        if (isFinishing()) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before unbinding; the serviceBound check skips a second unbind
        // after onStop already unbound, which would throw IllegalArgumentException.
        if (binder != null) {
            binder.clearListener();
            binder = null;
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    private void initViews() {
        // Placeholder avatar shown until loadData loads the real image; the view is forced to the
        // dp55 size.
        binding.tavHeadIcon.ivCustom.setImageResource(R.drawable.useravatar);
        ViewGroup.LayoutParams layoutParams = binding.tavHeadIcon.ivCustom.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp55);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp55);
        binding.tavHeadIcon.ivCustom.setLayoutParams(layoutParams);
        binding.tavHeadIcon.ivCustom.setVisibility(View.VISIBLE);

        binding.tavHeadIcon.setOnClickListener(this);
        binding.tavPhone.setOnClickListener(this);
        binding.tavWechatAccount.setOnClickListener(this);
        binding.tavNickName.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        PersonInfoResponse.Data personBaseInfo = UserProfile.INSTANCE.getPersonInfoResponse();
        Image.headDisplayImageByApi(this, personBaseInfo.getHeadImage(), binding.tavHeadIcon.ivCustom);
        binding.tavThId.tvCustom.setText(personBaseInfo.getThID());
        // The phone row shows only a bound or unbound label, never the number itself.
        TextUtil.setText(binding.tavPhone, TextUtils.isEmpty(personBaseInfo.getPhone()) ? "去绑定" : "已绑定");
        binding.tavNickName.tvCustom.setText(personBaseInfo.getNickName());
        // The ID text is hidden when the profile has no ID.
        if (!TextUtils.isEmpty(personBaseInfo.getThID())) {
            binding.tavThId.tvCustom.setVisibility(View.VISIBLE);
        } else {
            binding.tavThId.tvCustom.setVisibility(View.GONE);
        }
        // Asynchronous; the binding state arrives later in onUpdate as a JavaBoolResponse.
        viewModel.getHasBindWX();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.tavHeadIcon)) {
            viewModel.obtainPhoto();
        } else if (v.equals(binding.tavPhone)) {
            // A bound phone opens a popup showing the current number; an unbound one opens the
            // bind screen with request code 0, which onActivityResult does not handle.
            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getPersonInfoResponse().getPhone())) {
                BindAccountPhonePop.create(this).setPhoneNum(UserProfile.INSTANCE.getPersonInfoResponse().getPhone());
            } else {
                startActivityForResult(new Intent(this, BindAccountPhoneActivity.class), 0);
            }
        } else if (v.equals(binding.tavWechatAccount)) {
            // The bound state is read back from the row's label: text containing "去" is the
            // unbound label set in onUpdate, so changing those labels changes this check.
            if (binding.tavWechatAccount.tvCustom.getText().toString().contains("去")) {
                requestLoginWX();
            } else {
                showMessage(getString(R.string.had_bind_weixin));
            }
        } else if (v.equals(binding.tavNickName)) {
            // The current row text is passed as the editor's starting value.
            EditNickNameActivity.startActivityForResult(this, binding.tavNickName.tvCustom.getText().toString(), requestNickNameCode);
        }
    }


    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        // Any String update reloads the avatar from the cached profile, not from the string
        // itself.
        if (o instanceof String) {
            Image.headDisplayImageByApi(this, UserProfile.INSTANCE.getPersonInfoResponse().getHeadImage(), binding.tavHeadIcon.ivCustom);
        } else if (o instanceof JavaBoolResponse) {
            TextUtil.setText(binding.tavWechatAccount, ((JavaBoolResponse) o).isData() ? "已绑定" : "去绑定");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and the "name_result" key must match what the nickname editor sets. The
        // cached profile is updated too, so a later loadData shows the new name.
        if (requestCode == requestNickNameCode && resultCode == EditNickNameActivity.RESULT_EDIT_NAME) {
            UserProfile.INSTANCE.getPersonInfoResponse().setNickName(data.getStringExtra("name_result"));
            binding.tavNickName.tvCustom.setText(data.getStringExtra("name_result"));
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    /**
     * Launched with the "type" extra set to "KEY_WX_BIND"; the code later delivered to
     * onCodeChanged is what requestBindWX sends.
     */
    private void requestLoginWX() {
        Intent intent = new Intent(this, WXEntryActivity.class);
        intent.putExtra("type", "KEY_WX_BIND");
        startActivity(intent);
    }

    private WXBinder binder;
    private ServiceConnection serviceConnection;
    private boolean serviceBound;

    /**
     * Called through WXBinder when a new authorization code arrives; the code is handed straight
     * to the view model.
     */
    @Override
    public void onCodeChanged(String code) {
        viewModel.requestBindWX(code);
    }
}
