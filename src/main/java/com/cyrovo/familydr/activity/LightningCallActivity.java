/*
 * Runs a paid phone-consultation screen with the user's family doctor. It shows how many calls
 * remain and the price, and the main button either starts a WeChat payment through the view model
 * or asks the model for the doctor's call status. Results come back to onUpdate as typed
 * responses. A true status binds the stored phone, an arriving virtual number opens the dialer,
 * and call-time and purchase responses refresh the button. A broadcast receiver watches phone
 * state: after a call begun here goes idle, the session end time is queried again, and if the
 * session is still running the user is asked whether to end it, which unbinds the virtual number.
 */
package com.cyrovo.familydr.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.thchange.ImNoLoginAction;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.databinding.ActivityPhoneAdvisoryBinding;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.response.SpeedPhoneInfo;
import com.cyrovo.familydr.response.SpeedPhoneTime;
import com.cyrovo.familydr.response.VirtualMobileResponse;
import com.cyrovo.familydr.viewModel.LightningCallViewModel;
import com.cyrovo.healthbase.activity.BindAccountPhoneActivity;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.bean.THBaseResp;
import com.cyrovo.healthbase.dialog.SubmitConfirmDialog;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.http.NtpTimeHelper;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Besides the view model, the activity keeps the call flow's state in fields. These are set by the
 * click handlers, the receiver and onUpdate, and read across them.
 */
public class LightningCallActivity extends HealthBaseEnterIMActivity implements View.OnClickListener {

    ActivityPhoneAdvisoryBinding binding;
    LightningCallViewModel model = new LightningCallViewModel(this);

    private DoctorInfoResponse.Data doctorInfo;
    private SpeedPhoneInfo.Data speedPhoneInfo;
    private long doctorId;
    private String doctorAccountId;
    private String doctorName;
    private String registPhone;

