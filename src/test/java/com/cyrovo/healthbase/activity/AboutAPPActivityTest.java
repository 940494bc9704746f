/*
 * Opens the about screen and taps its rows. The first two rows each start a screen, which is then
 * built from the started intent to check which Config address its WebView was given. The third row
 * asks for a market view of the app's package. The second test makes the device resolve nothing
 * for market links and checks that the screen survives the tap.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The about screen (settings' "关于悦康"): know-the-app and user agreement pages, rating in the
 * market.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAPPActivityTest {

    @Test
    public void rowsOpenTheAppPagesAndTheMarket() {
        AboutAPPActivity about = Robolectric.buildActivity(AboutAPPActivity.class).setup().get();

        about.findViewById(R.id.ll_about_TH).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call after a later
        // click sees only that click's start.
        Intent know = shadowOf(about).getNextStartedActivity();
        KnowAPPActivity knowApp = Robolectric.buildActivity(KnowAPPActivity.class, know).setup().get();
        // Robolectric's WebView fetches nothing; getLastLoadedUrl only records the address the
        // screen passed to loadUrl.
        assertEquals(Config.KNOWAPP_URL, shadowOf((WebView) knowApp.findViewById(R.id.knowapp_webview)).getLastLoadedUrl());

        about.findViewById(R.id.useragreement).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        UserAgreementActivity userAgreement = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        assertEquals(Config.USERAGREENEBT_URL, shadowOf((WebView) userAgreement.findViewById(R.id.useragreement_webview)).getLastLoadedUrl());

        about.findViewById(R.id.evaluate).performClick();
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.cyrovo.health", market.getDataString());
    }

    @Test
    public void ratingWithoutAnAppStoreKeepsTheScreen() {
        // this device has no app that opens market: links
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutAPPActivity about = Robolectric.buildActivity(AboutAPPActivity.class).setup().get();
        about.findViewById(R.id.evaluate).performClick();
        // Reaching this line shows the click did not crash, and the screen is still open.
        assertFalse(about.isFinishing());
    }
}
