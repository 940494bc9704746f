/*
 * Exercises the HTTP layer's failure paths through Member, RequestProxy and UserProfileModel calls
 * against the Server store. memberInfo adds each callback's body and exception to two parallel
 * lists, so index i of both belongs to the i-th reply. The tests cover the start-up clock sync, a
 * server error reaching the caller as an exception message, an offline call served from the saved
 * reply, and an expired token replaced before the request is retried.
 */
package com.cyrovo.healthbase.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.api.Member;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.NetworkException;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.Server;

/** The request classes' handling of server failures, a lost network and an expired login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Filled in reply order by memberInfo. Null bodies and null errors are added too, which keeps
     * the two lists aligned.
     */
    private final List<String> bodies = new ArrayList<>();
    private final List<IOException> errors = new ArrayList<>();

    private void memberInfo(boolean needSave) {
        Member.getMemberInfo((url, body, e) -> {
            bodies.add(body);
            errors.add(e);
        }, needSave);
    }

    @Test
    public void theStartTakesTheServersTime() {
        // Waits until the clock no longer needs a refresh, then requires the synced time to be
        // within 5000 ms of the local clock.
        Replies.await(() -> !DateTime.isNeedRefresh());
        assertTrue(Math.abs(DateTime.current().getTime() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void aServerErrorCodeReachesTheCallerWithItsMessage() {
        // Waits until the stored anonymous token no longer reads none, so the request below goes
        // out with a token.
        Replies.await(() -> !"none".equals(TempStorage.getAnmousAccessToken()));
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.account.getimaccount)
                .setNoTip().setListener((url, body, e) -> errors.add(e)).excute();
        Replies.await(() -> errors.size() == 1);
        // The server's error message arrives unchanged as the IOException's message.
        assertEquals("请先登录", errors.get(0).getMessage());
    }

    @Test
    public void offlineTheSavedReplyIsShownAndTheFailureKeptBack() {
        SignUp.as("13900000888");
        memberInfo(true);
        Replies.await(() -> bodies.size() == 1);
        // The first call is online with needSave true, so its reply is saved and the error slot is
        // null.
        assertNull(errors.get(0));

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device counts as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        memberInfo(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Offline with needSave true, the saved reply is delivered on the main looper. After one
        // idle the second body is already there, with isTemp set to true at the end of the JSON.
        assertEquals(2, bodies.size());
        assertTrue(bodies.get(1), bodies.get(1).endsWith(",\"isTemp\":true}"));

        memberInfo(false);
        Replies.await(() -> bodies.size() == 3);
        // With needSave false the call gets no saved reply, and the third callback carries a
        // NetworkException.
        assertTrue(errors.get(2) instanceof NetworkException);
    }

    @Test
    public void anExpiredLoginIsRefreshedAndTheRequestSentAgain() {
        long id = SignUp.as("13900000889");
        String expired = TempStorage.getAccessToken();
        // Revoking the token on the server makes the next call fail as expired. The client must
        // get a new token and send the request again before onResponse is reached.
        Server.store().revoke(expired);

        final List<PersonBaseInfo> infos = new ArrayList<>();
        UserProfileModel.getBaseInfo(new OnResponseListener<PersonBaseInfo>() {
            @Override
            public void onFailure(Exception exception) {
            }

            @Override
            public void onResponse(PersonBaseInfo info) {
                infos.add(info);
            }
        });
        Replies.await(() -> !infos.isEmpty());
        // The reply belongs to the same user, the stored token has changed, and the server maps
        // the new token back to that user's id.
        assertEquals(id, infos.get(0).getUserId());
        assertNotEquals(expired, TempStorage.getAccessToken());
        assertEquals(Long.valueOf(id), Server.store().userOf(TempStorage.getAccessToken()));
    }
}
