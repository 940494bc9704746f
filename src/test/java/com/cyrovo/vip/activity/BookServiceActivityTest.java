/*
 * Drives the service booking screen with Robolectric against the in-process server store: each
 * test signs up its own phone, activates the same package code and reads the package's units
 * straight from the store. Each dialog the screen starts for a result is played by hand: it is
 * built from the captured intent, clicked, and its result code and intent are handed back to the
 * screen with receiveResult. The tests fetch the unit and workflow maps before acting and then
 * await changes in those same objects, so the assertions see what the server records after each
 * booking or cancel.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.mine.SignedIn;
import com.cyrovo.vip.VipUser;
import com.cyrovo.vip.dialog.BookServiceDialog;
import com.cyrovo.vip.dialog.ChoiceFriendDialog;
import com.cyrovo.vip.dialog.ChoiceNoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Booking a unit for oneself through the booking dialog, then cancelling it: each uses or gives
 * back one of the unit's times on the server. A booking for a family member, who is to be notified,
 * uses a time shared with the family.
 */
@RunWith(RobolectricTestRunner.class)
public class BookServiceActivityTest {

    /**
     * Books through the dialog's confirm button and then cancels through the view model: usedTimes
     * goes from 0 to 1 and back to 0, one of the five times the dialog reports being used and
     * given back.
     */
    @Test
    public void booksTheUnitForOneselfAndCancelsIt() {
        VipUser user = VipUser.signIn("13900000003");
        // Activation must come before the store read below, since the units listed under
        // vip.packages come from the package it grants.
        user.activate("TH2024000001", "123456");
        @SuppressWarnings("unchecked")
        Map<String, Object> unit = ((List<Map<String, Object>>) Server.store().list(user.id, "vip.packages").get(0).get("units")).get(0);
        // The cast fails if the store holds the unit id as any type other than Integer.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookServiceActivity.class)
                .putExtra("ServiceUnitId", (Integer) unit.get("id")).putExtra("Name", "电话随访");
        BookServiceActivity book = Robolectric.buildActivity(BookServiceActivity.class, open).setup().get();
        // The enabled order button marks that the screen has finished loading the unit, so the
        // click below acts on loaded data.
        Replies.await(() -> book.findViewById(R.id.service_order).isEnabled());

        book.findViewById(R.id.service_order).performClick();
        // getNextStartedActivityForResult removes the intent it returns, so later calls see only
        // what the screen starts afterwards.
        Intent ask = shadowOf(book).getNextStartedActivityForResult().intent;
        assertEquals(BookServiceDialog.class.getName(), ask.getComponent().getClassName());
        BookServiceDialog dialog = Robolectric.buildActivity(BookServiceDialog.class, ask).setup().get();
        // Five times remain before this booking; once it is made, the unit's usedTimes in the
        // store must read 1.
        assertEquals("剩余预约次数：5次", ((TextView) dialog.findViewById(R.id.remaintimes)).getText().toString());
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        ShadowActivity shadowDialog = shadowOf(dialog);
        // The dialog's result goes back with the original request intent, which carries the
        // request code the screen matches on.
        shadowOf(book).receiveResult(ask, shadowDialog.getResultCode(), shadowDialog.getResultIntent());

        RecyclerView flows = book.findViewById(R.id.orderservice_recyclerView);
        // A single workflow row appears once the server has accepted the booking.
        Replies.await(() -> flows.getAdapter().getItemCount() == 1);
        assertEquals(1, unit.get("usedTimes"));
        assertEquals(Activity.RESULT_OK, shadowDialog.getResultCode());

        List<Map<String, Object>> workflows = Server.store().list(user.id, "vip.workflows");
        // Cancels with the first workflow's id and the unit id through a view model built on the
        // open screen, so no row or prompt is involved.
        new com.cyrovo.vip.viewmodel.BookServiceViewModel(book).cancelService((Integer) workflows.get(0).get("id"), (Integer) unit.get("id"));
        // equals returns false while usedTimes is null or still 1, so polling is safe until the
        // server gives the time back.
        Replies.await(() -> Integer.valueOf(0).equals(unit.get("usedTimes")));
        assertEquals(true, workflows.get(0).get("isCancel"));
    }

    /** The open screen, given another unit (as a second push does), shows and books that unit. */
    @Test
    public void aNewIntentOpensItsUnit() {
        VipUser user = VipUser.signIn("13900000026");
        user.activate("TH2024000001", "123456");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> units = (List<Map<String, Object>>) Server.store().list(user.id, "vip.packages").get(0).get("units");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookServiceActivity.class)
                .putExtra("ServiceUnitId", (Integer) units.get(0).get("id")).putExtra("Name", "电话随访");
        // The controller is kept so that the test can drive the lifecycle of the screen that is
        // already open.
        ActivityController<BookServiceActivity> controller = Robolectric.buildActivity(BookServiceActivity.class, open).setup();
        BookServiceActivity book = controller.get();
        Replies.await(() -> book.findViewById(R.id.service_order).isEnabled());

