/*
 * Covers ExamReportActivity reached in two ways. The first calls FriendVMHelper.goToExamReport on
 * the view model of a PersonInfoActivity, takes the single intent it starts and opens
 * ExamReportActivity with it. The server's report then fills the time and name fields. The second
 * opens ExamReportActivity with no extras for a member without VIP and expects EmptyVipActiviy to
 * be started.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.viewmodel.FriendVMHelper;
import com.cyrovo.healthbase.viewmodel.PersonInfoViewModel;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * An exam report opened from a service (FriendVMHelper): the report the server holds is shown, once;
 * without a report a member who is not VIP is offered VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamReportActivityTest {

    @Test
    public void opensTheReportAServiceNames() throws Exception {
        SignedIn me = SignedIn.as("13900000042");
        Map<String, Object> report = SignedIn.report(me.id, "市人民医院", "2023-09-15", "");
        PersonInfoActivity host = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        HealthBaseViewModel model = (HealthBaseViewModel) host.getModel();
        // The member id and the id of the report just stored are both passed as ints.
        new FriendVMHelper(model).goToExamReport((int) me.id, ((Number) report.get("id")).intValue());
        // peek leaves the intent queued and get then takes it off the queue. The null from the
        // second get shows that goToExamReport started exactly one screen.
        Replies.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        ExamReportActivity page = Robolectric.buildActivity(ExamReportActivity.class, open).setup().get();
        TextView time = page.findViewById(R.id.time);
        // The time arrives with the server's reply and is shown as a labelled, reformatted date
        // rather than the raw 2023-09-15, so the test waits for that exact text.
        Replies.await(() -> "进行时间：2023年09月15日".equals(time.getText().toString()));
        assertEquals("市人民医院", ((TextView) page.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void withoutAReportANonVipMemberIsOfferedVip() {
        SignedIn.as("13900000043");
        // Built without an intent, so no report id is given. The screen then starts
        // EmptyVipActiviy during setup, which is checked without waiting.
        ExamReportActivity page = Robolectric.buildActivity(ExamReportActivity.class).setup().get();
        assertEquals(EmptyVipActiviy.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
