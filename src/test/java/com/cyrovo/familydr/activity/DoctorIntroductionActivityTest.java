/*
 * Opens the doctor introduction screen under Robolectric, either through its URI or with a bare
 * intent, and waits with Replies.await until the asynchronous doctor and rating loads fill the
 * card's bound views. Each test signs up its own user. Whether the inquire row shows depends on
 * whether that user signed with the doctor's team through Patient.signsWith. The last test keeps
 * one activity and sends it a new intent, checking that the card reloads for the other doctor.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cyrovo.core.Config;
import com.cyrovo.familydr.Patient;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A doctor's introduction card (opened by its URI, as a push does): who the doctor is, the
 * patients' rating, and asking one's own doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorIntroductionActivityTest {

    /**
     * Resolves the view URI to prove the manifest routes it here, builds the screen with the
     * doctor id and type 3, and returns only once both name and rating are non-empty, so callers
     * read loaded values.
     */
    private static DoctorIntroductionActivity open(long doctorId) {
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_DOCTOR_INTRODUCTION)
                .putExtra("KEY_DOCTOR_ID", doctorId).putExtra("KEY_DOCTOR_TYPE", 3L);
        assertEquals(DoctorIntroductionActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        DoctorIntroductionActivity card = Robolectric.buildActivity(DoctorIntroductionActivity.class, open).setup().get();
        Replies.await(() -> card.binding.layoutCardDoctor.tvName.getText().length() > 0 && card.binding.layoutCardDoctor.tvRate.getText().length() > 0);
        return card;
    }

    @Test
    public void showsTheDoctorAndTheRatingAndLetsTheSignedPatientAsk() {
        SignUp.as("13922100006");
        // Signing with team index 0 makes doctor 2001 this patient's own doctor, which is what
        // makes the inquire row visible.
        Patient.signsWith("13922100006", 0);
        DoctorIntroductionActivity card = open(2001);
        assertEquals("王建国", card.binding.layoutCardDoctor.tvName.getText().toString());
        assertEquals("东湖社区卫生服务中心", card.binding.layoutCardDoctor.tvOrganizationName.getText().toString());
        assertTrue(card.binding.tvIntroduction.getText().toString().startsWith("从事全科医疗二十年"));
        assertEquals("4.5", card.binding.layoutCardDoctor.tvRate.getText().toString());
        assertEquals(View.VISIBLE, card.binding.llInquire.getVisibility());
    }

    @Test
    public void anotherPatientCannotAskAndADoctorWithoutReviewsShowsNone() {
        SignUp.as("13922100007");
        // Built with no doctor type extra and no signing; the card must still load the doctor.
        DoctorIntroductionActivity card = Robolectric.buildActivity(DoctorIntroductionActivity.class,
                new Intent().putExtra("KEY_DOCTOR_ID", 2003L)).setup().get();
        // Both conditions are awaited, because the name and the no-review label are filled by
        // separate replies.
        Replies.await(() -> card.binding.layoutCardDoctor.tvName.getText().length() > 0
                && card.binding.layoutCardDoctor.tvNoEvaluation.getVisibility() == View.VISIBLE);
        assertEquals("张丽", card.binding.layoutCardDoctor.tvName.getText().toString());
        assertEquals(View.GONE, card.binding.llInquire.getVisibility());
    }

    @Test
    public void aNewIntentForAnotherDoctorShowsThatDoctorsRating() {
        SignUp.as("13922100008");
        ActivityController<DoctorIntroductionActivity> controller = Robolectric.buildActivity(DoctorIntroductionActivity.class,
                new Intent().putExtra("KEY_DOCTOR_ID", 2001L).putExtra("KEY_DOCTOR_TYPE", 3L)).setup();
        DoctorIntroductionActivity card = controller.get();
        Replies.await(() -> "4.5".contentEquals(card.binding.layoutCardDoctor.tvRate.getText()));

        // newIntent hands the second doctor to the same activity instance, so the card captured
        // above has to update in place.
        controller.newIntent(new Intent().putExtra("KEY_DOCTOR_ID", 2003L).putExtra("KEY_DOCTOR_TYPE", 3L));
        Replies.await(() -> "张丽".contentEquals(card.binding.layoutCardDoctor.tvName.getText())
                && card.binding.layoutCardDoctor.tvNoEvaluation.getVisibility() == View.VISIBLE);
        // The rating view is hidden instead of keeping the previous doctor's 4.5.
        assertEquals(View.GONE, card.binding.layoutCardDoctor.tvRate.getVisibility());
    }
}
