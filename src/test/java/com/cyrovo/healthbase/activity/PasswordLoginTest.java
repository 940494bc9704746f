/*
 * Logs in on LoginNavigationActivity against the test server, with accounts made by SignUp and
 * then logged out through Host.logOut. A correct login finishes the screen, opens
 * INTENT_URI_APP_MAIN, and sends the login broadcast. It also leaves the access token bound to the
 * user on the server, signs in the chat account, and saves the user in the local Realm database.
 * Wrong or badly formed input ends in toasts, and an account from SignUp.withoutWeChat gets a
 * popup that starts WXEntryActivity for KEY_WX_BIND. The static logIn is shared with
 * PasswordResetTest.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.wxapi.WXEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.PersonBaseInfo;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalUserPrifile;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nimlib.NimCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** Account and password login on LoginNavigationActivity. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    /**
     * Fills in account and password and presses next, then returns without waiting, so each caller
     * awaits the result it expects.
     */
    static LoginNavigationActivity logIn(String account, String password) {
        // LoginNavigationActivity binds BackgroundService, so the service is registered before the
        // screen is built.
        Host.backgroundService();
        // the app's start has its anonymous token (its late reply would replace the login's token)
        Host.await(() -> !"none".equals(TempStorage.getAnmousAccessToken()));
        LoginNavigationActivity activity = Robolectric.buildActivity(LoginNavigationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txt_account)).setText(account);
        ((EditText) activity.findViewById(R.id.txt_password)).setText(password);
        activity.findViewById(R.id.img_login_next).performClick();
        return activity;
    }

    @Test
    public void passwordLoginSavesTheLoginAndOpensMain() {
        long id = SignUp.as("13800000002", "secret1");
        // SignUp leaves the new account signed in, so it is logged out first to make the login
        // below the one under test.
        Host.logOut();
        LoginNavigationActivity activity = logIn("13800000002", "secret1");

        // The screen finishes only after a successful reply, so the started intent and broadcast
        // are read after this wait.
        Host.await(activity::isFinishing);
        assertEquals(Config.INTENT_URI_APP_MAIN, shadowOf(activity).getNextStartedActivity().getData());
        // Host.logOut cleared earlier broadcasts, so index 0 is the first one the login sent.
        assertEquals("com.cyrovo.health.login.in", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // The server's store maps the token the app now holds back to the signed-up user's id.
        assertEquals(Long.valueOf(id), Server.store().userOf(TempStorage.getAccessToken()));
        PersonBaseInfo login = NetworkHelper.instance().getmLoginResponse().getData();
        assertEquals("13800000002", login.getPhone());
        assertNotNull(login.getChatAccount());
        // the login broadcast signs the IM account in
        Host.await(() -> NIMUtils.getInstance().isIMLogined());
        assertEquals(login.getChatAccount(), NimCloud.get().getAccount());
        // The logged-in user is also saved as the first LocalUserPrifile in the Realm database.
        assertEquals(id, DbManager.getInstance().initRealm().where(LocalUserPrifile.class).findFirst().getId());
    }

    @Test
    public void wrongOrMalformedInputIsRefused() {
        SignUp.as("13800000003", "secret1");
        Host.logOut();
        LoginNavigationActivity activity = logIn("13800000003", "wrong1");
        // The refusal comes from the server's reply, so its toast is awaited and no login must be
        // left behind.
        Host.await(() -> "账号或密码错误".equals(Host.toast()));
        assertFalse(NetworkHelper.instance().isLogin());

        ((EditText) activity.findViewById(R.id.txt_password)).setText(" ");
        activity.findViewById(R.id.img_login_next).performClick();
        // A toast was already shown above, so toast() is not null here and equals can be called on
        // it directly.
        Host.await(() -> Host.toast().equals("密码格式错误"));
        ((EditText) activity.findViewById(R.id.txt_account)).setText("张三");
        activity.findViewById(R.id.img_login_next).performClick();
        Host.await(() -> Host.toast().equals("号码格式错误，或者该号码不支持"));
    }

    @Test
    public void accountWithoutWeChatIsAskedToBindIt() {
        // This account's login is expected to open the bind popup instead of finishing the screen.
        SignUp.withoutWeChat("13800000004");
        Host.logOut();
        LoginNavigationActivity activity = logIn("13800000004", "pass1234");

        // The popup appears after the server replies, and the user must still not count as logged
        // in.
        Host.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertFalse(NetworkHelper.instance().isLogin());
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's next step starts WXEntryActivity with type KEY_WX_BIND.
        dialog.getContentView().findViewById(R.id.nextStep).performClick();
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("KEY_WX_BIND", bind.getStringExtra("type"));
    }
}
