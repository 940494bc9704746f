package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.vip.VipUser;
import com.cyrovo.vip.dialog.BookServiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Booking a unit for oneself through the booking dialog, then cancelling it: each uses or gives
 * back one of the unit's times on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookServiceActivityTest {

    @Test
    public void booksTheUnitForOneselfAndCancelsIt() {
        VipUser user = VipUser.signIn("13900000003");
        user.activate("TH2024000001", "123456");
        @SuppressWarnings("unchecked")
        Map<String, Object> unit = ((List<Map<String, Object>>) Server.store().list(user.id, "vip.packages").get(0).get("units")).get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookServiceActivity.class)
                .putExtra("ServiceUnitId", (Integer) unit.get("id")).putExtra("Name", "电话随访");
        BookServiceActivity book = Robolectric.buildActivity(BookServiceActivity.class, open).setup().get();
        Replies.await(() -> book.findViewById(R.id.service_order).isEnabled());

        book.findViewById(R.id.service_order).performClick();
        Intent ask = shadowOf(book).getNextStartedActivityForResult().intent;
        assertEquals(BookServiceDialog.class.getName(), ask.getComponent().getClassName());
        BookServiceDialog dialog = Robolectric.buildActivity(BookServiceDialog.class, ask).setup().get();
        assertEquals("剩余预约次数：5次", ((TextView) dialog.findViewById(R.id.remaintimes)).getText().toString());
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        ShadowActivity shadowDialog = shadowOf(dialog);
        shadowOf(book).receiveResult(ask, shadowDialog.getResultCode(), shadowDialog.getResultIntent());

        RecyclerView flows = book.findViewById(R.id.orderservice_recyclerView);
        Replies.await(() -> flows.getAdapter().getItemCount() == 1);
        assertEquals(1, unit.get("usedTimes"));
        assertEquals(Activity.RESULT_OK, shadowDialog.getResultCode());

        List<Map<String, Object>> workflows = Server.store().list(user.id, "vip.workflows");
        new com.cyrovo.vip.viewmodel.BookServiceViewModel(book).cancelService((Integer) workflows.get(0).get("id"), (Integer) unit.get("id"));
        Replies.await(() -> Integer.valueOf(0).equals(unit.get("usedTimes")));
        assertEquals(true, workflows.get(0).get("isCancel"));
    }
}
