/*
 * Walks one notification through the child-care notification calls against the test server. The
 * list is first fetched through the health API, so the server holds the user's notifications; then
 * the first one is marked read and deleted. The test reads the server's own store, so the map and
 * the list it holds change in place as the calls land.
 */
package com.cyrovo.childcare.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * A child-care notification is marked read, then deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationApiTest {

    @Test
    public void readsThenDeletesANotification() {
        SignedIn me = SignedIn.as("13900000461");
        // A one-element array lets the callbacks hand back their reply, since a lambda can only
        // capture effectively final locals; null means no reply has arrived yet.
        final String[] reply = new String[1];
        // the user's notifications, as the server hands them out
        com.cyrovo.health.api.NotificationApi.getNotificationList("0", (tag, response, e) -> reply[0] = response);
        Replies.await(() -> reply[0] != null);
        List<Map<String, Object>> all = Server.store().list(me.id, "shell.notifications");
        Map<String, Object> first = all.get(0);
        // The store keeps the id as some Number, so it is read through intValue.
        int id = ((Number) first.get("ID")).intValue();
        int count = all.size();

        // Cleared before each call, so the await waits for this call's reply and not the previous
        // one.
        reply[0] = null;
        NotificationApi.setNotificationReaded(id, (tag, response, e) -> reply[0] = response);
        Replies.await(() -> reply[0] != null);
        assertEquals(true, first.get("IsRead"));

        reply[0] = null;
        NotificationApi.deleteNotification(id, (tag, response, e) -> reply[0] = response);
        Replies.await(() -> reply[0] != null);
        // The same list read earlier is now one shorter, which shows the delete removed exactly
        // this entry.
        assertEquals(count - 1, all.size());
        assertFalse(all.contains(first));
    }
}
