package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.core.Config;
import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.R;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.activity.appointment.AppointmentMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.Server;

/**
 * After signing with a family doctor, the screens of the signed doctor find that doctor: the
 * phone consultation's doctor and the booking's.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedFamilyDoctorTest {

    @Test
    public void afterSigningThePhoneConsultationAndTheBookingFindTheDoctor() {
        String phone = "13920200005";
        long user = SignUp.as(phone);
        ContractPhoneCheckActivity check = Robolectric.buildActivity(ContractPhoneCheckActivity.class, new Intent()
                .putExtra(ContractPhoneCheckActivity.PHONE, phone)
                .putExtra(ContractPhoneCheckActivity.HOSPITALID, 3001L)
                .putExtra(ContractPhoneCheckActivity.DOCTORID, 2001L)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Replies.await(() -> Server.store().value("fd.code/" + user) != null);
        ((EditText) check.findViewById(R.id.code1)).setText((String) Server.store().value("fd.code/" + user));
        check.findViewById(R.id.next_step).performClick();
        Intent confirm = Replies.started(SignConfirmActivity.class);
        SignConfirmActivity sign = Robolectric.buildActivity(SignConfirmActivity.class, confirm).setup().windowFocusChanged(true).get();
        sign.findViewById(R.id.btn_sign_confirm).performClick();
        Patient.dialogView(com.cyrovo.common.R.id.dialog_comfirm_btn).performClick();
        shadowOf(check).receiveResult(confirm, Activity.RESULT_OK, new Intent());

        // the doctor the phone consultation (LightningCallActivity) calls
        Replies.await(() -> Config.MY_DOCTOR_ID == 2001);
        AppointmentMainActivity book = Robolectric.buildActivity(AppointmentMainActivity.class).setup().get();
        TextView doctor = book.findViewById(com.cyrovo.healthbase.R.id.doc_name);
        Replies.await(() -> "王建国".contentEquals(doctor.getText()));
    }
}
