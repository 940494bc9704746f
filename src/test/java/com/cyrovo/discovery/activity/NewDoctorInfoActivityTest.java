package com.cyrovo.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyrovo.discovery.adapter.NewDoctorInfoAdapter;
import com.cyrovo.discovery.databinding.LayoutDoctorCardBinding;
import com.cyrovo.health.LoggedIn;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.dialog.PurchaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;

import server.Server;

/**
 * A doctor's home page: the profile with its feeds, following the doctor and the paid chat.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDoctorInfoActivityTest {

    static NewDoctorInfoActivity page(long doctorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDoctorInfoActivity.class).putExtra("id", doctorId);
        NewDoctorInfoActivity page = Robolectric.buildActivity(NewDoctorInfoActivity.class, intent).setup().get();
        Replies.await(() -> page.doctorInfoResponse.getUserId() == doctorId && page.imServiceResponse.getServiceType() == 0
                && feeds(page) > 0);
        return page;
    }

    static int feeds(NewDoctorInfoActivity page) {
        return ((NewDoctorInfoAdapter) page.recyclerView.getAdapter()).getAdapterItemCount();
    }

    @Test
    public void showsTheDoctorFollowsAndOpensThePurchaseSheet() {
        long user = LoggedIn.as("13600000003");
        NewDoctorInfoActivity page = page(2001);
        LayoutDoctorCardBinding card = page.layoutDoctorCard;
        assertEquals("王医生", card.tvName.getText().toString());
        assertEquals("粉丝数128", card.tvFollower.getText().toString());
        assertEquals(3, feeds(page));

        card.cbFollowState.performClick();
        assertEquals("粉丝数129", card.tvFollower.getText().toString());
        Replies.await(() -> ((Set<?>) Server.store().value("discovery.followers/2001")).contains(user));
        Map<String, Object> mine = Server.store().list(user, "im.doctors").get(0);
        assertEquals(2001L, mine.get("doctorId"));

        card.llNoImChat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PurchaseDialog);
    }
}
