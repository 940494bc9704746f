package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.health.R;
import com.cyrovo.health.fragment.main.HCFragment;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.activity.CompleteBMIActivity;
import com.cyrovo.healthbase.view.RoundBarChart;
import com.cyrovo.pedo.Database;
import com.cyrovo.pedo.SensorListener;
import com.cyrovo.pedo.Util;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.PedoMeterData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;

import java.util.Calendar;
import java.util.List;

import server.Server;

/**
 * The step ranking: the days' steps the server holds, the ranking entry once the user is in a
 * group, and the health centre's target row, its entry, with the user's own target.
 */
@RunWith(RobolectricTestRunner.class)
public class StepRankActivityTest {

    /** The app's step service, bound as the system binds it. */
    private static void bindStepService() {
        SensorListener service = Robolectric.buildService(SensorListener.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SensorListener.class), service.onBind(null));
    }

    private static void countSteps(int steps) {
        Database database = Database.getInstance();
        database.saveSensorTotal(100);
        database.saveSensorTotal(100 + steps);
        database.close();
    }

    /** The texts a row of the list shows, in order. */
    private static String shown(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        StringBuilder all = new StringBuilder();
        collect(list.getChildAt(row), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    @Test
    public void listsTheStoredDaysAndOffersTheGroupRanking() {
        long user = SignUp.as("13900002110");
        StepRankActivity first = Robolectric.buildActivity(StepRankActivity.class).setup().get();
        RecyclerView today = first.findViewById(R.id.recycleView);
        Replies.await(() -> today.getAdapter() != null && today.getAdapter().getItemCount() == 1);
        // not yet in a group: no ranking entry
        Replies.await(() -> first.findViewById(R.id.step_rank).getVisibility() == View.GONE);

        // the step counter kept yesterday's steps on the device (it counts into today only)
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(Util.getToday());
        yesterday.add(Calendar.DATE, -1);
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new PedoMeterData(1, user, false, yesterday.getTimeInMillis(), 7200, 7300, null));
        realm.commitTransaction();
        realm.close();

        StepRankActivity rank = Robolectric.buildActivity(StepRankActivity.class).setup().get();
        RecyclerView days = rank.findViewById(R.id.recycleView);
        // today's live count first, then the server's day, which the screen synced
        Replies.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2);
    }

    @Test
    public void countedStepsAreSyncedAndJoinTheRankingGroup() {
        long user = SignUp.as("13900002111");
        countSteps(3000);

        RecyclerView days = Robolectric.buildActivity(StepRankActivity.class).setup().get().findViewById(R.id.recycleView);
        // the screen lists the synced day (its group list, asked for before the sync, has come too)
        Replies.await(() -> Server.store().list(user, "steps").size() == 1 && days.getAdapter().getItemCount() == 1);
        assertEquals(3000, ((Number) Server.store().list(user, "steps").get(0).get("steps")).intValue());

        StepRankActivity again = Robolectric.buildActivity(StepRankActivity.class).setup().get();
        Replies.await(() -> again.findViewById(R.id.step_rank).getVisibility() == View.VISIBLE);

        // the ranking entry opens the user's groups
        again.findViewById(R.id.step_rank).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        GroupRankingActivity groups = Robolectric.buildActivity(GroupRankingActivity.class, next).setup().get();
        Replies.await(() -> groups.binding.recyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theTargetRowOpensTheRankingWithTheUsersTarget() {
        long user = SignUp.as("13900002112");
        // the user enters weight and height on the app's body-data screen (its defaults, 70 kg)
        CompleteBMIActivity body = Robolectric.buildActivity(CompleteBMIActivity.class).setup().get();
        body.findViewById(R.id.nextStepButton).performClick();
        Replies.await(() -> Server.store().list(user, "records").size() == 2 && body.isFinishing());
        countSteps(3000);
        bindStepService();

        HealthBaseEnterIMActivity host = Robolectric.buildActivity(HealthBaseEnterIMActivity.class).setup().get();
        HCFragment centre = new HCFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        RecyclerView cards = (RecyclerView) centre.getView().findViewById(R.id.hc_recyclerView);
        final String[] target = new String[1];
        Replies.await(() -> (target[0] = shown(cards, 1).replaceAll(".*今日目标 (\\d+) 步.*", "$1")).matches("\\d+"));
        cards.findViewById(R.id.ll_body_target).performClick();

        StepRankActivity rank = Robolectric.buildActivity(StepRankActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(target[0] + "步", ((TextView) rank.findViewById(R.id.tvTarget)).getText().toString());
        RecyclerView days = rank.findViewById(R.id.recycleView);
        Replies.await(() -> days.getAdapter().getItemCount() == 1 && shown(days, 0).contains("3000步 目标" + target[0] + "步"));
    }

    @Test
    public void theMonthTabLabelsEachBarWithItsDay() {
        SignUp.as("13900002113");
        StepRankActivity rank = Robolectric.buildActivity(StepRankActivity.class).setup().get();
        rank.findViewById(R.id.tv_thirty_day).performClick();
        RoundBarChart chart = rank.findViewById(R.id.barChart);
        // one bar a day of this month, the first under "1" and the last under the month's length
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        Replies.await(() -> ReflectionHelpers.<List<String>>getField(chart, "mHorizontalList").size() == days);
        List<String> labels = ReflectionHelpers.getField(chart, "mHorizontalList");
        assertEquals("1", labels.get(0));
        assertEquals(String.valueOf(days), labels.get(days - 1));
    }
}
