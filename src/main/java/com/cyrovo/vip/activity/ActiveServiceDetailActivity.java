/*
 * Shows the details of a service pack named by an activation code and drives its activation.
 * loadData reads the code and password from the intent and asks the view model for the pack
 * details and personal info. Results come back through onUpdate, which fills the views, keeps the
 * response, records whether signing is required, or handles errors. Tapping activate sends the
 * code, password and stored response to the view model. Success opens the success screen, while a
 * "not signed" error leads through phone binding and personal-info entry. onActivityResult ends
 * this screen with RESULT_OK when the success screen closes, or when the personal-info screen
 * returns RESULT_OK.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.activity.BindAccountPhoneActivity;
import com.cyrovo.healthbase.activity.WebActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.R;
import com.cyrovo.vip.adapter.ServiceUnitDescAdapter;
import com.cyrovo.vip.bean.CheckActiveNumberIsNeedSignResponse;
import com.cyrovo.vip.bean.ServiceDetailResponse;
import com.cyrovo.vip.databinding.ActivityActiveServiceDetailBinding;
import com.cyrovo.vip.viewmodel.ActiveServiceDetailViewModel;

import java.util.Locale;

public class ActiveServiceDetailActivity extends HealthBaseActivity implements View.OnClickListener {

    ActivityActiveServiceDetailBinding binding;
    /**
     * Created with the field, before onCreate, so getModel always hands out this same instance.
     */
    ActiveServiceDetailViewModel viewModel = new ActiveServiceDetailViewModel(this);
    ServiceUnitDescAdapter adapter;

    // 服务包激活码
    String activeNumber = "";
    // 服务包激活密码
    String activePassword = "";
    // 服务包 数据。
    ServiceDetailResponse serviceDetailResponse = new ServiceDetailResponse();

    // 是否需要先签约再绑定此服务包
    boolean signBeforeBindPack = false;

    // 请求绑定手机号
    private final int REQUEST_BIND_PHONE = 0;
    // 激活服务包前，如果用户未签约。则需要填写信息并签约
    private final int REQUEST_INPUT_PERSONAL_INFO = 1;
    // 激活成功了。
    private final int REQUEST_ACTIVATE_SUCCESSFULLY = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which attaches listeners and the adapter to its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_active_service_detail);
        initView();
    }

    private void initView() {
        adapter = new ServiceUnitDescAdapter();

        binding.tvAgreement.setOnClickListener(this);
        binding.tvWillActivate.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a top gap of the dp10 dimension above every item except the first, so items
                // are spaced apart without a gap above the list.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = (int) ActiveServiceDetailActivity.this.getResources().getDimension(R.dimen.dp10);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 读取激活码与密码，并加载服务包详情和个人信息
     */
    @Override
    protected void loadData() {
        super.loadData();

        Intent intent = getIntent();
        // If an extra is absent, getStringExtra returns null, and that null replaces the
        // empty-string defaults of the fields.
        activeNumber = intent.getStringExtra("KeyActiveNumber");
        activePassword = intent.getStringExtra("KeyActivePassword");

        // 获取服务包详细信息、 获取个人信息。
        viewModel.getServicePackDetail(activeNumber);
        viewModel.getPersonalInfo();
    }

    /**
     * 数据发生变化后，由此方法回调。
     */
    @Override
    public void onUpdate(Object message) {
        if (message instanceof ServiceDetailResponse) {
            // The whole response is kept because the agreement title, the success screen,
            // useActiveNumber and the personal-info intent all read its data later.
            serviceDetailResponse = (ServiceDetailResponse) message;
            ServiceDetailResponse.Data response = ((ServiceDetailResponse) message).getData();
            initActionBar(response.getName());
            // The agreement hint template is filled with the pack name through String.format in
            // the device locale.
            binding.tvAgreement.setSpanText(String.format(Locale.getDefault(),
                    getResources().getString(R.string.hint_active_service),
                    serviceDetailResponse.getData().getName()));
            adapter.setData(response.getServicePackageUnitList());
            // The validity line puts the expiry string, exactly as the response returns it, after
            // a fixed label.
            binding.tvValidity.setSpanText(String.format(Locale.getDefault(),
                    "有效服务期: 【/tcrb】%s", response.getExpired()));
            Image.displayImageByApiAdaptive(this, response.getImg(), binding.imageView);

        } else if (message instanceof JavaBoolResponse) {
            // 激活成功。
            Intent intent = new Intent(this, ActivateSuccessfullyActivity.class);
            // Passed as a Serializable extra under "KeyPackName"; ActivateSuccessfullyActivity
            // reads it back by the same key with getSerializableExtra.
            intent.putExtra("KeyPackName", serviceDetailResponse.getData());
            // Started for a result so that closing the success screen also finishes this one (see
            // REQUEST_ACTIVATE_SUCCESSFULLY in onActivityResult).
            startActivityForResult(intent, REQUEST_ACTIVATE_SUCCESSFULLY);

        } else if (message instanceof Throwable) {
            // 用户未签约
            if (message instanceof ActiveServiceDetailViewModel.NeedUserIsSignedResponse)
                checkIfUserIsUnsigned();
            else
                showAlert(((Throwable) message).getMessage());

        } else if (message instanceof CheckActiveNumberIsNeedSignResponse) {
            // The flag is only stored here; turnToInputPersonalInfoActivity forwards it under
            // "KeySignBeforeBindPack".
            signBeforeBindPack = ((CheckActiveNumberIsNeedSignResponse) message).getData().isActivateCodeSignFlag();
        }
    }

    @Override
    public void onClick(View v) {
        // View.equals is identity here, so the tapped view is matched against the bound instances.
        if (v.equals(binding.tvWillActivate)) {
            // 立即激活
            viewModel.useActiveNumber(activeNumber, activePassword, serviceDetailResponse);

        } else if (v.equals(binding.tvAgreement)) {
            // 服务协议
            new WebActivity.Builder()
                    .setTitle(serviceDetailResponse.getData().getName() + "服务协议")
                    .setUrl(String.format(Locale.getDefault(), Config.SERVICE_PACKAGE_AGREEMENT, activeNumber))
                    .setShowCloseButton(false)
                    .setShowShareButton(false)
                    .show(this);
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The success screen's result code is not checked: this screen finishes with RESULT_OK
        // whenever it returns.
        if (requestCode == REQUEST_ACTIVATE_SUCCESSFULLY) {
            setResult(RESULT_OK);
            finish();

        } else if (requestCode == REQUEST_INPUT_PERSONAL_INFO) {
            // If the personal-info screen is cancelled, the user stays here and can try again.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }

        } else if (requestCode == REQUEST_BIND_PHONE) {
            // After the phone is bound, the flow continues to the personal-info step. A cancelled
            // binding leaves the user on this screen.
            if (resultCode == RESULT_OK) {
                turnToInputPersonalInfoActivity();
            }
        }
    }

    /**
     * 用户未签约：未绑定手机号则先绑定，否则填写个人信息
     */
    private void checkIfUserIsUnsigned() {
        // Reads the phone from the cached profile singleton; TextUtils.isEmpty treats null and ""
        // alike as "no phone bound".
        if (TextUtils.isEmpty(UserProfile.INSTANCE.getPersonInfoResponse().getPhone())) {
            startActivityForResult(
                    new Intent(this, BindAccountPhoneActivity.class),
                    REQUEST_BIND_PHONE);

        } else {
            turnToInputPersonalInfoActivity();
        }
    }

    /**
     * 填写签约个人信息
     */
    private void turnToInputPersonalInfoActivity() {
        // Forwards everything the signing screen receives: the code, the password, the pack data
        // and the sign-before-bind flag. Its RESULT_OK finishes this screen too.
        Intent intent = new Intent(this, InputPersonalInfoActivity.class);
        intent.putExtra("KeyActiveNumber", activeNumber);
        intent.putExtra("KeyActivePassword", activePassword);
        intent.putExtra("KeyPackName", serviceDetailResponse.getData());
        intent.putExtra("KeySignBeforeBindPack", signBeforeBindPack);
        startActivityForResult(intent, REQUEST_INPUT_PERSONAL_INFO);
    }

    /**
     * 统一弹出框
     */
    private void showAlert(String msg) {
        // A dismissable dialog that shows the message. Its positive button opens the dialer with
        // the service phone from the healthbase resources. ACTION_DIAL only pre-fills the number,
        // so no call permission is needed.
        AlertConfirmDialog.create(this)
                .setIsDismiss(true)
                .setTitle("温馨提示")
                .setContent(msg)
                .setTmpResponseClose(false)
                .setOnPositiveClick("联系客服", v -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + getString(com.cyrovo.healthbase.R.string.servicePhone)));
                    startActivity(intent);
                }).excuteNow();
    }
}
