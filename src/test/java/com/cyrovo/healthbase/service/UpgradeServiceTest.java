package com.cyrovo.healthbase.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
}
