/*
 * Tests the doctor home page and a team's member list. The first test opens doctor 2001, checks
 * the rating and team link, starts payment, and then marks the server's order paid directly;
 * pausing and resuming makes the page show the renew text. The second signs the user with team 0
 * of hospital 3001 and checks that doctor 2002's page offers no signing. The third lists team
 * 4001's two members.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.R;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * The home-visit doctor's page: who the doctor is, the patients' rating and two reviews, the team,
 * and signing through WeChat Pay (signed once the payment is made); a team member's introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class DocHomePageActivityTest {

    @Test
    public void showsTheDoctorAndSignsOnceThePaymentIsMade() {
        long user = SignUp.as("13922100011");
        // The controller is kept so the page can be paused and resumed after the payment.
        ActivityController<DocHomePageActivity> controller = Robolectric.buildActivity(DocHomePageActivity.class,
                new Intent().putExtra("DoctorId", 2001L).putExtra("DocType", 3L)).setup();
        DocHomePageActivity page = controller.get();
        Button sign = page.findViewById(R.id.bindButton);
        RecyclerView featured = page.findViewById(R.id.rlv_comment_featured);
        // All three must hold in one check: the price text, the visible team row, and the three
        // featured rows.
        Replies.await(() -> "立即签约 ￥120".equals(sign.getText().toString())
                && page.findViewById(R.id.rlDocTeam).getVisibility() == View.VISIBLE && featured.getChildCount() == 3);
        assertEquals("王建国", ((TextView) page.findViewById(R.id.doctorName)).getText().toString());
        assertEquals("4.5", ((TextView) page.findViewById(R.id.tv_comment_score)).getText().toString());
        // The score of 4.5 comes from the two reviews counted here.
        assertEquals("2人", ((TextView) page.findViewById(R.id.tv_comment_num)).getText().toString());

        page.findViewById(R.id.rlDocTeam).performClick();
        Intent team = shadowOf(page).getNextStartedActivity();
        assertEquals("hospitalGo2Web", team.getAction());
        assertEquals("com.cyrovo.childcare.activity.ChildCareWebActivity",
                page.getPackageManager().resolveActivity(team, 0).activityInfo.name);
        assertEquals(4001L, team.getLongExtra("teamId", 0));

        sign.performClick();
        final Intent[] pay = new Intent[1];
        Replies.await(() -> (pay[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());
        List<Map<String, Object>> orders = Server.store().list(user, "fd.signOrders");
        // The amount is in minor units: 12000 / 100 = 120, matching the "￥120" on the button.
        assertEquals(12000, orders.get(0).get("amount"));
        assertEquals(false, orders.get(0).get("paid"));

        // The order list is the server's live one, so setting paid here is what the page sees on
        // its next load.
        orders.get(0).put("paid", true);
        // Pausing and resuming makes the page reload, and the signed state then changes the button
        // to the renew text.
        controller.pause().resume();
        Replies.await(() -> "续签医生 ￥120".equals(sign.getText().toString()));
    }

    @Test
    public void aPatientSignedWithAnotherDoctorIsNotOfferedToSign() {
        SignUp.as("13922100012");
        // The user signs with team 0 of hospital 3001, and the page checked next belongs to doctor
        // 2002.
        Patient.signsWith("13922100012", 0);
        DocHomePageActivity page = Robolectric.buildActivity(DocHomePageActivity.class,
                new Intent().putExtra("DoctorId", 2002L).putExtra("DocType", 3L)).setup().get();
        // Waiting for the name first ensures the doctor's reply has been shown before the button
        // is checked.
        Replies.await(() -> "李文华".equals(((TextView) page.findViewById(R.id.doctorName)).getText().toString()));
        assertEquals(View.GONE, page.findViewById(R.id.bindButton).getVisibility());
    }

    @Test
    public void introducesTheMembersOfATeam() {
        DocTeamMemberIntroActivity intro = Robolectric.buildActivity(DocTeamMemberIntroActivity.class,
                new Intent().putExtra("teamId", 4001L)).setup().get();
        RecyclerView members = intro.findViewById(R.id.rlv_docs_team_member);
        Replies.await(() -> members.getChildCount() == 2);
        // Row 1 is the second member, whose title reads "社区护士".
        assertEquals("张丽", ((TextView) members.getChildAt(1).findViewById(R.id.tv_doctor_name)).getText().toString());
        assertEquals("社区护士", ((TextView) members.getChildAt(1).findViewById(R.id.tv_doctor_title)).getText().toString());
    }
}
