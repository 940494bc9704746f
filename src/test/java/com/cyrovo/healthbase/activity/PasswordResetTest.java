/*
 * Covers the SMS-code password flows on the test server. FindPwdActivity, from a typed phone, and
 * ChangePassActivity, from the phone stored as PHONENUM, both use passCode. It requests a code,
 * reads it from the server store under "sms/" plus the phone, types it, and returns the intent for
 * PwdResetActivity. newPassword then sets the password on that screen and waits for it to finish.
 * Each test checks the stored password and what follows: a new login after a forgotten password, a
 * logout to INTENT_URI_LOGIN_Main after a change, and toasts for a wrong code or an unknown phone.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.health.activity.MainActivity;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.setting.ChangePassActivity;
import com.cyrovo.healthbase.activity.setting.InPutPassActivity;
import com.cyrovo.healthbase.http.NetworkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/** Forgot password and change password: an SMS code to the phone, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    /** The code step shared by both screens: ask for a code, type what the SMS brought, go on. */
    private static Intent passCode(android.app.Activity activity, String phone) {
        activity.findViewById(R.id.obtainVerifyCode).performClick();
        // The server keeps the code it sent in its store; the test waits for it and types it as if
        // read from the SMS.
        Host.await(() -> Server.store().value("sms/" + phone) != null);
        ((EditText) activity.findViewById(R.id.verifyCode)).setText((String) Server.store().value("sms/" + phone));
        activity.findViewById(R.id.nextStep).performClick();
        // The next screen starts only after the server checks the code, so the started intent is
        // awaited before it is taken.
        Host.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PwdResetActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Types the new password on the reset screen from passCode, confirms, and waits until the
     * screen finishes. Finishing is the sign that the reset reply has been handled.
     */
    private static PwdResetActivity newPassword(Intent reset, String password) {
        PwdResetActivity activity = Robolectric.buildActivity(PwdResetActivity.class, reset).setup().get();
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.confirm).performClick();
        Host.await(activity::isFinishing);
        return activity;
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndLogsIn() {
        SignUp.as("13500000001", "oldpass1");
        Host.logOut();
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.phoneNumber)).setText("13500000001");
        Intent reset = passCode(find, "13500000001");
        // The type extra tells PwdResetActivity which flow it serves: FindPwd here, ChangePass in
        // the change test.
        assertEquals("FindPwd", reset.getStringExtra("type"));

        // Read before the reset so that the wait below can see the anonymous token change.
        String anonymous = TempStorage.getAnmousAccessToken();
        newPassword(reset, "newpass1");
        // The test server's account map holds the password as typed, so it is compared directly.
        assertEquals("newpass1", Server.store().account("13500000001").get("password"));
        // the reset's logout asks for a new anonymous token (its late reply would replace the login's token)
        Host.await(() -> !anonymous.equals(TempStorage.getAnmousAccessToken()));
        // Uses PasswordLoginTest.logIn, which also waits until an anonymous token is held before
        // logging in.
        LoginNavigationActivity login = PasswordLoginTest.logIn("13500000001", "newpass1");
        Host.await(login::isFinishing);
        assertEquals(Config.INTENT_URI_APP_MAIN, shadowOf(login).getNextStartedActivity().getData());
    }

    @Test
    public void wrongCodeOrUnknownPhoneIsRefused() {
        SignUp.withoutWeChat("13500000002");
        Host.logOut();
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.phoneNumber)).setText("13500000002");
        find.findViewById(R.id.obtainVerifyCode).performClick();
        Host.await(() -> Server.store().value("sms/13500000002") != null);
        ((EditText) find.findViewById(R.id.verifyCode)).setText("000000".equals(Server.store().value("sms/13500000002")) ? "111111" : "000000");
        find.findViewById(R.id.nextStep).performClick();
        Host.await(() -> "验证码错误，请重新输入".equals(Host.toast()));
        // A refused code starts no screen, so the queue of started intents is empty.
        assertEquals(null, shadowOf(find).getNextStartedActivity());

        FindPwdActivity unknown = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        ((EditText) unknown.findViewById(R.id.phoneNumber)).setText("13500000009");
        unknown.findViewById(R.id.obtainVerifyCode).performClick();
        Host.await(() -> "该手机号未注册".equals(Host.toast()));
    }

    @Test
    public void signedInUserChangesPasswordAndLogsInAgain() {
        SignUp.as("13500000003", "oldpass1");
        // the main screen the sign-up opened keeps the phone its profile shows
        Robolectric.buildActivity(MainActivity.class).setup();
        // No phone is typed on ChangePassActivity, so the PHONENUM value must be stored before
        // that screen is built.
        Host.await(() -> "13500000003".equals(SharedStorage.getInstance().getValue().getString("PHONENUM", null)));
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        Intent reset = passCode(change, "13500000003");
        assertEquals("ChangePass", reset.getStringExtra("type"));

        PwdResetActivity done = newPassword(reset, "changed1");
        assertEquals("changed1", Server.store().account("13500000003").get("password"));
        // Changing the password logs the user out, and the finished screen opens
        // INTENT_URI_LOGIN_Main.
        assertFalse(NetworkHelper.instance().isLogin());
        assertEquals(Config.INTENT_URI_LOGIN_Main, shadowOf(done).getNextStartedActivity().getData());
    }

    /** InPutPassActivity (nothing in the app starts it) takes an already checked phone and code. */
    @Test
    public void inPutPassSetsTheNewPasswordForAVerifiedCode() {
        SignUp.withoutWeChat("13500000004");
        Host.logOut();
        // The code and its reset purpose are put straight into the store, since this screen is
        // opened with a phone and code that are already taken as checked.
        Server.store().put("sms/13500000004", "123456");
        Server.store().put("sms-purpose/13500000004", "reset");
        FindPwdActivity caller = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        InPutPassActivity.startActivity(caller, "13500000004", "123456");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        InPutPassActivity activity = Robolectric.buildActivity(InPutPassActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.password)).setText("inpass1");
        activity.findViewById(R.id.confirm).performClick();
        // The change reaches the store asynchronously, so the new password is awaited rather than
        // asserted.
        Host.await(() -> "inpass1".equals(Server.store().account("13500000004").get("password")));
    }
}
