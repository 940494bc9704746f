package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.friend.activity.AcceptVipActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.mine.SignedIn;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Server;

/**
 * Giving a new membership to a family member, from the service hub's transfer entry: the member is
 * chosen from the family and the membership waits for the member. Accepted, it is the member's and
 * the giver's hub shows the giver without it; declined, the giver may give it again.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferFriendActivityTest {

    /**
     * The user, signed in, invites the wife to the family in the app and she accepts; the user
     * signs in again, activates a membership card and gives the membership to her from the service
     * hub; the hub, left open.
     */
    private static ActivityController<ServiceSectorActivity> given(SignedIn user, String userPhone, String wifePhone) {
        user.link(wifePhone, "妻子", true, "丈夫", true);
        SignedIn.logIn(userPhone);
        VipUser.activateCard();
        return VipUser.give("妻子");
    }

    /**
     * The wife signs in again and answers the giver's offer with button on AcceptVipActivity, as
     * the offer's row opens it; then the user signs in again.
     */
    private static void answer(String wife, long giver, int button, String user) {
        SignedIn.logIn(wife);
        Activity row = Robolectric.buildActivity(Activity.class).setup().get();
        AcceptVipActivity.startActivity(row, (int) giver);
        AcceptVipActivity screen = Robolectric.buildActivity(AcceptVipActivity.class, shadowOf(row).getNextStartedActivityForResult().intent).setup().get();
        screen.findViewById(button).performClick();
        Replies.await(screen::isFinishing);
        SignedIn.logIn(user);
    }

    @Test
    public void anAcceptedMembershipIsTheMembersAndNoLongerTheGivers() {
        long wife = SignedIn.as("13924000002").id;
        SignedIn user = SignedIn.as("13924000001");
        ActivityController<ServiceSectorActivity> hub = given(user, "13924000001", "13924000002");
        Object expires = Server.store().user(user.id).get("vipExpiresTime");

        answer("13924000002", user.id, R.id.accept_ok, "13924000001");
        hub.pause().resume();
        Replies.await(() -> hub.get().findViewById(R.id.activity_vip_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hub.get().findViewById(R.id.activity_vip_rl).getVisibility());
        // the service items the giver may still use are the wife's, as a family member's
        assertEquals(2, ((RecyclerView) hub.get().findViewById(R.id.notvipservice_recyclerview)).getAdapter().getItemCount());
        assertEquals(expires, Server.store().user(wife).get("vipExpiresTime"));
        assertNull(Server.store().user(user.id).get("vipExpiresTime"));
    }

    @Test
    public void aDeclinedMembershipMayBeGivenAgain() {
        long wife = SignedIn.as("13924000004").id;
        SignedIn user = SignedIn.as("13924000003");
        ActivityController<ServiceSectorActivity> hub = given(user, "13924000003", "13924000004");
        TextView remind = hub.get().findViewById(R.id.vipservice_remind);
        hub.pause().resume();
        Replies.await(() -> "亲友确认中".contentEquals(remind.getText()));

        answer("13924000004", user.id, R.id.accept_cancel, "13924000003");
        hub.pause().resume();
        Replies.await(() -> remind.getText().length() == 0);
        hub.get().findViewById(R.id.vipservice_give).performClick();
        TransferFriendActivity transfer = Robolectric.buildActivity(TransferFriendActivity.class,
                shadowOf(hub.get()).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.chooseing).getVisibility());
        assertNull(Server.store().user(wife).get("vipExpiresTime"));
    }
}
