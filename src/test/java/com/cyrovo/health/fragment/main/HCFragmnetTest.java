/*
 * Seeds one exam report for a legacy signed-in user, then hosts the oldest health centre in a bare
 * FragmentActivity. The centre's child fragments in containers hc_re and hc_hp must become the
 * signed-in report and plan cards. Each card must show the stored report title and plan text. A
 * touch on the report card must start ExamReportActivity, with that report as its serialized
 * "data" extra.
 */
package com.cyrovo.health.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.health.LegacySignedIn;
import com.cyrovo.health.R;
import com.cyrovo.health.fragment.health.login.LHCHPFragment;
import com.cyrovo.health.fragment.health.login.LHCREFragment;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.activity.ExamReportActivity;
import com.cyrovo.healthbase.response.HealthReportResponse;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The oldest health centre, signed in: its plan and report cards show the newest of the user's
 * plans and reports the server holds, and the report card opens the built report screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HCFragmnetTest {

    /**
     * Looks up the card in a child container by id. Until the centre puts the signed-in cards in
     * place, this can return null or a fragment of another type, so callers test the type first.
     */
    private static Fragment card(HCFragmnet centre, int container) {
        return centre.getChildFragmentManager().findFragmentById(container);
    }

    @Test
    public void showsTheNewestPlanAndReportAndOpensTheReport() throws IOException {
        // Stores one report for the newly signed-in user, titled with the hospital name and dated
        // 2024-05-06.
        SignedIn.report(LegacySignedIn.as("13900002102"), "市第一人民医院", "2024-05-06", "");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HCFragmnet centre = new HCFragmnet();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();

        // The wait requires both the signed-in card type and a visible view before the title is
        // read.
        Replies.await(() -> card(centre, R.id.hc_re) instanceof LHCREFragment && card(centre, R.id.hc_re).getView().getVisibility() == View.VISIBLE);
        assertEquals("市第一人民医院", ((TextView) card(centre, R.id.hc_re).getView().findViewById(R.id.name)).getText().toString());
        Replies.await(() -> card(centre, R.id.hc_hp) instanceof LHCHPFragment);
        assertEquals("空腹血糖 6.5 mmol/L，处于糖尿病前期。",
                ((TextView) card(centre, R.id.hc_hp).getView().findViewById(R.id.content)).getText().toString());

        // Only a single ACTION_UP at (0,0) is dispatched, with down time and event time both now.
        // No click is performed.
        long now = SystemClock.uptimeMillis();
        card(centre, R.id.hc_re).getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent report = shadowOf(host).getNextStartedActivity();
        assertEquals(ExamReportActivity.class.getName(), report.getComponent().getClassName());
        // The report passed along carries the same hospital title that was seeded.
        assertEquals("市第一人民医院", ((HealthReportResponse.Data) report.getSerializableExtra("data")).Title);
    }
}
