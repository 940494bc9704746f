/*
 * Hosts each old main tab, as it looks before a login, in its own bare FragmentActivity. It taps
 * one view per tab and compares the started activity's class: the login buttons must open
 * LoginActivity, and MyFragment's about entry must open AboutAPPActivity.
 */
package com.cyrovo.health.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cyrovo.health.R;
import com.cyrovo.healthbase.activity.AboutAPPActivity;
import com.cyrovo.healthbase.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The old main tabs shown before a login: each one's login button opens the login screen, and the
 * side menu opens the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedOutTabsTest {

    /**
     * Each call builds a new host and commits the tab synchronously, so a tab instance is never
     * shared between two taps. If the tap starts no activity, getNextStartedActivity returns null
     * and the call fails.
     */
    private static String tap(Fragment tab, int id) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginButtonsOpenTheLoginScreen() {
        assertEquals(LoginActivity.class.getName(), tap(new VipFragment(), R.id.login));
        assertEquals(LoginActivity.class.getName(), tap(new FriendManagerFragment(), R.id.login));
        assertEquals(LoginActivity.class.getName(), tap(new MyFragment(), R.id.login));
        // A fresh MyFragment is used here, because the earlier one is already attached to another
        // host.
        assertEquals(AboutAPPActivity.class.getName(), tap(new MyFragment(), R.id.about));
    }
}
