/*
 * Pages through a vaccination plan with one InoculatePlanDetailFragment per entry. The entries of
 * every plan group are flattened into a single list. setPlan rebuilds that list from scratch and
 * then refreshes the pager. Each page receives its entry's vaccines, its own date, the next
 * entry's date and the baby id.
 */
package com.cyrovo.childcare.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyrovo.childcare.bean.InoculationPlan;
import com.cyrovo.childcare.fragment.InoculatePlanDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class PlanOutDetailPagerAdapter extends FragmentStatePagerAdapter {

    private List<InoculationPlan.Data> plan;
    private List<InoculationPlan.InoculationList> planList;

    public void setPlan(List<InoculationPlan.Data> plan, int BabyId) {
        this.plan = plan;
        this.BabyId = BabyId;
        // A new list on each call, so repeated setPlan calls never append to the old pages.
        planList = new ArrayList<>();
        getPlanList();
        notifyDataSetChanged();
    }

    // Flattens the lists of all plan groups into a single page list.
    private void getPlanList() {
        if (plan == null || plan.isEmpty()) {
            return;
        }
        // Page order is group order, then entry order within each group. For example, groups of 2
        // and 3 entries give pages 0 to 4.
        for (int i = 0; i < plan.size(); i++) {
            planList.addAll(plan.get(i).getList());
        }
    }

    private int BabyId;

    public PlanOutDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        String currentTime = planList.get(position).getDate();
        String nextTime = "";
        // The last page has no following entry, so its next date stays empty.
        if (position < (planList.size() - 1)) {
            nextTime = planList.get(position + 1).getDate();
        }
        return InoculatePlanDetailFragment.
                newInstance(planList.get(position).getInoculationList(), true, nextTime, currentTime, BabyId);
    }

    @Override
    public int getCount() {
        // Zero pages until setPlan has run.
        return planList == null ? 0 : planList.size();
    }
}
