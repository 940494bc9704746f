/*
 * Opens record entry screens the way RecordActivityLauncher chooses them and checks what they
 * save. The helper drag feeds a view a down, move and up sequence to mimic a finger. The helper
 * entry starts the launcher from a statistics screen, asserts which class it chose and builds that
 * screen from the same intent. The temperature test saves a value set on the ruler and opens its
 * assessment. The blood sugar test shows that nothing is saved until a measure status is picked.
 * The blood pressure test shows that a diastolic above the systolic blocks the save.
 */
package com.cyrovo.semihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovo.core.DateTime;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.Records;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityLauncherTest {

    /** Drags a view from x0,y0 by dx,dy as a finger would. */
    public static void drag(View view, float dx, float dy) {
        // All three events share downTime t so they form one gesture. The move comes 50 ms and the
        // up 100 ms after the down.
        long t = SystemClock.uptimeMillis();
        // The gesture always starts at 200,200 in the view's own coordinates, so the view must be
        // at least that large for the touch to land.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
    }

    /** Opens the entry screen the launcher chooses for a reading, from a screen of the app. */
    public static <T extends RecordBaseActivity> T entry(Class<T> screen, Object reading, boolean editable) {
        HealthMoniterStatisticsActivity from = Robolectric.buildActivity(HealthMoniterStatisticsActivity.class).setup().get();
        // The launcher has two overloads, and the runtime type picks one. Anything that is not a
        // RecordDataApi is cast to HealthDataRecord, and a cast to a wrong type throws
        // ClassCastException.
        if (reading instanceof com.cyrovo.semihealth.api.RecordDataApi) {
            RecordActivityLauncher.startRecordActivity(from, (com.cyrovo.semihealth.api.RecordDataApi) reading, editable);
        } else {
            RecordActivityLauncher.startRecordActivity(from, (com.cyrovo.healthbase.response.semihealth.HealthDataRecord) reading, editable);
        }
        // The launcher starts the screen for a result, so the intent is read from the for-result
        // record.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A new temperature of a user just signed up: the ruler sets it, confirm saves it at the
     * server, which assesses it, and the temperature assessment shows the stored value on its scale.
     */
    @Test
    public void newTemperatureIsSavedAndItsAssessmentOpens() {
        // SignUp.as returns the id of the newly signed-up user, used for held() below.
        long user = SignUp.as("13922000041");
        Records.prefetch();
        final RecordTemperatureActivity screen = entry(RecordTemperatureActivity.class,
                Records.reading(4, DateTime.dateToDateTime(new Date())), false);
        // ten ticks of 0.1 to the right of 37.0
        drag(screen.findViewById(R.id.ruler), -100, 0);
        // Dragging left by 100 px moves the value up by ten steps: 37.0 + 10 × 0.1 = 38.0.
        assertEquals("38.0", ((TextView) screen.findViewById(R.id.tvValue)).getText().toString());
        screen.findViewById(R.id.dialog_buttons_comfirm).performClick();
        Replies.await(screen::isFinishing);

        List<Map<String, Object>> held = Records.held(user);
        assertEquals(1, held.size());
        Map<String, Object> value = Records.value(held.get(0), 0);
        assertEquals("38.0", value.get("value"));
        // The "result" is the server's assessment of the stored value, not something the screen
        // computes.
        assertEquals("偏高", value.get("result"));
        Intent assessment = shadowOf(screen).getNextStartedActivity();
        assertEquals(TemperatureActivity.class.getName(), assessment.getComponent().getClassName());
        // The assessment screen is keyed by the stored first value's id, passed as "ID".
        assertEquals(value.get("id"), assessment.getIntExtra("ID", 0));
        TemperatureActivity shown = Robolectric.buildActivity(TemperatureActivity.class, assessment).setup().get();
        // The view binding is read directly. The value comes from the server, so it is polled.
        Replies.await(() -> "38.0".equals(shown.binding.temperatureValue.getText().toString()));
        assertEquals("偏高", shown.binding.tipText.getText().toString());
        assertEquals("41", shown.binding.scale5.getText().toString());
    }

    /** A new blood sugar is saved only once its measure status is picked, under that status. */
    @Test
    public void bloodSugarIsSavedOnlyWithAMeasureStatus() {
        long user = Records.signIn();
        Records.prefetch();
        final RecordBloodGlucoseActivity screen = entry(RecordBloodGlucoseActivity.class,
                Records.reading(2, DateTime.dateToDateTime(new Date())), false);
        screen.findViewById(R.id.dialog_buttons_comfirm).performClick();
        // Runs posted work before asserting, so any save started by this first confirm would
        // already have reached held().
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Records.held(user).isEmpty());

        screen.findViewById(R.id.measure_status_view).performClick();
        ListView statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_pop);
        // Row 0 of the popup list is picked. The assertions below show it stored as healthItemId 7
        // with its name.
        statuses.performItemClick(null, 0, 0);
        screen.findViewById(R.id.dialog_buttons_comfirm).performClick();
        Replies.await(screen::isFinishing);
        Map<String, Object> value = Records.value(Records.held(user).get(0), 0);
        assertEquals(7, value.get("healthItemId"));
        assertEquals("空腹", value.get("name"));
    }

    /** Systolic not above diastolic: the screen says so and sends nothing. */
    @Test
    public void bloodPressureWithSystolicNotAboveDiastolicIsNotSent() {
        long user = Records.signIn();
        Records.prefetch();
        RecordBloodPressureActivity screen = entry(RecordBloodPressureActivity.class,
                Records.reading(1, DateTime.dateToDateTime(new Date()), "120", "80"), false);
        // 45 rows up on the diastolic picker (three rows high): 80 becomes 125
        View picker = screen.findViewById(R.id.dbpPicker);
        // A dy of minus 45 row heights (the picker's height divided by three rows) drags the
        // picker up by 45 rows.
        drag(picker, 0, -45 * picker.getHeight() / 3f);
        assertEquals("125", ((TextView) screen.findViewById(R.id.dbpValueTextView)).getText().toString());
        screen.findViewById(R.id.dialog_buttons_comfirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 125 is above the systolic 120, so nothing is held and the screen stays open.
        assertTrue(Records.held(user).isEmpty());
        assertTrue(!screen.isFinishing());
    }
}
