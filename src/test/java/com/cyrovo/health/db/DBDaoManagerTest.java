/*
 * Exercises the HealthPlan table through greenDAO. Rows are inserted or replaced by workflow id,
 * listed for one owner newest publish tick first, and bulk-deleted for one owner and workflow. All
 * three inserts use owner 901, so each count below traces that one user's plans.
 */
package com.cyrovo.health.db;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The greenDAO store as HealthPlanModel uses it: plans saved by workflow id, listed per owner
 * newest first, deleted per owner and workflow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBDaoManagerTest {

    @Test
    public void plansAreSavedListedAndDeleted() {
        HealthPlanDao dao = DBDaoManager.init(RuntimeEnvironment.getApplication()).getSession().getHealthPlanDao();
        dao.insertOrReplace(plan("w1", "old", "2020-01-01 08:00:00"));
        dao.insertOrReplace(plan("w2", "second", "2020-02-01 08:00:00"));
        // The third insert reuses workflow id w1, so it replaces the first row instead of adding
        // one. Two rows remain, and w1's content is now "first".
        dao.insertOrReplace(plan("w1", "first", "2020-01-01 08:00:00"));

        // Both ticks use the same fixed date-time format. Descending order therefore puts w2
        // (2020-02-01) before w1 (2020-01-01).
        List<HealthPlan> plans = dao.queryBuilder().where(HealthPlanDao.Properties.OwnerUserId.eq("901"))
                .orderDesc(HealthPlanDao.Properties.PublishTick).list();
        assertEquals(2, plans.size());
        assertEquals("w2", plans.get(0).getWorkflowId());
        assertEquals("first", plans.get(1).getContent());

        // This deletes only owner 901's w1 row. Entities already loaded in the session stay
        // attached, so one row is left to count.
        dao.queryBuilder().where(HealthPlanDao.Properties.OwnerUserId.eq("901"), HealthPlanDao.Properties.WorkflowId.eq("w1"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        assertEquals(1, dao.queryBuilder().where(HealthPlanDao.Properties.OwnerUserId.eq("901")).count());
    }

    /**
     * The workflow id passed to the constructor is the key insertOrReplace matches on. The owner
     * is fixed at 901.
     */
    private static HealthPlan plan(String workflowId, String content, String publishTick) {
        HealthPlan plan = new HealthPlan(workflowId);
        plan.setOwnerUserId(901);
        plan.setContent(content);
        plan.setPublishTick(publishTick);
        return plan;
    }
}
