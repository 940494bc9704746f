package com.netease.nim.demo.thchange.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrovo.health.testing.Replies;
import com.netease.nim.demo.thchange.ImUser;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * IM login after the app's login, with the IM account the server issued, and the end of it when the
 * IM cloud logs the account out elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class NIMUtilsTest {

    @Test
    public void loginBroadcastLogsInAndKickOutCallsTheHandler() {
        // the sign-up sends the app's login broadcast
        ImUser user = ImUser.signIn();
        Replies.await(() -> NIMUtils.getInstance().isIMLogined());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(user.chatAccount, NimCloud.get().getAccount());

        final boolean[] kicked = {false};
        NIMUtils.getInstance().setKickOutHandler(() -> kicked[0] = true);
        NimCloud.get().kickOut(user.chatAccount);
        assertTrue(kicked[0]);
        assertFalse(NIMUtils.getInstance().isIMLogined());
        assertEquals(StatusCode.KICKOUT, NIMUtils.currentStatusCode);
    }

    @Test
    public void requestLoginInfoAsksTheServerForTheAccount() {
        ImUser user = ImUser.signIn();
        // the IM login ends (the app's IM logout, as its logout broadcast makes it)
        NIMUtils.getInstance().loginOutIM();
        NIMUtils.getInstance().requestLoginInfo();
        Replies.await(() -> NIMUtils.getInstance().isIMLogined());
        assertEquals(user.chatAccount, NimCloud.get().getAccount());
    }

    @Test
    public void aTokenTheServerDidNotIssueIsRefused() {
        ImUser user = ImUser.signIn();
        // the IM login ends (the app's IM logout, as its logout broadcast makes it)
        NIMUtils.getInstance().loginOutIM();
        NIMUtils.getInstance().loginNIM(user.chatAccount, "not-the-token");
        assertFalse(NIMUtils.getInstance().isIMLogined());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }
}
