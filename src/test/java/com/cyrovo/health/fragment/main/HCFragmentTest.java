/*
 * Hosts the old health centre inside HealthBaseEnterIMActivity for a newly signed-up user. It
 * waits until the card list binds the handpicked consultation, then checks that the card's text
 * equals the question the server recommends.
 */
package com.cyrovo.health.fragment.main;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.health.R;
import com.cyrovo.health.activity.HealthBaseEnterIMActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The old health centre, hosted as a screen hosts it: its online-consultation card shows the
 * consultation the server recommends (the first public one, with its answering doctor).
 */
@RunWith(RobolectricTestRunner.class)
public class HCFragmentTest {

    @Test
    public void showsTheRecommendedConsultation() {
        SignUp.as("13900002113");
        HealthBaseEnterIMActivity host = Robolectric.buildActivity(HealthBaseEnterIMActivity.class).setup().get();
        HCFragment centre = new HCFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();

        RecyclerView cards = (RecyclerView) centre.getView().findViewById(R.id.hc_recyclerView);
        // The list is measured and laid out again on each poll at 480x20000. That height lets
        // cards far down the list attach, and findViewById searches only attached views. The wait
        // ends once the handpick text view exists and is non-empty.
        Replies.await(() -> {
            cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 480, 20000);
            View shown = cards.findViewById(R.id.tv_handpick_content);
            return shown != null && ((TextView) shown).getText().length() > 0;
        });
        // The expected text is the question of the consultation the test server recommends.
        assertEquals("最近血压偏高，早上起床头晕，需要调整用药吗？",
                ((TextView) cards.findViewById(R.id.tv_handpick_content)).getText().toString());
    }
}
