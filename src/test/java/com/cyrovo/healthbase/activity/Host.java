package com.cyrovo.healthbase.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.service.BackgroundService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What Android does for the login screens under test: resolves intents by the manifest's filters,
 * creates BackgroundService for the screens that bind to it, and lets time pass (animations,
 * server replies).
 */
final class Host {
    private Host() {
    }

    static Intent resolved(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Creates BackgroundService as a bindService call would; its binder goes to the binding screen. */
    static ServiceController<BackgroundService> backgroundService() {
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BackgroundService.class), service.get().onBind(null));
        return service;
    }

    /**
     * The settings' logout, confirmed as a person does it, until the app holds a new anonymous
     * token (its late reply would replace a login's token). What the sign-up and the logout
     * started, broadcast and showed are not the screen's under test.
     */
    static void logOut() {
        String anonymous = TempStorage.getAnmousAccessToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        await(() -> settings.isFinishing() && !anonymous.equals(TempStorage.getAnmousAccessToken()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        ShadowToast.reset();
    }

    /** The text of the latest toast (the app's toasts carry it in a view of their own), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.cyrovo.common.R.id.toast_text)).getText().toString();
    }

    /** Lets the main looper's clock run until the condition holds (ten seconds at most). */
    static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met within 10 s");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