    /**
     * Set when the user asks to call, from the button or the change-number dialog. The receiver
     * treats an IDLE state as a hang-up only while this is true.
     */
    private boolean hasCall;
    /**
     * Set by the receiver on hang-up and cleared by the next SpeedPhoneTime response, so only the
     * first time query after a call can open the end-consultation prompt.
     */
    private boolean isCallOut;
    /**
     * Session end time as a numeric string, compared directly with NtpTimeHelper.getRealTime(1),
     * so both must use the same unit. It is set to null after an unbind and when a post-call check
     * finds it already passed.
     */
    private String endSpeedTime;
    /**
     * The virtual number last received; the end-consultation prompt passes it to unBindSpeedPhone.
     */
    private String callOutPhone;
    private SubmitConfirmDialog submitConfirmDialog;
    private PhoneStateReceiver phoneStateReceiver;
    private AlertConfirmDialog mAlertConfirmDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_advisory);
        initActionBar(R.string.lightning_call);
        initView();
        registPhone = UserProfile.INSTANCE.getPersonInfoResponse().getPhone();
        doctorId = Config.MY_DOCTOR_ID;
        // Must run after registPhone is read above, because it picks the hint text from it.
        initData();

        //用来判断绑定的手机是否存在，存在显示修改绑定号码的按钮
        if (!TextUtils.isEmpty(registPhone)) {
            binding.llChangeCallPhone.setVisibility(View.VISIBLE);
        } else {
            binding.llChangeCallPhone.setVisibility(View.GONE);
        }
        //监听电话状态广播
        phoneStateReceiver = new PhoneStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The receiver is registered here, once per activity instance, and unregistered in onStop
        // when finishing, or otherwise in onDestroy.
        registerReceiver(phoneStateReceiver, intentFilter);
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // Starting value only; a SpeedPhoneInfo response in onUpdate replaces it.
            speedPhoneInfo = (SpeedPhoneInfo.Data) intent.getSerializableExtra("speedInfo");
            doctorName = intent.getStringExtra("doctorName");
            doctorAccountId = intent.getStringExtra("doctorAccountId");
            binding.tvBuy.setOnClickListener(this);

            binding.tvChangeNum.setOnClickListener(this);
        }
    }

    private void initData() {
        if (!TextUtils.isEmpty(registPhone)) {
            // The registered phone is substituted into the resource's format placeholder.
            String hint = String.format(getResources().getString(R.string.phone_advisory_hint2), registPhone);
            binding.tvCallHint.setSpanText(hint);
            binding.tvCallNum.setText(String.format("手机号码: %s", registPhone));
        } else {
            binding.tvCallHint.setText(getResources().getString(R.string.phone_advisory_hint_default_2));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a registered phone, the end time is fetched first, and that response requests
        // purchase info in turn. Without one, only purchase info is loaded. This runs on every
        // resume, including the return from the dialer.
        if (!TextUtils.isEmpty(registPhone)) {
            getSpeedTimeInfo();
        } else {
            model.getUserSpeedPhoneinfo();
        }
        // READ_PHONE_STATE is needed for the phone-state broadcasts the receiver depends on.
        PermissionUtil.Builder.create(this, Manifest.permission.READ_PHONE_STATE)
                .setContent(getResources().getString(R.string.call_phone_permission))
                .excute();
    }

    private void getSpeedTimeInfo() {
        // The key is the user id joined with "speedPhone", written by the change-number dialog. If
        // the user never changed the number, the registered phone is used.
        String bindPhone = SharedStorage.getInstance().getValue().getString(TempStorage.getUserID() + "speedPhone", registPhone);
        model.getBindSpeedPhoneTime(bindPhone, doctorId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The receiver stays registered while the activity is stopped, because dialing moves it to
        // the background and the hang-up must still be seen. It is released here when the activity
        // is finishing, and otherwise in onDestroy.
        if (isFinishing() && phoneStateReceiver != null) {
            unregisterReceiver(phoneStateReceiver);
            phoneStateReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneStateReceiver != null) {
            unregisterReceiver(phoneStateReceiver);
            phoneStateReceiver = null;
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof VirtualMobileResponse) {//获取虚拟拨号回调
            callOutPhone = ((VirtualMobileResponse) o).getData().getVirtualMobile();
            // An empty virtual number dials nothing, and callOutPhone still holds it for a later
            // unbind.
            if (!StringUtil.isEmpty(callOutPhone)) {
                call(callOutPhone);
            }
        } else if (o instanceof BackResponse) {
            // fromAPI tells which request answered. For "status", data true means the doctor
            // accepts calls, so the stored phone is bound. False offers online chat instead.
            if (((BackResponse) o).getFromAPI().equals("status")) {//获取抢单号绑定状态
                if (((BackResponse) o).getJavaResponse().isData()) {
                    String bindPhone = SharedStorage.getInstance().getValue().getString(TempStorage.getUserID() + "speedPhone", registPhone);
                    model.bindSpeedPhone(bindPhone, doctorId);
                } else {
                    doctorNoOpenCall();
                }

            } else if (((BackResponse) o).getFromAPI().equals("unBind")) {
                // With the end time gone, setViopInfo and onClick judge the session as over, and
                // the call count alone decides between pay and call.
                endSpeedTime = null;
            }
        } else if (o instanceof SpeedPhoneInfo) {//获取已购买的抢单信息
            speedPhoneInfo = ((SpeedPhoneInfo) o).getData();
            setViopInfo();
        } else if (o instanceof SpeedPhoneTime) {//抢单时间回调
            // A response without an end time keeps the value already held.
            if (((SpeedPhoneTime) o).getData().getEndTime() != null) {
                endSpeedTime = ((SpeedPhoneTime) o).getData().getEndTime();
            }
            if (isCallOut) {
                // Example: if the end time is still ahead of now, the call ended inside a running
                // session and the user is asked whether to finish it. If it has passed, the stale
                // time is dropped.
                if (endSpeedTime != null && NtpTimeHelper.getRealTime(1) < Long.parseLong(endSpeedTime)) {
                    showFinishCallPop();
                } else {
                    endSpeedTime = null;
                }
                isCallOut = false;
            }

            // Every time response is followed by a purchase-info query, so the button reflects
            // both the count and the session.
            model.getUserSpeedPhoneinfo();
        }
    }

    private void setViopInfo() {
        String validTimesFormat = getString(R.string.valid_times);

        // The count text is still formatted when hidden, so it is current when it becomes visible
        // again.
        if (speedPhoneInfo.getSpeedPhoneCount() <= 0) {
            binding.tvValidTimes.setVisibility(View.GONE);
        } else {
            binding.tvValidTimes.setVisibility(View.VISIBLE);
        }
        binding.tvValidTimes.setSpanText(String.format(Locale.getDefault(), validTimesFormat, speedPhoneInfo.getSpeedPhoneCount()));
        // "Consult now" is shown when calls remain or the session has not expired, matching the
        // click handler. A null end time counts as expired, so the count alone decides.
        if (speedPhoneInfo.getSpeedPhoneCount() > 0 || NtpTimeHelper.getRealTime(1) < TextUtil.longValue(endSpeedTime == null ? "1" : endSpeedTime)) {
            binding.tvBuy.setText("立即咨询");
        } else {
            // The amount is divided by 100 and rounded half-up to two places. For example, 1990
            // gives 19.9, which priceShow prints as "19.90", and 2000 gives 20.0, printed as "20".
            float price = (float) new BigDecimal((speedPhoneInfo.getSpeedPhoneAccount() / 100.0f)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            binding.tvBuy.setText(String.format(Locale.getDefault(), "立即支付￥%s元每次", priceShow(price)));
        }
    }

    private String priceShow(float price) {
        // Whole prices drop the decimals. Any fractional price gets exactly two decimals.
        return price % 1 == 0.0f ? String.valueOf((int) price) : String.format(Locale.getDefault(), "%.2f", price);
    }

    @Override
    public BaseViewModel getModel() {
        return model;
    }

    @Override
    public void onPermissionResult(int permissionTag, int result) {
        super.onPermissionResult(permissionTag, result);
    }

    /**
     * 修改绑定号码
     */
    private void showChangeCallNum() {
        // Cleared first; the close lambdas below act on whatever dialog is stored at the end of
        // this method.
        submitConfirmDialog = null;
        final View content = LayoutInflater.from(this).inflate(R.layout.pop_call_out, null);
        final AppCompatEditText num = (AppCompatEditText) content.findViewById(R.id.dialog_content);
        KeyBoardUtil.showSoftKeyboard(this, num);
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("onTextChange", s + "   " + start + "  " + before + "   " + count);
                if (s == null || s.length() == 0) {
                    return;
                }
                // 按 3-4-4 位插入空格格式化手机号
                StringBuilder sb = new StringBuilder();
                // Index 3 and index 8 are kept even when they hold a space, and every other space
                // is dropped. Each time the builder reaches length 4 or 9 with a digit last, a
                // space goes before that digit. Typing "1381" yields "138 1".
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }

                // setText fires this watcher again. The second pass finds the text already
                // formatted, so the rewrite stops there.
                if (!sb.toString().equals(s.toString())) {
                    // start+1 is just after the edited character. If that spot in the new text is
                    // a space, typing skips past it and deleting moves before it. Otherwise a
                    // deletion steps back one. Example: typing the fourth digit at start 3 of
                    // "138" gives "138 1" with a space at 3, so the cursor lands at 5.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }


                    num.setText(sb.toString());
                    // The cursor index is clamped so it never passes the end of the rewritten
                    // text.
                    num.setSelection(Math.min(index, sb.length()));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The call button is enabled only once there are at least 11 characters with
                // spaces removed.
                if (editable.toString().replace(" ", "").length() < 11) {
                    content.findViewById(R.id.btn_call_out).setEnabled(false);
                } else {
                    content.findViewById(R.id.btn_call_out).setEnabled(true);
                }
            }
        });
        content.findViewById(R.id.btn_call_out).setOnClickListener(v -> {
            KeyBoardUtil.dismissSoftKeyboard(this);
            String phone = num.getText().toString().replace(" ", "");
            // Accepts exactly 11 digits starting with 1, with a second digit from 2 to 9.
            if (TextUtils.isEmpty(phone) || !phone.matches("[1][23456789]\\d{9}")) {
                showMessage("请输入正确的手机号");
            } else {
                hasCall = true;
                //存单号到本地
                SharedStorage.getInstance().putString(TempStorage.getUserID() + "speedPhone", phone).commit();
                // Same rule as the main button: pay only when no calls remain and the session end
                // time has passed. Otherwise, ask for the doctor's status.
                if (speedPhoneInfo.getSpeedPhoneCount() <= 0 && NtpTimeHelper.getRealTime(1) >= TextUtil.longValue(endSpeedTime == null ? "1" : endSpeedTime)) {

                    model.goToWXPay();
                } else {
                    hasCall = true;
                    //获取状态
                    model.getSpeedPhoneStatus(doctorId);
                }

                if (submitConfirmDialog != null) {
                    submitConfirmDialog.close();
                    submitConfirmDialog = null;
                }
            }

        });
        content.findViewById(R.id.close_pop).setOnClickListener(v -> {
            KeyBoardUtil.dismissSoftKeyboard(this);
            if (submitConfirmDialog != null) {
                submitConfirmDialog.close();
                submitConfirmDialog = null;
            }

        });
        submitConfirmDialog = SubmitConfirmDialog.create(this)
                .setIsDismiss(true)
                .setContent(content)
                .disableDismiss(1)
                .setType("center");
        submitConfirmDialog.excute();
    }

    /**
     * 拨打电话后弹出的询问结束弹框
     */
    private void showFinishCallPop() {
        mAlertConfirmDialog = null;
        mAlertConfirmDialog = AlertConfirmDialog.create(this)
                .setIsDismiss(true)
                .setTitle("结束提示")
                .setContent("请确认是否结束本次电话咨询？")
                .disableDismiss(1).setOnPositiveClick("结束咨询", view -> {
                    // The unbind uses the same stored phone that was bound, together with the
                    // virtual number that was dialed. Its "unBind" response clears endSpeedTime in
                    // onUpdate.
                    String bindPhone = SharedStorage.getInstance().getValue().getString(TempStorage.getUserID() + "speedPhone", registPhone);
                    model.unBindSpeedPhone(bindPhone, doctorId, callOutPhone);
                    if (mAlertConfirmDialog != null) {
                        mAlertConfirmDialog.close();
                        mAlertConfirmDialog = null;
                    }
                })
                .setOnNegativeClick("继续咨询", view -> {
                    if (mAlertConfirmDialog != null) {
                        mAlertConfirmDialog.close();
                        mAlertConfirmDialog = null;

                    }
                });
        mAlertConfirmDialog.excute();
    }

    private void bindHintPop() {
        mAlertConfirmDialog = null;
        mAlertConfirmDialog = AlertConfirmDialog.create(this)
                .setIsDismiss(true)
                .setTitle("绑定提示")
                .setContent("请绑定您的手机号码后发起电话咨询")
                .disableDismiss(1).setOnPositiveClick("去绑定", view -> {
                    Intent gotoBindAccount = new Intent(this, BindAccountPhoneActivity.class);
                    // Request code 0 returns to onActivityResult, which reloads the registered
                    // phone on success.
                    startActivityForResult(gotoBindAccount, 0);
                    if (mAlertConfirmDialog != null) {
                        mAlertConfirmDialog.close();
                        mAlertConfirmDialog = null;
                    }
                })
                .setOnNegativeClick("取消", view -> {
                    if (mAlertConfirmDialog != null) {
                        mAlertConfirmDialog.close();
                        mAlertConfirmDialog = null;

                    }
                });
        mAlertConfirmDialog.excute();
    }

    /**
     * 家庭医生未开启电话咨询
     */
    private void doctorNoOpenCall() {
        mAlertConfirmDialog = null;
        mAlertConfirmDialog = AlertConfirmDialog.create(this)
                .setIsDismiss(true)
                .setTitle("温馨提示")
                .setContent("您的家庭医生暂时关闭了电话咨询，请确认是否发起在线咨询？")
                .disableDismiss(1).setOnPositiveClick("确认", view -> {
                    // Opens online chat with the doctor passed in from the intent extras, through
                    // the base class's handIntoIM.
                    handIntoIM(doctorAccountId, doctorName, null, doctorId);
                    if (mAlertConfirmDialog != null) {
                        mAlertConfirmDialog.close();
                        mAlertConfirmDialog = null;
                    }
                })
                .setOnNegativeClick("取消", view -> {
                    if (mAlertConfirmDialog != null) {
                        mAlertConfirmDialog.close();
                        mAlertConfirmDialog = null;
                    }
                });
        mAlertConfirmDialog.excute();
    }

    @Override
    void whenImLoginSuccess(String chatAccount, String name, ImNoLoginAction loginAction, long doctorId) {
        // Starts the one-to-one chat session with the account, name, action and doctor id given.
        SessionHelper.startP2PSession(this, chatAccount, name, loginAction, doctorId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // After binding succeeds, the new phone is read again from the profile and the
                // hint is redrawn.
                if (resultCode == RESULT_OK) {
                    registPhone = UserProfile.INSTANCE.getPersonInfoResponse().getPhone();
                    initData();
                }
                break;
            case 3:
                // A payment result arrives as request code 3 with result code 4, carrying a
                // serialized THBaseResp under "baseResp".
                if (resultCode == 4 && data.getSerializableExtra("baseResp") != null) {
                    onResp((THBaseResp) data.getSerializableExtra("baseResp"));
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_change_num) {
            showChangeCallNum();
        } else if (id == R.id.tv_buy) {
            if (!StringUtil.isEmpty(registPhone)) {
                // Payment is started only when the count is zero or below and the session has
                // ended. Otherwise the status request starts the call flow.
                if (speedPhoneInfo.getSpeedPhoneCount() <= 0 && NtpTimeHelper.getRealTime(1) >= TextUtil.longValue(endSpeedTime == null ? "1" : endSpeedTime)) {
                    model.goToWXPay();
                } else {
                    // Marks the call as ours so the receiver reacts to the hang-up that follows.
                    hasCall = true;
                    model.getSpeedPhoneStatus(doctorId);
                }
            } else {
                //先绑定手机号
                bindHintPop();
            }
        }
    }

    private void call(String mobile) {
        Uri uri = Uri.parse("tel:" + mobile);
        // ACTION_DIAL opens the dialer with the number filled in. The user still has to press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    /**
     * 微信回调
     *
     * @param baseResp 封装数据
     */
    public void onResp(THBaseResp baseResp) {
        // errCode 0 is success, -1 is an error (using errStr when present) and -2 is a cancel. Any
        // other code leaves result null.
        String result = null;
        if (baseResp.errCode == 0) {
            result = "支付成功";
        } else if (baseResp.errCode == -1) {
            if (TextUtils.isEmpty(baseResp.errStr)) {
                result = "微信支付发生错误，未成功支付";
            } else {
                result = baseResp.errStr;
            }
        } else if (baseResp.errCode == -2) {
            result = "已取消支付";
        }

        // The buy button is re-enabled whatever the outcome.
        if (binding.tvBuy != null) {
            binding.tvBuy.setEnabled(true);
        }

        if (baseResp.errCode != 0) {
            ToastUtil.showToast(result);
            onCancelBlock();
        } else {
            // A type 5 success reloads purchase info, so the call count and button text update.
            // Other types go through onCancelBlock like a failure.
            if (baseResp.getType() == 5) {
                ToastUtil.showToast("支付成功");

                model.getUserSpeedPhoneinfo();
            } else {
                onCancelBlock();
            }
        }
    }

    //创建内部类
    private class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Outgoing-call broadcasts carry no "state" extra, so phoneState is null there and
            // matches none of the branches below.
            String phoneState = intent.getStringExtra("state");
            THLog.d(phoneState);
            if (hasCall && TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) {
                System.out.println("挂断");
                isCallOut = true;
                // Posted on the button's view, so the time query runs on the UI thread 200 ms
                // after the IDLE broadcast, and its response then decides whether to ask about
                // ending the session.
                binding.tvBuy.postDelayed(() -> LightningCallActivity.this.getSpeedTimeInfo(), 200);
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState)) {
                System.out.println("正在通话...");
                showMessage("正在通话...");
            } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) {
                // "incoming_number" is read from the ringing broadcast and only logged.
                String incomePhone = intent.getStringExtra("incoming_number");
                System.out.println(incomePhone + "来电");
                if (hasCall) {
                    showMessage("通话成功");
                }

            }
        }
    }
}
