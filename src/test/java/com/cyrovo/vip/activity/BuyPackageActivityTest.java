/*
 * Walks the purchase path with Robolectric, building each screen from the intent the previous one
 * started, and stops at the WeChat Pay screen. The pay screen's result is then handed back as a
 * success response made by paid(). Whether the order really counts as paid comes from the store
 * entry vip/paid/ followed by the order id, which a test sets or leaves unset. The same
 * client-side success therefore leads either to the member or success screen, or to a failure
 * toast with nothing granted.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.THBaseResp;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.pay.CreatePreOrderResponse;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Buying the membership: the package's detail, the purchase screen with the most valuable coupon (10% off
 * 360 beats 30 off), the order
 * the server makes and WeChat Pay; the app asks the server whether the order is paid, and only a
 * paid order makes the user a member; a paid package order gives the member the package.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPackageActivityTest {

    /**
     * Opens the membership's package from the VIP hub's package list, its purchase screen from its
     * detail, and confirms; the pay screen's intent.
     */
    private static Intent order(BuyPackageActivity[] buy) {
        VipActivity hub = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The hub shows this layout to a non-member; the become-member button is clicked only once
        // it is visible.
        Replies.await(() -> hub.findViewById(R.id.activity_vip_ll).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.becomevip_button).performClick();
        VipServiceGroupComboListActivity list = Robolectric.buildActivity(VipServiceGroupComboListActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView packages = list.findViewById(R.id.recycleView);
        // Layout runs inside the poll because the rows exist only after the data arrives and a
        // layout pass follows; exactly one package is expected.
        Replies.await(() -> {
            VipUser.layOut(packages);
            return packages.getChildCount() == 1;
        });
        packages.getChildAt(0).performClick();
        VipServiceDetailActivity detail = Robolectric.buildActivity(VipServiceDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View join = detail.findViewById(R.id.comfirm_btn);
        Replies.await(() -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyPackageActivity.class.getName(), next.getComponent().getClassName());
        buy[0] = Robolectric.buildActivity(BuyPackageActivity.class, next).setup().get();
        RecyclerView groups = buy[0].findViewById(R.id.payItems);
        TextView total = buy[0].findViewById(R.id.totalValue);
        Replies.await(() -> {
            VipUser.layOut(groups);
            return groups.getChildCount() == 2;
        });
        // With the first group chosen, the 10% coupon turns 360 into 324 (360 × 0.9), where 30 off
        // would leave 330, so the awaited total is ¥324.
        groups.getChildAt(0).findViewById(R.id.item).performClick();
        Replies.await(() -> "¥324".contentEquals(total.getText()));
        assertEquals("九折优惠券", ((TextView) buy[0].findViewById(R.id.couponName)).getText().toString());
        buy[0].findViewById(R.id.commit).performClick();
        final Intent[] pay = new Intent[1];
        // The pay screen starts only after the server has created the order, hence the wait.
        Replies.await(() -> (pay[0] = shadowOf(buy[0]).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());
        return pay[0];
    }

    /**
     * A WeChat Pay response with errCode 0 and type 5; it sets nothing on the server, so whether
     * the order is paid still comes from the store.
     */
    private static Intent paid() {
        THBaseResp resp = new THBaseResp();
        resp.setErrCode(0);
        resp.setType(5);
        return new Intent().putExtra("baseResp", resp);
    }

    @Test
    public void aPaidOrderMakesTheUserAMember() {
        VipUser user = VipUser.signIn("13900000041");
        BuyPackageActivity[] buy = new BuyPackageActivity[1];
        Intent pay = order(buy);
        // The order id the pay screen receives must be the one the store recorded for the user.
        CreatePreOrderResponse.PreOrderData preOrder = (CreatePreOrderResponse.PreOrderData) pay.getSerializableExtra("preOrderData");
        List<Map<String, Object>> orders = Server.store().list(user.id, "vip.orders");
        assertEquals(preOrder.OrderId, orders.get(0).get("OrderId"));
        // The store keeps the price in hundredths: the ¥324 total is 32400.
        assertEquals(32400, orders.get(0).get("Price"));

        // The paid flag is set before the result is delivered, because the app asks the server
        // about the order when it handles that result.
        Server.store().put("vip/paid/" + preOrder.OrderId, true);
        shadowOf(buy[0]).receiveResult(pay, 4, paid());
        final Intent[] become = new Intent[1];
        Replies.await(() -> (become[0] = shadowOf(buy[0]).getNextStartedActivity()) != null);
        assertEquals(BecomeVIPActivity.class.getName(), become[0].getComponent().getClassName());
        // The user starts with two coupons, as the unpaid test still finds; only a paid order
        // spends the one applied, leaving 1.
        assertEquals(1, Server.store().list(user.id, "vip.coupons").size());

        BecomeVIPActivity member = Robolectric.buildActivity(BecomeVIPActivity.class, become[0]).setup().get();
        // The profile becomes VIP only once the member screen has loaded the user's new state, so
        // this is awaited rather than asserted at once.
        Replies.await(() -> UserProfile.INSTANCE.isVip());
        assertFalse(UserProfile.INSTANCE.getExpiresTime().isEmpty());
        assertTrue(((TextView) member.findViewById(R.id.becomevip_expiresTime)).getText().length() > 0);
    }

    @Test
    public void anUnpaidOrderLeavesTheUserNoMember() {
        VipUser user = VipUser.signIn("13900000042");
        BuyPackageActivity[] buy = new BuyPackageActivity[1];
        Intent pay = order(buy);
        // No paid entry was set, so the same success response must end in the failure toast.
        shadowOf(buy[0]).receiveResult(pay, 4, paid());
        assertEquals("支付失败", VipUser.shownMessage());
        // No member screen is started after the failure.
        assertNull(shadowOf(buy[0]).getNextStartedActivity());
        assertNull(Server.store().user(user.id).get("vipExpiresTime"));
        // Both coupons remain, because the one applied is not spent on an unpaid order.
        assertEquals(2, Server.store().list(user.id, "vip.coupons").size());
    }

    @Test
    public void aMemberBuysACarePackageThatThePaidOrderGives() {
        VipUser user = VipUser.signIn("13900000043");
        // The user becomes a member through the activation card first, since this test buys as a
        // member.
        VipUser.activateCard();
        UserProfile.INSTANCE.setVip(true);
        // The service id travels as the string "201", not as a number.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VipServiceDetailCareActivity.class)
                .putExtra("SERVICE_ID", "201").putExtra("SERVICE_SERVICE_NAME", "慢病关怀服务包");
        VipServiceDetailCareActivity detail = Robolectric.buildActivity(VipServiceDetailCareActivity.class, open).setup().get();
        View buyNow = detail.findViewById(R.id.comfirm_btn);
        Replies.await(() -> buyNow.getVisibility() == View.VISIBLE);
        buyNow.performClick();
        final Intent[] next = new Intent[1];
        Replies.await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        BuyPackageActivity buy = Robolectric.buildActivity(BuyPackageActivity.class, next[0]).setup().get();
        // The purchase screen is ready once it shows the care package's name.
        Replies.await(() -> "慢病关怀服务包".contentEquals(((TextView) buy.findViewById(R.id.package_name)).getText()));
        buy.findViewById(R.id.commit).performClick();
        final Intent[] pay = new Intent[1];
        Replies.await(() -> (pay[0] = shadowOf(buy).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());

        Map<String, Object> order = Server.store().list(user.id, "vip.orders").get(0);
        // The order id comes from the store, since this test does not read it from the pay intent.
        Server.store().put("vip/paid/" + order.get("OrderId"), true);
        shadowOf(buy).receiveResult(pay[0], 4, paid());
        final Intent[] done = new Intent[1];
        Replies.await(() -> (done[0] = shadowOf(buy).getNextStartedActivity()) != null);
        assertEquals(BuyPackageSuccessfulActivity.class.getName(), done[0].getComponent().getClassName());
        // The paid package order adds exactly one package to the user's packages.
        assertEquals(1, Server.store().list(user.id, "vip.packages").size());
    }
}
