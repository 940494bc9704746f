/*
 * Checks the credit purchase screen in two steps. First the price text loads from the server, then
 * the buy button starts WeChat Pay's entry activity with the order the server created. The order
 * passed in the intent must match the first stored consult order. Its amount is held in hundredths
 * of a yuan, so 9.90元 is stored as 990. Its paid flag stays false because nothing here completes
 * the payment.
 */
package com.cyrovo.healthbase.activity.advisory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.AdvisoryOrderResponse;
import com.netease.nim.demo.thchange.ImUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Buying consultation credits: the price, then WeChat Pay with the server's order, which stays
 * unpaid (the payment stand-in pays nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class BuyAdvisorActivityTest {

    @Test
    public void showsThePriceAndPaysTheOrderThroughWeChat() {
        ImUser user = ImUser.signIn();
        BuyAdvisorActivity buy = Robolectric.buildActivity(BuyAdvisorActivity.class).setup().get();
        TextView price = buy.findViewById(R.id.tv_price);
        Replies.await(() -> price.getText().length() > 0);
        assertEquals("9.90元/次", price.getText().toString());

        buy.findViewById(R.id.tv_buy).performClick();
        final Intent[] pay = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found. getNextStartedActivity
        // removes the intent it returns, so it is read only once.
        Replies.await(() -> (pay[0] = shadowOf(buy).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());
        AdvisoryOrderResponse.Data order = (AdvisoryOrderResponse.Data) pay[0].getSerializableExtra("advisoryOrderData");
        List<Map<String, Object>> orders = Server.store().list(user.id, "im.consultOrders");
        assertEquals(orders.get(0).get("orderNo"), order.getOrderNo());
        assertEquals(990, orders.get(0).get("amount"));
        assertEquals(false, orders.get(0).get("paid"));
    }
}
