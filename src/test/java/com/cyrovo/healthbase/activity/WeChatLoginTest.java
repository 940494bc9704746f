package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.wxapi.WXEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.fragment.login.BindWXPhoneFragment;
import com.cyrovo.healthbase.fragment.login.PwdSetFragment;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.AccountRoutes;
import server.Server;

/**
 * The landing page's WeChat login. WeChat (the sign-in service) is the host's part: the test
 * sends its reply the way WeChat does, through its SDK's messaging, to WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void weChatCodeSignsInTheBoundAccountAndOpensMain() {
        long id = SignUp.as("13800000001", "pass123");
        Host.logOut();
        // WeChat's sign-in service knows which WeChat user the code it hands out stands for
        Server.store().put("wechat/code/wx-code-1", "union-13800000001");
        LoginMainActivity landing = SignUp.withWeChat("wx-code-1");

        Host.await(() -> landing.isFinishing());
        Intent main = shadowOf(landing).getNextStartedActivity();
        assertEquals(Config.INTENT_URI_APP_MAIN, main.getData());
        assertEquals(Long.valueOf(id), Server.store().userOf(TempStorage.getAccessToken()));
        assertEquals("com.cyrovo.health.login.in", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    /** A WeChat user with no account signs in by SMS code, sets a password and is registered (SignUp's steps). */
    @Test
    public void newWeChatUserSignsInBySmsAndSetsAPassword() {
        long id = SignUp.as("13700000001", "wxpass1");
        assertEquals("union-13700000001", Server.store().account("13700000001").get("wx"));
        assertEquals("wxpass1", Server.store().account("13700000001").get("password"));
        assertEquals(Long.valueOf(id), Server.store().userOf(TempStorage.getAccessToken()));
    }

    /** A signed-up user signs in by SMS code from another WeChat; after a wrong code the right one goes through. */
    @Test
    public void smsLoginGoesThroughWithTheRightCodeAfterAWrongOne() {
        long id = SignUp.as("13700000002");
        Server.store().put("wechat/code/wx-code-8", "union-8");
        LoginMainActivity landing = SignUp.withWeChat("wx-code-8");
        Host.await(() -> shadowOf(landing).peekNextStartedActivity() != null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        Host.await(() -> activity.findViewById(R.id.obtainVerifyCode) != null);
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("13700000002");
        activity.findViewById(R.id.obtainVerifyCode).performClick();
        Host.await(() -> Server.store().value("sms/13700000002") != null);
        String code = (String) Server.store().value("sms/13700000002");
        ((EditText) activity.findViewById(R.id.verifyCode)).setText(code.equals("000000") ? "000001" : "000000");
        activity.findViewById(R.id.nextStep).performClick();
        Host.await(() -> "验证码错误，请重新输入".equals(((TextView) activity.findViewById(R.id.error_message)).getText().toString())
                && activity.findViewById(R.id.nextStep).isEnabled());

        ((EditText) activity.findViewById(R.id.verifyCode)).setText(code);
        activity.findViewById(R.id.nextStep).performClick();
        Host.await(activity::isFinishing);
        assertEquals(Config.INTENT_URI_APP_MAIN, shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("union-8", Server.store().account("13700000002").get("wx"));
        assertEquals(Long.valueOf(id), Server.store().userOf(TempStorage.getAccessToken()));
    }

    /** A WeChat account with no phone binds one (BindWXPhoneFragment), then sets a password. */
    @Test
    public void weChatAccountWithoutPhoneBindsOneAndSetsAPassword() {
        // an account the app cannot make (a new WeChat user gets none before the phone step)
        Map<String, Object> account = AccountRoutes.addAccount(Server.store(), null, null, "union-7");
        Server.store().put("wechat/code/wx-code-7", "union-7");
        LoginMainActivity landing = SignUp.withWeChat("wx-code-7");
        Host.await(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent bindPhone = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginViewModel.STATE.STATE_WX_BINDPHONE, bindPhone.getSerializableExtra("STATE"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, bindPhone).setup().get();
        Host.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof BindWXPhoneFragment);

        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("13700000007");
        activity.findViewById(R.id.obtainVerifyCode).performClick();
        Host.await(() -> Server.store().value("sms/13700000007") != null);
        ((EditText) activity.findViewById(R.id.verifyCode)).setText((String) Server.store().value("sms/13700000007"));
        activity.findViewById(R.id.nextStep).performClick();
        // the account has no password yet: the server asks for one
        Host.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof PwdSetFragment);
        ((EditText) activity.findViewById(R.id.password)).setText("wxpass7");
        activity.findViewById(R.id.confirm).performClick();

        Host.await(activity::isFinishing);
        assertEquals(Config.INTENT_URI_APP_MAIN, shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("13700000007", account.get("phone"));
        assertEquals("wxpass7", account.get("password"));
        assertEquals(account.get("id"), Server.store().userOf(TempStorage.getAccessToken()));
    }
}
