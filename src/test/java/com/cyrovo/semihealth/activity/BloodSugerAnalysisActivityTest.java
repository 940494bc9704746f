/*
 * Checks the blood sugar analysis screen opened with analysisArg "2". The test sends two readings
 * under measure statuses 7 and 9 and waits for the pager to report three pages. It then checks
 * that the first page's scatter chart holds the 5.0 reading. It also checks that the after and
 * before arrows change both the page title and the pager's current item. sendGlucose builds each
 * reading one hour before now, sets its measure status on the first value and sends it.
 */
package com.cyrovo.semihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyrovo.core.DateTime;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.Records;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.github.mikephil.charting.charts.ScatterChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BloodSugerAnalysisActivityTest {

    private static void sendGlucose(int measureStatus, String value) {
        // 3600000 ms is one hour, so the reading's time is an hour before the test runs.
        RecordDataApi api = Records.reading(2, DateTime.dateToDateTime(new Date(System.currentTimeMillis() - 3600000L)), value);
        api.getValues().get(0).setHealthItemId(measureStatus);
        Records.send(api);
    }

    /** Blood sugar gets one scatter page per group of measure statuses; the arrows move between them. */
    @Test
    public void pagesPerMeasureStatusGroup() {
        Records.signIn();
        sendGlucose(7, "5.0");
        sendGlucose(9, "8.5");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodSugerAnalysisActivity.class)
                .putExtra("analysisArg", "2");
        BloodSugerAnalysisActivity activity = Robolectric.buildActivity(BloodSugerAnalysisActivity.class, intent).setup().get();
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        // The adapter is set once the readings load, so the test polls. Three pages are expected
        // even though readings exist for only two statuses.
        Replies.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Lets the pager attach its fragments, so the first fragment has a view to search for the
        // chart.
        shadowOf(Looper.getMainLooper()).idle();
        // the first page charts the fasting reading
        ScatterChart chart = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.chart);
        assertEquals(5.0f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        TextView name = activity.findViewById(R.id.name);
        assertEquals("空腹及餐前", name.getText().toString());

        // One "after" click moves from page 0 to page 1 and renames the title.
        activity.findViewById(R.id.after).performClick();
        assertEquals("餐后", name.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.before).performClick();
        // The second "before" click comes from page 0. The assertion expects the pager to stay at
        // 0 rather than wrap to the last page.
        activity.findViewById(R.id.before).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
