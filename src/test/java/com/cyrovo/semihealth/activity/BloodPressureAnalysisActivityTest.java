/*
 * Charts readings sent to the test server on BloodPressureAnalysisActivity, chosen by its
 * analysisArg extra. Readings are sent a given number of hours back with hoursAgo, and the screen
 * is then opened with open. The test polls the LineChart's data until the expected entry count
 * arrives, then checks each entry's x and y. The heart-rate test also checks the chart's limit
 * lines and the figures table.
 */
package com.cyrovo.semihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyrovo.core.DateTime;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.Records;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BloodPressureAnalysisActivityTest {

    private static String hoursAgo(int hours) {
        // hours times 3600000L is computed in long, so large hour counts do not overflow int.
        return DateTime.dateToDateTime(new Date(System.currentTimeMillis() - hours * 3600000L));
    }

    private static BloodPressureAnalysisActivity open(String analysisArg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodPressureAnalysisActivity.class)
                .putExtra("analysisArg", analysisArg);
        // setup() runs the activity to resumed, which starts the data request the tests then wait
        // for.
        return Robolectric.buildActivity(BloodPressureAnalysisActivity.class, intent).setup().get();
    }

    /** The heart rate trend of today charts the readings the server holds and lists its figures. */
    @Test
    public void todaysHeartRateTrendChartsTheReadings() {
        Records.signIn();
        Records.send(Records.reading(3, hoursAgo(2), "72"));
        Records.send(Records.reading(3, hoursAgo(1), "110"));
        // 50 hours ago falls outside the last day, so the chart ends up with two entries.
        Records.send(Records.reading(3, hoursAgo(50), "65"));

        BloodPressureAnalysisActivity activity = open("3");
        final LineChart chart = activity.findViewById(R.id.chart);
        Replies.await(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 2);
        // x is the minute of the last day: the reading two hours ago (72) is at 1440 - 120
        for (Entry e : chart.getData().getDataSetByIndex(0).getValues()) {
            // x is the minute within the last 1440; for example 72 from two hours ago sits at 1440
            // - 120 = 1320 and 110 at 1380. The tolerance of one minute absorbs time passing
            // during the test.
            assertEquals(e.getY() == 72f ? 1320f : 1380f, e.getX(), 1f);
        }
        // the warning lines of heart rate: 100 and 60
        assertEquals(2, chart.getAxisLeft().getLimitLines().size());
        RecyclerView table = activity.findViewById(R.id.recycleView);
        // The table under the chart lists figures for the charted readings.
        assertTrue(table.getAdapter().getItemCount() > 0);
    }

    /** Blood pressure splits its readings into the systolic and the diastolic line. */
    @Test
    public void bloodPressureTrendHasASystolicAndADiastolicLine() {
        Records.signIn();
        Records.send(Records.reading(1, hoursAgo(3), "150", "95"));

        final LineChart chart = open("1").findViewById(R.id.chart);
        // The await is on data set 1 because the diastolic line is the second set; set 0 holds the
        // systolic 150.
        Replies.await(() -> chart.getData() != null && chart.getData().getDataSetByIndex(1).getEntryCount() == 1);
        assertEquals(150f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(95f, chart.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0f);
    }
}
