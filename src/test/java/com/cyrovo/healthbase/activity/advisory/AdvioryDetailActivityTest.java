/*
 * Opens the consultation detail screen with an advisory_id extra, as a push would, and waits on
 * its views because the reply and other answers are bound asynchronously. After checking the
 * doctor's reply text and name, it waits for the other-answers section to show. It then taps the
 * useful icon and reads the count the Server store keeps under im/support/501.
 */
package com.cyrovo.healthbase.activity.advisory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.netease.nim.demo.thchange.ImUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/**
 * A consultation opened from a push: the doctor's reply, other answers, and a "useful" vote.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvioryDetailActivityTest {

    @Test
    public void showsTheReplyAndOtherAnswersAndSendsAUsefulVote() {
        ImUser.signIn();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AdvioryDetailActivity.class).putExtra("advisory_id", 501L);
        AdvioryDetailActivity detail = Robolectric.buildActivity(AdvioryDetailActivity.class, push).setup().get();
        TextView reply = detail.findViewById(R.id.tv_adviory_detail_doctor_reply);
        // Non-empty reply text is the signal that the detail reply has been bound.
        Replies.await(() -> reply.getText().length() > 0);
        assertEquals("建议连续一周早晚测量血压并记录，复诊时带上记录，由医生评估是否调整用药。", reply.getText().toString());
        assertEquals("王建国", ((TextView) detail.findViewById(R.id.tv_doctor_name)).getText().toString());
        Replies.await(() -> detail.findViewById(R.id.ll_other_advisories).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.iv_advisory_useful).performClick();
        Replies.await(() -> Server.store().value("im/support/501") != null);
        // The stored value is read through Number so any numeric type compares, and one vote gives
        // 1.
        assertEquals(1L, ((Number) Server.store().value("im/support/501")).longValue());
    }
}
