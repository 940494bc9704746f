/*
 * Runs the phone-verification step of contract signing: it sends a code to the phone number passed
 * in, checks what the user types, and on success opens SignConfirmActivity. onCreate reads the
 * phone, hospital and doctor ids from the Intent, and initView wires the views. Clicks and
 * VerifyCodeButton callbacks call ContractPhoneViewModel, whose results come back through onUpdate
 * as either a BackException or a JavaBoolResponse. The code field is filled on the next-step click
 * before validation, so it is set by the time the success response forwards it. When the confirm
 * screen returns RESULT_OK, this activity passes RESULT_OK back and closes too.
 */
package com.cyrovo.familydr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.widget.EditTextNew;
import com.cyrovo.common.widget.VerifyCodeButton;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.viewModel.ContractPhoneViewModel;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.BackException;
import com.cyrovo.healthbase.response.JavaBoolResponse;

public class ContractPhoneCheckActivity extends HealthBaseActivity implements View.OnClickListener, VerifyCodeButton.OnVerifyCodeListener {
    public static final String PHONE = "phone";
    public static final String HOSPITALID = "hospitalId";
    /**
     * The key string ends with a space, so senders must use this constant rather than a hand-typed
     * "doctorId".
     */
    public static final String DOCTORID = "doctorId ";
    private String phone;
    private VerifyCodeButton resend_code;
    private Button next_step;
    private EditTextNew code1;
    private String code;
    private LinearLayout back;
    /**
     * Built with this activity so that its results reach onUpdate.
     */
    ContractPhoneViewModel model = new ContractPhoneViewModel(this);
    /**
     * Bound to the main looper so that error text is always shown and hidden on the UI thread,
     * whatever thread reports the error.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so errorMessage can cancel a pending hide before posting a new one.
     */
    HideRunable mHideMessageRunable = new HideRunable();
    private RelativeLayout ivClear;
    private long hospitalId;
    private long doctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_phone_check);
        initView();
        if (getIntent() != null) {
            phone = getIntent().getStringExtra(PHONE);
            // A missing id defaults to 0 and is forwarded unchanged to SignConfirmActivity.
            hospitalId = getIntent().getLongExtra(HOSPITALID, 0L);
            doctorId = getIntent().getLongExtra(DOCTORID, 0L);
            // The code is requested automatically only when a phone number was passed; with no
            // phone, nothing is sent until the user presses resend.
            if (!TextUtils.isEmpty(phone)) {
                // Posted on the button with a 300 ms delay, so it runs after onCreate and initView
                // have set up the listeners.
                resend_code.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resend_code.clickOnVertify();
                    }
                }, 300);
            }
        }

    }

    @Override
    public BaseViewModel getModel() {
        return model;
    }

    private void initView() {
        // mNoticeText must be assigned here before any error arrives, because errorMessage reads
        // it unguarded.
        mNoticeText = (TextView) findView(R.id.error_message);
        back = (LinearLayout) findView(R.id.back);
        resend_code = (VerifyCodeButton) findView(R.id.resend_code);
        next_step = (Button) findView(R.id.next_step);
        code1 = (EditTextNew) findView(R.id.code1);
        ivClear = (RelativeLayout) findView(R.id.clear);
        code1.bindLine(findView(R.id.line1));
        back.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        resend_code.setOnClickListener(this);
        next_step.setOnClickListener(this);
        resend_code.setListener(this);
        showKeyboard();
    }

    public void sendPhoneCode(String phone) {
        model.sendPhoneCode(phone);
    }

    @Override
    public void onUpdate(Object o) {
        // A BackException with no wrapped exception falls through and is ignored, as is a
        // JavaBoolResponse whose data is false.
        if (o instanceof BackException) {
            if (((BackException) o).getException() != null) {
                errorMessage(((BackException) o).getException().getMessage());
                // Resetting the button after a failed request lets the user ask for a code again.
                resend_code.reset();
                return;
            }
        }
        if (o instanceof JavaBoolResponse) {
            if (((JavaBoolResponse) o).isData()) {
                Intent intent = new Intent(this, SignConfirmActivity.class);
                intent.putExtra(HOSPITALID, hospitalId);
                intent.putExtra(DOCTORID, doctorId);
                intent.putExtra("code", code);
                // Request code 1 is the value onActivityResult checks.
                startActivityForResult(intent, 1);

            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.resend_code) {
            // The button is disabled right after the request so it cannot be pressed twice while
            // the send is pending.
            model.sendPhoneCode(phone);
            resend_code.setEnabled(false);
        } else if (id == R.id.clear) {
            code1.setText("");
        } else if (id == R.id.next_step) {
            if (isComplete()) {
                // Stored in the field so the success branch of onUpdate can forward the same code.
                code = code1.getText().toString();
                model.validPhoneCode(phone, code);
            } else {
                ToastUtil.showToast("请确认验证码输入完整");
            }
        }
    }

    private boolean isComplete() {
        // Requires at least 6 characters; for example, "12345" fails and shows the toast, while
        // "123456" is sent for validation.
        return !TextUtils.isEmpty(code1.getText()) &&
                code1.getText().toString().toCharArray().length >= 6;
    }

    protected void showKeyboard() {
        KeyBoardUtil.showSoftKeyboard(this, code1);
    }

    TextView mNoticeText;

    private void errorMessage(final String error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Fades in only when hidden, so a second error while one is showing just replaces
                // the text.
                if (mNoticeText.getVisibility() == View.INVISIBLE) {
                    mNoticeText.setVisibility(View.VISIBLE);
                    mNoticeText.setAnimation(AnimationUtils.loadAnimation(ContractPhoneCheckActivity.this, android.R.anim.fade_in));
                }
                mNoticeText.setText(error);
                // Cancelling the pending hide restarts the 3-second timer; an error at 0 s
                // followed by another at 2 s keeps the text visible until 5 s.
                mHandler.removeCallbacks(mHideMessageRunable);
                mHandler.postDelayed(mHideMessageRunable, 3000);
            }
        });
    }

    class HideRunable implements Runnable {

        @Override
        public void run() {
            if (ContractPhoneCheckActivity.this != null && mNoticeText.getVisibility()
                    == View.VISIBLE) {
                mNoticeText.setVisibility(View.INVISIBLE);
                mNoticeText.setAnimation(AnimationUtils.loadAnimation(ContractPhoneCheckActivity.this, android.R.anim.fade_out));
            }
        }
    }

    @Override
    public void onVerifyCodeStart() {
        sendPhoneCode(phone);
    }

    @Override
    public void onVerifyCodeFinished() {

    }

    @Override
    public void onReset() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the confirm screen, leaves this screen
        // open so a code can be entered again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtil.dismissSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the button as the activity is destroyed.
        resend_code.reset();
    }
}
