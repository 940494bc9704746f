/*
 * Tests the home tab through a bare Host activity that adds HomeFragment to a frame, as the main
 * screen's pager would. tile lays out a grid at 480x1600 and returns the item view at a position.
 * The first test checks that the grid shows the latest blood pressure and heart rate with their
 * results, and that trend opens the statistics rows. The second test saves a heart rate with no
 * active network and checks that it stays in the upload cache. It then sends it once a new Host
 * resumes with a network. The third checks the audio/video chat entry's intent.
 */
package com.cyrovo.semihealth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.Records;
import com.cyrovo.realm.db.RecordDataApiCache;
import com.cyrovo.semihealth.activity.HealthMoniterStatisticsActivity;
import com.cyrovo.semihealth.activity.RecordActivityLauncherTest;
import com.cyrovo.semihealth.activity.RecordHeartRateActivity;
import com.cyrovo.thupload.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** Holds the home tab as the main screen's pager does. */
    public static class Host extends HealthBaseActivity {
        @Override
        public BaseViewModel getModel() {
            // Host keeps no view model of its own.
            return null;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // A fragment container needs its own view id. This frame gets one distinct from
            // android.R.id.content.
            frame.setId(android.R.id.content + 1);
            setContentView(frame);
            // commitNow adds the fragment synchronously, so its views exist as soon as setup
            // returns.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), HomeFragment.newInstance("")).commitNow();
        }
    }

    static View tile(RecyclerView grid, int position) {
        // RecyclerView creates holders only after layout, so each call measures and lays the grid
        // out before looking up the position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signed in, the grid shows the latest reading of each item with its result; trend opens the statistics. */
    @Test
    public void gridShowsTheLatestReadingsAndTrendOpensTheStatistics() {
        Records.signIn();
        // The older reading, 118/76 from two hours back, is sent before the current 150/95, so the
        // grid must show the latest one, not the first sent.
        Records.send(Records.reading(1, DateTime.dateToDateTime(new Date(System.currentTimeMillis() - 7200000L)), "118", "76"));
        Records.send(Records.reading(1, DateTime.dateToDateTime(new Date()), "150", "95"));
        Records.send(Records.reading(3, DateTime.dateToDateTime(new Date()), "72"));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        final RecyclerView grid = host.findViewById(R.id.gradView);
        // The grid fills asynchronously. Each poll lays the grid out again and reads tile 0's
        // value.
        Replies.await(() -> "150/95mmHg".contentEquals(((TextView) tile(grid, 0).findViewById(R.id.tvValue)).getText()));
        assertEquals("偏高", ((TextView) tile(grid, 0).findViewById(R.id.tvStatus)).getText().toString());
        // Tile 2 is the heart rate tile, showing the reading 72 with its unit.
        assertEquals("72次/分", ((TextView) tile(grid, 2).findViewById(R.id.tvValue)).getText().toString());

        host.findViewById(R.id.tv_record_tend).performClick();
        Intent statistics = shadowOf(host).getNextStartedActivity();
        assertEquals(HealthMoniterStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        HealthMoniterStatisticsActivity rows = Robolectric.buildActivity(HealthMoniterStatisticsActivity.class, statistics).setup().get();
        // The statistics rows follow the same order: blood pressure at 0 and heart rate at 2.
        View bloodPressure = tile(rows.findViewById(R.id.rcl_health_moniter), 0);
        assertEquals("150/95", ((TextView) bloodPressure.findViewById(R.id.tv_value)).getText().toString());
        // the heart rate row is filled too, though only two readings are held
        View heartRate = tile(rows.findViewById(R.id.rcl_health_moniter), 2);
        assertEquals("72", ((TextView) heartRate.findViewById(R.id.tv_value)).getText().toString());
    }

    private static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the app see no connection. A connected Wi-Fi info
        // restores it.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** A reading saved offline is kept in the upload queue and sent when the home tab resumes online. */
    @Test
    public void readingSavedOfflineIsSentWhenTheHomeTabResumes() {
        long user = Records.signIn();
        Records.prefetch();
        network(false);
        final RecordHeartRateActivity entry = RecordActivityLauncherTest.entry(RecordHeartRateActivity.class,
                Records.reading(3, DateTime.dateToDateTime(new Date()), "60"), false);
        entry.findViewById(R.id.dialog_buttons_comfirm).performClick();
        Replies.await(entry::isFinishing);
        // With no network the reading is queued locally: one cache entry and nothing held at the
        // server.
        assertEquals(1, CacheManager.get(RecordDataApiCache.class).size());
        assertTrue(Records.held(user).isEmpty());

        network(true);
        // A fresh Host brings the home tab to resume with the network on, which sends the queued
        // reading.
        Robolectric.buildActivity(Host.class).setup();
        Replies.await(() -> Records.held(user).size() == 1);
        assertEquals("60", Records.value(Records.held(user).get(0), 0).get("value"));
        // The cache is emptied only after the send, so it is polled separately from the held
        // record.
        Replies.await(() -> CacheManager.get(RecordDataApiCache.class).isEmpty());
    }

    /** The chat entries open the session list, text (0) or audio/video (1). */
    @Test
    public void chatEntriesOpenTheSessionList() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The audio/video entry is expected to open the session list with chat_type 1.
        host.findViewById(R.id.layout_message_av).performClick();
        Intent sessions = shadowOf(host).getNextStartedActivity();
        assertEquals(Config.INTENT_SESSION_LIST_MAIN, sessions.getData());
        assertEquals(1, sessions.getIntExtra("chat_type", -1));
    }
}
