package com.cyrovo.health;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.http.HttpRequest;

import java.util.HashMap;

import server.Server;

/**
 * Signs a new account of the server stand-in in, once the start-up's anonymous token is there,
 * keeping its tokens as the app does after a login (PassportModel.saveToken, TempStorage.saveUserID).
 */
public final class LoggedIn {
    private LoggedIn() {
    }

    /** Returns the new user's id. */
    public static long as(String phone) {
        // the app first gets its anonymous token; a login replaces it
        Replies.await(() -> !"none".equals(TempStorage.getAnmousAccessToken()));
        long id = ((Number) Server.store().addAccount(phone, new HashMap<String, Object>()).get("id")).longValue();
        String token = Server.store().issueToken(id);
        HttpRequest.getInstance().setHeader("accessToken", token);
        HttpRequest.getInstance().setHeader("openID", "open-" + id);
        TempStorage.saveAccessToken(token);
        TempStorage.saveRefreshToken("open-" + id);
        TempStorage.saveLoginOpenID("open-" + id);
        TempStorage.saveUserID(id);
        return id;
    }
}
