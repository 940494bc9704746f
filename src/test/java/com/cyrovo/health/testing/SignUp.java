package com.cyrovo.health.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.health.wxapi.WXEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.healthbase.activity.LoginMainActivity;
import com.cyrovo.healthbase.fragment.login.LoginByPhoneSetPwdFragment;
import com.cyrovo.healthbase.fragment.login.RegSuccessFragment;
import com.cyrovo.healthbase.fragment.login.RegisterFragment;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.service.BackgroundService;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.Server;

/**
 * A new user signed up as a person does it: the landing page's WeChat login, then the phone, the
 * SMS code the server stand-in sent (read from its store, as the person reads the phone) and a
 * password. WeChat is outside: its sign-in service's reply is sent to WXEntryActivity through
 * WeChat's SDK messaging. The app then holds what its own sign-up keeps (tokens, login reply,
 * profile, IM account, the bound WeChat) and has opened the main screen.
 */
public final class SignUp {
    private SignUp() {
    }

    /** Returns the new user's id. */
    public static long as(String phone, String password) {
        // WeChat's sign-in service: the code it hands out stands for a new WeChat user
        Server.store().put("wechat/code/wx-" + phone, "union-" + phone);
        LoginMainActivity landing = withWeChat("wx-" + phone);

        // no account has this WeChat user: the landing page asks for a phone
        Replies.await(() -> shadowOf(landing).peekNextStartedActivity() != null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        Replies.await(() -> activity.findViewById(R.id.obtainVerifyCode) != null);
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(phone);
        activity.findViewById(R.id.obtainVerifyCode).performClick();
        Replies.await(() -> Server.store().value("sms/" + phone) != null);
        ((EditText) activity.findViewById(R.id.verifyCode)).setText((String) Server.store().value("sms/" + phone));
        activity.findViewById(R.id.nextStep).performClick();
        Replies.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof LoginByPhoneSetPwdFragment);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.confirm).performClick();
        Replies.await(() -> activity.findViewById(R.id.layout_register_comp).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.nextStep).performClick();
        // the person is on the main screen now: the screens a test opens next are its own
        Intent main = shadowOf(activity).getNextStartedActivity();
        if (main == null || !Config.INTENT_URI_APP_MAIN.equals(main.getData())) {
            throw new AssertionError("the sign-up did not open the main screen: " + main);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return NetworkHelper.instance().getmLoginResponse().getData().getUserId();
    }

    public static long as(String phone) {
        return as(phone, "pass1234");
    }

    /**
     * A new user signed up on the login screen's register page instead, whose account has no
     * WeChat bound (the main screen sends such an account back to the login, to bind one).
     */
    public static long withoutWeChat(String phone) {
        Replies.await(() -> !"none".equals(TempStorage.getAnmousAccessToken()));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Replies.await(() -> activity.findViewById(R.id.register) != null);
        activity.findViewById(R.id.register).performClick();
        Replies.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof RegisterFragment);
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(phone);
        activity.findViewById(R.id.obtainVerifyCode).performClick();
        Replies.await(() -> Server.store().value("sms/" + phone) != null);
        ((EditText) activity.findViewById(R.id.verifyCode)).setText((String) Server.store().value("sms/" + phone));
        ((EditText) activity.findViewById(R.id.password)).setText("pass1234");
        activity.findViewById(R.id.register).performClick();
        Replies.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof RegSuccessFragment
                && NetworkHelper.instance().getmLoginResponse() != null);
        // the health-information wizard the success page opened is not among a test's own starts
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return NetworkHelper.instance().getmLoginResponse().getData().getUserId();
    }

    /**
     * The landing page's WeChat login, up to WeChat's code reaching the app's BackgroundService,
     * which the landing page binds (as Android would create it for that binding).
     */
    public static LoginMainActivity withWeChat(String code) {
        Application app = RuntimeEnvironment.getApplication();
        // as a person does, once the app's start has its anonymous token (its late reply would
        // replace the new user's token)
        Replies.await(() -> !"none".equals(TempStorage.getAnmousAccessToken()));
        Intent bind = new Intent(app, BackgroundService.class);
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, BackgroundService.class), service.get().onBind(bind));
        LoginMainActivity landing = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        landing.findViewById(R.id.tv_wx_login).performClick();
        Intent request = shadowOf(landing).getNextStartedActivity();
        if (!"KEY_WX_LOGIN".equals(request.getStringExtra("type")) || !Robolectric.buildActivity(WXEntryActivity.class, request).setup().get().isFinishing()) {
            throw new AssertionError("the landing page did not ask WeChat for a sign-in: " + request);
        }
        Robolectric.buildActivity(WXEntryActivity.class, weChatReply(code)).setup();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started.getStringExtra("WXCode") == null);
        if (!code.equals(started.getStringExtra("WXCode"))) {
            throw new AssertionError("WeChat's code did not reach the service: " + started);
        }
        service.withIntent(started).startCommand(0, 1);
        return landing;
    }

    /** WeChat's reply to the sign-in request (an authorization code), as its SDK hands it to the app. */
    public static Intent weChatReply(String code) {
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
}
