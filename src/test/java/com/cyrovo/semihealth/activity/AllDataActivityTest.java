/*
 * Takes readings from the history list to the record screens and checks what the server then
 * holds. A test signs a user in, prefetches the editors the record screens need and sends readings
 * through the app's API. It then opens AllDataActivity with an analysisArg, lays its list out and
 * taps an item. The intent that tap starts for result builds the edit screen; confirming or
 * deleting there finishes it, and only then is the server state read through Records.held.
 */
package com.cyrovo.semihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.core.DateTime;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.Records;
import com.cyrovo.semihealth.api.RecordDataApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AllDataActivityTest {

    /** The history of blood pressure, newest first; tapping a reading opens it for editing. */
    private static RecordBloodPressureActivity openNewestForEditing() {
        // analysisArg 1 opens the blood-pressure history; the blood-sugar test below uses 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllDataActivity.class).putExtra("analysisArg", "1");
        AllDataActivity history = Robolectric.buildActivity(AllDataActivity.class, intent).setup().get();
        final RecyclerView list = history.findViewById(R.id.recycleView);
        // Polls until at least the two readings sent by the test are listed.
        Replies.await(() -> list.getAdapter().getItemCount() >= 2);
        // An exact measure and layout at 480 by 1600 makes view holders exist; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        // Newest first: position 0 is the 150/95 reading, sent last.
        assertEquals("150/95mmHg", ((TextView) newest.findViewById(R.id.all_data_value)).getText().toString());
        newest.performClick();
        // The tap starts editing for a result, and the intent must carry editable true for the
        // screen to edit the reading.
        Intent edit = shadowOf(history).getNextStartedActivityForResult().intent;
        assertTrue(edit.getBooleanExtra("editable", false));
        return Robolectric.buildActivity(RecordBloodPressureActivity.class, edit).setup().get();
    }

    @Test
    public void aReadingOfTheHistoryIsEditedAtTheServer() {
        long user = Records.signIn();
        Records.prefetch();
        // 7200000 ms is two hours: the older 118/76 reading is sent first, then 150/95 at the
        // present time.
        Records.send(Records.reading(1, DateTime.dateToDateTime(new Date(System.currentTimeMillis() - 7200000L)), "118", "76"));
        Records.send(Records.reading(1, DateTime.dateToDateTime(new Date()), "150", "95"));

        final RecordBloodPressureActivity screen = openNewestForEditing();
        View picker = screen.findViewById(R.id.sbpPicker);
        // Drags the systolic picker by 20/3 of its height, which changes the value; the assertion
        // below expects 130.
        RecordActivityLauncherTest.drag(picker, 0, 20 * picker.getHeight() / 3f);
        screen.findViewById(R.id.dialog_buttons_comfirm).performClick();
        Replies.await(screen::isFinishing);
        // the newest reading now holds 130 (as sent with its value ids); the other is unchanged
        assertEquals("130", Records.value(Records.held(user).get(1), 0).get("value"));
        assertEquals("118", Records.value(Records.held(user).get(0), 0).get("value"));
    }

    /** A blood sugar of the history, confirmed as it is, keeps its record name and measure status. */
    @Test
    public void anEditedBloodSugarKeepsItsName() {
        long user = Records.signIn();
        Records.prefetch();
        RecordDataApi reading = Records.reading(2, DateTime.dateToDateTime(new Date()), "7.8");
        // Item id 8 is set on the value before sending, so the test can check that the edit keeps
        // it.
        reading.getValues().get(0).setHealthItemId(8);
        Records.send(reading);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllDataActivity.class).putExtra("analysisArg", "2");
        AllDataActivity history = Robolectric.buildActivity(AllDataActivity.class, intent).setup().get();
        final RecyclerView list = history.findViewById(R.id.recycleView);
        Replies.await(() -> list.getAdapter().getItemCount() >= 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(history).getNextStartedActivityForResult().intent;
        final RecordBloodGlucoseActivity screen = Robolectric.buildActivity(RecordBloodGlucoseActivity.class, edit).setup().get();
        // The screen shows this measure status for the reading sent with item 8.
        assertEquals("早餐后1小时", ((TextView) screen.findViewById(R.id.measure_status)).getText().toString());
        screen.findViewById(R.id.dialog_buttons_comfirm).performClick();
        Replies.await(screen::isFinishing);
        Map<String, Object> held = Records.held(user).get(0);
        // Confirming without changes must keep the record name 血糖 and item 8 at the server.
        assertEquals("血糖", held.get("name"));
        assertEquals(8, Records.value(held, 0).get("healthItemId"));
    }

    @Test
    public void aReadingOfTheHistoryIsDeletedAtTheServer() {
        long user = Records.signIn();
        Records.prefetch();
        Records.send(Records.reading(1, DateTime.dateToDateTime(new Date(System.currentTimeMillis() - 7200000L)), "118", "76"));
        Records.send(Records.reading(1, DateTime.dateToDateTime(new Date()), "150", "95"));

        final RecordBloodPressureActivity screen = openNewestForEditing();
        // Deleting from the edit screen removes the newest reading; the older one stays at index
        // 0.
        screen.findViewById(R.id.dialog_buttons_del).performClick();
        Replies.await(screen::isFinishing);
        assertEquals(1, Records.held(user).size());
        assertEquals("118", Records.value(Records.held(user).get(0), 0).get("value"));
    }
}
