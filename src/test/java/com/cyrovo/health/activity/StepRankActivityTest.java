package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovo.health.LoggedIn;
import com.cyrovo.health.R;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.pedo.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Server;

/** The step ranking: the days' steps the server holds, and the ranking entry once the user is in a group. */
@RunWith(RobolectricTestRunner.class)
public class StepRankActivityTest {

    @Test
    public void listsTheStoredDaysAndOffersTheGroupRanking() {
        long user = LoggedIn.as("13600000041");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()));
        day.put("steps", 7200);
        Server.store().list(user, "steps").add(day);

        StepRankActivity rank = Robolectric.buildActivity(StepRankActivity.class).setup().get();
        RecyclerView days = rank.findViewById(R.id.recycleView);
        // today's live count first, then the server's day
        Replies.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2);
        // not yet in a group: no ranking entry
        Replies.await(() -> rank.findViewById(R.id.step_rank).getVisibility() == View.GONE);
    }

    @Test
    public void countedStepsAreSyncedAndJoinTheRankingGroup() {
        long user = LoggedIn.as("13600000042");
        Database steps = Database.getInstance();
        steps.saveSensorTotal(100);
        steps.saveSensorTotal(3100);
        steps.close();

        Robolectric.buildActivity(StepRankActivity.class).setup();
        Replies.await(() -> Server.store().list(user, "steps").size() == 1);
        assertEquals(3000, ((Number) Server.store().list(user, "steps").get(0).get("steps")).intValue());

        StepRankActivity again = Robolectric.buildActivity(StepRankActivity.class).setup().get();
        Replies.await(() -> again.findViewById(R.id.step_rank).getVisibility() == View.VISIBLE);

        // the ranking entry opens the user's groups
        again.findViewById(R.id.step_rank).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        GroupRankingActivity groups = Robolectric.buildActivity(GroupRankingActivity.class, next).setup().get();
        Replies.await(() -> groups.binding.recyclerView.getAdapter().getItemCount() == 1);
    }
}
