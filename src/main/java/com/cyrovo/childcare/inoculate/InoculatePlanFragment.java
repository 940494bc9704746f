/*
 * Shows a child's inoculation plan as a pager of age-group pages with a scrollable tab strip above
 * it, and keeps the main container hidden until plan data has been applied. Data may arrive
 * through setPlan before or after the views exist. setPlan always stores it in fields but builds
 * tabs only once the views and adapter are ready, and init replays it if it arrived early. Tabs
 * and pages are linked both ways, and ScaleTransformer shrinks pages as they move away from the
 * centre.
 */
package com.cyrovo.childcare.inoculate;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrovo.childcare.adapter.PlanOutDetailPagerAdapter;
import com.cyrovo.childcare.bean.InoculationPlan;
import com.cyrovo.childcare.view.SmoothViewPager;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class InoculatePlanFragment extends HealthBaseFragment {

    public InoculatePlanFragment() {
    }

    private SmoothViewPager vp_inoculate_plan;
    private TabLayout tab_inoculate_plan;
    private PlanOutDetailPagerAdapter planAdapter;

    private InoculationPlan plan;

    /**
     * 孩子ID
     */
    private int BabyID = -1;

    private String age;

    private String babyDay;

    /**
     * Set by the first setPlan call that has both plan and planAdapter. Later calls only
     * update plan, BabyID and age.
     */
    private boolean once;

    /**
     * Holds the first-dose date of each age group that has at least one dose with a non-null date,
     * in plan order; it is filled only during the one-time setup, so later setPlan calls never
     * change it.
     */
    private List<String> vacDates = new ArrayList<>();

    private LinearLayout ll_vac_plan_main;

    /**
     * Always stores the arguments, but touches the views only on the first call where both plan
     * and planAdapter are non-null, which means after init has run; a call before init just leaves
     * the data for init to replay.
     */
    public void setPlan(InoculationPlan plan, int BabyID, String age, String BabyDay) {
        this.plan = plan;
        this.BabyID = BabyID;
        this.age = age;
        this.babyDay = BabyDay;
        if (!once) {

            if (plan != null && planAdapter != null) {
                once = true;
                this.planAdapter.setPlan(plan.getData(), BabyID);

                // Adds one tab per age group whose dose list is non-null, even if that list is
                // empty; a group with a null list gets no tab.
                for (int i = 0; i < plan.getData().size(); i++) {
                    if (plan.getData().get(i).getList() != null)
                        tab_inoculate_plan.addTab(tab_inoculate_plan.newTab().setText(plan.getData().get(i).getAge()));
                }

                for (int i = 0; i < plan.getData().size(); i++) {
                    if (plan.getData().get(i) != null && plan.getData().get(i).getList() != null
                            && !plan.getData().get(i).getList().isEmpty()
                            && plan.getData().get(i).getList().get(0).getDate() != null)
                        vacDates.add(plan.getData().get(i).getList().get(0).getDate());
                }

                // Selects the page whose index matches a date equal to BabyDay; the loop does not
                // stop at a match, so with dates [a, b, b] and BabyDay b, item 2 is selected.
                if (vacDates != null && !vacDates.isEmpty()) {
                    for (int i = 0; i < vacDates.size(); i++) {
                        if (BabyDay.equals(vacDates.get(i))) {
                            vp_inoculate_plan.setCurrentItem(i);
                        }
                    }
                }
                // The container is revealed only here, so the plan area stays hidden until a
                // non-null plan has been applied.
                ll_vac_plan_main.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only replaces the field; the adapter keeps the id that setPlan or init passed to it.
     */
    public void setBabyID(int babyID) {
        this.BabyID = babyID;
    }

    @Override
    protected String getCustomTitle() {
        return "vaccine_brs";
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the layout_ attributes on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_inoculate_plan, null);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void init() {

        tab_inoculate_plan = (TabLayout) findView(R.id.tab_inoculate_plan);
        vp_inoculate_plan = (SmoothViewPager) findView(R.id.vp_inoculate_plan);
        ll_vac_plan_main = (LinearLayout) findView(R.id.ll_vac_plan_main);

        ll_vac_plan_main.setVisibility(View.GONE);

        planAdapter = new PlanOutDetailPagerAdapter(getChildFragmentManager());
        vp_inoculate_plan.setAdapter(planAdapter);

        tab_inoculate_plan.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab_inoculate_plan.setTabGravity(TabLayout.GRAVITY_CENTER);

        // A negative margin of 46dp makes neighbouring pages overlap the current one.
        vp_inoculate_plan.setPageMargin(Utils.dip2px(getContext(), -46));
        vp_inoculate_plan.setPageTransformer(false, new ScaleTransformer());
        // Swipes move the tab selection and tab clicks move the pager, so both stay on the same
        // index.
        vp_inoculate_plan.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_inoculate_plan));

        tab_inoculate_plan.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_inoculate_plan));

        // Covers data that reached setPlan before the views existed; while once is still false,
        // setPlan is replayed to build the tabs, select the page and show the container.
        if (plan != null) {
            this.planAdapter.setPlan(plan.getData(), BabyID);
        }
        if (plan != null && !once) {
            setPlan(plan, BabyID, age, babyDay);
        }

    }

    public class ScaleTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.70f;
        private static final float MIN_ALPHA = 1.0f;

        @Override
        public void transformPage(View view, float position) {
            // position is 0 for the centred page, -1 one page to the left and 1 one page to the
            // right; pages further out stay at 0.70.
            if (position < -1) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));


                if (position < 0) {

                    // The left side shrinks a little faster: at -0.5 the scale is 1 - 0.15 -
                    // 0.0506 ≈ 0.80, and at -1 it is about 0.65, below the 0.70 used beyond -1.
                    float scale = 1 + 0.3f * position - 0.0506494f;

                    Log.e("google_lenve_fb", "transformPage: scale1:" + scale);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    // The right side goes linearly from 1.0 at 0 to 0.70 at 1, for example 0.85 at
                    // 0.5.
                    float scale = 1 - 0.3f * position;
                    Log.e("google_lenve_fb", "transformPage: scale2:" + scale);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
            } else {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

}
