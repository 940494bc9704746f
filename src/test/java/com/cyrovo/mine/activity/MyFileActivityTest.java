/*
 * Checks the My File hub and the health-management plan grid under Robolectric. The first test
 * reads the personal-information row's label and waits for the new-plan red point, then taps each
 * row in turn and checks which activity it started. The second test stores plan choices in the
 * profile before the plan screen is created, then waits until the grid shows them. The text helper
 * lays the RecyclerView out by hand so that items exist to be read.
 */
package com.cyrovo.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.activity.HealthPlanListActivity;
import com.cyrovo.healthbase.activity.HealthReportListActivity;
import com.cyrovo.mine.ImageUpTextDownView;
import com.cyrovo.mine.R;
import com.cyrovo.mine.SignedIn;
import com.cyrovo.mine.view.TextArrowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * My file: the hub shows whether the personal information is complete and marks new health plans,
 * and opens each of its screens; the health-management plan shows the plans chosen at onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFileActivityTest {

    private static String value(MyFileActivity hub, int row) {
        // The value of a row is the right-hand tvCustom text of its TextArrowView.
        return ((TextArrowView) hub.findViewById(row)).tvCustom.getText().toString();
    }

    @Test
    public void showsTheFileAndOpensItsScreens() {
        SignedIn.as("13900000050");
        MyFileActivity hub = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        // 未完善 is the incomplete label: a freshly signed-in user has no personal information filled
        // in.
        assertEquals("未完善", value(hub, R.id.tav_personal_info));
        TextView newPlan = ((TextArrowView) hub.findViewById(R.id.tav_health_plan)).tvLittleRedPoint;
        // The red point appears only after the new-plan reply arrives, so the test polls for it.
        Replies.await(newPlan::isShown);

        hub.findViewById(R.id.tav_health_plan).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // of the click just before it.
        assertEquals(HealthPlanListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.tav_health_exam).performClick();
        assertEquals(HealthReportListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.tav_personal_info).performClick();
        assertEquals(MyPersonalInfoActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.tav_health_manage_plan).performClick();
        assertEquals(MyHealthPlanActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheHealthManagementPlansChosen() {
        SignedIn me = SignedIn.as("13900000051");
        // Plans 2 and 3 are put in the profile before the screen is built, so it reads them while
        // loading.
        me.profile.put("HealthItemPlans", Arrays.asList(2, 3));
        MyHealthPlanActivity plans = Robolectric.buildActivity(MyHealthPlanActivity.class).setup().get();
        RecyclerView grid = plans.findViewById(R.id.recycler_view);
        // text returns null until position 1 is laid out, and equals on null is false, so the poll
        // keeps going until both the count of 6 and the text are in.
        Replies.await(() -> grid.getAdapter().getItemCount() == 6
                && "血压".equals(text(grid, 1)));
        assertEquals("六项体征数据", text(grid, 0));
    }

    private static String text(RecyclerView grid, int position) {
        // Measuring with 0 specs (UNSPECIFIED) and then laying out at 480 by 2000 makes the layout
        // manager bind children; findViewByPosition gives null for a position not laid out.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        ImageUpTextDownView item = (ImageUpTextDownView) grid.getLayoutManager().findViewByPosition(position);
        return item == null ? null : item.textView.getText().toString();
    }
}
