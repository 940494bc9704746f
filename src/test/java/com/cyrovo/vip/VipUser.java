package com.cyrovo.vip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.Requests;
import com.cyrovo.health.testing.SignUp;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A user signed up through the app (SignUp), and requests of the user's, with the token the app
 * holds for the user, sent straight to the server stand-in to set up what a test starts from.
 */
public final class VipUser {
    public final long id;
    public final String phone;
    private final String token;

    private VipUser(long id, String phone, String token) {
        this.id = id;
        this.phone = phone;
        this.token = token;
    }

    /** Signs up with phone. */
    public static VipUser signIn(String phone) {
        return new VipUser(SignUp.as(phone), phone, TempStorage.getAccessToken());
    }

    /** A JAVA request (its data wrapped as the app wraps it); the reply's data. */
    public Object java(String path, String data) {
        return JSON.parseObject(send("POST", "java/" + path, "{\"data\":" + data + "}")).get("data");
    }

    public String send(String method, String path, String body) {
        return Requests.send(method, path, token, body);
    }

    /** The user holds the service package an activation code of the data file opens. */
    public void activate(String code, String password) {
        java("activatecode/useactivatecode.json", "{\"activateCode\":\"" + code + "\",\"password\":\"" + password + "\"}");
    }

    /** The text of the next toast the app shows (its toasts wait a second before they show). */
    public static String shownMessage() {
        ShadowToast.reset();
        Replies.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            return ShadowToast.getTextOfLatestToast() != null;
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Gives a view (e.g. a RecyclerView) a size and lays it out, so its rows exist. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    static JSONObject object(Object o) {
        return (JSONObject) o;
    }
}
