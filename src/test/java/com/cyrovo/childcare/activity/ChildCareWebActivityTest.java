/*
 * Opens the child-care web portal through its public openUrl entry and checks the URL it loads and
 * two calls on its JavaScript bridge. open starts the portal from a bare host activity and builds
 * the portal from the intent that was started, so each test sees the extras openUrl sets. bridge
 * fetches the object that the WebView exposes to the page as external.
 */
package com.cyrovo.childcare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.cyrovo.childcare.R;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The child-care portal: the page Config names for the user, whose "add baby" opens the form and
 * whose login asks a logged-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildCareWebActivityTest {

    private static ChildCareWebActivity open(long hospitalId, boolean subscribed) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument is empty; hospitalId and subscribed decide which URL the portal
        // loads.
        ChildCareWebActivity.openUrl(host, "", hospitalId, subscribed);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ChildCareWebActivity.class, intent).setup().get();
    }

    private static Object bridge(ChildCareWebActivity portal) {
        return shadowOf((WebView) portal.findViewById(R.id.ww_child_care)).getJavascriptInterface("external");
    }

    @Test
    public void opensTheUsersPageAndItsAddBabyOpensTheForm() {
        SignedIn me = SignedIn.as("13900000411");
        ChildCareWebActivity portal = open(3, false);
        // When not subscribed, the URL template takes the hospital id first and then the user id.
        assertEquals(String.format(Config.TEST_CHILD_CARE_URL, 3, me.id),
                shadowOf((WebView) portal.findViewById(R.id.ww_child_care)).getLastLoadedUrl());

        ((ChildCareWebActivity.JsInteration) bridge(portal)).addBaby();
        // addBaby must start the add-child form for a result, with needFinish set.
        ShadowActivity.IntentForResult form = shadowOf(portal).getNextStartedActivityForResult();
        assertEquals(AddChildActivity.class.getName(), form.intent.getComponent().getClassName());
        assertTrue(form.intent.getBooleanExtra("needFinish", false));
    }

    @Test
    public void opensTheBookingPageAndAsksALoggedOutUserToLogIn() {
        // No user is signed in here, so the subscribed page is formatted with whatever user id
        // TempStorage holds.
        ChildCareWebActivity portal = open(0, true);
        assertEquals(String.format(Config.TEST_CHILD_CARE_SUBSCRIBED_URL, TempStorage.getUserID()),
                shadowOf((WebView) portal.findViewById(R.id.ww_child_care)).getLastLoadedUrl());

        ((ChildCareWebActivity.JsInteration) bridge(portal)).childcareLogin();
        ShadowActivity.IntentForResult login = shadowOf(portal).getNextStartedActivityForResult();
        assertEquals(Config.INTENT_URI_LOGIN_Main, login.intent.getData());
        // The login screen is started for a result with request code 5.
        assertEquals(5, login.requestCode);
    }
}
