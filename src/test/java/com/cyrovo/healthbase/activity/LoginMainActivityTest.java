/*
 * Checks the routing between the two login screens. Utils.loginNavigationIntent resolves through
 * the manifest's filters to LoginMainActivity. Its account-login button sends
 * Config.INTENT_URI_LOGIN, which resolves to LoginNavigationActivity. LoginNavigationActivity
 * shows tv_login_wx_account only when a package is installed, and tapping it starts a screen with
 * type KEY_WX_LOGIN.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {

    @Test
    public void landingOpensFromTheLoginUriAndLeadsToAccountLogin() {
        // These screens bind BackgroundService, so it is created and registered for binding before
        // any screen is built.
        Host.backgroundService();
        // Host.resolved gives the intent an explicit class from the manifest, as the system would
        // when the app starts it.
        Intent landing = Host.resolved(Utils.loginNavigationIntent());
        assertEquals(LoginMainActivity.class.getName(), landing.getComponent().getClassName());
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class, landing).setup().get();

        activity.findViewById(R.id.tv_account_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Config.INTENT_URI_LOGIN, next.getData());
        // The data URI alone picks the target, so the intent is resolved again before the screen
        // is built from it.
        assertEquals(LoginNavigationActivity.class.getName(), Host.resolved(next).getComponent().getClassName());
        LoginNavigationActivity login = Robolectric.buildActivity(LoginNavigationActivity.class, Host.resolved(next)).setup().get();
        // No extra package is installed in this test, so the WX-login entry is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.tv_login_wx_account).getVisibility());
    }

    @Test
    public void passwordScreenOffersWeChatLoginWhenWeChatIsInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering this package in the shadow package manager is the only change from the first
        // test, and it is what turns the WX-login entry visible.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Host.backgroundService();
        LoginNavigationActivity login = Robolectric.buildActivity(LoginNavigationActivity.class).setup().get();
        View weChatLogin = login.findViewById(R.id.tv_login_wx_account);
        assertEquals(View.VISIBLE, weChatLogin.getVisibility());
        weChatLogin.performClick();
        assertEquals("KEY_WX_LOGIN", shadowOf(login).getNextStartedActivity().getStringExtra("type"));
    }
}
