package com.cyrovo.health;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.TempStorage;
import com.cyrovo.healthbase.service.BackgroundService;

import org.robolectric.Robolectric;

import java.util.HashMap;

import server.Server;

/**
 * A new account of the server stand-in signed in to the old API (its openID kept as the old login
 * keeps it), with the old network stack started by the app's background service.
 */
public final class LegacySignedIn {
    private LegacySignedIn() {
    }

    /** Returns the new user's id. */
    public static long as(String phone) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("phone", phone);
        long user = ((Number) Server.store().addAccount(phone, fields).get("id")).longValue();
        TempStorage.saveLoginOpenID(Server.store().issueToken(user));
        Robolectric.buildService(BackgroundService.class).create();
        Replies.await(() -> NetworkRequest.getInstance().isLogin());
        return user;
    }
}
