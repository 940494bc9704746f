/*
 * Checks that tracked events are stored first and then uploaded in batches. setUp starts the
 * shared singletons against the Robolectric application and takes the live list that the test
 * server fills under "events". Each test fires events through EHelper and compares two counts:
 * DbManagerTracker's count of events still stored, and the size of that list.
 */
package com.cyrovo.eventtracker;

import android.app.Application;

import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.Network;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.eventtracker.bean.EventNewMessage;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.realm.db.DbManagerTracker;
import com.sylevia.map.LocationMapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import io.realm.Realm;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Events are stored first and uploaded in batches to the event API: at once on app start and end,
 * otherwise once ten are waiting (the heartbeat looks every ten seconds).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class EventTrackerTest {
    private Application app;
    private List<Map<String, Object>> received;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each singleton is started here because the tests call DbManagerTracker and
        // PhoneInfo.getInstance without any further setup.
        SharedStorage.init(app);
        Network.init(app);
        PhoneInfo.init(app);
        Realm.init(app);
        LocationMapUtils.init(app);
        EHelper.init(app);
        // The first argument is the user the server files the list under; elsewhere a signed-up
        // user's id is passed, and here it is 0.
        received = Server.store().list(0, "events");
    }

    @Test
    public void appStartIsKeptThenSent() {
        EHelper.openApp(app, false, false);
        // The start event is already stored when openApp returns, before any upload has happened.
        assertEquals(1, DbManagerTracker.getInstance().getCount());

        // Both halves must hold: the server got one event, and the stored copy was deleted once it
        // was sent.
        Replies.await(() -> received.size() == 1 && DbManagerTracker.getInstance().getCount() == 0);
        // The JSON number may arrive as any Number subtype, so it is widened to long before
        // comparing.
        assertEquals(ITracker.EVENT.APP_START, ((Number) received.get(0).get("eventId")).longValue());
        assertEquals(PhoneInfo.getInstance().getDeviceID(), received.get(0).get("deviceId"));
    }

    @Test
    public void otherEventsWaitUntilTenAreStored() {
        // Ending the app sends at once, so this single event empties the store before the counting
        // starts.
        EHelper.endApp(app, System.currentTimeMillis(), true);
        Replies.await(() -> received.size() == 1 && DbManagerTracker.getInstance().getCount() == 0);
        // The next heartbeat finds nothing stored, which ends the sending of every event at once.
        EventTracker.trackOpenApp(new EventNewMessage(88L), app);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        for (int i = 0; i < 9; i++) {
            search();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Nine searches stay stored, and the server still holds only the end event.
        assertEquals(9, DbManagerTracker.getInstance().getCount());
        assertEquals(1, received.size());

        search();
        // Eleven is the end event plus ten searches, so the tenth search releases the whole batch.
        Replies.await(() -> received.size() == 11 && DbManagerTracker.getInstance().getCount() == 0);
        // All ten searches use the same keyword, so the check passes whatever order the batch
        // keeps.
        assertEquals("clinic", received.get(10).get("keyword"));
    }

    private void search() {
        EHelper.search(app, EHelper.SearchType.QUERY, "clinic", 0, 0, 1, 3);
    }
}
