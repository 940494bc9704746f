package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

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

    private static Intent resolved(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @Test
    public void landingOpensFromTheLoginUriAndLeadsToAccountLogin() {
        Intent landing = resolved(Utils.loginNavigationIntent());
        assertEquals(LoginMainActivity.class.getName(), landing.getComponent().getClassName());
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class, landing).setup().get();

        activity.findViewById(R.id.tv_account_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Config.INTENT_URI_LOGIN, next.getData());
        assertEquals(LoginNavigationActivity.class.getName(), resolved(next).getComponent().getClassName());
        Robolectric.buildActivity(LoginNavigationActivity.class, resolved(next)).setup();
    }
}
