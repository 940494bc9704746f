package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.friend.activity.AddFamilyActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.vip.VipUser;
import com.cyrovo.vip.dialog.ChoiceTransferFriendDialog;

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
     * The wife and the user sign up, the user invites her to the family in the app and she accepts,
     * the user activates a membership card and gives the membership to her from the service hub;
     * the hub, left open.
     */
    private static ActivityController<ServiceSectorActivity> given(VipUser wife, VipUser user) {
        AddFamilyActivity invite = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.addfriend_dialog_edit_num)).setText(wife.phone);
        ((EditText) invite.findViewById(R.id.addfriend_dialog_edit_relation)).setText("妻子");
        invite.findViewById(R.id.dialog_comfirm_btn).performClick();
        Replies.await(() -> !Server.store().list(wife.id, "mine.invitations").isEmpty());
        wife.send("POST", "common/memberFamily/acceptInvation", "{\"Uid\":" + user.id + ",\"Relation\":\"丈夫\"}");
        user.send("PUT", "common/Activation/Use?phone=" + user.phone + "&codeId=88000001&codePass=11223344", null);

        VipActivity home = Robolectric.buildActivity(VipActivity.class).setup().get();
        Replies.await(() -> home.findViewById(R.id.rl_vip_layout).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.service_sector_1).performClick();
        ActivityController<ServiceSectorActivity> hub = Robolectric.buildActivity(ServiceSectorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView items = hub.get().findViewById(R.id.vipservice_true_recyclerview);
        Replies.await(() -> items.getAdapter() != null);
        hub.get().findViewById(R.id.vipservice_give).performClick();
        TransferFriendActivity transfer = Robolectric.buildActivity(TransferFriendActivity.class,
                shadowOf(hub.get()).getNextStartedActivity()).setup().get();

        transfer.findViewById(R.id.transfer_choose).performClick();
        final Intent[] choose = new Intent[1];
        Replies.await(() -> (choose[0] = shadowOf(transfer).getNextStartedActivity()) != null);
        ChoiceTransferFriendDialog dialog = Robolectric.buildActivity(ChoiceTransferFriendDialog.class, choose[0]).setup().get();
        RecyclerView family = dialog.findViewById(R.id.choice_counpon_family_recyclerView);
        VipUser.layOut(family);
        assertEquals("妻子", ((TextView) family.getChildAt(0).findViewById(R.id.choicefriendlist_item_relation)).getText().toString());
        family.getChildAt(0).findViewById(R.id.choicefriendlist_item_choice).performClick();
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        shadowOf(transfer).receiveResult(choose[0], shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Replies.await(() -> transfer.findViewById(R.id.confirming).getVisibility() == View.VISIBLE);
        transfer.finish();
        return hub;
    }

    @Test
    public void anAcceptedMembershipIsTheMembersAndNoLongerTheGivers() {
        VipUser wife = VipUser.signIn("13924000002");
        VipUser user = VipUser.signIn("13924000001");
        ActivityController<ServiceSectorActivity> hub = given(wife, user);
        Object expires = Server.store().user(user.id).get("vipExpiresTime");

        wife.send("PUT", "common/MemberFamily/GivenOperate?uid=" + user.id + "&isAccept=true", null);
        hub.pause().resume();
        Replies.await(() -> hub.get().findViewById(R.id.activity_vip_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hub.get().findViewById(R.id.activity_vip_rl).getVisibility());
        // the service items the giver may still use are the wife's, as a family member's
        assertEquals(2, ((RecyclerView) hub.get().findViewById(R.id.notvipservice_recyclerview)).getAdapter().getItemCount());
        assertEquals(expires, Server.store().user(wife.id).get("vipExpiresTime"));
        assertNull(Server.store().user(user.id).get("vipExpiresTime"));
    }

    @Test
    public void aDeclinedMembershipMayBeGivenAgain() {
        VipUser wife = VipUser.signIn("13924000004");
        VipUser user = VipUser.signIn("13924000003");
        ActivityController<ServiceSectorActivity> hub = given(wife, user);
        TextView remind = hub.get().findViewById(R.id.vipservice_remind);
        hub.pause().resume();
        Replies.await(() -> "亲友确认中".contentEquals(remind.getText()));

        wife.send("PUT", "common/MemberFamily/GivenOperate?uid=" + user.id + "&isAccept=false", null);
        hub.pause().resume();
        Replies.await(() -> remind.getText().length() == 0);
        hub.get().findViewById(R.id.vipservice_give).performClick();
        TransferFriendActivity transfer = Robolectric.buildActivity(TransferFriendActivity.class,
                shadowOf(hub.get()).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.chooseing).getVisibility());
        assertNull(Server.store().user(wife.id).get("vipExpiresTime"));
    }
}
