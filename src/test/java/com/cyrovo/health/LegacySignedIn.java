package com.cyrovo.health;

import android.app.Application;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.SharedStorage;
import com.cyrovo.health.utils.TempStorage;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import server.Server;

/**
 * A new account of the server stand-in signed in to the old API (its openID kept as the old login
 * keeps it), with the old network stack started as its background service started it.
 */
public final class LegacySignedIn {
    private LegacySignedIn() {
    }

    /** Returns the new user's id. */
    public static long as(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        SharedStorage.init(app);
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("phone", phone);
        long user = ((Number) Server.store().addAccount(phone, fields).get("id")).longValue();
        TempStorage.saveLoginOpenID(Server.store().issueToken(user));
        NetworkRequest.getInstance(app).init();
        Replies.await(() -> NetworkRequest.getInstance().isLogin());
        return user;
    }
}
