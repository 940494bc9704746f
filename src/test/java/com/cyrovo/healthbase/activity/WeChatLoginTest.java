package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.health.wxapi.WXEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.service.BackgroundService;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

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

    @Test
    public void weChatCodeSignsInTheBoundAccountAndOpensMain() {
        long id = ((Number) AccountRoutes.addAccount(Server.store(), "13800000001", "pass123", "union-1").get("id")).longValue();
        // WeChat's sign-in service knows which WeChat user the code it hands out stands for
        Server.store().put("wechat/code/wx-code-1", "union-1");
        ServiceController<BackgroundService> service = Host.backgroundService();
        LoginMainActivity landing = Robolectric.buildActivity(LoginMainActivity.class).setup().get();

        landing.findViewById(R.id.tv_wx_login).performClick();
        Intent request = shadowOf(landing).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("KEY_WX_LOGIN", request.getStringExtra("type"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, request).setup().get().isFinishing());

        Intent reply = weChatReply("wx-code-1");
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        Intent code;
        do {
            code = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (code.getStringExtra("WXCode") == null);
        assertEquals("wx-code-1", code.getStringExtra("WXCode"));
        service.withIntent(code).startCommand(0, 1);

        Host.await(() -> landing.isFinishing());
        Intent main = shadowOf(landing).getNextStartedActivity();
        assertEquals(Config.INTENT_URI_APP_MAIN, main.getData());
        assertEquals(Long.valueOf(id), Server.store().userOf(TempStorage.getAccessToken()));
        assertEquals("com.cyrovo.health.login.in", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
