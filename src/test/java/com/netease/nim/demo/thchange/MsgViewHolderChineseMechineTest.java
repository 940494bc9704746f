/*
 * Delivers two P2P messages from doc2001 to a freshly signed-in IM user. The first is a custom
 * card attachment and the second is a text message whose remote extension carries type 111 and a
 * title. The test then opens the chat and checks that each message is drawn in its own row layout.
 * It also checks that tapping the card starts the web-view action with the card's URL plus the
 * user's id.
 */
package com.netease.nim.demo.thchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.demo.thchange.extension.ChineseMechineAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own message kinds in a chat: the Chinese-medicine card (which opens its report) and a
 * doctor-group headline.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgViewHolderChineseMechineTest {

    @Test
    public void chatShowsTheCardAndTheHeadlineAndTheCardOpensItsReport() {
        ImUser user = ImUser.signIn();
        ChineseMechineAttachment card = new ChineseMechineAttachment();
        card.getCustomize().setHeader("中医体质辨识");
        card.getCustomize().setDescription("您的体质为平和质");
        card.getCustomize().setTitle("体质报告");
        card.getCustomize().setUrl_thmember("https://h5.example/constitution?id=7");
        NimCloud.get().deliver(user.chatAccount, MessageBuilder.createCustomMessage("doc2001", SessionTypeEnum.P2P, card));
        IMMessage headline = MessageBuilder.createTextMessage("doc2001", SessionTypeEnum.P2P, "冬季注意保暖");
        Map<String, Object> extension = new HashMap<>();
        // With type 111 and a title, the test expects the headline layout (docgroup_title), while
        // the body still shows the message text.
        extension.put("type", 111);
        extension.put("title", "健康头条");
        headline.setRemoteExtension(extension);
        NimCloud.get().deliver(user.chatAccount, headline);

        SessionHelper.startP2PSession(RuntimeEnvironment.getApplication(), "doc2001", "王医生", null, 2001);
        // The session is started from the application context, so the Intent is recorded on the
        // application's shadow rather than on an activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity session = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        RecyclerView list = session.findViewById(R.id.nim_message_list);
        // An exact 480 by 1600 measure and layout makes the RecyclerView create its rows; without
        // it getChildAt would return null. Rows follow delivery order, with the card at 0 and the
        // headline at 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        View cardRow = list.getChildAt(0);
        assertEquals("中医体质辨识", ((TextView) cardRow.findViewById(R.id.cm_title)).getText().toString());
        assertEquals("健康头条", ((TextView) list.getChildAt(1).findViewById(R.id.docgroup_title)).getText().toString());
        assertEquals("冬季注意保暖", ((TextView) list.getChildAt(1).findViewById(R.id.nim_message_item_text_body)).getText().toString());

        cardRow.findViewById(R.id.rlChineseMechine).performClick();
        Intent report = shadowOf(session).getNextStartedActivity();
        assertEquals("com.cyrovo.health.ShowWebUrl", report.getAction());
        // The expected URL is the card's URL with "&uid=" and the user's id appended; for example,
        // id 5 gives "...constitution?id=7&uid=5".
        assertEquals("https://h5.example/constitution?id=7&uid=" + user.id, report.getStringExtra("URL"));
    }
}
