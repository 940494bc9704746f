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

import java.util.LinkedHashMap;
import java.util.Map;

import server.Server;

/** The old health plan list: the plans the server holds for the user, kept locally and listed. */
@RunWith(RobolectricTestRunner.class)
public class HealthPlanListActivityTest {

    @Test
    public void listsTheUsersPlans() {
        long user = LegacySignedIn.as("13800000032");
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("WorkflowId", 301);
        plan.put("OwnerUserId", user);
        plan.put("Content", "低盐饮食，每日测量血压。");
        plan.put("HospitalName", "社区卫生服务中心");
        plan.put("CreateTick", "2023-03-02 10:30:00");
        Server.store().list(user, "mine.plans").add(plan);

        HealthPlanModel model = new HealthPlanModel(new HCHPFragment());
        HealthPlanListActivity list = Robolectric.buildActivity(HealthPlanListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthPlanListActivity.class).putExtra("MODEL", model)).setup().get();
        RecyclerView plans = list.findViewById(R.id.recycleView);
        Replies.await(() -> plans.getAdapter() != null && ((BaseRecyclerAdapter<?>) plans.getAdapter()).getAdapterItemCount() == 1);
        assertEquals("低盐饮食，每日测量血压。", model.loadPlanListLocal().get(0).Content);
    }
}
