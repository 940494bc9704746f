package com.netease.nim.demo.thchange;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.health.testing.Requests;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.http.HttpRequest;
import com.netease.nimlib.NimCloud;

import java.util.HashMap;
import java.util.Map;

import server.Server;

/**
 * A user signed in to the app as its login flow leaves one: a server account and access token, and
 * the login reply NetworkHelper keeps, with the IM account the server issued (the login flow copies
 * it in). The IM cloud stand-in starts from nothing.
 */
public final class ImUser {
    public final long id;
    public final String chatAccount;
    public final String chatToken;

    private ImUser(long id, String chatAccount, String chatToken) {
        this.id = id;
        this.chatAccount = chatAccount;
        this.chatToken = chatToken;
    }

    public static ImUser signIn() {
        // requests of the app's start (an anonymous token) would answer after the login and
        // replace its token: they are dropped, as a login replaces what they would have brought
        HttpRequest.getInstance().clearRequest();
        settle();
        NimCloud.get().reset();
        Map<String, Object> account = Server.store().addAccount("13800138000", new HashMap<String, Object>());
        long id = ((Number) account.get("id")).longValue();
        String token = Server.store().issueToken(id);
        TempStorage.saveAccessToken(token);
        HttpRequest.getInstance().setHeader(NetworkHelper.ACCESS_TOEKN, token);
        JSONObject im = post("account/getimaccount.json", token).getJSONObject("data");
        JSONObject data = new JSONObject();
        data.put("userId", id);
        data.put("phone", "13800138000");
        data.put("chatAccount", im.getString("chatAccount"));
        data.put("chatToken", im.getString("chatToken"));
        JSONObject login = new JSONObject();
        login.put("Data", data);
        NetworkHelper.instance().setmLoginResponse(JSON.parseObject(login.toJSONString(), LoginResponse.class));
        return new ImUser(id, im.getString("chatAccount"), im.getString("chatToken"));
    }

    /** Lets replies already on their way reach the main looper. */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A JAVA request of the user's, sent straight to the server stand-in. */
    static JSONObject post(String path, String token) {
        return JSON.parseObject(Requests.send("POST", "java/" + path, token, "{\"data\":{}}"));
    }
}
