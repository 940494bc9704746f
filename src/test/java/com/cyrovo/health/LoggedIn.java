package com.cyrovo.health;

import static org.robolectric.Shadows.shadowOf;

import com.cyrovo.health.testing.SignUp;

import org.robolectric.RuntimeEnvironment;

/**
 * A new user signed in as the app leaves one after its own registration (testing/SignUp: the
 * register page, the SMS code the server stand-in sent), who then passes over the health wizard
 * the registration opened: the screens a test opens next are the ones it starts.
 */
public final class LoggedIn {
    private LoggedIn() {
    }

    /** Returns the new user's id. */
    public static long as(String phone) {
        long id = SignUp.as(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return id;
    }
}
