package com.cyrovo.vip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.Requests;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.http.HttpRequest;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import server.Server;

/**
 * A user signed in as the login flow leaves one (server account and token, the login reply and the
 * profile), and requests of the user's sent straight to the server stand-in to set up what a test
 * starts from.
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

    public static VipUser signIn(String phone) {
        // the app asks for an anonymous token as it starts: its reply must not replace the user's
        // token (it never comes when an earlier test left the same request in flight)
        long end = System.currentTimeMillis() + 3000;
        Replies.await(() -> !"none".equals(HttpRequest.getInstance().getHeaderValue(NetworkHelper.ACCESS_TOEKN))
                || System.currentTimeMillis() > end);
        // calls an earlier test left running would hold up (or swallow) this test's
        HttpRequest.getInstance().clearRequest();
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("phone", phone);
        long id = ((Number) Server.store().addAccount(phone, fields).get("id")).longValue();
        Server.store().put("account/" + id, phone);
        Server.store().user(id).put("name", "用户" + id);
        VipUser user = new VipUser(id, phone, Server.store().issueToken(id));
        user.use();
        return user;
    }

    /** Makes this user the one the app is signed in as. */
    public void use() {
        TempStorage.saveAccessToken(token);
        HttpRequest.getInstance().setHeader(NetworkHelper.ACCESS_TOEKN, token);
        NetworkHelper.instance().setmLoginResponse(JSON.parseObject("{\"Data\":{\"userId\":" + id + ",\"phone\":\"" + phone + "\"}}", LoginResponse.class));
        UserProfile.INSTANCE.setPersonInfoResponse(JSON.parseObject("{\"userId\":" + id + ",\"name\":\"用户" + id + "\",\"phone\":\"" + phone + "\"}", PersonBaseInfo.class));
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
