package com.cyrovo.eventtracker;

import android.app.Application;

import com.cyrovo.core.Config;
import com.cyrovo.core.Network;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.eventtracker.bean.EventNewMessage;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.realm.db.DbManagerTracker;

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
 * otherwise once ten are waiting.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class EventTrackerTest {
    private Application app;
    private List<Map<String, Object>> received;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SharedStorage.init(app);
        Network.init(app);
        Realm.init(app);
        EventTracker.init(app, new EventConfig.ConfigBuilder().setIp(Config.EVENT_API_URL).setDeviceID("device-1")
                .setOSName("Android").setProjectName("Health").build());
        received = Server.store().list(0, "events");
    }

    @Test
    public void appStartIsKeptThenSent() {
        EventTracker.trackOpenApp(event(ITracker.EVENT.APP_START), app);
        assertEquals(1, DbManagerTracker.getInstance().getCount());

        Replies.await(() -> received.size() == 1 && DbManagerTracker.getInstance().getCount() == 0);
        assertEquals(1L, ((Number) received.get(0).get("eventId")).longValue());
        assertEquals("device-1", received.get(0).get("deviceId"));
    }

    @Test
    public void otherEventsWaitUntilTenAreStored() {
        EventTracker.trackOpenApp(event(ITracker.EVENT.APP_END), app);
        Replies.await(() -> received.size() == 1 && DbManagerTracker.getInstance().getCount() == 0);
        // The next heartbeat finds nothing stored, which ends the sending of every event at once.
        EventTracker.trackOpenApp(new EventNewMessage(88L), app);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        for (int i = 0; i < 9; i++) {
            EventTracker.trackOpenApp(event(ITracker.EVENT.SEARCH), app);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(9, DbManagerTracker.getInstance().getCount());
        assertEquals(1, received.size());

        EventTracker.trackOpenApp(event(ITracker.EVENT.SEARCH), app);
        Replies.await(() -> received.size() == 11 && DbManagerTracker.getInstance().getCount() == 0);
    }

    private static EventNewMessage event(long id) {
        EventNewMessage message = new EventNewMessage(id);
        message.setTime(System.currentTimeMillis());
        return message;
    }
}