        // as the system delivers it: the screen pauses, takes the intent and resumes
        controller.pause().newIntent(new Intent(RuntimeEnvironment.getApplication(), BookServiceActivity.class)
                .putExtra("ServiceUnitId", (Integer) units.get(1).get("id")).putExtra("Name", "体检报告解读")).resume();
        // This is asserted without a wait, so the title must be taken from the new intent by the
        // time resume returns.
        assertEquals("体检报告解读", ((TextView) book.findViewById(R.id.toolBarTextView)).getText().toString());
        Replies.await(() -> book.findViewById(R.id.service_order).isEnabled());
        book.findViewById(R.id.service_order).performClick();
        Intent ask = shadowOf(book).getNextStartedActivityForResult().intent;
        BookServiceDialog dialog = Robolectric.buildActivity(BookServiceDialog.class, ask).setup().get();
        // The remaining count identifies the unit being booked: 2 here, where the first unit's
        // dialog showed 5.
        assertEquals("剩余预约次数：2次", ((TextView) dialog.findViewById(R.id.remaintimes)).getText().toString());
    }

    /** A cancel prompt left without an answer asks, on the next booking tapped, about that booking. */
    @Test
    public void aCancelPromptLeftUnansweredAsksAboutTheNextBookingTapped() {
        VipUser user = VipUser.signIn("13900000027");
        user.activate("TH2024000001", "123456");
        @SuppressWarnings("unchecked")
        Map<String, Object> unit = ((List<Map<String, Object>>) Server.store().list(user.id, "vip.packages").get(0).get("units")).get(0);
        // The same body sent twice creates two bookings of the unit, so the list below holds two
        // rows.
        String booking = "{\"userServiceUnitId\":" + unit.get("id") + ",\"familyId\":-1,\"contactIsOwner\":false}";
        user.java("myservices/bookservice.json", booking);
        user.java("myservices/bookservice.json", booking);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookServiceActivity.class)
                .putExtra("ServiceUnitId", (Integer) unit.get("id")).putExtra("Name", "电话随访");
        BookServiceActivity book = Robolectric.buildActivity(BookServiceActivity.class, open).setup().windowFocusChanged(true).get();
        RecyclerView flows = book.findViewById(R.id.orderservice_recyclerView);
        Replies.await(() -> flows.getAdapter().getItemCount() == 2);
        // Rows exist as child views only after a measure and layout, which getChildAt below needs.
        VipUser.layOut(flows);

        // the newest booking first
        flows.getChildAt(0).performClick();
        // a tap beside the prompt
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView()
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        // The second row on screen is the older booking; the confirm on the latest popup must
        // cancel this booking, not the one tapped first.
        flows.getChildAt(1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_comfirm_btn).performClick();

        List<Map<String, Object>> workflows = Server.store().list(user.id, "vip.workflows");
        // The store's first workflow is the older booking, the second row on screen, so it is the
        // one that must end cancelled.
        Replies.await(() -> Boolean.TRUE.equals(workflows.get(0).get("isCancel")));
        // The newer booking, whose prompt was left unanswered, must stay open.
        assertEquals(false, workflows.get(1).get("isCancel"));
    }

    /**
     * Books for the linked wife with the notify choice ticked; the store must then record her id
     * as familyId, contactIsOwner as true, and one shared time used.
     */
    @Test
    public void booksTheUnitForAFamilyMemberWithTheMemberNotified() {
        VipUser user = VipUser.signIn("13900000004");
        SignedIn wife = SignedIn.as("13900000005", "李四");
        // The link exists before the user's booking screen opens, so the family list it loads can
        // include her.
        wife.link(user.phone, "丈夫", true, "妻子", true);
        user.activate("TH2024000001", "123456");
        @SuppressWarnings("unchecked")
        Map<String, Object> unit = ((List<Map<String, Object>>) Server.store().list(user.id, "vip.packages").get(0).get("units")).get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookServiceActivity.class)
                .putExtra("ServiceUnitId", (Integer) unit.get("id")).putExtra("Name", "电话随访");
        BookServiceActivity book = Robolectric.buildActivity(BookServiceActivity.class, open).setup().get();
        Replies.await(() -> book.findViewById(R.id.service_order).isEnabled());

        book.findViewById(R.id.service_order).performClick();
        Intent ask = shadowOf(book).getNextStartedActivityForResult().intent;
        BookServiceDialog dialog = Robolectric.buildActivity(BookServiceDialog.class, ask).setup().get();
        // The help-a-friend button is used instead of confirm, which leads the screen to start the
        // family chooser next.
        dialog.findViewById(R.id.helpfriend).performClick();
        shadowOf(book).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        final Intent[] choose = new Intent[1];
        // peek guards the get: without it, an empty queue would make the get return null and
        // reading .intent would throw inside the poll.
        Replies.await(() -> shadowOf(book).peekNextStartedActivityForResult() != null
                && (choose[0] = shadowOf(book).getNextStartedActivityForResult().intent) != null);
        ChoiceFriendDialog family = Robolectric.buildActivity(ChoiceFriendDialog.class, choose[0]).setup().get();
        RecyclerView members = family.findViewById(R.id.choice_counpon_family_recyclerView);
        VipUser.layOut(members);
        // The first row is taken as the wife, the only family member linked in this test.
        members.getChildAt(0).performClick();
        family.findViewById(R.id.dialog_comfirm_btn).performClick();
        shadowOf(book).receiveResult(choose[0], shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());

        // The notify dialog must already have been started by the time receiveResult returns,
        // because it is read here with no wait.
        Intent notify = shadowOf(book).getNextStartedActivityForResult().intent;
        ChoiceNoticeDialog notice = Robolectric.buildActivity(ChoiceNoticeDialog.class, notify).setup().get();
        ((CompoundButton) notice.findViewById(R.id.choicenotice_friend)).setChecked(true);
        notice.findViewById(R.id.dialog_comfirm_btn).performClick();
        shadowOf(book).receiveResult(notify, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());

        List<Map<String, Object>> workflows = Server.store().list(user.id, "vip.workflows");
        Replies.await(() -> !workflows.isEmpty());
        assertEquals(wife.id, ((Number) workflows.get(0).get("familyId")).longValue());
        assertEquals(true, workflows.get(0).get("contactIsOwner"));
        // A family booking draws on usedShareTimes, the time shared with the family, rather than
        // on the user's own usedTimes.
        assertEquals(1, unit.get("usedShareTimes"));
    }
}
