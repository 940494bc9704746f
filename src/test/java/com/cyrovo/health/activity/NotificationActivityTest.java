/*
 * Drives NotificationActivity against the test server: a user is signed up, the network callback
 * is fired, and the test waits for the fetched notifications to fill both tab lists. A tap, a long
 * press with its confirmation, and the toolbar action then follow in that order, each checked on
 * the screen (rows, unread badges, started screens) and in the server's stored list. The list
 * helper reaches each tab's RecyclerView through the pager's adapter and lays it out so its rows
 * exist. The second test starts the screen with a "select" extra and checks which page the pager
 * opens on.
 */
package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.R;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * The notification centre: the list the server holds, fetched, split into the feature and family
 * tabs, read one by one and all at once, deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * Takes the tab's fragment from the pager adapter, finds its notification list and runs a
     * fresh measure and layout, so rows for items that arrived since the last pass are attached
     * and getChildCount matches what was fetched.
     */
    private static RecyclerView list(NotificationActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View page = ((android.support.v4.app.Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab)).getView();
        RecyclerView list = page.findViewById(R.id.rlv_notification);
        // A spec of 0 is UNSPECIFIED with size 0; the 5000-pixel-tall layout that follows is room
        // enough for every row of these short lists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void listIsFetchedReadAndDeleted() {
        long user = SignUp.as("13600000001");
        final NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // the network is (back) up
        centre.onNetworkAvailable();
        // Tab 0 (feature) shows two rows and tab 1 (family) one, so the server held three
        // notifications; the feature badge counts the two unread ones.
        Replies.await(() -> list(centre, 0).getChildCount() == 2);
        assertEquals(1, list(centre, 1).getChildCount());
        TextView unread = centre.findViewById(R.id.tv_feature_num);
        assertEquals("2", unread.getText().toString());

        // a tap reads it (here and on the server) and opens its page
        list(centre, 0).getChildAt(0).performClick();
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(HealthNewsWebActivity.class.getName(), page.getComponent().getClassName());
        // Reading one feature notification lowers the badge from 2 to 1.
        assertEquals("1", unread.getText().toString());
        // The user's live list on the server is polled, because the read flag reaches it
        // asynchronously.
        final List<Map<String, Object>> held = Server.store().list(user, "shell.notifications");
        Replies.await(() -> held.stream().filter(n -> Boolean.TRUE.equals(n.get("IsRead"))).count() == 1);

        // a long press asks, the confirmation deletes
        list(centre, 0).getChildAt(0).performLongClick();
        // The long press starts a confirmation screen for a result; the next line answers it as
        // confirmed, with RESULT true.
        Intent ask = shadowOf(centre).getNextStartedActivityForResult().intent;
        shadowOf(centre).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("RESULT", true));
        // Three held minus the deleted one leaves two on the server, and one row in the feature
        // tab.
        Replies.await(() -> held.size() == 2);
        assertEquals(1, list(centre, 0).getChildCount());

        // "全部已读"
        centre.findViewById(R.id.toolBarRightTextView).performClick();
        // Runs the work the click posted to the main looper before the badges and button are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, unread.getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.tv_family_num).getVisibility());
        // With nothing left unread, both badges are hidden and the action is disabled.
        assertFalse(centre.findViewById(R.id.toolBarRightTextView).isEnabled());
    }

    @Test
    public void pushOpensTheFamilyTab() {
        SignUp.as("13600000002");
        // A "select" value of 2 is expected to open pager page 1, the family tab.
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class,
                new Intent().putExtra("select", 2)).setup().get();
        assertEquals(1, ((ViewPager) centre.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(centre.findViewById(R.id.tv_family).isShown());
    }
}
