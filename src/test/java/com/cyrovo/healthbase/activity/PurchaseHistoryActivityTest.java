package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Purchase history lists the doctor services that were paid for; an order left unpaid (the
 * payment stand-in pays nothing) is not among them.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryActivityTest {

    @Test
    public void listsOnlyPaidPurchases() {
        VipUser user = VipUser.signIn("13900000011");
        user.send("POST", "saas/order/service", "{\"comboId\":2001503}");
        user.send("POST", "saas/order/service", "{\"comboId\":2001502}");
        List<Map<String, Object>> orders = Server.store().list(user.id, "vip.doctorOrders");
        user.send("POST", "saas/order/service", "{\"comboId\":2001511}");
        Server.store().put("vip/paid/" + Server.store().list(user.id, "vip.doctorOrders").get(2).get("OrderId"), true);

        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycleView);
        Replies.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(3, orders.size());
        assertEquals(View.GONE, history.findViewById(R.id.rlv_empty).getVisibility());
        VipUser.layOut(list);
        assertEquals("视频咨询", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("王建国", ((TextView) list.getChildAt(0).findViewById(R.id.tv_object)).getText().toString());
        assertEquals("¥60", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cost)).getText().toString());
        assertEquals("图文咨询", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥0", ((TextView) list.getChildAt(1).findViewById(R.id.tv_cost)).getText().toString());
    }
}
