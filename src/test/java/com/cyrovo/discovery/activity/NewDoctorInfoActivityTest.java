/*
 * Opens the new doctor page against the test server and records each controller, so the @After
 * hook can destroy every page a test opened. page waits until the profile, the service info and
 * the feed list have all arrived for the asked doctor; open skips that wait for the case where no
 * profile ever comes. The tests follow and unfollow, reading the counts on the card at once and
 * the follower set and the user's doctor list from the server store. They also check the feed
 * order and the error view for an unknown id.
 */
package com.cyrovo.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrovo.discovery.adapter.NewDoctorInfoAdapter;
import com.cyrovo.discovery.databinding.LayoutDoctorCardBinding;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.dialog.PurchaseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Server;

/**
 * A doctor's home page: the profile with its feeds, following the doctor and the paid chat.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDoctorInfoActivityTest {

    /**
     * Every controller opened during a test, in order; the second open in the unfollow test is
     * kept here too, so both of its pages get destroyed.
     */
    private final List<ActivityController<NewDoctorInfoActivity>> opened = new ArrayList<>();

    /** The page listens to the IM service until it is destroyed. */
    @After
    public void close() {
        for (ActivityController<NewDoctorInfoActivity> page : opened) {
            page.destroy();
        }
    }

    /**
     * Builds and sets up the page, then records its controller before returning the activity, so
     * close can still destroy it when an assertion later fails.
     */
    private NewDoctorInfoActivity open(long doctorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDoctorInfoActivity.class).putExtra("id", doctorId);
        ActivityController<NewDoctorInfoActivity> page = Robolectric.buildActivity(NewDoctorInfoActivity.class, intent).setup();
        opened.add(page);
        return page.get();
    }

    /**
     * Blocks until the profile matches the asked id, the service info reports type 0 and at least
     * one feed is listed; a page opened again waits on the new instance's own fields.
     */
    private NewDoctorInfoActivity page(long doctorId) {
        NewDoctorInfoActivity page = open(doctorId);
        Replies.await(() -> page.doctorInfoResponse.getUserId() == doctorId && page.imServiceResponse.getServiceType() == 0
                && feeds(page) > 0);
        return page;
    }

    private static int feeds(NewDoctorInfoActivity page) {
        return ((NewDoctorInfoAdapter) page.recyclerView.getAdapter()).getAdapterItemCount();
    }

    @Test
    public void showsTheDoctorFollowsAndOpensThePurchaseSheet() {
        long user = SignUp.as("13600000003");
        NewDoctorInfoActivity page = page(2001);
        LayoutDoctorCardBinding card = page.layoutDoctorCard;
        assertEquals("王建国", card.tvName.getText().toString());
        assertEquals("王建国医生", ((TextView) page.titleBar.getMiddleView()).getText().toString());
        assertEquals("粉丝数128", card.tvFollower.getText().toString());
        assertEquals(3, feeds(page));

        card.cbFollowState.performClick();
        // The count rises to 129 straight after the tap, before the follow reply arrives; the
        // server side is awaited next.
        assertEquals("粉丝数129", card.tvFollower.getText().toString());
        Replies.await(() -> ((Set<?>) Server.store().value("discovery.followers/2001")).contains(user));
        // Following also adds the doctor to the user's IM doctor list, and the test reads its
        // first entry.
        Map<String, Object> mine = Server.store().list(user, "im.doctors").get(0);
        assertEquals(2001L, mine.get("doctorId"));

        card.llNoImChat.performClick();
        // Runs the pending transaction, so the purchase dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PurchaseDialog);
    }

    @Test
    public void unfollowingAfterTheQuestionTakesTheDoctorOff() {
        long user = SignUp.as("13600000013");
        // The first page's follow tap; its controller stays in opened until the test ends.
        page(2002).layoutDoctorCard.cbFollowState.performClick();
        // the follow gets no answer the page shows: it has reached the server before the page opens again
        Replies.await(() -> ((Set<?>) Server.store().value("discovery.followers/2002")).contains(user));
        NewDoctorInfoActivity page = page(2002);
        // the page shows its cached copy of the profile first, then the server's
        Replies.await(() -> "已关注".equals(page.layoutDoctorCard.cbFollowState.getText().toString()));

        page.layoutDoctorCard.cbFollowState.performClick();
        // Unfollowing asks first in a popup; Robolectric keeps the latest popup window, and its
        // second button confirms.
        PopupWindow question = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        question.getContentView().findViewById(com.cyrovo.healthbase.R.id.second_button).performClick();
        // The count drops to 56 at once, before the unfollow reaches the server.
        assertEquals("粉丝数56", page.layoutDoctorCard.tvFollower.getText().toString());
        // The unfollow empties the user's IM doctor list; after that, the follower set is checked.
        Replies.await(() -> Server.store().list(user, "im.doctors").isEmpty());
        assertFalse(((Set<?>) Server.store().value("discovery.followers/2002")).contains(user));
    }

    @Test
    public void showsTheDoctorsFeedsNewestFirst() {
        SignUp.as("13600000023");
        NewDoctorInfoActivity page = page(2001);
        // Unspecified measure specs and a 6000-tall layout give the feed rows view holders.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 6000);
        // adapter position 0 is the header
        View first = page.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The first feed after the header must be the newest one, shown to the minute.
        assertEquals("2026-12-10 08:30", ((TextView) first.findViewById(com.cyrovo.discovery.R.id.tv_time)).getText().toString());
    }

    @Test
    public void aDoctorTheServerDoesNotKnowShowsTheNetworkErrorPage() {
        SignUp.as("13600000014");
        // Uses open, not page, because page would keep waiting for a profile that never comes.
        NewDoctorInfoActivity page = open(9999L);
        Replies.await(() -> page.networkErrorView.getVisibility() == View.VISIBLE);
        // The content stays hidden while the error page shows.
        assertEquals(View.GONE, page.contentView.getVisibility());
    }
}
