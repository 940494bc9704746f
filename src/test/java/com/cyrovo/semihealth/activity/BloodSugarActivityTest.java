/*
 * Drives the blood sugar assessment screen from a stored reading through to the remarks it saves.
 * The test signs in and sends a blood sugar reading (type 2) under measure status 7. It reads back
 * the id the server gave that record's first value and opens the screen with it as "ID". Once the
 * low tip shows, it opens the remarks popup, taps its first two rows and saves. It then checks
 * both the screen's remark text and the stored "remark" list. The static tap helper is also used
 * by DeviceMeasureTest to pick rows in popup lists.
 */
package com.cyrovo.semihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
public class BloodSugarActivityTest {

    /** Lays a list out and taps one of its rows. */
    static void tap(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so without this exact 480x1600
        // measure and layout pass findViewHolderForAdapterPosition would return null and the click
        // would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A low fasting reading is assessed as low; the low blood sugar reactions picked in the remark
     * popup are stored with the reading at the server and shown.
     */
    @Test
    public void lowReadingGetsItsReactionsRemarked() {
        // The returned user id is the key every later held() lookup uses.
        long user = Records.signIn();
        Records.prefetch();
        RecordDataApi reading = Records.reading(2, DateTime.dateToDateTime(new Date()), "3.0");
        reading.getValues().get(0).setHealthItemId(7);
        Records.send(reading);
        // The screen is opened by the id of the first value of the first record held for this
        // user, so the reading must reach the server before this line.
        int id = (Integer) Records.value(Records.held(user).get(0), 0).get("id");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodSugarActivity.class).putExtra("ID", id);
        BloodSugarActivity screen = Robolectric.buildActivity(BloodSugarActivity.class, intent).setup().get();
        final TextView tip = screen.findViewById(R.id.tip_text);
        // The assessment arrives asynchronously, so the test waits for the tip text rather than
        // reading it straight after setup.
        Replies.await(() -> "血糖偏低".contentEquals(tip.getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.low_bs_tip).getVisibility());

        screen.findViewById(R.id.remarks).performClick();
        // Runs the main-looper work the remarks click posted, so the popup exists before
        // getLatestPopupWindow is read.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView reactions = popup.findViewById(R.id.recyclerView);
        tap(reactions, 0);
        tap(reactions, 1);
        // Rows 0 and 1 are selected before saving; the stored remark below is expected as "[1,2]",
        // one entry per tapped row.
        popup.findViewById(R.id.save).performClick();

        final TextView remarks = screen.findViewById(R.id.low_bs_text);
        // Saving goes to the server asynchronously, so the screen's remark text is polled before
        // the stored record is read.
        Replies.await(() -> "心慌,出汗".contentEquals(remarks.getText()));
        Map<String, Object> held = Records.held(user).get(0);
        assertEquals("[1,2]", String.valueOf(held.get("remark")));
    }
}
