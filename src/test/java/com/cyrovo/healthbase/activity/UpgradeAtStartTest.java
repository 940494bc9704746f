/*
 * Checks the update path at start. The application's startup has queued a start of UpgradeService,
 * and the test creates that service from the same intent. It lets Host.backgroundService run, then
 * goes from the login landing through the account-login link. Last, it waits until
 * LoginNavigationActivity starts UpgradeAlertActivity.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.service.UpgradeService;
import com.cyrovo.healthbase.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update check the app's start runs, with the server stand-in offering a newer build (data.json). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAtStartTest {

    @Test
    public void theStartChecksForAnUpdateAndTheLoginScreenAlertsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Android's part: it creates the service the application started
        Intent started = shadowOf(app).getNextStartedService();
        // The first queued service start must be UpgradeService; otherwise the wrong service would
        // be created below.
        assertEquals(UpgradeService.class.getName(), started.getComponent().getClassName());
        // Only create is run on the service, from the very intent the application queued.
        Robolectric.buildService(UpgradeService.class, started).create();

        // Runs before the login screens are built, so the check's result is there when they open.
        Host.backgroundService();
        LoginMainActivity landing = Robolectric.buildActivity(LoginMainActivity.class,
                Host.resolved(Utils.loginNavigationIntent())).setup().get();
        landing.findViewById(R.id.tv_account_login).performClick();
        // The account-login link's started intent is passed through Host.resolved before
        // LoginNavigationActivity is built from it.
        LoginNavigationActivity login = Robolectric.buildActivity(LoginNavigationActivity.class,
                Host.resolved(shadowOf(landing).getNextStartedActivity())).setup().get();
        Host.await(() -> {
            // peekNextStartedActivity does not take the intent off the queue, so each poll sees
            // the latest pending start until it is the upgrade alert.
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && UpgradeAlertActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
