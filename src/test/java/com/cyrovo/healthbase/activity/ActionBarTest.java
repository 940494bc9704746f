/*
 * Checks on a 360x640 dp xhdpi device, which is 720x1280 px at twice density, that the register
 * page's phone field is laid out below the shared action bar. It checks that the field has a
 * height and that its bottom edge lies inside the window. The field would have no height, or would
 * fall outside the window, if the bar took the whole height.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.fragment.login.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shared action bar (view_actionbar) keeps its height where a screen includes it wrap_content high. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActionBarTest {

    @Test
    public void theRegisterPageShowsItsPhoneFieldBelowTheBar() {
        // visible() attaches the activity to a window, so measure and layout run and the view
        // positions below are real.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        Host.await(() -> activity.findViewById(R.id.register) != null);
        activity.findViewById(R.id.register).performClick();
        Host.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof RegisterFragment);
        View window = activity.getWindow().getDecorView();
        View phone = activity.findViewById(R.id.phoneNumber);
        int[] at = new int[2];
        // getLocationInWindow writes x into at[0] and y into at[1], in pixels from the decor
        // view's top.
        phone.getLocationInWindow(at);
        assertTrue("phone field at " + at[1] + " in a window " + window.getHeight() + " high",
                phone.getHeight() > 0 && at[1] + phone.getHeight() <= window.getHeight());
    }
}
