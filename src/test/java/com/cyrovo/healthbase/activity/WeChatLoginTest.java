package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.health.wxapi.WXEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.fragment.login.BindWXPhoneFragment;
import com.cyrovo.healthbase.fragment.login.LoginByPhoneSetPwdFragment;
import com.cyrovo.healthbase.fragment.login.PwdSetFragment;
import com.cyrovo.healthbase.service.BackgroundService;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;
import com.cyrovo.http.HttpRequest;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

import server.AccountRoutes;
import server.Server;

/**
 * J1: the landing page's WeChat login. WeChat (the sign-in service) is the host's part: the test
 * sends its reply the way WeChat does, through its SDK's messaging, to WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    /** WeChat's reply to the sign-in request: an authorization code for the WeChat user. */
    static Intent weChatReply(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "KEY_WX_LOGIN";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=" + Config.WECHAT_ID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The landing page's WeChat login up to the code reaching the landing page. */
    private static LoginMainActivity signInWithWeChat(String code) {
        // as a person does, after the app has its anonymous token from the start
        Host.await(() -> Server.store().userOf(HttpRequest.getInstance().getHeaderValue("accessToken")) != null);
        ServiceController<BackgroundService> service = Host.backgroundService();
        LoginMainActivity landing = Robolectric.buildActivity(LoginMainActivity.class).setup().get();

        landing.findViewById(R.id.tv_wx_login).performClick();
        Intent request = shadowOf(landing).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("KEY_WX_LOGIN", request.getStringExtra("type"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, request).setup().get().isFinishing());

        Intent reply = weChatReply(code);
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started.getStringExtra("WXCode") == null);
        assertEquals(code, started.getStringExtra("WXCode"));
        service.withIntent(started).startCommand(0, 1);
        return landing;
    }

    @Test
    public void weChatCodeSignsInTheBoundAccountAndOpensMain() {
        long id = ((Number) AccountRoutes.addAccount(Server.store(), "13800000001", "pass123", "union-1").get("id")).longValue();
        // WeChat's sign-in service knows which WeChat user the code it hands out stands for
        Server.store().put("wechat/code/wx-code-1", "union-1");
        LoginMainActivity landing = signInWithWeChat("wx-code-1");

        Host.await(() -> landing.isFinishing());
        Intent main = shadowOf(landing).getNextStartedActivity();
        assertEquals(Config.INTENT_URI_APP_MAIN, main.getData());
        assertEquals(Long.valueOf(id), Server.store().userOf(TempStorage.getAccessToken()));
        assertEquals("com.cyrovo.health.login.in", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    /** J3: a WeChat user with no account signs in by SMS code, sets a password and is registered. */
    @Test
    public void newWeChatUserSignsInBySmsAndSetsAPassword() {
        Server.store().put("wechat/code/wx-code-2", "union-new");
        LoginMainActivity landing = signInWithWeChat("wx-code-2");
        Host.await(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent byPhone = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), byPhone.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, byPhone).setup().get();
        Host.await(() -> activity.findViewById(R.id.obtainVerifyCode) != null);

        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("13700000001");
        activity.findViewById(R.id.obtainVerifyCode).performClick();
        Host.await(() -> Server.store().value("sms/13700000001") != null);
        ((EditText) activity.findViewById(R.id.verifyCode)).setText((String) Server.store().value("sms/13700000001"));
        activity.findViewById(R.id.nextStep).performClick();
        Host.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof LoginByPhoneSetPwdFragment);

        ((EditText) activity.findViewById(R.id.password)).setText("wxpass1");
        activity.findViewById(R.id.confirm).performClick();
        Host.await(() -> activity.findViewById(R.id.layout_register_comp).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.nextStep).performClick();
        assertEquals(Config.INTENT_URI_APP_MAIN, shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("union-new", Server.store().account("13700000001").get("wx"));
        assertEquals("wxpass1", Server.store().account("13700000001").get("password"));
    }

    /** J3: a WeChat account with no phone binds one (BindWXPhoneFragment), then sets a password. */
    @Test
    public void weChatAccountWithoutPhoneBindsOneAndSetsAPassword() {
        Map<String, Object> account = AccountRoutes.addAccount(Server.store(), null, null, "union-7");
        Server.store().put("wechat/code/wx-code-7", "union-7");
        LoginMainActivity landing = signInWithWeChat("wx-code-7");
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
