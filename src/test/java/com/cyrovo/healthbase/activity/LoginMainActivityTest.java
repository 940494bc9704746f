package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {

    @Test
    public void landingOpensFromTheLoginUriAndLeadsToAccountLogin() {
        Host.backgroundService();
        Intent landing = Host.resolved(Utils.loginNavigationIntent());
        assertEquals(LoginMainActivity.class.getName(), landing.getComponent().getClassName());
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class, landing).setup().get();

        activity.findViewById(R.id.tv_account_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Config.INTENT_URI_LOGIN, next.getData());
        assertEquals(LoginNavigationActivity.class.getName(), Host.resolved(next).getComponent().getClassName());
        Robolectric.buildActivity(LoginNavigationActivity.class, Host.resolved(next)).setup();
    }
}
