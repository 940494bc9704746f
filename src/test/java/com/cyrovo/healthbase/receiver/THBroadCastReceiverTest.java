/*
 * Delivers an "AbnormalLogin" push notification and checks two cases. With a screen in the
 * foreground, the app drops the login and starts KickOutDialog, whose confirm button opens the
 * login URI and finishes the dialog. With the only screen stopped, nothing starts and the login
 * stays. A further test clears the cached profile and login reply, marks the health info
 * incomplete, and sends the login broadcast; it expects CompleteHealthActivity to be started.
 */
package com.cyrovo.healthbase.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.AboutAPPActivity;
import com.cyrovo.healthbase.activity.CompleteHealthActivity;
import com.cyrovo.healthbase.dialog.KickOutDialog;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalUserPrifile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import io.realm.Realm;

/**
 * Kick-out (an "AbnormalLogin" push restarts the app) and the health-info wizard after login.
 */
@RunWith(RobolectricTestRunner.class)
public class THBroadCastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The Type=AbnormalLogin extra selects the kick-out handling. Idling the looper lets the
     * receiver run before the test inspects started activities.
     */
    private void pushAbnormalLogin() {
        PushServiceFactory.getCloudPushService().deliverNotification(app, "账号异常", "您的账号已在其他设备登录",
                Collections.singletonMap("Type", "AbnormalLogin"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void abnormalLoginPushOpensKickOutWhichLeadsToLogin() {
        SignUp.as("13700000001");
        // A resumed activity is the condition that separates this case from the background case,
        // where the screen is paused and stopped first.
        Robolectric.buildActivity(AboutAPPActivity.class).setup();
        pushAbnormalLogin();

        Intent kick = shadowOf(app).getNextStartedActivity();
        assertEquals(KickOutDialog.class.getName(), kick.getComponent().getClassName());
        // The login is already dropped when the dialog is started, before the user confirms
        // anything.
        assertFalse(NetworkHelper.instance().isLogin());
        KickOutDialog dialog = Robolectric.buildActivity(KickOutDialog.class, kick).setup().get();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(Config.INTENT_URI_LOGIN_Main, shadowOf(dialog).getNextStartedActivity().getData());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void abnormalLoginInTheBackgroundKeepsTheLogin() {
        SignUp.as("13700000002");
        ActivityController<AboutAPPActivity> screen = Robolectric.buildActivity(AboutAPPActivity.class).setup();
        // Pausing and stopping the only screen leaves no foreground activity, so the same push
        // must start nothing.
        screen.pause().stop();
        pushAbnormalLogin();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(NetworkHelper.instance().isLogin());
    }

    @Test
    public void loginWithAnIncompleteProfileOpensTheHealthInfoWizard() {
        long user = SignUp.as("13700000003");
        // a start with a stored login (no login reply held, none in the profile cache the app
        // rebuilds it from) of a user whose profile is not complete
        Realm cache = DbManager.getInstance().initRealm();
        cache.beginTransaction();
        cache.where(LocalUserPrifile.class).findAll().deleteAllFromRealm();
        cache.commitTransaction();
        NetworkHelper.instance().setmLoginResponse(null);
        // The incomplete flag is stored under this user's id, which is what makes the wizard the
        // expected destination.
        TempStorage.saveIsHealthComplete(user, false);
        // The broadcast is only handled when the main looper is idled, so the next started
        // activity is read after the idle call.
        app.sendBroadcast(new Intent("com.cyrovo.health.login.in"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CompleteHealthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
