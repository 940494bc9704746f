/*
 * Checks two routes into web pages. The first resolves Config.INTENT_URI_VIP_UNABLEWORKFLOW for a
 * non-member with SERVICE_ITEMID "2" and checks that the item URL is loaded. It then calls, by
 * reflection, the methods of the JavaScript interface registered as "external", as the page's
 * script would, and expects showing the combo list to start VipServiceGroupComboListActivity. The
 * second resolves the ShowWebUrl action and checks that its URL extra is what the web view loads.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The "service not usable" page: the service item's page, whose script learns the user is no
 * member and opens the package list; and the generic web page.
 */
@RunWith(RobolectricTestRunner.class)
public class UnAbleWorkflowActivityTest {

    @Test
    public void showsTheItemPageToANonMember() throws Exception {
        VipUser.signIn("13900000021");
        // The VIP flag is cleared before the page is built; isServiceGroupExpires is expected to
        // answer true for this non-member.
        UserProfile.INSTANCE.setVip(false);
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_VIP_UNABLEWORKFLOW).putExtra("SERVICE_ITEMID", "2");
        assertEquals(UnAbleWorkflowActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);

        UnAbleWorkflowActivity page = Robolectric.buildActivity(UnAbleWorkflowActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.prediagnose_webview);
        // The loaded URL is Config.MEMBERSERVICE_ITEMURL with the SERVICE_ITEMID extra appended as
        // given, for example "2".
        assertEquals(Config.MEMBERSERVICE_ITEMURL + "2", shadowOf(web).getLastLoadedUrl());
        // The interface object's class is not named in the test, so its methods are looked up and
        // invoked by reflection, and the boolean result is cast from Object.
        Object external = shadowOf(web).getJavascriptInterface("external");
        assertTrue((Boolean) external.getClass().getMethod("isServiceGroupExpires").invoke(external));
        Method list = external.getClass().getMethod("showServiceGroupComoboListView");
        list.invoke(external);
        assertEquals(VipServiceGroupComboListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showWebUrlLoadsTheGivenPage() {
        // the chat's cards open it by its action
        Intent open = new Intent("com.cyrovo.health.ShowWebUrl")
                .putExtra("URL", Config.SERVICE_PACKAGE_AGREEMENT).putExtra("TITLE", "协议");
        assertEquals(ShowWebUrlActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ShowWebUrlActivity page = Robolectric.buildActivity(ShowWebUrlActivity.class, open).setup().get();
        // This page's web view uses the same view id as the item page, and the URL it loads must
        // be the URL extra unchanged.
        assertEquals(Config.SERVICE_PACKAGE_AGREEMENT, shadowOf((WebView) page.findViewById(R.id.prediagnose_webview)).getLastLoadedUrl());
    }
}
