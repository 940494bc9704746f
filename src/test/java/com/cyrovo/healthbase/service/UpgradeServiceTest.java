package com.cyrovo.healthbase.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyrovo.health.testing.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The upgrade service, from its own manifest entry: it asks the server's update config and
 * announces a newer build.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {

    @Test
    public void startedServiceAnnouncesTheNewerBuildTheServerHolds() {
        final Application app = RuntimeEnvironment.getApplication();
        ServiceController<UpgradeService> service = Robolectric.buildService(UpgradeService.class).create();
        Replies.await(() -> {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.cyrovo.health.lastVersion".equals(sent.getAction())) {
                    return true;
                }
            }
            return false;
        });
        service.destroy();
    }

    /** Started again after it ended, the service checks once when the network comes back, not once per start. */
    @Test
    public void serviceStartedAgainChecksOnceWhenTheNetworkComesBack() {
        final Application app = RuntimeEnvironment.getApplication();
        ServiceController<UpgradeService> first = Robolectric.buildService(UpgradeService.class).create();
        Replies.await(() -> announcements(app) == 1);
        first.destroy();
        ServiceController<UpgradeService> again = Robolectric.buildService(UpgradeService.class).create();
        Replies.await(() -> announcements(app) == 2);
        shadowOf(app).clearBroadcastIntents();

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Replies.await(() -> announcements(app) >= 1);
        // the replies of every check sent on the broadcast are in by then
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, announcements(app));
        again.destroy();
    }

    private static long announcements(Application app) {
        long count = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.cyrovo.health.lastVersion".equals(sent.getAction())) {
                count++;
            }
        }
        return count;
    }
}
