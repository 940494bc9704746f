/*
 * Signs in a VIP user, opens doctor 2001's page and buys a text-consultation combo from the
 * purchase sheet. It then checks the order written to the Server store and the WeChat Pay intent.
 * The sheet is a PurchaseDialog fragment tagged dialog, and its first child fragment holds the
 * combo list and the buy button. The controller is destroyed at the end so the page is torn down
 * after the test.
 */
package com.cyrovo.healthbase.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovo.discovery.activity.NewDoctorInfoActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.discovery.WXOrderBean;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.Server;

/**
 * Buying a doctor's text consultation from the purchase sheet of the doctor's page: the sheet lists
 * the doctor's combos, the order is made on the server and WeChat Pay is asked to pay it.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogTest {

    @Test
    public void buyingAComboOrdersItAndAsksWeChatPay() {
        VipUser user = VipUser.signIn("13900000131");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewDoctorInfoActivity.class).putExtra("id", 2001L);
        ActivityController<NewDoctorInfoActivity> controller = Robolectric.buildActivity(NewDoctorInfoActivity.class, open).setup();
        NewDoctorInfoActivity page = controller.get();
        final PurchaseDialog[] sheet = new PurchaseDialog[1];
        // the chat button opens the sheet once the doctor's services have arrived
        Replies.await(() -> {
            page.findViewById(R.id.ll_no_im_chat).performClick();
            // Showing a dialog fragment commits its transaction later, so each retry clicks, idles
            // the main looper and only then looks the fragment up by tag.
            shadowOf(Looper.getMainLooper()).idle();
            return (sheet[0] = (PurchaseDialog) page.getSupportFragmentManager().findFragmentByTag("dialog")) != null;
        });
        View text = sheet[0].getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView combos = text.findViewById(R.id.recycler_view);
        // Three combos must be bound before buying, so the buy button acts on a filled list.
        Replies.await(() -> combos.getAdapter().getItemCount() == 3);

        text.findViewById(R.id.tv_buy_now).performClick();
        final Intent[] pay = new Intent[1];
        Replies.await(() -> (pay[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());
        Map<String, Object> order = Server.store().list(user.id, "vip.doctorOrders").get(0);
        // The stored comboId is compared as a long, 2001501L.
        assertEquals(2001501L, order.get("comboId"));
        // The prepay id handed to WeChat Pay is prepay- followed by the server's OrderId, which
        // ties the intent to this stored order.
        assertEquals("prepay-" + order.get("OrderId"), ((WXOrderBean) pay[0].getSerializableExtra("WXOrderBean")).getPrepayid());
        controller.destroy();
    }
}
