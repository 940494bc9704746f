/*
 * Hosts the exam-report card in a bare FragmentActivity. It checks that a tap on the card's root
 * view starts EmptyReportActiviy, reading the class from the host's next started intent.
 */
package com.cyrovo.health.fragment.health;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.cyrovo.healthbase.activity.EmptyReportActiviy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The exam-report card of the old health centre: a tap opens the screen for adding a first report.
 */
@RunWith(RobolectricTestRunner.class)
public class HCREFragmentTest {

    @Test
    public void tapOpensTheEmptyReportScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HCREFragment card = new HCREFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();

        // The click goes to the card's root view, not to any child inside it.
        card.getView().performClick();

        // Only the started component's class name is compared. The intent's extras are not
        // checked.
        assertEquals(EmptyReportActiviy.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
