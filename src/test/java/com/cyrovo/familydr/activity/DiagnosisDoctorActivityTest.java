/*
 * Tests the list of doctors to consult. It signs in a chat user, delivers a text message from
 * account doc2001 through NimCloud, then opens the list. The first row must show the doctor's
 * name, hours and that message as the latest, and tapping the second row's Advice control must
 * open a one-to-one chat with doc2002.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.familydr.R;
import com.cyrovo.health.testing.Replies;
import com.netease.nim.demo.thchange.ImUser;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The doctors one can consult: the expert list with the last message each sent, and opening a
 * chat with one.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisDoctorActivityTest {

    @Test
    public void listsTheDoctorsWithTheirLastMessageAndOpensAChat() {
        ImUser user = ImUser.signIn();
        // The message is delivered before the page is built, so the list's first load already
        // finds it as the latest.
        NimCloud.get().deliver(user.chatAccount, MessageBuilder.createTextMessage("doc2001", SessionTypeEnum.P2P, "请测一下血压"));
        DiagnosisDoctorActivity doctors = Robolectric.buildActivity(DiagnosisDoctorActivity.class).setup().get();
        RecyclerView list = doctors.findViewById(R.id.recycleView);
        // The list has two rows, one per doctor; rows are checked by position.
        Replies.await(() -> list.getChildCount() == 2);
        View wang = list.getChildAt(0);
        assertEquals("王建国", ((TextView) wang.findViewById(R.id.Name)).getText().toString());
        assertEquals("08:00~17:30", ((TextView) wang.findViewById(R.id.HospitalTime)).getText().toString());
        assertEquals("请测一下血压", ((TextView) wang.findViewById(R.id.LatestMessage)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.Advice).getVisibility());

        list.getChildAt(1).findViewById(R.id.Advice).performClick();
        final Intent[] chat = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array.
        Replies.await(() -> (chat[0] = shadowOf(doctors).getNextStartedActivity()) != null);
        assertEquals(P2PMessageActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat is opened for the second doctor's chat account, not for the message sender's
        // account.
        assertEquals("doc2002", chat[0].getStringExtra("account"));
    }
}
