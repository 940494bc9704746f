/*
 * Builds SessionMainActivity for a signed-up user and checks its TabLayout: exactly two tabs with
 * the expected titles, kept in step with the ViewPager both ways. Selecting tab 1 moves the pager
 * to page 1, and moving the pager back to page 0 selects tab 0.
 */
package com.cyrovo.health.activity.consult;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.cyrovo.health.R;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The consult screen's tab strip: its two tabs, sessions and doctors, each showing its page. */
@RunWith(RobolectricTestRunner.class)
public class SessionMainActivityTest {

    @Test
    public void showsTheSessionsAndDoctorsTabs() {
        SignUp.as("13900002107");
        SessionMainActivity screen = Robolectric.buildActivity(SessionMainActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        ViewPager pages = screen.findViewById(R.id.container);
        assertEquals(2, tabs.getTabCount());
        assertEquals("会话", tabs.getTabAt(0).getText().toString());
        assertEquals("医生", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
