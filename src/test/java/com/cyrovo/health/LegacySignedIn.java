package com.cyrovo.health;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.TempStorage;

import java.util.HashMap;

import server.Server;

/**
 * A new account of the server stand-in signed in to the old API (its openID kept as the old login
 * keeps it), signed in by the old network stack the app starts.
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
        // a process started with this login kept: its start's sign-in, again with the openID
        NetworkRequest.getInstance().init();
        Replies.await(() -> NetworkRequest.getInstance().isLogin());
        return user;
    }
}
