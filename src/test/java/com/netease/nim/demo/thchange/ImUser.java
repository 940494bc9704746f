package com.netease.nim.demo.thchange;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.netease.nimlib.NimCloud;

/**
 * A new user signed up through the app's own screens (SignUp), with the IM account the server
 * issued as the app's login flow copied it into its login reply, and logged in to IM by the
 * sign-up's login broadcast. The IM cloud stand-in starts from nothing.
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
        NimCloud.get().reset();
        long id = SignUp.as("13800138000");
        // the sign-up's login broadcast reaches the app's IM login
        shadowOf(Looper.getMainLooper()).idle();
        PersonBaseInfo login = NetworkHelper.instance().getmLoginResponse().getData();
        return new ImUser(id, login.getChatAccount(), login.getChatToken());
    }
}
