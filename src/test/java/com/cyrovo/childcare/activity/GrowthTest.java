/*
 * Exercises the growth section: the curves screen reached from the baby's home page, its
 * add-record form, its full-screen chart and the list of records. curves opens the home page
 * through ChildMainActivityTest.open and builds the curves screen from the intent its growth panel
 * started. Records are seeded through Babies.record, which enters them on the same form. Each test
 * then checks the charts, the stored records, or the form's behaviour at its limits: a height out
 * of range, a day before birth, and an edit of a record taken before age three.
 */
package com.cyrovo.childcare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.childcare.Babies;
import com.cyrovo.childcare.R;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.mine.SignedIn;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Growth: the curves of the baby's records over the percentile tables (tabs and full screen), a
 * record added for today, the list of records.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

    private static ChildGrowthCurveActivity curves(int baby) {
        ChildMainActivity home = ChildMainActivityTest.open(baby);
        home.findViewById(R.id.ll_child_growth_info).performClick();
        return Robolectric.buildActivity(ChildGrowthCurveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void drawsTheRecordsOverThePercentileCurves() {
        SignedIn.as("13900000441");
        int baby = Babies.add("小米", "女", 10, null);
        Babies.record(baby, 120, 63.0, 6.9, 41.0);
        Babies.record(baby, 10, 71.5, 8.6, 44.0);
        ChildGrowthCurveActivity screen = curves(baby);
        // There are three tabs, and the first page holds the height chart.
        assertEquals(3, ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabCount());
        ViewPager pages = screen.findViewById(R.id.viewPager);
        CombinedChart height = pages.getChildAt(0).findViewById(R.id.chart);
        // The records arrive separately from the percentile lines, so the test waits until both
        // scatter points are there.
        Replies.await(() -> height.getData().getScatterData() != null && height.getData().getScatterData().getEntryCount() == 2);
        // Each chart has five percentile lines, and index 2 is the middle one.
        assertEquals(5, height.getData().getLineData().getDataSetCount());
        // the girls' 50th percentile, one value a month from birth to 6 years
        assertEquals(73, height.getData().getLineData().getDataSetByIndex(2).getEntryCount());
        // The newer record, 71.5, is the second scatter point.
        assertEquals(71.5f, height.getData().getScatterData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);

        // A click on the chart opens the full-screen height chart, which loads the same two
        // records.
        height.performClick();
        Intent full = shadowOf(screen).getNextStartedActivity();
        HeightGrowthCurveActivity fullScreen = Robolectric.buildActivity(HeightGrowthCurveActivity.class, full).setup().get();
        CombinedChart chart = fullScreen.findViewById(R.id.chart);
        Replies.await(() -> chart.getData().getScatterData() != null && chart.getData().getScatterData().getEntryCount() == 2);
    }

    @Test
    public void addsTodaysRecordAndListsIt() {
        SignedIn.as("13900000442");
        int baby = Babies.add("豆豆", "男", 10, null);
        Babies.record(baby, 40, 70.0, 8.5, 44.0);
        ChildGrowthCurveActivity screen = curves(baby);
        // Waits until the list button is visible, which happens after the baby's data has loaded.
        Replies.await(() -> screen.mConfirmBtn.getVisibility() == android.view.View.VISIBLE);
        screen.findViewById(R.id.addGrowthRecord).performClick();
        AddGrowingRecordActivity add = Robolectric.buildActivity(AddGrowingRecordActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.tv_addgrowingrecode_height)).setText("73.2");
        ((EditText) add.findViewById(R.id.tv_addgrowingrecode_weight)).setText("9.1");
        // No date is picked and the head field is left blank, so the record is dated today and has
        // no head circumference.
        add.findViewById(R.id.confirm).performClick();
        Replies.await(add::isFinishing);
        List<Map<String, Object>> records = Server.store().list(0, "childcare/growth/" + baby);
        // Index 1 is the new record; index 0 is the one taken 40 days ago.
        assertEquals(LocalDate.now().toString(), records.get(1).get("testDate"));
        assertEquals(73.2, records.get(1).get("height"));

        screen.mConfirmBtn.performClick();
        GrownDataActivity list = Robolectric.buildActivity(GrownDataActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_growndata_data);
        Replies.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // A RecyclerView creates its rows only when it is laid out, so it is measured and laid out
        // before its children are read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("73.2cm", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_growndataitem_height)).getText().toString());
    }

    @Test
    public void refusesAHeightOutOfRange() {
        SignedIn.as("13900000443");
        int baby = Babies.add("豆豆", "男", 10, null);
        ChildGrowthCurveActivity screen = curves(baby);
        screen.findViewById(R.id.addGrowthRecord).performClick();
        AddGrowingRecordActivity add = Robolectric.buildActivity(AddGrowingRecordActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.tv_addgrowingrecode_height)).setText("160");
        // A height of 160 is refused: a message is shown and the store stays empty.
        add.findViewById(R.id.confirm).performClick();
        assertEquals("身长数据异常,请重新输入", SignedIn.shownMessage());
        assertEquals(0, Server.store().list(0, "childcare/growth/" + baby).size());
    }

    @Test
    public void aDayBeforeBirthOpensTheBirthdaysRecord() {
        SignedIn.as("13900000444");
        int baby = Babies.add("豆豆", "男", 10, null);
        LocalDate born = LocalDate.now().minusMonths(10);
        // This record is dated on the birthday, the full number of days from birth to today.
        Babies.record(baby, (int) ChronoUnit.DAYS.between(born, LocalDate.now()), 50.5, 3.4, 34.0);
        ChildGrowthCurveActivity screen = curves(baby);
        Replies.await(() -> screen.mConfirmBtn.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.addGrowthRecord).performClick();
        AddGrowingRecordActivity add = Robolectric.buildActivity(AddGrowingRecordActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.rl_addgrowingrecode_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // A day three days before birth is picked on the form's date dialog.
        LocalDate before = born.minusDays(3);
        ((DatePicker) picker.findViewById(R.id.date)).updateDate(before.getYear(), before.getMonthValue() - 1, before.getDayOfMonth());
        picker.findViewById(R.id.dialog_comfirm_btn).performClick();
        // the day is set back to the birthday, and that day's record is shown
        EditText height = add.findViewById(R.id.tv_addgrowingrecode_height);
        // The form moves the day back to the birthday and fills in that day's record, 50.5 and
        // 3.4.
        Replies.await(() -> "50.5".equals(height.getText().toString()));
        assertEquals("3.4", ((EditText) add.findViewById(R.id.tv_addgrowingrecode_weight)).getText().toString());
    }

    @Test
    public void editsARecordTakenBeforeThreeWithItsHeadCircumference() {
        SignedIn.as("13900000445");
        int baby = Babies.add("小米", "女", 48, null);
        // For a 48-month-old baby, a record from 730 days ago was taken at about two years of age,
        // before three.
        Babies.record(baby, 730, 86.0, 12.0, 47.5);
        ChildGrowthCurveActivity screen = curves(baby);
        Replies.await(() -> screen.mConfirmBtn.getVisibility() == View.VISIBLE);
        screen.mConfirmBtn.performClick();
        GrownDataActivity list = Robolectric.buildActivity(GrownDataActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_growndata_data);
        Replies.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Tapping the row opens the form to edit that record.
        rows.getChildAt(0).findViewById(R.id.ll_growndataitem_item).performClick();
        AddGrowingRecordActivity edit = Robolectric.buildActivity(AddGrowingRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        EditText head = edit.findViewById(R.id.tv_addgrowingrecode_head);
        // For such a record the head circumference field is visible and holds the stored value.
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals("47.5", head.getText().toString());
    }
}
