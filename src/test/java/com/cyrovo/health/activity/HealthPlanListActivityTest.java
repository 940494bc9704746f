/*
 * Opens the older health plan list for a newly signed-in user, waits until its adapter lists the
 * two plans the server holds, and then reads the first stored plan back from the model's local
 * store.
 */
package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.health.LegacySignedIn;
import com.cyrovo.health.R;
import com.cyrovo.health.fragment.health.HCHPFragment;
import com.cyrovo.health.model.HealthPlanModel;
import com.cyrovo.health.testing.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old health plan list: the plans the server holds for the user (its doctors' plans), kept in
 * the greenDAO store and listed, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPlanListActivityTest {

    @Test
    public void listsTheUsersPlans() {
        LegacySignedIn.as("13900002101");
        HealthPlanModel model = new HealthPlanModel(new HCHPFragment());
        HealthPlanListActivity list = Robolectric.buildActivity(HealthPlanListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthPlanListActivity.class).putExtra("MODEL", model)).setup().get();
        RecyclerView plans = list.findViewById(R.id.recycleView);
        // The adapter may still be null at first, so the wait checks for it before counting items.
        Replies.await(() -> plans.getAdapter() != null && ((BaseRecyclerAdapter<?>) plans.getAdapter()).getAdapterItemCount() == 2);
        // Index 0 of the local list is the plan whose content is asserted, which fits the
        // newest-first order.
        assertEquals("空腹血糖 6.5 mmol/L，处于糖尿病前期。", model.loadPlanListLocal().get(0).Content);
    }
}
