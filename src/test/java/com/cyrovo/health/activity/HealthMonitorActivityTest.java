/*
 * Checks the older health monitor against the legacyHealthData list the server keeps for each
 * user. Readings seeded into that list are loaded into the model's local store by kind, readings
 * saved through the model reach both the server and the device, the older stack's token is renewed
 * ahead of its expiry, and a request for another user's readings is refused with 403. Before every
 * test the same phone is signed in on the older stack.
 */
package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyrovo.health.LegacySignedIn;
import com.cyrovo.health.api.HealthData;
import com.cyrovo.health.bean.healthdata.HealthDataEntity;
import com.cyrovo.health.fragment.health.HCHMFragment;
import com.cyrovo.health.model.HealthMonitorModel;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.utils.NetworkRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class HealthMonitorActivityTest {
    /**
     * Id of the user signed in before each test; every seeded reading is built under it.
     */
    private long user;

    @Before
    public void signIn() {
        user = LegacySignedIn.as("13800000031");
    }

    /**
     * Builds a row in the shape the server keeps: UserID, HealthItemID, ItemValue and a CreateTick
     * as date and time text.
     */
    private Map<String, Object> reading(int item, String value, String tick) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("UserID", user);
        r.put("HealthItemID", item);
        r.put("ItemValue", value);
        r.put("CreateTick", tick);
        return r;
    }

    @Test
    public void monitorKeepsTheStoredReadingsAndSavesNewOnes() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The live list for this user: rows added here are served to the monitor, and rows the
        // model saves appear here.
        List<Map<String, Object>> held = Server.store().list(user, "legacyHealthData");
        held.add(reading(1, "128", today + " 08:00:00"));
        held.add(reading(2, "82", today + " 08:00:00"));
        held.add(reading(40, "61.5", today + " 08:05:00"));

        // opened as the health centre's monitor card opens it
        HealthMonitorModel model = new HealthMonitorModel(new HCHMFragment());
        Robolectric.buildActivity(HealthMonitorActivity.class,
                new Intent(RuntimeEnvironment.application, HealthMonitorActivity.class).putExtra("MODEL", model)).setup();
        // Items 1 and 2 are expected together under kind 6, and item 40 alone under kind 8, each
        // time loading up to 10 rows; the wait covers the download.
        Replies.await(() -> model.loadLocalData(6, 10).size() == 2 && model.loadLocalData(8, 10).size() == 1);
        assertEquals("61.5", model.loadLocalData(8, 10).get(0).getItemValue());

        HealthData.HealthItem sugar = new HealthData.HealthItem();
        sugar.HealthItemID = 7;
        sugar.ItemValue = "5.6";
        sugar.CreateTick = today + " 07:00:00";
        final boolean[] saved = {false};
        // The callback gets the raw reply text, and saved flips once it contains "success":true.
        // With three seeded rows, the saved reading is the fourth, at index 3.
        model.saveData(false, Collections.singletonList(sugar), (response, e) -> saved[0] = response.contains("\"success\":true"), null);
        Replies.await(() -> saved[0]);
        assertEquals(4, held.size());
        assertEquals("5.6", held.get(3).get("ItemValue"));
    }

    @Test
    public void aSavedReadingIsKeptOnTheDeviceUnderItsKind() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        HealthMonitorModel model = new HealthMonitorModel(new HCHMFragment());
        Robolectric.buildActivity(HealthMonitorActivity.class,
                new Intent(RuntimeEnvironment.application, HealthMonitorActivity.class).putExtra("MODEL", model)).setup();
        HealthData.HealthItem sugar = new HealthData.HealthItem();
        sugar.HealthItemID = 7;
        sugar.ItemValue = "5.6";
        sugar.CreateTick = today + " 07:00:00";
        // Saved with no callbacks and checked right away, so the device copy must be written
        // without waiting for the server.
        model.saveData(false, Collections.singletonList(sugar), null, null);
        // blood sugar (5) as the monitor loads it, before any reply from the server
        List<HealthDataEntity> kept = model.loadLocalData(5, 10);
        assertEquals(1, kept.size());
        assertEquals("5.6", kept.get(0).getItemValue());
    }

    @Test
    public void theTokenIsRenewedFiveMinutesBeforeItExpires() throws Exception {
        String token = NetworkRequest.getInstance().getToken();
        // the server's token lasts 7200 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7200 - 300 - 60));
        // The real sleep gives any background work a chance to run before the unchanged token is
        // asserted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, NetworkRequest.getInstance().getToken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Replies.await(() -> !token.equals(NetworkRequest.getInstance().getToken()));
    }

    @Test
    public void anotherUsersReadingsAreRefused() {
        final String[] error = {null};
        // Asks for the readings of id user + 1, a user other than the signed-in one; the reply
        // text is expected to carry code 403.
        HealthData.requestHealthData("2000-01-01", "2100-01-01", String.valueOf(user + 1), true, true, true,
                (response, e) -> error[0] = response, null);
        Replies.await(() -> error[0] != null);
        assertTrue(error[0].contains("\"code\":\"403\""));
    }
}
