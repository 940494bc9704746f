/*
 * Exercises the health-plan screens against the test server. The first test waits for
 * HealthPlanListActivity to show the member's two plans and taps the first. It reads the plan from
 * the started intent and finds its stored entry by recordId. It waits for that entry's
 * diagnosisAddFlag to turn FALSE, then opens HealthPlanActivity with the same intent. The second
 * test opens HealthPlanActivity with no plan twice, flipping the UserProfile singleton's VIP flag
 * in between, to reach the two empty screens.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.HealthPlanListResponse;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Health plans: the list the doctors wrote, a plan's page (the plan then counts as read); with no
 * plan to show, a member without VIP is offered VIP and a VIP member is told there is none yet.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPlansTest {

    @Test
    public void listsThePlansAndOpensOneWhichIsThenRead() {
        SignedIn me = SignedIn.as("13900000040");
        HealthPlanListActivity list = Robolectric.buildActivity(HealthPlanListActivity.class).setup().get();
        RecyclerView plans = list.findViewById(R.id.recycleView);
        Replies.await(() -> plans.getAdapter().getItemCount() == 2);
        // measure and a fixed 480 by 2000 layout make the list bind its rows; without them
        // findViewByPosition(0) has no view to return.
        plans.measure(0, 0);
        plans.layout(0, 0, 480, 2000);
        plans.getLayoutManager().findViewByPosition(0).findViewById(R.id.plan).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        HealthPlanListResponse.Data plan = (HealthPlanListResponse.Data) open.getSerializableExtra(HealthPlanActivity.INTENT_PLAN);
        List<Map<String, Object>> held = Server.store().list(me.id, "mine.plans");
        // The stored order of the two plans need not match the list's order, so the entry is
        // chosen by the recordId of the plan the tap opened.
        Map<String, Object> opened = held.get(0).get("recordId").equals(plan.getRecordId()) ? held.get(0) : held.get(1);
        // The read mark reaches the store asynchronously after the tap, so the flag is awaited
        // rather than asserted.
        Replies.await(() -> Boolean.FALSE.equals(opened.get("diagnosisAddFlag")));

        HealthPlanActivity page = Robolectric.buildActivity(HealthPlanActivity.class, open).setup().get();
        // The plan page's name field must match the HospitalName held in the store for that plan.
        assertEquals(opened.get("HospitalName"), ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertTrue(page.findViewById(R.id.recycleView).isShown());
    }

    @Test
    public void withoutAPlanOnlyVipMembersAreToldThereIsNone() {
        SignedIn.as("13900000041");
        // One intent without a plan extra serves both screens, so only the VIP flag differs
        // between them.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), HealthPlanActivity.class);
        HealthPlanActivity notVip = Robolectric.buildActivity(HealthPlanActivity.class, none).setup().get();
        assertEquals(EmptyVipActiviy.class.getName(), shadowOf(notVip).getNextStartedActivity().getComponent().getClassName());

        // UserProfile.INSTANCE is shared state; setting VIP here is what makes the second build
        // start EmptyPlanActiviy instead of EmptyVipActiviy.
        UserProfile.INSTANCE.setVip(true);
        HealthPlanActivity vip = Robolectric.buildActivity(HealthPlanActivity.class, none).setup().get();
        assertEquals(EmptyPlanActiviy.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }
}
