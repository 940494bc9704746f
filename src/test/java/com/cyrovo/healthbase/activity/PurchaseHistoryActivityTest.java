/*
 * Places doctor-service orders through the doctor page's purchase sheet, marks one of them paid in
 * the store, and checks what PurchaseHistoryActivity lists. order opens the page for doctor 2001,
 * opens the sheet of the wanted type, ticks a combo and buys it. It waits for the page to start
 * its next activity and then destroys the page so each call starts fresh. The history is read only
 * after its asynchronous load reaches the expected row count.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.discovery.activity.NewDoctorInfoActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Purchase history lists the doctor services that were paid for; an order left unpaid (the
 * payment stand-in pays nothing) is not among them.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryActivityTest {

    /**
     * On doctor 2001's page the user opens the purchase sheet of this type (0 text, 1 video) and
     * orders its row'th combo (a free one, confirmed); once the page goes on to WeChat Pay or, for
     * the free one, to the chat.
     */
    private static void order(int type, int row) {
        // Each order call builds its own page for doctor 2001, so the three orders do not share
        // view state.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewDoctorInfoActivity.class).putExtra("id", 2001L);
        ActivityController<NewDoctorInfoActivity> controller = Robolectric.buildActivity(NewDoctorInfoActivity.class, open).setup();
        NewDoctorInfoActivity page = controller.get();
        final Fragment[] sheet = new Fragment[1];
        Replies.await(() -> {
            page.findViewById(type == 0 ? R.id.ll_no_im_chat : R.id.ll_no_av_chat).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The click is repeated on every poll until a fragment tagged dialog exists; idling
            // the main looper lets the sheet's fragment commit run before the lookup.
            return (sheet[0] = page.getSupportFragmentManager().findFragmentByTag("dialog")) != null;
        });
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so type
        // picks the page: 0 for text, 1 for video.
        Fragment kind = sheet[0].getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + type);
        RecyclerView combos = kind.getView().findViewById(R.id.recycler_view);
        // Waits until the adapter holds more than row items, so the row'th combo exists before it
        // is ticked.
        Replies.await(() -> combos.getAdapter().getItemCount() > row);
        VipUser.layOut(combos);
        // getChildAt reads attached child views, not adapter positions, so row must fall among the
        // views present after VipUser.layOut.
        combos.getChildAt(row).findViewById(R.id.check_box).performClick();
        kind.getView().findViewById(R.id.tv_buy_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = kind.getFragmentManager().findFragmentByTag("dialog");
        // A confirm dialog is shown only for some combos; when there is none the purchase goes on
        // without it.
        if (confirm != null) {
            confirm.getView().findViewById(R.id.tv_ok).performClick();
        }
        // Waits for the page to start whatever follows the purchase; destroying the controller
        // afterwards keeps this page from reacting during later calls.
        Replies.await(() -> shadowOf(page).getNextStartedActivity() != null);
        controller.destroy();
    }

    @Test
    public void listsOnlyPaidPurchases() {
        VipUser user = VipUser.signIn("13900000011");
        // the paid text combo, left unpaid, the free one, and the video one
        order(0, 1);
        order(0, 2);
        order(1, 0);
        // Read before the paid flag is stored; the size assertion further down checks that all
        // three orders were recorded.
        List<Map<String, Object>> orders = Server.store().list(user.id, "vip.doctorOrders");
        // The key vip/paid/<OrderId> marks only the order at index 2 as paid; the history is still
        // expected to show two of the three orders.
        Server.store().put("vip/paid/" + Server.store().list(user.id, "vip.doctorOrders").get(2).get("OrderId"), true);

        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycleView);
        // Polling for exactly two items keeps the rows read below from belonging to a partial
        // list.
        Replies.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(3, orders.size());
        assertEquals(View.GONE, history.findViewById(R.id.rlv_empty).getVisibility());
        VipUser.layOut(list);
        // Row 0 is the video consultation priced at 60 and row 1 the text one priced at 0, so the
        // video order is listed first.
        assertEquals("视频咨询", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("王建国", ((TextView) list.getChildAt(0).findViewById(R.id.tv_object)).getText().toString());
        assertEquals("¥60", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cost)).getText().toString());
        assertEquals("图文咨询", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥0", ((TextView) list.getChildAt(1).findViewById(R.id.tv_cost)).getText().toString());
    }
}
