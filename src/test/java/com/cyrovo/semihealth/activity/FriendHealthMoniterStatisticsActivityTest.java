/*
 * Views a family member's indicators as another signed-in user and follows one row to the member's
 * trend. The member's id comes from the first signIn, under which one blood pressure reading of
 * 128/84 is sent an hour back. A view intent on the friend-main URI must resolve to the statistics
 * activity. The intent carries the member id as page owner and UID, owner type FRIEND and
 * warnGroup {1}. The statistics list is expected to show 4 rows. Clicking row 0 starts a trend
 * with analysisArg "1", which builds a blood pressure analysis whose line chart holds the single
 * reading.
 */
package com.cyrovo.semihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cyrovo.core.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.base.PageOwner;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.Records;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FriendHealthMoniterStatisticsActivityTest {

    /**
     * A family member's indicators open from the friend centre's URI; a row opens that member's
     * trend, charted from the member's readings.
     */
    @Test
    public void familyMembersRowOpensTheMembersTrend() {
        long member = Records.signIn();
        // The reading is sent while the member's session is active, so it is stored under the
        // member's id.
        Records.send(Records.reading(1, DateTime.dateToDateTime(new Date(System.currentTimeMillis() - 3600000L)), "128", "84"));
        // The id from this second signIn is unused. The screen finds the readings through the
        // member id in the extras.
        Records.signIn();

        Intent view = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_SEMIHEALTH_FRIEND_MAIN)
                .putExtra(PageOwner.PAGEOWNER_ID, (int) member).putExtra(PageOwner.PAGEOWNER_TYPE, PageOwner.TYPE.FRIEND)
                .putExtra("UID", (int) member).putExtra("warnGroup", new int[]{1});
        // Resolving through the package manager checks that the manifest maps this URI to the
        // statistics activity, not just that the class can be built.
        assertEquals(FriendHealthMoniterStatisticsActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        FriendHealthMoniterStatisticsActivity statistics = Robolectric.buildActivity(FriendHealthMoniterStatisticsActivity.class, view).setup().get();
        RecyclerView rows = statistics.findViewById(R.id.rcl_health_moniter);
        // measure(0, 0) passes UNSPECIFIED specs. The layout call then gives the list 480x1600 so
        // its view holders exist.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals(4, rows.getAdapter().getItemCount());
        // The click goes to rl_item inside the row, not to the row's root view.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();

        Intent trend = shadowOf(statistics).getNextStartedActivity();
        assertEquals("1", trend.getStringExtra("analysisArg"));
        final LineChart chart = Robolectric.buildActivity(BloodPressureAnalysisActivity.class, trend).setup().get().findViewById(R.id.chart);
        // The chart loads asynchronously, so the test polls until the first dataset has exactly
        // the one reading.
        Replies.await(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 1);
        // The entry's y value is the systolic value 128 sent above.
        assertEquals(128f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
    }
}
