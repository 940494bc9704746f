/*
 * Signs in through the app's legacy path and waits until the older IM logs in as "u" plus the user
 * id. It then writes three messages into the user's "legacy.chat" list on the server: two between
 * the member and doc2001, one from doc2002. ChatHistoryActivity, opened for the member and
 * doc2001, must list only that pair's two messages after its header row, in time order.
 */
package com.cyrovo.health.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovo.common.R;
import com.cyrovo.health.LegacySignedIn;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.utils.IMUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * The older IM: signed in through the app, it logs in with the member's IM account, and a doctor
 * session's chat history lists the messages the server holds between the two, oldest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {

    /**
     * Builds one stored chat record: sender and receiver IM ids, the text, type 0, and a creation
     * tick string in the fixed date-time format.
     */
    private static Map<String, Object> message(String from, String to, String text, String tick) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fromOpenimID", from);
        m.put("toOpenimID", to);
        m.put("value", text);
        m.put("type", 0);
        m.put("create_tick", tick);
        return m;
    }

    @Test
    public void listsTheChatWithTheDoctor() {
        long user = LegacySignedIn.as("13900002105");
        // The wait ends only when the IM is logged in under "u" followed by the user id, so the
        // username read next is the member's own.
        Replies.await(() -> IMUtils.getInstance().checkLogin() && ("u" + user).equals(IMUtils.getInstance().loadLoginInfo().Data.Username));
        String own = IMUtils.getInstance().loadLoginInfo().Data.Username;
        // what the IM cloud reported: two messages with this doctor, one with another
        List<Map<String, Object>> chat = Server.store().list(user, "legacy.chat");
        // The messages are added to the store's own list. The doctor's message at 09:00 precedes
        // the member's reply at 09:05.
        chat.add(message("doc2001", own, "明天上午来复诊", "2024-05-06 09:00:00"));
        chat.add(message(own, "doc2001", "好的，谢谢医生", "2024-05-06 09:05:00"));
        // This message is with a different doctor, so the history must leave it out. That is why
        // the expected count stays at three.
        chat.add(message("doc2002", own, "血糖记得按时测", "2024-05-07 08:00:00"));

        // openimId and toOpenimId name the two sides whose history is listed.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatHistoryActivity.class)
                .putExtra("openimId", own).putExtra("toOpenimId", "doc2001");
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class, open).setup().get();
        RecyclerView list = history.findViewById(R.id.lv_chart);
        // the pull-to-refresh header, then the two messages
        Replies.await(() -> list.getAdapter().getItemCount() == 3);
        // Laying out at 480x800 attaches the header and both message rows, so getChildAt(1) and
        // getChildAt(2) return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ArrayList<View> first = new ArrayList<>(), second = new ArrayList<>();
        // Row 1 must hold the earlier message and row 2 the later one. This fixes oldest-first
        // order after the header.
        list.getChildAt(1).findViewsWithText(first, "明天上午来复诊", View.FIND_VIEWS_WITH_TEXT);
        list.getChildAt(2).findViewsWithText(second, "好的，谢谢医生", View.FIND_VIEWS_WITH_TEXT);
        // Each row must contain exactly one view showing its message text.
        assertEquals(1, first.size());
        assertEquals(1, second.size());
    }
}
