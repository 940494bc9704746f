package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.vip.VipUser;
import com.cyrovo.vip.dialog.ChoiceTransferFriendDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Giving a new membership to a family member, as the service hub opens the transfer: the member is
 * chosen from the family and the membership waits for the member to accept it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferFriendActivityTest {

    @Test
    public void givesTheMembershipToAFamilyMember() {
        long wife = ((Number) Server.store().addAccount("13900000092", new HashMap<String, Object>()).get("id")).longValue();
        Server.store().user(wife).put("name", "李四");
        VipUser user = VipUser.signIn("13900000091");
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("OwnerUserId", user.id);
        link.put("FamilyUserId", wife);
        link.put("Relation", "妻子");
        Server.store().list(user.id, "mine.family").add(link);
        user.send("PUT", "common/Activation/Use?phone=13900000091&codeId=88000001&codePass=11223344", null);
        AccptInfoResponse.Data member = JSON.parseObject(user.send("GET", "common/ServiceGroup/GetDataByGroupId", null), AccptInfoResponse.class).getData();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TransferFriendActivity.class)
                .putExtra("Image", member.getMemberCard()).putExtra("TransferExpiresTime", member.getTransferExpiresTime())
                .putExtra("TransferStatus", member.getTransferStatus());
        TransferFriendActivity transfer = Robolectric.buildActivity(TransferFriendActivity.class, open).setup().get();

        transfer.findViewById(R.id.transfer_choose).performClick();
        final Intent[] choose = new Intent[1];
        Replies.await(() -> shadowOf(transfer).peekNextStartedActivityForResult() != null
                && (choose[0] = shadowOf(transfer).getNextStartedActivityForResult().intent) != null);
        ChoiceTransferFriendDialog dialog = Robolectric.buildActivity(ChoiceTransferFriendDialog.class, choose[0]).setup().get();
        RecyclerView family = dialog.findViewById(R.id.choice_counpon_family_recyclerView);
        VipUser.layOut(family);
        assertEquals("李四", ((TextView) family.getChildAt(0).findViewById(R.id.choicefriendlist_item_name)).getText().toString());
        family.getChildAt(0).findViewById(R.id.choicefriendlist_item_choice).performClick();
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        shadowOf(transfer).receiveResult(choose[0], shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        List<Map<String, Object>> waiting = Server.store().list(wife, "mine.transfers");
        Replies.await(() -> transfer.findViewById(R.id.confirming).getVisibility() == View.VISIBLE);
        assertEquals(user.id, ((Number) waiting.get(0).get("FromUid")).longValue());
        assertEquals(member.getExpiresTime(), waiting.get(0).get("ExpiresTime"));
        assertEquals("李四", ((TextView) transfer.findViewById(R.id.transfer_item_text_name)).getText().toString());
    }
}
