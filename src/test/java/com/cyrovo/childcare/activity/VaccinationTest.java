/*
 * Drives the child-care vaccination screens through Robolectric against the test server. A
 * signed-in user with one baby opens the plan, which loads its age tabs, stores the plan for
 * offline use and opens on the current age. Tapping a vaccine on that page starts the detail
 * screen, and the recorded intent is replayed to build it; its two tabs hold the doses and the
 * declarations. A second test opens the notes screen for a comma-separated list of vaccine ids.
 * Each test waits in Replies.await because the screens fill in only after their replies arrive.
 */
package com.cyrovo.childcare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovo.childcare.Babies;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.bean.InoculationPlan;
import com.cyrovo.childcare.viewmodel.InoculatePlanViewModel;
import com.alibaba.fastjson.JSON;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * The vaccination plan by age, opened at the next dose's date; a vaccine's doses and
 * declarations; the notes on vaccines.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccinationTest {

    /**
     * Gives the view a fixed 480 by 1600 size and lays it out, because a RecyclerView or ViewPager
     * creates its child views only during layout; after this, getChildAt can find rows and pages.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    @Test
    public void showsThePlanAtTheNextDoseAndAVaccinesDoses() {
        SignedIn.as("13900000451");
        int baby = Babies.add("小米", "女", 2, null);
        Babies.given(baby, 1, 1, 2, 1, 1, 2);
        // Builds the next-dose date in the form the intent expects: today's ISO date with each
        // dash replaced by a dot, so yyyy-MM-dd becomes yyyy.MM.dd.
        String next = LocalDate.now().minusMonths(2).plusMonths(2).toString().replace("-", ".");
        InoculateActivity plan = Robolectric.buildActivity(InoculateActivity.class, new Intent()
                .putExtra("BabyID", baby).putExtra("BabyAge", "2月龄").putExtra("BabyDay", next)).setup().get();
        TabLayout ages = plan.findViewById(R.id.tab_inoculate_plan);
        // Fourteen tabs, the first being birth; the same count is checked in the stored plan
        // below.
        Replies.await(() -> ages.getTabCount() == 14);
        assertEquals("出生", ages.getTabAt(0).getText());
        ViewPager pages = plan.findViewById(R.id.vp_inoculate_plan);
        // With the age extra set to two months, the pager must open on index 2, the third tab.
        assertEquals(2, pages.getCurrentItem());
        // the plan is kept for the offline view
        assertEquals(14, JSON.parseObject(new InoculatePlanViewModel(plan).getPlan(), InoculationPlan.class).getData().size());

        layOut(pages);
        // the page shown first is the current one: the 2-month doses
        RecyclerView vaccines = pages.getChildAt(0).findViewById(R.id.rlv_incolate_plan_detail);
        layOut(vaccines);
        View first = vaccines.getChildAt(0);
        assertEquals("脊灰疫苗", ((TextView) first.findViewById(R.id.tv_vaccinepl_name_item)).getText().toString());
        assertEquals("未接种", ((TextView) first.findViewById(R.id.tv_vaccinepl_state_item)).getText().toString());
        // The click starts VaccineDetailActivity; Robolectric only records that intent, so the
        // test builds the next activity from it below.
        first.performClick();

        VaccineDetailActivity detail = Robolectric.buildActivity(VaccineDetailActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        ViewPager tabs = detail.findViewById(R.id.vac_viewpager);
        // Two tabs, doses then declarations; the child check makes sure the pager has created a
        // page before getChildAt(0) runs.
        Replies.await(() -> tabs.getAdapter().getCount() == 2 && tabs.getChildCount() > 0);
        RecyclerView doses = tabs.getChildAt(0).findViewById(R.id.rlv_vac_dose);
        layOut(doses);
        assertEquals(4, doses.getAdapter().getItemCount());
        // Row index 2 is the third of the four doses; it must read as dose 3, due at four months.
        assertEquals("第3剂次", ((TextView) doses.getChildAt(2).findViewById(R.id.tv_vac_dose_state_item)).getText().toString());
        assertEquals("4月龄", ((TextView) doses.getChildAt(2).findViewById(R.id.tv_vac_dose_date_item)).getText().toString());
        // The declarations count comes from the adapter, so this list needs no layout, unlike the
        // doses list whose rows are read.
        RecyclerView declarations = tabs.getChildAt(1).findViewById(R.id.rcl_vac_declare);
        assertEquals(3, declarations.getAdapter().getItemCount());
    }

    @Test
    public void listsTheNotesOfTheVaccinesAsked() {
        SignedIn.as("13900000452");
        // The notes are asked for by a comma-separated id list; two ids must give two rows.
        VacNoticeActivity notes = Robolectric.buildActivity(VacNoticeActivity.class,
                new Intent().putExtra("vacNotice", "2,6")).setup().get();
        ListView list = notes.findViewById(R.id.lv_vac_notice);
        Replies.await(() -> list.getAdapter().getCount() == 2);
        // getView builds row 1 straight from the adapter, so the ListView itself never needs
        // measuring or layout.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("麻风疫苗", ((TextView) second.findViewById(R.id.tv_vac_notice_title_item)).getText().toString());
        assertEquals("接种后5～12天可能出现一过性发热或皮疹。", ((TextView) second.findViewById(R.id.tv_vac_noticef_item)).getText().toString());
    }
}
