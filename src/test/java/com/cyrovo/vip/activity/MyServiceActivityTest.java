/*
 * Checks the path from an activation code to a read mark on a package. The screen is reached
 * through an ACTION_VIEW intent on Config.INTENT_URI_MY_SERVICE, resolved by the package manager
 * as an outside caller would resolve it. It lists the one package the code bound. Tapping that row
 * starts the detail URI with the package's name and id, after which the stored package is marked
 * read.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
 * My service packages, opened as the drawer opens them: the package an activation code gave, then
 * its detail, which marks the package read.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServiceActivityTest {

    @Test
    public void listsThePackagesAndOpensOneMarkingItRead() {
        VipUser user = VipUser.signIn("13900000001");
        user.activate("TH2024000001", "123456");
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_MY_SERVICE);
        // Resolving through the package manager checks that the manifest maps this URI to
        // MyServiceActivity, not just that the class can be built.
        assertEquals(MyServiceActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);

        MyServiceActivity my = Robolectric.buildActivity(MyServiceActivity.class, open).setup().get();
        RecyclerView list = my.findViewById(R.id.rv_my_service);
        // The item count is awaited, and the list is laid out before getChildAt(0) can return a
        // row.
        Replies.await(() -> list.getAdapter().getItemCount() == 1);
        VipUser.layOut(list);
        assertEquals("慢病关怀服务包", ((TextView) list.getChildAt(0).findViewById(R.id.tv_service_pack_name)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(my).getNextStartedActivity();
        assertEquals(Config.INTENT_URI_SERVICE_DETAIL, detail.getData());
        assertEquals("慢病关怀服务包", detail.getStringExtra("PACK_NAME"));
        List<Map<String, Object>> packages = Server.store().list(user.id, "vip.packages");
        // The id extra is compared with the stored package's id; getIntExtra's default of 0 would
        // make the check fail if the extra were missing.
        assertEquals(packages.get(0).get("id"), detail.getIntExtra("PACK_ID", 0));
        // The read mark is awaited on the stored map as the Integer 1 under appRead, after the
        // detail has been started.
        Replies.await(() -> Integer.valueOf(1).equals(packages.get(0).get("appRead")));
    }
}
