/*
 * Opens a baby's home page with the same implicit intent the app uses and checks what it shows
 * from the server store. open first checks that INTENT_URI_CHILD_INFO resolves to
 * ChildMainActivity, then waits for the header to become visible, because the data arrives
 * asynchronously. ChildUpdateActivityTest and GrowthTest reuse open as their way in. The first
 * test seeds two growth records and nine given doses; the second checks the empty state before any
 * record.
 */
package com.cyrovo.childcare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.childcare.Babies;
import com.cyrovo.childcare.R;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The baby's home page, opened by INTENT_URI_CHILD_INFO: header, latest growth figures, the
 * countdown to the next child-care check-up and the way to the vaccination plan at the next dose.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildMainActivityTest {

    private static String text(ChildMainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static ChildMainActivity open(int baby) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_CHILD_INFO).putExtra("BabyID", baby);
        // resolveActivity confirms that the view URI maps to this activity, so building it
        // directly below tests the screen the app would open.
        assertEquals(ChildMainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        ChildMainActivity screen = Robolectric.buildActivity(ChildMainActivity.class, intent).setup().get();
        Replies.await(() -> screen.findViewById(R.id.ll_child_head_info).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void showsTheBabyItsGrowthAndWhatComesNext() {
        SignedIn.as("13900000421");
        int baby = Babies.add("小米", "女", 5, null);
        // Two records are added, 30 days and 2 days ago; the page shows the newer one, 64.0, 7.1
        // and 41.5.
        Babies.record(baby, 30, 62.5, 6.8, 0);
        Babies.record(baby, 2, 64.0, 7.1, 41.5);
        // Nine doses as vaccine and dose pairs: vaccine 1 doses 1 and 2, vaccine 2 dose 1, vaccine
        // 3 doses 1 to 3, and vaccine 4 doses 1 to 3.
        Babies.given(baby, 1, 1, 2, 1, 1, 2, 3, 1, 3, 2, 4, 1, 3, 3, 4, 2, 4, 3);

        ChildMainActivity screen = open(baby);
        assertEquals("小米", text(screen, R.id.tv_child_name_show));
        assertEquals("5月龄", text(screen, R.id.tv_child_age_show));
        Replies.await(() -> text(screen, R.id.tv_body_length).equals("64.0"));
        assertEquals("7.1", text(screen, R.id.tv_body_weight));
        assertEquals("41.5", text(screen, R.id.tv_body_head));
        // The next check-up falls at six months of age. A baby born five months ago reaches it one
        // month from now, and the countdown shows the days from today to that date.
        LocalDate checkUp = LocalDate.now().minusMonths(5).plusMonths(6);
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), checkUp)), text(screen, R.id.tv_child_vacdaylast_show));

        // the next doses are the 6-month ones: the plan opens at their date
        TextView plan = screen.findViewById(R.id.toolBarRightTextView);
        Replies.await(() -> plan.getVisibility() == View.VISIBLE);
        plan.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(InoculateActivity.class.getName(), next.getComponent().getClassName());
        // BabyDay holds that date in dotted yyyy.MM.dd form.
        assertEquals(checkUp.toString().replace("-", "."), next.getStringExtra("BabyDay"));
        assertEquals(baby, next.getIntExtra("BabyID", -1));
    }

    @Test
    public void showsNoFiguresBeforeTheFirstRecord() {
        SignedIn.as("13900000422");
        ChildMainActivity screen = open(Babies.add("豆豆", "男", 2, null));
        Replies.await(() -> screen.findViewById(R.id.tv_record).getVisibility() == View.VISIBLE);
        // With no record the figure is blank and the label keeps its plain 身长 text.
        assertEquals("", text(screen, R.id.tv_body_length));
        assertEquals("身长", text(screen, R.id.tv_length));
    }
}
