/*
 * Checks the location helper's singleton. Before any device fix it reports the default latitude
 * 30.657451, and once Patient.locateDeviceAt sets a fix, a second start takes that fix and the
 * client stops itself.
 */
package com.sylevia.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyrovo.familydr.Patient;
import com.cyrovo.health.testing.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own location (read by event tracking): the default place until a fix, then the fix,
 * after which locating stops.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationMapUtilsTest {

    @Test
    public void keepsTheDefaultPlaceUntilAFixThenTakesItAndStops() {
        LocationMapUtils location = LocationMapUtils.getInstance();
        location.start();
        Replies.await(() -> location.getmLocationClient().getLastKnownLocation() != null);
        assertEquals(30.657451, location.getMyLocation().getLatitude(), 1e-9);

        Patient.locateDeviceAt(30.2590, 120.1300);
        location.start();
        // The wait is for the client to stop, since taking the fix comes before stopping.
        Replies.await(() -> !location.getmLocationClient().isStarted());
        assertEquals(30.2590, location.getMyLocation().getLatitude(), 1e-9);
        assertEquals(120.1300, location.getMyLocation().getLongitude(), 1e-9);
        assertFalse(location.getmLocationClient().isStarted());
    }
}
