/*
 * Runs the splash's prefetch of the record options and checks that shared storage then holds both
 * option lists, the sleep qualities and the low blood sugar reactions, by reading the first entry
 * of each.
 */
package com.cyrovo.semihealth.viewmodel;

import static org.junit.Assert.assertEquals;

import com.cyrovo.core.SharedStorage;
import com.cyrovo.semihealth.Records;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordHealthyViewModelTest {

    /** As the splash does: fetches the sleep qualities (type 1), then the low blood sugar reactions (type 2). */
    @Test
    public void splashPrefetchesSleepAndLowBloodSugarOptions() {
        // The reads below follow with no wait, so the test passes only if prefetch has stored both
        // lists by the time it returns.
        Records.prefetch();
        SleepAndHypoglycemiaDataResponse sleep = SharedStorage.getInstance().readObject("SleepData");
        // The key has to match the storage key exactly as written here, or the read finds no list.
        SleepAndHypoglycemiaDataResponse lowSugar = SharedStorage.getInstance().readObject("BloodSugerData");
        assertEquals("入睡困难", sleep.getData().get(0).getText());
        assertEquals("心慌", lowSugar.getData().get(0).getText());
    }
}
