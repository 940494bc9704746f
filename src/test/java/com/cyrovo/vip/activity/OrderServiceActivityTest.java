/*
 * Two tests of what the order button does before any booking happens. Both sign in, activate a
 * card and change the server store before open builds the order screen. open sends a GET for the
 * member's service group and passes its first item as VIPITEMDATA. dialog waits for the popup
 * window the button shows and returns its content view. One test removes the account's phone and
 * expects the dialog's confirm to start phone binding and nothing else. The other zeroes the
 * item's remaining and shared times and expects a used-up message with no screen started for a
 * result.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.BindAccountPhoneActivity;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.AccptInfoResponse;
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
 * Ordering a member's service item needs a bound phone (a user without one is sent to bind it), and
 * an item whose times (own, shared and transferred) are used up is not booked: the order screen says
 * so instead of asking whom to book it for.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderServiceActivityTest {

    /** The order screen of the member's first service item. */
    private static OrderServiceActivity open(VipUser user) {
        // The item comes from a GET sent as the user, so changes made to the store before open is
        // called are seen by the screen.
        AccptInfoResponse.Data member = JSON.parseObject(user.send("GET", "common/ServiceGroup/GetDataByGroupId", null), AccptInfoResponse.class).getData();
        UserProfile.INSTANCE.setVip(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderServiceActivity.class)
                .putExtra("VIPITEMDATA", member.getItems().get(0)).putExtra("OrderServiceType", "vip");
        // windowFocusChanged(true) gives the activity window focus after setup, before the tests
        // tap its views.
        return Robolectric.buildActivity(OrderServiceActivity.class, open).setup().windowFocusChanged(true).get();
    }

    /**
     * Returns the content of the latest popup window once one exists, so it must be called after
     * the click that shows the dialog.
     */
    private static View dialog() {
        Replies.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void withoutAPhoneTheUserIsSentToBindOne() {
        VipUser user = VipUser.signIn("13900000121");
        VipUser.activateCard();
        // an account made by WeChat sign-in has no phone
        Server.store().account(user.phone).remove("phone");
        // The profile is fetched again and awaited until its phone reads as empty, so the screen
        // built next sees the missing phone.
        UserProfile.INSTANCE.getMyPersonalInformation();
        Replies.await(() -> "".equals(UserProfile.INSTANCE.getPersonInfoResponse().getPhone()));
        OrderServiceActivity order = open(user);

        order.findViewById(R.id.service_order).performClick();
        dialog().findViewById(R.id.dialog_comfirm_btn).performClick();
        assertEquals(BindAccountPhoneActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // A second getNextStartedActivity returning null shows that the bind screen was the only
        // one started.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anItemWithNoTimesLeftIsNotBooked() {
        VipUser user = VipUser.signIn("13900000122");
        VipUser.activateCard();
        // This GET comes before the store is read, so that the member entry under vip/member
        // exists to be edited.
        user.send("GET", "common/ServiceGroup/GetDataByGroupId", null);
        // The first item of the stored member entry is edited in place. open fetches the group
        // again, so the zeroed times reach the screen.
        Map<String, Object> item = ((List<Map<String, Object>>) ((Map<String, Object>) Server.store().value("vip/member/" + user.id)).get("Items")).get(0);
        item.put("RemainTimes", 0);
        item.put("ShareTimes", 0);
        OrderServiceActivity order = open(user);

        order.findViewById(R.id.service_order).performClick();
        assertEquals("您的预约次数已用完", ((TextView) dialog().findViewById(R.id.dialog_content)).getText().toString());
        // A null result from getNextStartedActivityForResult shows that no screen was started for
        // a result, so nobody was asked whom to book for.
        assertNull(shadowOf(order).getNextStartedActivityForResult());
    }
}
