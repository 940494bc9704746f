/*
 * Drives the VIP screens under Robolectric against the test server. The first test signs a member
 * in, activates a card and walks from the VIP home through the service hub to the booking screen
 * and its confirm dialog. Each next screen is built from the Intent the shadow recorded as
 * started, and the test ends by checking that the server holds a record owned by that user. The
 * second test sets the local VIP flag and expects the screen's server reply to clear it, leaving
 * the buyable list shown.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.vip.VipUser;
import com.cyrovo.vip.dialog.OrderServiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * The VIP home shows a member's card and the items not booked through the app; the service hub lists
 * the bookable items and the pre-diagnosis; booking one uses one of its times on the server. A user whose membership the
 * server does not hold sees the buyable list.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Test
    public void aMemberBooksAnItemFromTheServiceHub() {
        VipUser user = VipUser.signIn("13900000101");
        VipUser.activateCard();
        VipActivity home = Robolectric.buildActivity(VipActivity.class).setup().get();
        View card = home.findViewById(R.id.rl_vip_layout);
        // The card is shown only after the server's reply lands, so the test polls rather than
        // asserting at once.
        Replies.await(() -> card.getVisibility() == View.VISIBLE);
        assertTrue(UserProfile.INSTANCE.isVip());
        // This member is expected to have exactly one pre-diagnosis entry.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.preDiagnose_recyclerview)).getAdapter().getItemCount());

        home.findViewById(R.id.service_sector_1).performClick();
        Intent toHub = shadowOf(home).getNextStartedActivity();
        // Building the hub from the recorded Intent carries over whatever extras the home screen
        // put on it.
        ServiceSectorActivity hub = Robolectric.buildActivity(ServiceSectorActivity.class, toHub).setup().get();
        RecyclerView items = hub.findViewById(R.id.vipservice_true_recyclerview);
        Replies.await(() -> {
            // The list is laid out on every poll because its rows exist only after a layout, and
            // the adapter fills only once the reply arrives.
            VipUser.layOut(items);
            return items.getChildCount() == 2;
        });
        assertEquals("家庭医生预约", ((TextView) items.getChildAt(0).findViewById(R.id.vipservice_true_item_text)).getText().toString());
        assertEquals("专家预诊", ((TextView) items.getChildAt(1).findViewById(R.id.vipservice_true_item_text)).getText().toString());
        items.getChildAt(1).performClick();
        // Each getNextStartedActivity call takes one recorded start, so item 1 is checked before
        // item 0 is clicked.
        assertEquals(PreDiagnosisActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        items.getChildAt(0).performClick();
        OrderServiceActivity order = Robolectric.buildActivity(OrderServiceActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // the screen's first list of bookings has come (the list asked for after booking would
        // otherwise be joined to it, and answered empty)
        RecyclerView booked = order.findViewById(R.id.orderservice_recyclerView);
        Replies.await(() -> booked.getAdapter() != null);

        order.findViewById(R.id.service_order).performClick();
        // Started for a result, so the dialog's answer never returns on its own; it is handed back
        // at the receiveResult step.
        Intent ask = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(OrderServiceDialog.class.getName(), ask.getComponent().getClassName());
        OrderServiceDialog dialog = Robolectric.buildActivity(OrderServiceDialog.class, ask).setup().get();
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        // Delivers the dialog's result code and Intent to the booking screen, as the system would
        // when the dialog finishes.
        shadowOf(order).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        Replies.await(() -> booked.getAdapter().getItemCount() == 1);
        List<Map<String, Object>> records = Server.store().list(user.id, "vip.records");
        assertEquals(user.id, ((Number) records.get(0).get("OwnerUserID")).longValue());
    }

    @Test
    public void aUserWithoutMembershipSeesTheBuyableServices() {
        VipUser.signIn("13900000102");
        // Set locally first, so a false flag after the wait can only come from the server's reply.
        UserProfile.INSTANCE.setVip(true);
        VipActivity home = Robolectric.buildActivity(VipActivity.class).setup().get();
        Replies.await(() -> !UserProfile.INSTANCE.isVip());
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_vip_ll).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_vip_layout).getVisibility());
    }
}
