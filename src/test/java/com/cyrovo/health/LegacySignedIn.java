package com.cyrovo.health;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.utils.NetworkRequest;

/**
 * A new user signed up through the app's own register page (SignUp), with the older screens'
 * request stack signed in on the login the app keeps. That stack signs in as a process starts
 * (THApplication), so its start's sign-in runs again, as the app's next start would.
 */
public final class LegacySignedIn {
    private LegacySignedIn() {
    }

    /** Returns the new user's id. */
    public static long as(String phone) {
        long user = SignUp.as(phone);
        NetworkRequest.getInstance().init();
        Replies.await(() -> NetworkRequest.getInstance().isLogin());
        return user;
    }
}
