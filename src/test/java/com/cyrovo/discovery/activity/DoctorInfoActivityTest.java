/*
 * Drives the older doctor page against the test server. The first test waits for both the profile
 * reply and the service reply, checks the card, then taps the chat entry to get the hint dialog
 * and the invite entry to send an invite, and reads the invite back from the server store. The
 * second test opens an id with no profile and taps follow before anything has loaded.
 */
package com.cyrovo.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyrovo.discovery.fragment.HintDialog;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import server.Server;

/**
 * The older doctor page: the profile, the unpaid chat's hint and inviting the doctor to open a
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorInfoActivityTest {

    @Test
    public void showsTheDoctorHintsUnpaidChatAndInvites() {
        long user = SignUp.as("13600000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class).putExtra("id", 2002L);
        DoctorInfoActivity page = Robolectric.buildActivity(DoctorInfoActivity.class, intent).setup().get();
        // Both fields are set only when their replies arrive, so the card is read after this.
        Replies.await(() -> page.doctorInfoResponse != null && page.avServiceResponse != null);
        assertEquals("李文华", page.layoutDoctorCard.tvName.getText().toString());
        assertEquals("内科|副主任医师", page.layoutDoctorCard.tvDepartmentAndTitle.getText().toString());

        page.layoutDoctorCard.llImChat.performClick();
        // Idling the main looper runs the pending fragment transaction, so findFragmentByTag can
        // see the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("dialog") instanceof HintDialog);

        page.layoutDoctorCard.llNoAvChat.performClick();
        // The label switches to 已邀请 once the invite reply lands, and that is what the await waits
        // on.
        Replies.await(() -> "已邀请".equals(page.layoutDoctorCard.tvInviteAv.getText().toString()));
        // The server keeps invites as a set of user ids under a key that holds the doctor id.
        assertTrue(((Set<?>) Server.store().value("discovery.invites/2002/1")).contains(user));
    }

    @Test
    public void tappingFollowBeforeTheDoctorHasArrivedLeavesTheBox() {
        SignUp.as("13600000024");
        // a doctor the server does not know: the profile never arrives
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class).putExtra("id", 9999L);
        DoctorInfoActivity page = Robolectric.buildActivity(DoctorInfoActivity.class, intent).setup().get();
        page.layoutDoctorCard.cbFollowState.performClick();
        // Checked at once with no await: with no profile to follow, the tap must leave the box
        // unchecked.
        assertFalse(page.layoutDoctorCard.cbFollowState.isChecked());
    }
}
