/*
 * Tests a community hospital's page, opened with a hospitalId extra; open() waits until the detail
 * layout is visible. Hospital 3002 shows the apply button, hospital 3001 hides it and lists two
 * teams, and hospital 3003 serves as the other place to apply. The last test chains these: apply
 * at 3003, switch to 3002 through a confirm dialog, sign with a team through Patient, then see the
 * button hidden.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.core.Config;
import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.R;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/**
 * A community hospital's page: its detail, dialling it, its doctor teams, and applying to sign
 * with a hospital that does not sign online yet.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHospitalActivityTest {

    private static CommunityHospitalActivity open(long hospitalId) {
        CommunityHospitalActivity hospital = Robolectric.buildActivity(CommunityHospitalActivity.class,
                new Intent().putExtra("hospitalId", hospitalId)).setup().get();
        // The detail layout turns visible once the hospital's reply is shown, so asserts about the
        // detail can follow.
        Replies.await(() -> hospital.findViewById(R.id.ll_hos_det).getVisibility() == View.VISIBLE);
        return hospital;
    }

    @Test
    public void appliesToSignAndDialsTheHospital() {
        long user = SignUp.as("13922100009");
        CommunityHospitalActivity hospital = open(3002);
        assertEquals("玉林社区卫生服务中心", ((TextView) hospital.findViewById(R.id.tv_hospital_name)).getText().toString());

        hospital.findViewById(R.id.v_phone).performClick();
        // The dial intent is recorded by Robolectric rather than started, so its action and number
        // can be read here.
        Intent dial = shadowOf(hospital).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-85551234", dial.getDataString());

        Button enroll = hospital.findViewById(R.id.btn_enroll);
        assertEquals(View.VISIBLE, enroll.getVisibility());
        enroll.performClick();
        // The application is stored under "fd.application/" plus the user id, with the hospital id
        // as its value.
        Replies.await(() -> Server.store().value("fd.application/" + user) != null);
        // The server value may be any Number type, so it is widened to long before comparing.
        assertEquals(3002L, ((Number) Server.store().value("fd.application/" + user)).longValue());
    }

    @Test
    public void listsTheTeamsOfAHospitalThatSignsOnline() {
        CommunityHospitalActivity hospital = open(3001);
        // Hospital 3001 lists teams, so it hides the apply button.
        assertEquals(View.GONE, hospital.findViewById(R.id.btn_enroll).getVisibility());
        RecyclerView teams = hospital.findViewById(R.id.rcl_family_doc);
        Replies.await(() -> teams.getChildCount() == 2);
        // Only the first team has reviews, so it shows a rate and the second shows the no-reviews
        // text.
        assertEquals("好评率:100%", ((TextView) teams.getChildAt(0).findViewById(R.id.team_positive_ratio)).getText().toString());
        assertEquals("暂无评价", ((TextView) teams.getChildAt(1).findViewById(R.id.team_positive_ratio)).getText().toString());

        teams.getChildAt(0).performClick();
        // The intent is read straight after the click, with no wait, so the team page starts
        // without any server round trip.
        Intent web = shadowOf(hospital).getNextStartedActivity();
        assertEquals(DocTeamWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(4001L, web.getLongExtra("teamId", 0));
    }

    @Test
    public void applyingWhenSignedOutOpensTheLogin() {
        CommunityHospitalActivity hospital = open(3002);
        hospital.findViewById(R.id.btn_enroll).performClick();
        // No SignUp.as was called in this test, so applying sends the user to the login URI.
        assertEquals(Config.INTENT_URI_LOGIN_Main, shadowOf(hospital).getNextStartedActivity().getData());
    }

    @Test
    public void applyingAfterApplyingElsewhereAsksToChangeAndASignedPatientCannotApply() {
        long user = SignUp.as("13922100010");
        CommunityHospitalActivity elsewhere = Robolectric.buildActivity(CommunityHospitalActivity.class,
                new Intent().putExtra("hospitalId", 3003L)).setup().windowFocusChanged(true).get();
        Replies.await(() -> elsewhere.findViewById(R.id.btn_enroll).getVisibility() == View.VISIBLE);
        elsewhere.findViewById(R.id.btn_enroll).performClick();
        // The first application, at 3003, still goes through a confirm dialog before it is sent.
        Patient.dialogView(com.cyrovo.common.R.id.dialog_comfirm_btn).performClick();
        // The button text changing to "您已报名" shows that the 3003 application was accepted.
        Replies.await(() -> "您已报名".contentEquals(((Button) elsewhere.findViewById(R.id.btn_enroll)).getText()));
        CommunityHospitalActivity hospital = Robolectric.buildActivity(CommunityHospitalActivity.class,
                new Intent().putExtra("hospitalId", 3002L)).setup().windowFocusChanged(true).get();
        Replies.await(() -> hospital.findViewById(R.id.btn_enroll).getVisibility() == View.VISIBLE);
        hospital.findViewById(R.id.btn_enroll).performClick();
        Patient.dialogView(com.cyrovo.common.R.id.dialog_comfirm_btn).performClick();
        // Confirming at 3002 replaces the stored application, which now holds 3002 instead of
        // 3003.
        Replies.await(() -> Long.valueOf(3002).equals(Server.store().value("fd.application/" + user)));

        // Patient.signsWith signs through hospital 3001's team page, so the button at 3002 is
        // hidden because the patient is signed, not because of which hospital was used.
        Patient.signsWith("13922100010", 0);
        // the page may first show the reply it kept from before the signing, then the server's
        CommunityHospitalActivity signed = open(3002);
        Replies.await(() -> signed.findViewById(R.id.btn_enroll).getVisibility() == View.GONE);
    }
}
