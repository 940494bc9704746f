/*
 * Drives the message centre in Robolectric for one newly signed-up user. The centre's system badge
 * must show two unread, and the service list must show one notice. That notice is opened, then
 * deleted. Then the centre's first right-hand control marks everything read. Each step is checked
 * twice: on screen, and in the user's "shell.notices" list in the server store. The checks poll
 * through Replies.await, because the screens fill from replies that arrive later.
 */
package com.cyrovo.health.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.R;
import com.cyrovo.health.testing.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * The message centre behind the main screen's bell: unread counts per kind, a kind's list, read
 * and delete, all read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageMainActivityTest {

    /**
     * A measure spec of 0 is UNSPECIFIED with size 0. The 1080x5000 layout then gives the
     * RecyclerView room to attach its rows as children. The helper is called again on every poll,
     * so rows bound after an earlier call are laid out too.
     */
    private static RecyclerView list(ServiceMessageListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_message_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void unreadCountsListsReadDeleteAndAllRead() {
        long user = SignUp.as("13400000001");
        final MessageMainActivity centre = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        final TextView systemUnread = centre.findViewById(R.id.layout_system_message).findViewById(R.id.tv_un_read);
        Replies.await(() -> "2".equals(systemUnread.getText().toString()));

        centre.findViewById(R.id.layout_service_message).performClick();
        // The intent the centre fired is replayed to build the list screen, so any extras the
        // centre put on it reach that screen.
        Intent open = shadowOf(centre).getNextStartedActivity();
        final ServiceMessageListActivity service = Robolectric.buildActivity(ServiceMessageListActivity.class, open).setup().get();
        Replies.await(() -> list(service).getChildCount() == 1);
        list(service).getChildAt(0).performClick();
        // The awaits below read this same list object again on every poll.
        final List<Map<String, Object>> held = Server.store().list(user, "shell.notices");
        // Tapping the only row must leave exactly one stored notice with read set to true.
        Replies.await(() -> held.stream().filter(n -> Boolean.TRUE.equals(n.get("read"))).count() == 1);
        list(service).getChildAt(0).performLongClick();
        // After the long click, the stored list must hold two entries and the service list must
        // show no rows.
        Replies.await(() -> held.size() == 2 && list(service).getChildCount() == 0);

        ((ViewGroup) centre.findViewById(R.id.layout_right)).getChildAt(0).performClick();
        // This passes only once every stored notice has read true. After that, the system badge is
        // hidden rather than showing zero.
        Replies.await(() -> held.stream().allMatch(n -> Boolean.TRUE.equals(n.get("read"))));
        assertEquals(View.GONE, systemUnread.getVisibility());
    }
}
