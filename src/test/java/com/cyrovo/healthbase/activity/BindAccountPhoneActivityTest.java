package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.fragment.bind.BindPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** Binding a phone to the signed-in account, or changing the bound one. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountPhoneActivityTest {

    private static BindAccountPhoneActivity open(String phoneNum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAccountPhoneActivity.class);
        // A null phone leaves the extra out, so the screen goes straight to binding a new phone.
        if (phoneNum != null) {
            intent.putExtra("phoneNum", phoneNum);
        }
        return Robolectric.buildActivity(BindAccountPhoneActivity.class, intent).setup().get();
    }

    /** Asks for a code for phone and types the one the SMS brought. */
    private static void typeCode(Activity activity, String phone) {
        activity.findViewById(R.id.obtainVerifyCode).performClick();
        // The code is typed only once the server has stored it; typing before that would leave the
        // field empty.
        Host.await(() -> Server.store().value("sms/" + phone) != null);
        ((EditText) activity.findViewById(R.id.verifyCode)).setText((String) Server.store().value("sms/" + phone));
    }

    private static void bindNewPhone(BindAccountPhoneActivity activity, String phone) {
        // The phone field and confirm button used next belong to BindPhoneFragment, so the test
        // waits for that fragment to be shown before typing.
        Host.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof BindPhoneFragment);
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(phone);
        typeCode(activity, phone);
        activity.findViewById(R.id.bindConfirm).performClick();
    }

    @Test
    public void phoneIsBoundToTheSignedInAccount() {
        SignUp.as("13400000001");
        BindAccountPhoneActivity activity = open(null);
        bindNewPhone(activity, "13400000002");
        Host.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The account is still found by its sign-up phone, and its phone field now holds the newly
        // bound number.
        assertEquals("13400000002", Server.store().account("13400000001").get("phone"));
    }

    @Test
    public void boundPhoneIsChangedAfterTheOldOneIsVerified() {
        SignUp.as("13400000003");
        BindAccountPhoneActivity activity = open("13400000003");
        // The old number is masked: "13400000003" keeps its first three digits "134" and last four
        // digits "0003", with four stars between them.
        assertEquals("134****0003", ((TextView) activity.findViewById(R.id.oldNumHint)).getText().toString());
        typeCode(activity, "13400000003");
        activity.findViewById(R.id.nextStep).performClick();
        bindNewPhone(activity, "13400000004");
        Host.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13400000004", Server.store().account("13400000003").get("phone"));
    }

    @Test
    public void wrongOldCodeOrAPhoneTakenByAnotherAccountIsRefused() {
        // This user signs up first, so that 13400000006 is already taken when the second account
        // tries to bind it.
        SignUp.as("13400000006");
        SignUp.as("13400000005");
        BindAccountPhoneActivity change = open("13400000005");
        change.findViewById(R.id.obtainVerifyCode).performClick();
        Host.await(() -> Server.store().value("sms/13400000005") != null);
        ((EditText) change.findViewById(R.id.verifyCode)).setText("000000".equals(Server.store().value("sms/13400000005")) ? "111111" : "000000");
        change.findViewById(R.id.nextStep).performClick();
        TextView notice = change.findViewById(R.id.error_message);
        Host.await(() -> "验证码错误".equals(notice.getText().toString()));

        BindAccountPhoneActivity bind = open(null);
        bindNewPhone(bind, "13400000006");
        TextView bindNotice = bind.findViewById(R.id.error_message);
        Host.await(() -> "该手机号已被其他账号绑定".equals(bindNotice.getText().toString()));
        // A refused bind keeps the screen open, and the account keeps its old phone, as the next
        // line checks.
        assertTrue(!bind.isFinishing());
        assertEquals("13400000005", Server.store().account("13400000005").get("phone"));
    }
}
