package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.dialog.InputPhoneDialog;
import com.cyrovo.vip.VipUser;
import com.cyrovo.vip.dialog.ChoiceDonateTypeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Donating a coupon to the account of a phone number: only a coupon that may be given is offered,
 * and giving it moves it from the user to the other account.
 */
@RunWith(RobolectricTestRunner.class)
public class DonateCounponListActivityTest {

    @Test
    public void donatesTheGiftableCouponToAPhoneNumber() {
        long friend = ((Number) Server.store().addAccount("13900000052", new HashMap<String, Object>()).get("id")).longValue();
        VipUser user = VipUser.signIn("13900000051");
        DonateCounponListActivity donate = Robolectric.buildActivity(DonateCounponListActivity.class).setup().get();
        RecyclerView list = donate.findViewById(R.id.recycleView);
        Replies.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        VipUser.layOut(list);
        assertEquals("会员立减30元", ((TextView) list.getChildAt(0).findViewById(R.id.counponType)).getText().toString());

        list.getChildAt(0).findViewById(R.id.donate).performClick();
        Intent type = shadowOf(donate).getNextStartedActivityForResult().intent;
        ChoiceDonateTypeDialog choose = Robolectric.buildActivity(ChoiceDonateTypeDialog.class, type).setup().get();
        choose.findViewById(R.id.dialog_choose_phone_direct).performClick();
        shadowOf(donate).receiveResult(type, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        Intent ask = shadowOf(donate).getNextStartedActivityForResult().intent;
        InputPhoneDialog phone = Robolectric.buildActivity(InputPhoneDialog.class, ask).setup().get();
        ((EditText) phone.findViewById(R.id.phoneNumber)).setText("13900000052");
        phone.findViewById(R.id.dialog_donate_btn).performClick();
        ShadowActivity shadowPhone = shadowOf(phone);
        shadowOf(donate).receiveResult(ask, shadowPhone.getResultCode(), shadowPhone.getResultIntent());

        List<Map<String, Object>> given = Server.store().list(friend, "vip.coupons");
        Replies.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(1, Server.store().list(user.id, "vip.coupons").size());
        assertEquals(user.id, ((Number) given.get(given.size() - 1).get("FromUserId")).longValue());
        assertEquals("会员立减30元", given.get(given.size() - 1).get("Name"));
    }
}
