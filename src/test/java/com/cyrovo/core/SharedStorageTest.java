/*
 * Checks that values written to SharedStorage with putBoolean and putObject can be read back at
 * once from the same instance: the boolean through getValue and the list through readObject.
 */
package com.cyrovo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class SharedStorageTest {

    @Test
    public void putsAreReadableWithoutApplyAndObjectsRoundTrip() {
        SharedStorage storage = SharedStorage.getInstance(RuntimeEnvironment.getApplication());
        // GuideActivity and the splash prefetches put without apply; the next read must see them
        storage.putBoolean("FIRSTLOAD", false);
        storage.putObject("list", new ArrayList<>(Arrays.asList("a", "b")));

        // The default true would come back if the put had not been seen; false proves it was.
        assertFalse(storage.getValue().getBoolean("FIRSTLOAD", true));
        // List equality compares elements, so the list read back need not be the same object.
        assertEquals(Arrays.asList("a", "b"), storage.readObject("list"));
    }
}
