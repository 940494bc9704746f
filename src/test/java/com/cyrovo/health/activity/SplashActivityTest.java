/*
 * Follows the launch path: afterSplash builds SplashActivity, fires the system UI visibility
 * callback and the video's completion listener by hand, asserts the splash finishes and returns
 * the intent it started. Each test sets stored state first and checks where that intent leads.
 * With nothing stored, it leads to the guide, whose last page starts the login URI and writes
 * FIRSTLOAD as false. With FIRSTLOAD false and a stored login, after a process restart, it leads
 * to MainActivity. With FIRSTLOAD false and no login, it leads to the login URI.
 */
package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.VideoView;

import com.cyrovo.core.Config;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.health.R;
import com.cyrovo.health.STHApplication;
import com.cyrovo.health.testing.FreshProcess;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, from the manifest's application and launcher: the splash video ends (the host's
 * part) and the app routes by what it has stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Shows the splash, ends its video as a device would, and returns the screen it starts.
     */
    private static Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The system reports the full-screen flags the splash asked for; the splash then lays out.
        splash.getWindow().getDecorView().dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        VideoView video = splash.findViewById(R.id.video_view);
        // Calls the completion listener the splash set on its VideoView, as the player would when
        // the video ends; the splash routes only after this.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageStartsLoginLanding() {
        // Confirms the manifest's application class is the one running, so routing runs under it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof STHApplication);
        Intent next = afterSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // The guide has three pages; on the last, index 2, the page indicator is made INVISIBLE.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.indicator).getVisibility());
        // The last page's view comes from the guide's own page list, and its button leads to
        // login.
        View lastPage = guide.mPages.get(2);
        lastPage.findViewById(R.id.try_it_now).performClick();

        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, login.getAction());
        assertEquals(Config.INTENT_URI_LOGIN_Main, login.getData());
        // The default of true means a false result proves the guide stored the flag.
        assertFalse(SharedStorage.getInstance().getValue().getBoolean("FIRSTLOAD", true));
    }

    @Test
    public void storedLoginStartsMain() {
        // Marks the guide as already seen so the splash routes past it.
        SharedStorage.getInstance().putBoolean("FIRSTLOAD", false).commit();
        SignUp.as("13800000005");
        // The restart comes after the flag and login are stored, so the splash starts from that
        // stored state.
        FreshProcess.restart();
        Intent next = afterSplash();
        assertEquals("com.cyrovo.health.activity.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void laterRunWithoutLoginStartsLoginLanding() {
        SharedStorage.getInstance().putBoolean("FIRSTLOAD", false).commit();
        Intent next = afterSplash();
        assertEquals(Config.INTENT_URI_LOGIN_Main, next.getData());
    }
}
