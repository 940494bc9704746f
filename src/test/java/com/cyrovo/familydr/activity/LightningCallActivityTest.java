/*
 * Signs a patient with a team and then drives the phone consultation screen through its buy
 * button. The first press starts the payment screen and leaves an unpaid order in the server
 * store. The test marks that order paid and pauses and resumes the screen so it reloads, and the
 * next press dials. The order matters, because the button label changes only after the paid order
 * is reloaded. The first test also fires a phone-state broadcast to reach the end-of-call dialog;
 * the second uses a doctor whose phone service is closed, where pressing offers a chat and no
 * binding is made.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.cyrovo.core.Config;
import com.cyrovo.familydr.Patient;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Phone consultation with one's own family doctor: buying a call through WeChat Pay (unpaid until
 * the payment is made), then binding the phone signed up with and dialling the number the server
 * gives.
 */
@RunWith(RobolectricTestRunner.class)
public class LightningCallActivityTest {

    /** A patient signed with the doctor's team on its page, the profile and the signed team loaded as the signing reloads them. */
    private static long signedWith(String phone, long doctorId) {
        long user = SignUp.as(phone);
        // Team index 0 signs with doctor 2001, and any other id picks index 1.
        Patient.signsWith(phone, doctorId == 2001 ? 0 : 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Returns only after both the signed doctor id and the profile phone have loaded, because
        // the call screen shows that phone in its hint.
        Replies.await(() -> Config.MY_DOCTOR_ID == doctorId && phone.equals(UserProfile.INSTANCE.getPersonInfoResponse().getPhone()));
        return user;
    }

    @Test
    public void buysACallThenCallsTheDoctor() {
        long user = signedWith("13922100015", 2001);

        // The view URI must resolve to this screen in the manifest.
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_PHONE_ADVISORY);
        assertEquals(LightningCallActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ActivityController<LightningCallActivity> controller = Robolectric.buildActivity(LightningCallActivity.class, open).setup().windowFocusChanged(true);
        LightningCallActivity call = controller.get();
        // Before any purchase the button offers payment at the per-call price.
        Replies.await(() -> call.binding.tvBuy.getText().toString().equals("立即支付￥19.90元每次"));

        call.binding.tvBuy.performClick();
        final Intent[] pay = new Intent[1];
        Replies.await(() -> (pay[0] = shadowOf(call).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());
        List<Map<String, Object>> orders = Server.store().list(user, "fd.phoneOrders");
        // The order already exists before payment and stays unpaid until it is changed.
        assertEquals(false, orders.get(0).get("paid"));

        // The stored order is set to paid in place; the resume makes the screen fetch orders again
        // and switch to the consult label with one call left.
        orders.get(0).put("paid", true);
        controller.pause().resume();
        Replies.await(() -> call.binding.tvBuy.getText().toString().equals("立即咨询"));
        // the styled texts show without their markup
        assertEquals("剩余 1 次电话咨询", call.binding.tvValidTimes.getText().toString());
        assertEquals("医生将通过专线回拨您的手机 13922100015", call.binding.tvCallHint.getText().toString());
        call.binding.tvBuy.performClick();
        final Intent[] dial = new Intent[1];
        Replies.await(() -> (dial[0] = shadowOf(call).getNextStartedActivity()) != null);
        // The dial intent carries the line number the server gave. Afterwards the server counts
        // one used call and binds the phone the user signed up with.
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:95013800", dial[0].getDataString());
        assertEquals(1, Server.store().value("fd.phoneUsed/" + user));
        assertEquals("13922100015", ((Map<?, ?>) Server.store().value("fd.binding/" + user)).get("userPhone"));

        // hanging up while the call's time runs asks whether to end it; ending unbinds the phone
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra("state", TelephonyManager.EXTRA_STATE_IDLE));
        // The dialog is checked only after the main looper runs 300 ms further, which lets the
        // screen's posted work react to the idle state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("请确认是否结束本次电话咨询？",
                ((TextView) Patient.dialogView(com.cyrovo.common.R.id.dialog_content)).getText().toString());
        // Confirming ends the consultation, and the binding record then disappears from the store.
        Patient.dialogView(com.cyrovo.common.R.id.dialog_comfirm_btn).performClick();
        Replies.await(() -> Server.store().value("fd.binding/" + user) == null);
    }

    @Test
    public void aDoctorWhoClosedPhoneConsultationIsOfferedAnOnlineChatInstead() {
        // Doctor 2002 picks team index 1 in signedWith.
        long user = signedWith("13922100016", 2002);
        ActivityController<LightningCallActivity> controller = Robolectric.buildActivity(LightningCallActivity.class).setup().windowFocusChanged(true);
        LightningCallActivity call = controller.get();
        Replies.await(() -> call.binding.tvBuy.getText().toString().equals("立即支付￥19.90元每次"));
        call.binding.tvBuy.performClick();
        Replies.started(WXPayEntryActivity.class);
        Server.store().list(user, "fd.phoneOrders").get(0).put("paid", true);
        controller.pause().resume();
        Replies.await(() -> call.binding.tvBuy.getText().toString().equals("立即咨询"));
        // For this doctor the consult press shows the chat offer instead of dialling, and no phone
        // binding is stored.
        call.binding.tvBuy.performClick();
        assertEquals("您的家庭医生暂时关闭了电话咨询，请确认是否发起在线咨询？",
                ((TextView) Patient.dialogView(com.cyrovo.common.R.id.dialog_content)).getText().toString());
        assertEquals(null, Server.store().value("fd.binding/" + user));
    }
}
