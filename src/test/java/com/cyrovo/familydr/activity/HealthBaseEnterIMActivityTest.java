/*
 * Builds a bare HealthBaseEnterIMActivity, calls its handIntoIM and handIntoAVChat entry points
 * directly, and reads the next started activity to see which chat or call screen it opens. Each
 * test first signs in an IM user through ImUser. Several tests log the IM session out before the
 * call, so the entry points must log in again before anything starts. The chat and call screens
 * are then built from the captured intents to check titles, message traffic through the NimCloud
 * fake, and the call record the server stores on hang-up.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.testing.Replies;
import com.netease.nim.demo.thchange.ImUser;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nim.ui.avchat.activity.AVChatActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/**
 * Entering a chat or a video call with a doctor from a screen built on HealthBaseEnterIMActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthBaseEnterIMActivityTest {

    /**
     * Polls because the start can wait on an IM login; the array carries the polled intent out of
     * the lambda so it can be returned.
     */
    private static Intent started(HealthBaseEnterIMActivity activity) {
        final Intent[] next = new Intent[1];
        Replies.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static HealthBaseEnterIMActivity screen() {
        return Robolectric.buildActivity(HealthBaseEnterIMActivity.class).setup().get();
    }

    @Test
    public void opensTheDoctorsChatWhereMessagesGoBothWays() {
        ImUser user = ImUser.signIn();
        HealthBaseEnterIMActivity activity = screen();
        // The doctor argument is given as the JSON of the info object, and the chat title is taken
        // from its name.
        String doctor = JSON.toJSONString(activity.getDoctorInfo(2001, "doc2001", "王医生", "08:00~17:30"));
        activity.handIntoIM("doc2001", doctor, null, 2001);

        Intent chat = started(activity);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        P2PMessageActivity session = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        assertEquals("王医生", ((TextView) session.findViewById(R.id.nim_session_title)).getText().toString());
        RecyclerView list = session.findViewById(R.id.nim_message_list);
        // A new session already lists one message, the greeting, before the patient writes
        // anything.
        assertEquals("the greeting", 1, list.getAdapter().getItemCount());

        ((EditText) session.findViewById(R.id.nim_message_input)).setText("您好，最近总是头晕");
        session.findViewById(R.id.nim_message_send).performClick();
        // A reply from the doctor's account is delivered through the fake cloud; together with the
        // greeting and the sent text, the list holds three items.
        NimCloud.get().deliver(user.chatAccount, MessageBuilder.createTextMessage("doc2001", SessionTypeEnum.P2P, "请测一下血压"));
        assertEquals(3, list.getAdapter().getItemCount());
        // The patient's text is stored as the second message of that conversation.
        assertEquals("您好，最近总是头晕", NimCloud.get().messages("doc2001").get(1).getContent());
    }

    @Test
    public void withoutImLoginRetriesTheLoginThenOpensTheChat() {
        ImUser.signIn();
        // the IM login ends (the app's IM logout, as its logout broadcast makes it)
        NIMUtils.getInstance().loginOutIM();
        HealthBaseEnterIMActivity activity = screen();
        // Here the doctor argument is a plain name, not JSON, and the chat must still open for
        // that account.
        activity.handIntoIM("doc2002", "李医生", null, 2002);

        Intent chat = started(activity);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc2002", chat.getStringExtra("account"));
        // Opening the chat has left the IM session logged in again.
        assertEquals(true, NIMUtils.getInstance().isIMLogined());
    }

    @Test
    public void withoutImLoginAVideoCallRetriesTheLoginThenStartsTheCall() {
        ImUser.signIn();
        // Camera permission is granted before the call is requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NIMUtils.getInstance().loginOutIM();
        HealthBaseEnterIMActivity activity = screen();
        activity.handIntoAVChat("doc2001", "王", null, 2001);

        Intent call = started(activity);
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("doc2001", call.getStringExtra("account"));
    }

    @Test
    public void withoutImLoginTheChatOpensFromTheScreenThatAskedAfterAnotherOneClosed() {
        ImUser.signIn();
        NIMUtils.getInstance().loginOutIM();
        HealthBaseEnterIMActivity activity = screen();
        // another screen of this kind opens and is left again
        Robolectric.buildActivity(HealthBaseEnterIMActivity.class).setup().pause().stop().destroy();
        activity.handIntoIM("doc2002", "李医生", null, 2002);

        Intent chat = started(activity);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc2002", chat.getStringExtra("account"));
    }

    @Test
    public void videoCallStartsTheCallScreenAndHangingUpRecordsTheCall() {
        ImUser user = ImUser.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HealthBaseEnterIMActivity activity = screen();
        activity.handIntoAVChat("doc2001", "王", null, 2001);

        Intent call = started(activity);
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        AVChatActivity screen = Robolectric.buildActivity(AVChatActivity.class, call).setup().get();
        assertEquals("王医生", ((TextView) screen.findViewById(R.id.avchat_name)).getText().toString());
        // Hanging up makes the app send a call record. The test waits until the store lists one
        // for this user, then checks its target account and that an end state was recorded.
        screen.findViewById(R.id.avchat_hangup).performClick();
        Replies.await(() -> !Server.store().list(user.id, "im.calls").isEmpty());
        assertEquals("doc2001", Server.store().list(user.id, "im.calls").get(0).get("toAccount"));
        assertNotNull(Server.store().list(user.id, "im.calls").get(0).get("channelEndState"));
    }
}
