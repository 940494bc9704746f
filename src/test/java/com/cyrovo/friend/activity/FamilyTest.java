package com.cyrovo.friend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.core.Config;
import com.cyrovo.friend.bean.FamilyListBean;
import com.cyrovo.friend.dialog.AcceptFriendDialog;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.PageOwner;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.mine.SignedIn;
import com.cyrovo.mine.adapter.MyFamilyListAdapter;
import com.cyrovo.mine.model.MineModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Family: inviting a member by phone, accepting an invitation, a member's health centre (its
 * warning cleared when looked at), the relation settings (renaming, removing the member), the
 * family list and a membership a member hands over.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    private static void invite(String phone, String relation) {
        AddFamilyActivity screen = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.addfriend_dialog_edit_num)).setText(phone);
        ((EditText) screen.findViewById(R.id.addfriend_dialog_edit_relation)).setText(relation);
        screen.findViewById(R.id.dialog_comfirm_btn).performClick();
    }

    @Test
    public void invitesAMemberByPhoneAndRefusesAnUnknownOne() {
        long mother = SignedIn.as("13900000010").id;
        SignedIn me = SignedIn.as("13900000011");
        List<Map<String, Object>> invitations = Server.store().list(mother, "mine.invitations");
        invite("13900000010", "妈妈");
        Replies.await(() -> invitations.size() == 1);
        assertEquals(me.id, ((Number) invitations.get(0).get("Uid")).longValue());
        assertEquals("妈妈", invitations.get(0).get("Relation"));

        invite("13999999999", "爸爸");
        Replies.await(() -> "该用户不存在".equals(SignedIn.shownMessage()));
        invite("139 0000", "爸爸");
        assertEquals("账号格式不正确", SignedIn.shownMessage());
    }

    @Test
    public void acceptingAnInvitationMakesBothFamily() {
        long son = SignedIn.as("13900000013").id;
        SignedIn mother = SignedIn.as("13900000012");
        Map<String, Object> invitation = new HashMap<>();
        invitation.put("ID", 1L);
        invitation.put("Uid", son);
        invitation.put("Relation", "妈妈");
        invitation.put("AllowHealth", true);
        invitation.put("AllowReport", true);
        Server.store().list(mother.id, "mine.invitations").add(invitation);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AcceptFriendDialog.startActivity(caller, (int) son, "李明", null);
        AcceptFriendDialog dialog = Robolectric.buildActivity(AcceptFriendDialog.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("李明", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.aceeptfriend_dialog_edit_relation)).setText("儿子");
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        Replies.await(dialog::isFinishing);
        assertEquals(3, shadowOf(dialog).getResultCode());
        assertEquals("儿子", Server.store().list(mother.id, "mine.family").get(0).get("Relation"));
        assertEquals("妈妈", Server.store().list(son, "mine.family").get(0).get("Relation"));
        assertTrue(Server.store().list(mother.id, "mine.invitations").isEmpty());
    }

    @Test
    public void showsAMembersCentreAndClearsItsWarning() {
        long mother = SignedIn.as("13900000014", "王芳").id;
        SignedIn me = SignedIn.as("13900000015");
        Map<String, Object> link = SignedIn.link(me.id, mother, "妈妈", true);
        SignedIn.link(mother, me.id, "儿子", true);
        link.put("HasHealthDataWarn", true);
        link.put("HasHealthDataWarnGroup", Arrays.asList(1, 2));

        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_FRIEND_CENTER)
                .putExtra("ownerUserId", (int) me.id).putExtra("familyUserId", (int) mother);
        assertEquals(FriendCenterActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open, 0).activityInfo.name);
        FriendCenterActivity centre = Robolectric.buildActivity(FriendCenterActivity.class, open).setup().get();
        TextView name = centre.findViewById(R.id.friendcenter_name);
        Replies.await(() -> "王芳".equals(name.getText().toString()));
        assertEquals("妈妈", ((TextView) centre.findViewById(R.id.friendcenter_relationship)).getText().toString());
        assertTrue(centre.findViewById(R.id.friendcenter_warn).isShown());

        centre.findViewById(R.id.friendcenter_healthmonitor).performClick();
        Replies.await(() -> Boolean.FALSE.equals(link.get("HasHealthDataWarn")));
    }

    @Test
    public void aStrangersCentreCloses() {
        long stranger = SignedIn.as("13900000016").id;
        SignedIn me = SignedIn.as("13900000017");
        FriendCenterActivity centre = Robolectric.buildActivity(FriendCenterActivity.class, new Intent()
                .putExtra("ownerUserId", (int) me.id).putExtra("familyUserId", (int) stranger)).setup().get();
        Replies.await(centre::isFinishing);
        assertEquals("亲友不在亲友列表中", SignedIn.shownMessage());
    }

    @Test
    public void renamesTheRelationAndRemovesTheMember() {
        long mother = SignedIn.as("13900000018").id;
        SignedIn me = SignedIn.as("13900000019");
        Map<String, Object> link = SignedIn.link(me.id, mother, "妈妈", true);
        SignedIn.link(mother, me.id, "儿子", true);
        FriendDetailResponse.Data data = new FriendDetailResponse.Data();
        data.FamilyUserId = (int) mother;
        data.Relation = "妈妈";
        data.ReciveHealthDataWarn = true;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendSetActivity.class).putExtra("data", data)
                .putExtra(PageOwner.PAGEOWNER_ID, (int) mother).putExtra(PageOwner.PAGEOWNER_TYPE, PageOwner.TYPE.FRIEND);
        FriendSetActivity settings = Robolectric.buildActivity(FriendSetActivity.class, open).setup().get();

        settings.onActivityResult(1004, Activity.RESULT_OK, new Intent().putExtra("input", "母亲"));
        Replies.await(() -> "母亲".equals(link.get("Relation")));
        assertEquals("母亲", ((TextView) settings.findViewById(R.id.friendset_tv)).getText().toString());

        settings.findViewById(R.id.delRelation).performClick();
        Replies.await(() -> Server.store().list(me.id, "mine.family").isEmpty());
        assertTrue(Server.store().list(mother, "mine.family").isEmpty());
        Replies.await(settings::isFinishing);
    }

    @Test
    public void acceptsAMembershipHandedOver() {
        long father = SignedIn.as("13900000020").id;
        SignedIn me = SignedIn.as("13900000021");
        Map<String, Object> transfer = new HashMap<>();
        transfer.put("FromUid", father);
        transfer.put("MemberCard", null);
        transfer.put("ExpiresTime", "2031-06-30 00:00:00");
        Map<String, Object> item = new HashMap<>();
        item.put("Name", "家庭医生咨询");
        item.put("IsAbleWorkflow", true);
        item.put("IsLimit", true);
        item.put("RemainTimes", 3);
        transfer.put("Items", Arrays.asList(item));
        Server.store().list(me.id, "mine.transfers").add(transfer);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AcceptVipActivity.startActivity(caller, (int) father);
        AcceptVipActivity screen = Robolectric.buildActivity(AcceptVipActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView expires = screen.findViewById(R.id.accept_expiresTime);
        Replies.await(() -> "2031-06-30到期".equals(expires.getText().toString()));
        screen.findViewById(R.id.accept_ok).performClick();
        Replies.await(screen::isFinishing);
        assertEquals(4, shadowOf(screen).getResultCode());
        assertEquals("2031-06-30 00:00:00", me.profile.get("vipExpiresTime"));
        assertTrue(Server.store().list(me.id, "mine.transfers").isEmpty());
    }

    @Test
    public void listsTheFamilyAndOpensAMember() {
        long mother = SignedIn.as("13900000022", "王芳").id;
        SignedIn me = SignedIn.as("13900000023");
        SignedIn.link(me.id, mother, "妈妈", true);
        MineModel model = ModelManager.getInstance()
                .obtainModel(MineModel.class);
        FamilyListBean[] family = new FamilyListBean[1];
        model.request(new RequestConfig(new MineModel.MyFamilyBean()),
                new OnResponseListener<FamilyListBean>() {
                    @Override
                    public void onResponse(FamilyListBean response) {
                        family[0] = response;
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
        Replies.await(() -> family[0] != null);
        assertEquals(1, family[0].Data.size());
        assertEquals("王芳", family[0].Data.get(0).getFamilyName());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyFamilyListAdapter adapter = new MyFamilyListAdapter(host);
        adapter.setFamilyInfos(family[0].Data);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(FriendCenterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals((int) mother, open.getIntExtra("familyUserId", 0));
    }
}
