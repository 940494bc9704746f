/*
 * Drives the coupon donation list with Robolectric. giveTo replays the two dialogs the list starts
 * for a result, the choice of how to give and then the phone entry, and feeds each dialog's result
 * back to the list. The tests then check the outcome in the list's adapter, in its view model's
 * response and in the store. The second test takes the screen through a stop and a restart and
 * counts the list's item decorations.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.dialog.InputPhoneDialog;
import com.cyrovo.vip.VipUser;
import com.cyrovo.vip.dialog.ChoiceDonateTypeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Donating a coupon to the account of a phone number: only a coupon that may be given is offered;
 * a phone no account has is refused and the coupon stays, and giving it moves it from the user to
 * the other account.
 */
@RunWith(RobolectricTestRunner.class)
public class DonateCounponListActivityTest {

    /** The first row's coupon given to the phone typed, through the donation dialogs. */
    private static void giveTo(DonateCounponListActivity donate, RecyclerView list, String phoneNumber) {
        list.getChildAt(0).findViewById(R.id.donate).performClick();
        Intent type = shadowOf(donate).getNextStartedActivityForResult().intent;
        ChoiceDonateTypeDialog choose = Robolectric.buildActivity(ChoiceDonateTypeDialog.class, type).setup().get();
        choose.findViewById(R.id.dialog_choose_phone_direct).performClick();
        // Choosing the direct-phone option makes the list start the phone dialog, which is taken
        // next with no wait.
        shadowOf(donate).receiveResult(type, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        Intent ask = shadowOf(donate).getNextStartedActivityForResult().intent;
        InputPhoneDialog phone = Robolectric.buildActivity(InputPhoneDialog.class, ask).setup().get();
        ((EditText) phone.findViewById(R.id.phoneNumber)).setText(phoneNumber);
        phone.findViewById(R.id.dialog_donate_btn).performClick();
        ShadowActivity shadowPhone = shadowOf(phone);
        shadowOf(donate).receiveResult(ask, shadowPhone.getResultCode(), shadowPhone.getResultIntent());
    }

    @Test
    public void donatesTheGiftableCouponToAPhoneNumberWithAnAccount() {
        // The friend signs up first; the screen then acts for the user who signed up last, as the
        // FromUserId check below confirms.
        long friend = SignUp.as("13922000052");
        long user = SignUp.as("13922000051");
        DonateCounponListActivity donate = Robolectric.buildActivity(DonateCounponListActivity.class).setup().get();
        RecyclerView list = donate.findViewById(R.id.recycleView);
        // Only one of the user's two coupons is listed: after the gift the user still holds 1, so
        // the other one cannot be given.
        Replies.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        VipUser.layOut(list);
        assertEquals("会员立减30元", ((TextView) list.getChildAt(0).findViewById(R.id.counponType)).getText().toString());

        // No account has this phone, so the response data is false and the row stays in the list.
        giveTo(donate, list, "13922000053");
        Replies.await(() -> donate.mModel.getDonateCounponResponse() != null);
        assertEquals(false, donate.mModel.getDonateCounponResponse().isData());
        assertEquals(1, list.getAdapter().getItemCount());

        // This phone belongs to the friend's account, so this time the gift goes through.
        giveTo(donate, list, "13922000052");
        // The list is fetched before the wait; its last entry is the coupon that just arrived.
        List<Map<String, Object>> given = Server.store().list(friend, "vip.coupons");
        Replies.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(1, Server.store().list(user, "vip.coupons").size());
        assertEquals(user, ((Number) given.get(given.size() - 1).get("FromUserId")).longValue());
        assertEquals("会员立减30元", given.get(given.size() - 1).get("Name"));
    }

    @Test
    public void aReturnToTheListKeepsOneGapAboveEachRow() {
        SignUp.as("13922000054");
        ActivityController<DonateCounponListActivity> screen = Robolectric.buildActivity(DonateCounponListActivity.class).setup();
        // After a full stop and restart, the list must still hold one decoration and must not have
        // gained a second.
        screen.pause().stop().restart().start().resume();
        assertEquals(1, ((RecyclerView) screen.get().findViewById(R.id.recycleView)).getItemDecorationCount());
    }
}
