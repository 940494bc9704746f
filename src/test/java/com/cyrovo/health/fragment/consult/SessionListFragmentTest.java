package com.cyrovo.health.fragment.consult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.core.Config;
import com.cyrovo.discovery.activity.NewDoctorInfoActivity;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.MainActivity;
import com.cyrovo.health.activity.consult.SessionMainActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.dialog.HintDialog;
import com.cyrovo.healthbase.dialog.PurchaseDialog;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * The consult screen: the text sessions of the consultations bought or tried on a doctor's page,
 * with each doctor's last message and unread count, opening the chat, as a doctor's reply notified
 * does; the doctors, and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionListFragmentTest {
    /**
     * Holds the controller of every screen a helper or test builds, in build order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The doctor's page listens to the IM service until it is destroyed. */
    @After
    public void close() {
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
    }

    /**
     * Exact 480x800 specs make a RecyclerView attach child views for its visible rows. getChildAt
     * returns nothing useful until this has run.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * The doctor id is passed as a long "id" extra. The controller is recorded so close destroys
     * the page.
     */
    private NewDoctorInfoActivity doctorPage(long doctorId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewDoctorInfoActivity.class).putExtra("id", doctorId);
        ActivityController<NewDoctorInfoActivity> page = Robolectric.buildActivity(NewDoctorInfoActivity.class, open).setup();
        opened.add(page);
        return page.get();
    }

    /** The doctor's text consultation sheet, its combo at the row given checked, "buy" tapped. */
    private PurchaseDialog buy(long doctorId, int row) {
        NewDoctorInfoActivity page = doctorPage(doctorId);
        // A one-element array lets the polling lambda hand the found dialog back out, since the
        // lambda cannot assign a local variable.
        final PurchaseDialog[] sheet = new PurchaseDialog[1];
        // The tap is repeated on every poll until a fragment tagged "dialog" exists. Idling the
        // main looper lets the dialog's fragment transaction run before the lookup.
        Replies.await(() -> {
            page.findViewById(com.cyrovo.healthbase.R.id.ll_no_im_chat).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return (sheet[0] = (PurchaseDialog) page.getSupportFragmentManager().findFragmentByTag("dialog")) != null;
        });
        // The text consultation page is taken as the sheet's first child fragment.
        View text = sheet[0].getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView combos = text.findViewById(com.cyrovo.healthbase.R.id.recycler_view);
        // The sheet offers three combos. The row argument picks one: 0 in the purchase test, 2 for
        // the free trial.
        Replies.await(() -> combos.getAdapter().getItemCount() == 3);
        // The rows are laid out only once all three combos are loaded, so getChildAt(row) finds a
        // bound row.
        layOut(combos);
        combos.getChildAt(row).findViewById(com.cyrovo.healthbase.R.id.check_box).performClick();
        text.findViewById(com.cyrovo.healthbase.R.id.tv_buy_now).performClick();
        return sheet[0];
    }

    /**
     * The session list is reached through ACTION_VIEW with Config.INTENT_SESSION_LIST_MAIN and
     * chat_type 0. The class is set explicitly so Robolectric can build the activity directly.
     */
    private SessionMainActivity consultations() {
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_SESSION_LIST_MAIN).putExtra("chat_type", 0)
                .setClass(RuntimeEnvironment.getApplication(), SessionMainActivity.class);
        ActivityController<SessionMainActivity> screen = Robolectric.buildActivity(SessionMainActivity.class, open).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Returns the first fragment of the given type that the screen's manager holds. If there is
     * none, it throws AssertionError so the test fails with the type's name.
     */
    private static <T extends Fragment> T tab(SessionMainActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Reached only when no fragment of the type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The doctor's free trial, asked for on the sheet and confirmed: the sheet then starts the chat. */
    private void tryFree(long doctorId) {
        PurchaseDialog sheet = buy(doctorId, 2);
        // Idling shows the confirmation dialog that the trial request opens before its OK button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((HintDialog) sheet.getChildFragmentManager().getFragments().get(0).getFragmentManager().findFragmentByTag("dialog"))
                .getView().findViewById(com.cyrovo.healthbase.R.id.tv_ok).performClick();
        // Confirming the trial must start the P2P chat screen.
        Replies.started(P2PMessageActivity.class);
    }

    @Test
    public void aFreeTrialIsASessionWithTheDoctorsRepliesThatOpensItsChatAndTheDoctorIsListed() {
        SignUp.as("13920200001");
        tryFree(2001);
        SessionMainActivity screen = consultations();
        SessionListFragment list = tab(screen, SessionListFragment.class);
        // The trial alone must produce exactly one session, and it is named after the doctor.
        Replies.await(() -> list.adapter.getItemCount() == 1);
        assertEquals("王建国", list.adapter.getData().get(0).getDoctorName());
        // The doctor's account delivers one text to the signed-in account, which should raise the
        // row's unread count to 1.
        NimCloud.get().deliver(NimCloud.get().getAccount(), MessageBuilder.createTextMessage("doc2001", SessionTypeEnum.P2P, "明天上午来复诊"));
        // The list is laid out once, and the same row view is then polled until its badge updates.
        layOut(list.recyclerView);
        View row = list.recyclerView.getChildAt(0);
        Replies.await(() -> "1".contentEquals(((TextView) row.findViewById(R.id.tv_un_read)).getText()));
        assertEquals("王建国", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("明天上午来复诊", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // Tapping the session opens the chat, addressed by the doctor's IM account in the
        // "account" extra.
        row.performClick();
        Intent chat = Replies.started(P2PMessageActivity.class);
        assertEquals("doc2001", chat.getStringExtra("account"));

        DoctorListFragment doctors = tab(screen, DoctorListFragment.class);
        Replies.await(() -> doctors.adapter.getAdapterItemCount() == 1);
        layOut(doctors.recyclerView);
        View doctor = doctors.recyclerView.getChildAt(0);
        assertEquals("王建国", ((TextView) doctor.findViewById(R.id.tv_title)).getText().toString());
        // The doctor list marks this doctor as purchased, which here follows from the free trial
        // alone.
        assertEquals("已购买", ((TextView) doctor.findViewById(R.id.cb_follow_state)).getText().toString());
    }

    @Test
    public void aBoughtConsultationIsASessionOnceItsPaymentIsMade() {
        long user = SignUp.as("13920200002");
        // Row 0 is a paid combo. Tapping buy hands over to the WeChat pay screen, and no payment
        // is made there.
        buy(2001, 0);
        Replies.started(WXPayEntryActivity.class);
        SessionListFragment unpaid = tab(consultations(), SessionListFragment.class);
        // While the order is unpaid, the session list shows its empty view.
        Replies.await(() -> unpaid.rlEmpty.getVisibility() == View.VISIBLE);

        // The server store marks the user's first doctor order as paid, keyed by its OrderId. A
        // newly built consultations screen must then list the session.
        Server.store().put("vip/paid/" + Server.store().list(user, "vip.doctorOrders").get(0).get("OrderId"), true);
        SessionListFragment paid = tab(consultations(), SessionListFragment.class);
        Replies.await(() -> paid.adapter.getItemCount() == 1);
        assertEquals("王建国", paid.adapter.getData().get(0).getDoctorName());
        assertEquals("doc2001", paid.adapter.getData().get(0).getDoctorImAccId());
    }

    @Test
    public void aDoctorsReplyOpensTheChatWithThatDoctorFromItsNotification() {
        SignUp.as("13920200004");
        tryFree(2001);
        // the doctor's side sends its reply with the doctor's id and name for the notification
        IMMessage reply = MessageBuilder.createTextMessage("doc2001", SessionTypeEnum.P2P, "请测一下血压");
        // The payload carries the doctor's id and name, which the notification is built from.
        Map<String, Object> payload = new HashMap<>();
        payload.put("userId", 2001);
        payload.put("userName", "王");
        reply.setPushPayload(payload);
        NimCloud.get().deliver(NimCloud.get().getAccount(), reply);

        // The first posted notification's content intent is replayed into MainActivity.
        // MainActivity must forward it to the chat with doc2001.
        Notification notified = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        opened.add(Robolectric.buildActivity(MainActivity.class, shadowOf(notified.contentIntent).getSavedIntent()).setup());
        assertEquals("doc2001", Replies.started(P2PMessageActivity.class).getStringExtra("account"));
    }

    @Test
    public void listsAFollowedDoctorAndDeletesIt() {
        SignUp.as("13920200003");
        NewDoctorInfoActivity page = doctorPage(2002);
        View follow = page.findViewById(com.cyrovo.discovery.R.id.cb_follow_state);
        // The test waits for the doctor's name before tapping follow, so the page has loaded
        // doctor 2002 first.
        Replies.await(() -> "李文华".contentEquals(((TextView) page.findViewById(com.cyrovo.discovery.R.id.tv_name)).getText()));
        follow.performClick();

        DoctorListFragment doctors = tab(consultations(), DoctorListFragment.class);
        Replies.await(() -> doctors.adapter.getAdapterItemCount() == 1);
        // The delete goes through the fragment's view model rather than a tap, and the list must
        // then empty.
        doctors.sessionViewModel.deleteMyDoctor(2002);
        Replies.await(() -> doctors.adapter.getAdapterItemCount() == 0);
    }
}
