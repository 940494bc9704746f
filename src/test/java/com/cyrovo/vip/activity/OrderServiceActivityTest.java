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
 * An item whose times (own, shared and transferred) are used up is not booked: the order screen
 * says so instead of asking whom to book it for.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderServiceActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void anItemWithNoTimesLeftIsNotBooked() {
        VipUser user = VipUser.signIn("13900000122");
        user.send("PUT", "common/Activation/Use?phone=13900000122&codeId=88000001&codePass=11223344", null);
        user.send("GET", "common/ServiceGroup/GetDataByGroupId", null);
        Map<String, Object> item = ((List<Map<String, Object>>) ((Map<String, Object>) Server.store().value("vip/member/" + user.id)).get("Items")).get(0);
        item.put("RemainTimes", 0);
        item.put("ShareTimes", 0);
        AccptInfoResponse.Data member = JSON.parseObject(user.send("GET", "common/ServiceGroup/GetDataByGroupId", null), AccptInfoResponse.class).getData();
        UserProfile.INSTANCE.setVip(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderServiceActivity.class)
                .putExtra("VIPITEMDATA", member.getItems().get(0)).putExtra("OrderServiceType", "vip");
        OrderServiceActivity order = Robolectric.buildActivity(OrderServiceActivity.class, open).setup().windowFocusChanged(true).get();

        order.findViewById(R.id.service_order).performClick();
        Replies.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您的预约次数已用完", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        assertNull(shadowOf(order).getNextStartedActivityForResult());
    }
}
