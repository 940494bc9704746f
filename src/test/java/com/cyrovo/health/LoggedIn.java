package com.cyrovo.health;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.http.HttpRequest;

import java.util.HashMap;

import server.Server;

/**
 * Signs a new account of the server stand-in in, once the start-up's anonymous token is there,
 * keeping its tokens and the login reply as the app does after a login (PassportModel.saveToken,
 * NetworkHelper.setmLoginResponse).
 */
public final class LoggedIn {
    private LoggedIn() {
    }

    /** Returns the new user's id. */
    public static long as(String phone) {
        // the app first gets its anonymous token; a login replaces it
        Replies.await(() -> !"none".equals(TempStorage.getAnmousAccessToken()));
        // kept as the server's registration keeps an account (AccountRoutes)
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("phone", phone);
        long id = ((Number) Server.store().addAccount(phone, fields).get("id")).longValue();
        Server.store().put("phone/" + phone, phone);
        Server.store().put("account/" + id, phone);
        String token = Server.store().issueToken(id);
        HttpRequest.getInstance().setHeader("accessToken", token);
        HttpRequest.getInstance().setHeader("openID", "open-" + id);
        TempStorage.saveAccessToken(token);
        TempStorage.saveRefreshToken("open-" + id);
        TempStorage.saveLoginOpenID("open-" + id);
        TempStorage.saveUserID(id);
        PersonBaseInfo data = new PersonBaseInfo();
        data.setUserId((int) id);
        data.setPhone(phone);
        LoginResponse login = new LoginResponse();
        login.setData(data);
        NetworkHelper.instance().setmLoginResponse(login);
        return id;
    }
}
