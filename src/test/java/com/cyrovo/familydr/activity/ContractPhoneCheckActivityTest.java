/*
 * Tests signing with doctor 2001 at hospital 3001 by SMS code. codeSentFor opens the code check
 * page, runs the main looper forward 300 ms, and waits for the server to record a code under
 * "fd.code/" plus the user id. One test enters that code, goes on to SignConfirmActivity,
 * confirms, and hands the result back to the check page. The other opens the confirm page directly
 * with a code sure to be wrong.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.R;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import server.Server;

/**
 * Signing with a doctor: the SMS code sent to the phone, checking it, confirming, and success.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractPhoneCheckActivityTest {

    private static ContractPhoneCheckActivity codeSentFor(String phone, long user) {
        ContractPhoneCheckActivity check = Robolectric.buildActivity(ContractPhoneCheckActivity.class, new Intent()
                .putExtra(ContractPhoneCheckActivity.PHONE, phone)
                .putExtra(ContractPhoneCheckActivity.HOSPITALID, 3001L)
                .putExtra(ContractPhoneCheckActivity.DOCTORID, 2001L)).setup().get();
        // This advances the main looper's clock by 300 ms, so tasks posted with delays up to that
        // long run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Replies.await(() -> Server.store().value("fd.code/" + user) != null);
        return check;
    }

    @Test
    public void signsWithTheDoctorAfterTheCodeIsConfirmed() {
        long user = SignUp.as("13922100013");
        ContractPhoneCheckActivity check = codeSentFor("13922100013", user);
        String code = (String) Server.store().value("fd.code/" + user);
        ((EditText) check.findViewById(R.id.code1)).setText(code);
        check.findViewById(R.id.next_step).performClick();
        final Intent[] confirm = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array.
        Replies.await(() -> (confirm[0] = shadowOf(check).getNextStartedActivity()) != null);
        assertEquals(SignConfirmActivity.class.getName(), confirm[0].getComponent().getClassName());

        // The confirm page is built from the very intent the check page started, so it gets the
        // same extras.
        SignConfirmActivity sign = Robolectric.buildActivity(SignConfirmActivity.class, confirm[0]).setup().windowFocusChanged(true).get();
        sign.findViewById(R.id.btn_sign_confirm).performClick();
        Replies.await(() -> Server.store().value("fd.sign/" + user) != null);
        // assertEquals compares objects here, so it passes only if the stored doctorId is a Long
        // equal to 2001.
        assertEquals(2001L, ((Map<?, ?>) Server.store().value("fd.sign/" + user)).get("doctorId"));
        Patient.dialogView(com.cyrovo.common.R.id.dialog_comfirm_btn).performClick();
        assertTrue(sign.isFinishing());

        // This plays the confirm page returning OK; the check page must then finish and pass OK on
        // to its own caller.
        shadowOf(check).receiveResult(confirm[0], Activity.RESULT_OK, new Intent());
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void aWrongCodeSignsNothing() {
        long user = SignUp.as("13922100014");
        codeSentFor("13922100014", user);
        // For example, if the server's code is "000000" the test sends "111111", and otherwise
        // "000000", so the code sent never matches.
        String wrong = "000000".equals(Server.store().value("fd.code/" + user)) ? "111111" : "000000";
        SignConfirmActivity sign = Robolectric.buildActivity(SignConfirmActivity.class, new Intent()
                .putExtra(SignConfirmActivity.HOSPITALID, 3001L).putExtra(SignConfirmActivity.DOCTORID, 2001L)
                .putExtra(SignConfirmActivity.CODE, wrong)).setup().get();
        View confirm = sign.findViewById(R.id.btn_sign_confirm);
        confirm.performClick();
        // The confirm button is disabled after the tap, so waiting for it to be enabled again
        // follows the reply.
        Replies.await(confirm::isEnabled);
        // One more second of looper time lets the error toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(Server.store().value("fd.sign/" + user));
    }
}
