/*
 * Opens CouponActivity to pick a coupon for one service as a user signed in through VipUser. It
 * waits for the server's list to arrive and checks the name shown on the second row. It then taps
 * that row and checks that the screen sets RESULT_OK with that same coupon as the serializable
 * "PICK" extra.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.healthbase.viewmodel.CounponViewModel;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coupon list as the purchase screen opens it to pick a coupon for a membership group: the
 * user's coupons usable for it, and the one tapped comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Test
    public void picksACouponUsableForTheGroup() {
        VipUser.signIn("13900000061");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("TITLE", "选择优惠券").putExtra("SELECT", true).putExtra("SERVICEID", 12);
        open.putExtra("MODEL", new CounponViewModel((com.cyrovo.common.base.BaseActivity) null));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, open).setup().get();
        RecyclerView list = coupons.findViewById(R.id.couponList);
        // Rows exist only after the server's reply comes back, so the count of two is awaited
        // before any child is read.
        Replies.await(() -> list.getAdapter().getItemCount() == 2);
        // getChildAt gives no rows until the list has been measured and laid out, so layout comes
        // before reading row 1.
        VipUser.layOut(list);
        assertEquals("九折优惠券", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // The click goes to row 1, the same row whose name was just checked, so the returned
        // coupon must carry that name.
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals("九折优惠券", ((CounponListResponse.Data) shadowOf(coupons).getResultIntent().getSerializableExtra("PICK")).getName());
    }
}
