/*
 * Drives the doctor-consultation screens under Robolectric and checks the results through the rows
 * the Server store keeps for each signed-in user. Each test signs in a user and builds activities
 * with intents. These intents are either started by the screens themselves or made by
 * forOwnRecord, which puts the user's own health record into the intent as JSON. The ask helper
 * enters a question and taps submit. Replies arrive asynchronously, so the tests wait on the
 * store's consult list and not on the screen. Creating a record, asking and deleting, the question
 * limit, a delete after a dismissed dialog, past medical history and an offline refresh each have
 * their own test.
 */
package com.cyrovo.healthbase.activity.advisory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.advisory.MyAdvisoryAdapter;
import com.cyrovo.healthbase.adapter.advisory.PHRListAdapter;
import com.cyrovo.healthbase.adapter.advisory.PastMedicalHistoryAdapter;
import com.cyrovo.healthbase.bean.advisory.MyAdvisoryItem;
import com.cyrovo.healthbase.bean.advisory.PHRListResponse;
import com.cyrovo.healthbase.viewmodel.MyAdvisoryViewModel;
import com.netease.nim.demo.thchange.ImUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Asking a doctor: a health record to ask for, the question, the list of one's questions and
 * deleting one; the free questions run out.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAdvisoryActivityTest {

    /**
     * Builds the intent that PHRListActivity would otherwise start. It holds a PHR carrying only
     * the signed-in user's id, serialised with fastjson under the CONTENT key, so the question is
     * asked about the user's own record.
     */
    private static Intent forOwnRecord(ImUser user) {
        PHRListResponse.PHR own = new PHRListResponse.PHR();
        // The cast narrows the long id to int, so an id beyond Integer.MAX_VALUE would wrap to a
        // different value.
        own.setUserId((int) user.id);
        return new Intent(RuntimeEnvironment.getApplication(), AddAdvisoryActivity.class).putExtra("CONTENT", JSON.toJSONString(own));
    }

    /**
     * Creates the screen with the given intent and takes it through setup, enters the question and
     * taps tv_common_other, which submits it. The submit completes later, so callers wait on the
     * store afterwards. The screen is returned so a caller can check its button state.
     */
    private static AddAdvisoryActivity ask(Intent chosen, String question) {
        AddAdvisoryActivity screen = Robolectric.buildActivity(AddAdvisoryActivity.class, chosen).setup().get();
        ((EditText) screen.findViewById(R.id.et_add_advisory_content)).setText(question);
        screen.findViewById(R.id.tv_common_other).performClick();
        return screen;
    }

    /**
     * The wait for two records and the read of index 1 assume the user already holds one record
     * before this save. The new record therefore lands at index 1.
     */
    @Test
    public void addsAHealthRecordAsksForItListsAndDeletes() {
        ImUser user = ImUser.signIn();
        EditHealthArchiveActivity archive = Robolectric.buildActivity(EditHealthArchiveActivity.class).setup().get();
        archive.binding.tvName.setTextValue("小明");
        archive.binding.tvSex.setTextValue("男");
        archive.binding.tvBirthday.setTextValue("2010-01-01");
        archive.binding.llPmhNo.performClick();
        archive.binding.btnSave.performClick();
        List<Map<String, Object>> saved = Server.store().list(user.id, "im.phrs");
        Replies.await(() -> saved.size() == 2);
        assertEquals("小明", saved.get(1).get("name"));
        // Sex is stored as a number, and the value chosen in tvSex is saved as 1.
        assertEquals(1, saved.get(1).get("sex"));

        PHRListActivity choose = Robolectric.buildActivity(PHRListActivity.class).setup().get();
        RecyclerView records = choose.findViewById(R.id.rl_phr);
        Replies.await(() -> records.getAdapter().getItemCount() == 2);
        ((PHRListAdapter) records.getAdapter()).setCheck(1);
        choose.findViewById(R.id.btn_save).performClick();
        // Saving the choice starts AddAdvisoryActivity. getNextStartedActivity hands back that
        // intent so it can be passed to ask.
        Intent chosen = shadowOf(choose).getNextStartedActivity();
        assertEquals(AddAdvisoryActivity.class.getName(), chosen.getComponent().getClassName());
        ask(chosen, "孩子最近咳嗽一周了，需要去医院吗？");
        List<Map<String, Object>> asked = Server.store().list(user.id, "im.consults");
        Replies.await(() -> asked.size() == 1);
        assertEquals("孩子最近咳嗽一周了，需要去医院吗？", asked.get(0).get("consultContent"));
        // The consult row copies the record's name, which shows the chosen record travelled
        // through the intent to the stored question.
        assertEquals("小明", asked.get(0).get("name"));

        MyAdvisoryActivity mine = Robolectric.buildActivity(MyAdvisoryActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_my_advisory_list);
        // The adapter can still be null until the list reply has been bound, so it is checked
        // before the cast.
        Replies.await(() -> list.getAdapter() != null
                && ((MyAdvisoryAdapter) list.getAdapter()).getAdapterItemCount() >= 1);
        MyAdvisoryItem item = ((MyAdvisoryAdapter) list.getAdapter()).getMyAdvisoryItems().get(0);
        // Deletes through the view model directly, skipping the row's delete button and its
        // confirmation popup.
        new MyAdvisoryViewModel(mine).deleteMyAdvisory(item);
        Replies.await(asked::isEmpty);
    }

    /**
     * Two questions are stored and the third is refused. The wait relies on the submit button
     * becoming enabled again once the third reply settles, and the store must still hold exactly
     * two consults.
     */
    @Test
    public void aThirdQuestionNeedsCredits() {
        ImUser user = ImUser.signIn();
        List<Map<String, Object>> asked = Server.store().list(user.id, "im.consults");
        ask(forOwnRecord(user), "第一个问题：血压140/90需要吃药吗？");
        // Each ask waits for its own row before the next starts, so the count is known when the
        // third one is sent.
        Replies.await(() -> asked.size() == 1);
        ask(forOwnRecord(user), "第二个问题：血糖偏高平时要注意什么？");
        Replies.await(() -> asked.size() == 2);
        AddAdvisoryActivity third = ask(forOwnRecord(user), "第三个问题：晚上总是睡不着怎么办？");
        Replies.await(() -> third.findViewById(R.id.tv_common_other).isEnabled());
        assertEquals(2, asked.size());
    }

    /**
     * Two questions are stored. Delete is tapped on row 0 and its popup is dismissed, then delete
     * on row 1 is confirmed. Only row 1's question may disappear, so the dismissed first delete
     * must not carry over into the confirmed one.
     */
    @Test
    public void deletesTheQuestionConfirmedAfterAnEarlierDeleteWasDismissed() {
        ImUser user = ImUser.signIn();
        List<Map<String, Object>> asked = Server.store().list(user.id, "im.consults");
        for (String question : new String[]{"头痛已经三天了，需要吃什么药？", "膝盖疼了一个月，需要去拍片吗？"}) {
            // before is copied into an effectively final local so the lambda can read it, and each
            // pass waits for exactly one new row.
            int before = asked.size();
            ask(forOwnRecord(user), question);
            Replies.await(() -> asked.size() == before + 1);
        }

        MyAdvisoryActivity mine = Robolectric.buildActivity(MyAdvisoryActivity.class).setup().windowFocusChanged(true).get();
        RecyclerView list = mine.findViewById(R.id.rv_my_advisory_list);
        Replies.await(() -> ((MyAdvisoryAdapter) list.getAdapter()).getAdapterItemCount() == 2);
        // A RecyclerView has no child rows until it is measured and laid out. 480 by 2000 pixels
        // is tall enough for both rows before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // delete tapped on one question, the dialog closed with back, then delete on the other
        list.getChildAt(0).findViewById(R.id.adviser_item_delete).performClick();
        Replies.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Row 0's text is recorded as the question expected to survive, since only row 1's delete
        // is confirmed.
        String kept = ((TextView) list.getChildAt(0).findViewById(R.id.adviser_item_content)).getText().toString();
        list.getChildAt(1).findViewById(R.id.adviser_item_delete).performClick();
        // getLatestPopupWindow now returns the second popup, and waiting on isShowing avoids
        // acting on the one already dismissed.
        Replies.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_comfirm_btn).performClick();
        Replies.await(() -> asked.size() == 1);
        assertEquals(kept, asked.get(0).get("consultContent"));
    }

    @Test
    public void pastMedicalHistoryTickedIsSavedToTheOwnRecord() {
        ImUser user = ImUser.signIn();
        PHRListResponse.PHR own = new PHRListResponse.PHR();
        own.setUserId((int) user.id);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditPastMedicalHistoryActivity.class)
                .putExtra(EditPastMedicalHistoryActivity.KEY_DATA_DESTINATION, EditPastMedicalHistoryActivity.TYPE_DATA_DESTINATION_SELF)
                .putExtra(EditPastMedicalHistoryActivity.KEY_CONTENT, JSON.toJSONString(own));
        EditPastMedicalHistoryActivity screen = Robolectric.buildActivity(EditPastMedicalHistoryActivity.class, edit).setup().get();
        RecyclerView illnesses = screen.findViewById(R.id.rl_pmh);
        // The illness list is filled from a reply, so the test waits for its 13 entries before
        // laying it out and tapping a row.
        Replies.await(() -> illnesses.getAdapter().getItemCount() == 13);
        illnesses.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        illnesses.layout(0, 0, 480, 2000);
        illnesses.getChildAt(0).performClick();
        assertEquals(1, ((PastMedicalHistoryAdapter) illnesses.getAdapter()).getCheckedList().size());
        screen.findViewById(R.id.tv_common_other).performClick();
        // The screen finishes only after the save, so isFinishing is the signal that the store has
        // been written.
        Replies.await(screen::isFinishing);
        List<?> pmh = (List<?>) Server.store().list(user.id, "im.phrs").get(0).get("pmh");
        assertEquals("高血压", ((Map<?, ?>) pmh.get(0)).get("name"));
    }

    /** A pull to refresh that failed offline ends, so pulling again online lists the questions. */
    @Test
    public void aRefreshThatFailedOfflineCanBePulledAgain() {
        ImUser user = ImUser.signIn();
        List<Map<String, Object>> asked = Server.store().list(user.id, "im.consults");
        ask(forOwnRecord(user), "最近总是头晕，需要查什么？");
        Replies.await(() -> asked.size() == 1);
        // The network goes off only after the question is stored, so the refresh is the one call
        // that fails.
        network(false);
        MyAdvisoryActivity mine = Robolectric.buildActivity(MyAdvisoryActivity.class).setup().get();
        XRefreshView refresh = mine.findViewById(R.id.refreshView);
        refresh.startRefresh();
        // Idling the main looper runs the queued offline failure before the network is switched
        // back on and the second refresh starts.
        shadowOf(Looper.getMainLooper()).idle();
        network(true);
        refresh.startRefresh();
        RecyclerView list = mine.findViewById(R.id.rv_my_advisory_list);
        Replies.await(() -> ((MyAdvisoryAdapter) list.getAdapter()).getAdapterItemCount() == 1);
    }

    /**
     * Sets the active network through the shadow ConnectivityManager. When on, it is a connected
     * Wi-Fi NetworkInfo. When off, it is null, so getActiveNetworkInfo reports no network.
     */
    private static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
