package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * The health-information wizard after registration (plans, height and weight, nickname) and the
 * height-and-weight screens, for a user just signed up: the answers go to the server, the readings
 * to the health records, and the BMI is drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteHealthActivityTest {

    /**
     * idleFor moves the paused main looper's clock forward 3 s and runs every task that falls due
     * in that time, such as delayed page changes.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void savesTheWizardsAnswers() {
        SignedIn me = SignedIn.as("13900000060");
        CompleteHealthActivity wizard = Robolectric.buildActivity(CompleteHealthActivity.class).setup().get();
        RecyclerView plans = wizard.findViewById(R.id.healthPlan);
        // The plan list fills from a reply, and the test waits for exactly six items before it
        // taps one.
        Replies.await(() -> plans.getAdapter().getItemCount() == 6);
        settle();
        // findViewByPosition finds only views that were laid out, so the list is measured (0 means
        // an UNSPECIFIED spec) and laid out 480x1600 px by hand.
        plans.measure(0, 0);
        plans.layout(0, 0, 480, 1600);
        // Only the plan at position 1 is picked, so the profile later holds a one-item
        // HealthItemPlans list.
        plans.getLayoutManager().findViewByPosition(1).performClick();
        wizard.findViewById(R.id.nextStepButton_innerbtn).performClick();
        settle();
        wizard.findViewById(R.id.nextStepButton_innerbtn).performClick();
        settle();
        ((EditText) wizard.findViewById(R.id.nameEditText)).setText("小 明");
        wizard.findViewById(R.id.finishButtona).performClick();

        Replies.await(wizard::isFinishing);
        assertEquals("小明", me.profile.get("nickName"));
        // a new user has no name yet: the nickname is taken as the name too
        assertEquals("小明", me.profile.get("name"));
        assertEquals(1, ((List<?>) me.profile.get("HealthItemPlans")).size());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertEquals(true, TempStorage.getIsHealthComplete(me.id));
        // No weight is typed in this test, yet a 70.0 weight reading is expected from the wizard's
        // height-and-weight page.
        Replies.await(() -> weighed(me.id, "70.0"));
    }

    @Test
    public void savesHeightAndWeight() {
        SignedIn me = SignedIn.as("13900000061");
        CompleteBMIActivity bmi = Robolectric.buildActivity(CompleteBMIActivity.class).setup().get();
        bmi.findViewById(R.id.nextStepButton).performClick();
        Replies.await(() -> weighed(me.id, "70.0"));
        // Besides the weight record with healthItemId 40, saving also leaves a record with
        // healthItemId 41.
        Replies.await(() -> JSON.toJSONString(Server.store().list(me.id, "records")).contains("\"healthItemId\":41"));
        Replies.await(bmi::isFinishing);
    }

    @Test
    public void drawsTheBmi() {
        SignedIn.as("13900000062");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startBmiActivity only starts an activity from host, and the detail screen is then built
        // from that started intent.
        BMIDetailActivity.startBmiActivity(host, 24.2f);
        BMIDetailActivity detail = Robolectric.buildActivity(BMIDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View circle = detail.findViewById(R.id.circle_view);
        circle.measure(0, 0);
        circle.layout(0, 0, 480, 480);
        // There is no assertion: the test passes if drawing the circle for a BMI of 24.2 into a
        // real 480x480 bitmap does not throw.
        circle.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
    }

    /** Whether the health records hold a weight reading of this value. */
    private static boolean weighed(long user, String kg) {
        for (Map<String, Object> record : Server.store().list(user, "records")) {
            String json = JSON.toJSONString(record);
            // The match works on each record's JSON text, so the weight must appear as a quoted
            // string, e.g. "70.0", in a record of item 40.
            if (json.contains("\"healthItemId\":40") && json.contains("\"" + kg + "\"")) {
                return true;
            }
        }
        return false;
    }
}
