/*
 * Opens record screens and dialogs directly or through their own entry points rather than through
 * the launcher. Two tests just build the trend menu and the auto-measure screen, and check a
 * measure-time choice dialog's result. The sleep tests share two helpers. sleepRecorder goes from
 * a statistics screen through TypePickerPopup and its sleep button to RecordSleepActivity for a
 * given measure time. confirmTimesAndAQuality confirms the times, taps the fifth quality row and
 * confirms again. The past-day test expects fixed 00:00 to 08:00 times. The today test expects the
 * times the pickers show.
 */
package com.cyrovo.semihealth.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.cyrovo.core.DateTime;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.Records;
import com.cyrovo.semihealth.activity.AutoMeasureActivity;
import com.cyrovo.semihealth.activity.HealthMoniterStatisticsActivity;
import com.cyrovo.semihealth.activity.RecordSleepActivity;
import com.cyrovo.semihealth.activity.TrendAnalysisActivity;
import com.cyrovo.semihealth.response.HealthEditorResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The record screens nothing in the app opens, each from its own entry. */
@RunWith(RobolectricTestRunner.class)
public class OwnEntriesTest {

    @Test
    public void trendMenuAndAutoMeasureOpen() {
        TrendAnalysisActivity menu = Robolectric.buildActivity(TrendAnalysisActivity.class).setup().get();
        // performClick returns true only when a click listener is attached to the blood pressure
        // item.
        assertTrue(menu.findViewById(R.id.item_bg_bp).performClick());
        AutoMeasureActivity measure = Robolectric.buildActivity(AutoMeasureActivity.class).setup().get();
        assertNotNull(measure.findViewById(R.id.iv_auto_measure_heart));
    }

    /** The measure time choice lists the groups, marks none, and returns the one picked. */
    @Test
    public void measureTimeChoiceReturnsThePickedGroup() {
        Activity from = Robolectric.buildActivity(HealthMoniterStatisticsActivity.class).setup().get();
        List<HealthEditorResponse.Groups> groups = new ArrayList<>();
        for (String name : new String[]{"空腹", "早餐后2小时"}) {
            HealthEditorResponse.Groups group = new HealthEditorResponse.Groups();
            // Ids follow list order, 10 then 11, so picking the second child is expected to return
            // 11.
            group.setID(10 + groups.size());
            group.setName(name);
            groups.add(group);
        }
        // The Builder shows the choice as an activity started for a result from the host, which is
        // why it is read from the for-result record.
        new BSMeasureTimeSingleChoiceDialog.Builder(from).setGroupList(groups).show(from);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        BSMeasureTimeSingleChoiceDialog choice = Robolectric.buildActivity(BSMeasureTimeSingleChoiceDialog.class, started.intent).setup().get();
        LinearLayout list = choice.findViewById(R.id.liList);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).findViewById(R.id.list_dialog_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        // The result carries the picked group's id as "select" and its name as "select_text".
        assertEquals(11, shadowOf(choice).getResultIntent().getIntExtra("select", 0));
        assertEquals("早餐后2小时", shadowOf(choice).getResultIntent().getStringExtra("select_text"));
    }

    /** The type picker opens the record screen of the type picked, sleep here. */
    @Test
    public void typePickerOpensTheRecordScreenOfTheTypePicked() {
        Records.signIn();
        Records.prefetch();
        HealthMoniterStatisticsActivity from = Robolectric.buildActivity(HealthMoniterStatisticsActivity.class).setup().get();
        // show starts TypePickerPopup as its own activity, so the picker is built from the intent
        // it started.
        TypePickerPopup.show(from, DateTime.dateToDateTime(new Date()));
        TypePickerPopup picker = Robolectric.buildActivity(TypePickerPopup.class, shadowOf(from).getNextStartedActivity()).setup().get();
        picker.findViewById(R.id.btn_add_sleep).performClick();
        Intent record = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(RecordSleepActivity.class.getName(), record.getComponent().getClassName());
        // Only checks that the sleep screen builds from the picker's intent.
        Robolectric.buildActivity(RecordSleepActivity.class, record).setup();
    }

    /** Sleep recorded for a past day at the default times is saved as that day's 00:00 to 08:00. */
    @Test
    public void sleepOfAPastDayIsSavedWithTheTimesShown() {
        long user = Records.signIn();
        Records.prefetch();
        // 3 × 86400000 ms is three days back. The first 10 characters keep only the yyyy-MM-dd
        // date part.
        String day = DateTime.dateToDateTime(new Date(System.currentTimeMillis() - 3 * 86400000L)).substring(0, 10);
        final RecordSleepActivity sleep = sleepRecorder(day + " 12:00:00");
        confirmTimesAndAQuality(sleep);
        // Waits for the record to be held rather than for the screen to finish, then checks its
        // stored value.
        Replies.await(() -> !Records.held(user).isEmpty());
        // The stored value is the start and end date-times joined by a comma, both on the picked
        // day.
        assertEquals(day + " 00:00:00," + day + " 08:00:00", Records.value(Records.held(user).get(0), 0).get("value"));
    }

    /** Sleep recorded for today is saved with the bedtime and wake-up times the pickers show. */
    @Test
    public void sleepOfTodayIsSavedWithTheTimesShown() {
        long user = Records.signIn();
        Records.prefetch();
        String day = DateTime.dateToDateTime(new Date()).substring(0, 10);
        final RecordSleepActivity sleep = sleepRecorder(DateTime.dateToDateTime(new Date()));
        // For a measure time of today, the hour picker shows its today label rather than a date.
        assertEquals("今日", ((NumberPickerView) sleep.findViewById(R.id.beginSleepHourPicker)).getContentByCurrValue());
        // The minute pickers' contents are read before confirming, and the expected value appends
        // ":00" to each of them.
        String bedtime = ((NumberPickerView) sleep.findViewById(R.id.beginSleepMinutePicker)).getContentByCurrValue();
        String wakeUp = ((NumberPickerView) sleep.findViewById(R.id.endSleepMinutePicker)).getContentByCurrValue();
        confirmTimesAndAQuality(sleep);
        Replies.await(sleep::isFinishing);
        assertEquals(day + " " + bedtime + ":00," + day + " " + wakeUp + ":00", Records.value(Records.held(user).get(0), 0).get("value"));
    }

    /** The sleep recorder as the type picker opens it for a measure time. */
    private static RecordSleepActivity sleepRecorder(String measureTime) {
        HealthMoniterStatisticsActivity from = Robolectric.buildActivity(HealthMoniterStatisticsActivity.class).setup().get();
        TypePickerPopup.show(from, measureTime);
        TypePickerPopup picker = Robolectric.buildActivity(TypePickerPopup.class, shadowOf(from).getNextStartedActivity()).setup().get();
        picker.findViewById(R.id.btn_add_sleep).performClick();
        return Robolectric.buildActivity(RecordSleepActivity.class,
                shadowOf(picker).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Confirms the times shown, then a quality picked. */
    private static void confirmTimesAndAQuality(RecordSleepActivity sleep) {
        // The first confirm accepts the times and brings up the quality list, which is only then
        // laid out and tapped.
        sleep.findViewById(R.id.dialog_buttons_comfirm).performClick();
        RecyclerView qualities = sleep.findViewById(R.id.recyclerView);
        qualities.measure(0, 0);
        qualities.layout(0, 0, 480, 1600);
        // Position 4 is the fifth quality row. The holder exists only because of the measure and
        // layout just above.
        qualities.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The second confirm saves the sleep record with the chosen quality.
        sleep.findViewById(R.id.dialog_buttons_comfirm).performClick();
    }
}
