/*
 * Opens a package's detail through Config.INTENT_URI_SERVICE_DETAIL with the id, name and
 * MUST_SIGN extras that the my-services list supplies. It checks that the manifest routes that URI
 * to ServicePackDetailActivity. The detail lists the package's two units, the first shown as
 * unread by a visible red point. Clicking that unit starts BookServiceActivity with the unit's id.
 * Only that unit's unread flag in the store then turns false.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.core.Config;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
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
 * A package's detail with its units; opening a unit goes to its booking and marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePackDetailActivityTest {

    @Test
    public void listsTheUnitsAndOpensOneForBooking() {
        VipUser user = VipUser.signIn("13900000002");
        user.activate("TH2024000001", "123456");
        // The package and its unit maps are taken from the store before the screen opens. The
        // unread flags are read from these same maps at the end.
        Map<String, Object> pkg = Server.store().list(user.id, "vip.packages").get(0);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> units = (List<Map<String, Object>>) pkg.get("units");
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_SERVICE_DETAIL)
                .putExtra("PACK_ID", (Integer) pkg.get("id")).putExtra("PACK_NAME", "慢病关怀服务包").putExtra("MUST_SIGN", false);
        assertEquals(ServicePackDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);

        ServicePackDetailActivity detail = Robolectric.buildActivity(ServicePackDetailActivity.class, open).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_service_pack_detail);
        Replies.await(() -> {
            VipUser.layOut(list);
            // The red point's visibility is part of the awaited condition, so the text assertions
            // below run only once the unread state is drawn.
            return list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.iv_red_point).getVisibility() == View.VISIBLE;
        });
        assertEquals("电话随访", ((TextView) list.getChildAt(0).findViewById(R.id.tv_service_item_name)).getText().toString());
        assertEquals("5次可用", ((TextView) list.getChildAt(0).findViewById(R.id.tv_usage_desc)).getText().toString());

        list.getChildAt(0).performClick();
        Intent book = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookServiceActivity.class.getName(), book.getComponent().getClassName());
        // The unit id extra must match the first stored unit; getIntExtra's default of 0 fails the
        // check when the extra is absent.
        assertEquals(units.get(0).get("id"), book.getIntExtra("ServiceUnitId", 0));
        // Only the opened unit is marked read; the second unit stays true, which shows the mark is
        // set per unit.
        Replies.await(() -> Boolean.FALSE.equals(units.get(0).get("unread")));
        assertEquals(true, units.get(1).get("unread"));
    }
}
