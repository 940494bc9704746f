/*
 * Drives the family features end to end under Robolectric against the in-process Server store.
 * Each test creates users with SignedIn or SignUp, acts on real activities by clicks or by
 * delivered results, and then waits with Replies.await until the server's lists (mine.invitations,
 * mine.family) or the screen reach the expected state. Server.store().list hands back the store's
 * own lists and maps, so a test can fetch a link before acting and poll that same map afterwards.
 * The acting user is whoever SignedIn.as or logIn ran for last, so each test orders its sign-ins
 * with care.
 */
package com.cyrovo.friend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.common.dialog.InputDialog;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.friend.bean.FamilyListBean;
import com.cyrovo.friend.dialog.AcceptFriendDialog;
import com.cyrovo.health.activity.MainActivity;
import com.cyrovo.health.activity.NotificationActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.PageOwner;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.mine.SignedIn;
import com.cyrovo.mine.adapter.MyFamilyListAdapter;
import com.cyrovo.mine.model.MineModel;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalNotification;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Family: inviting a member by phone, the invitation reaching the member (a push, then a row of
 * the notification centre it is accepted from), a member's health centre (its warning cleared when
 * looked at), the relation settings (renaming, removing the member), the family list and a
 * membership a member hands over (accepted from its row).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    /** The rows of the notification centre's family tab, newest first. */
    private static RecyclerView familyTab(NotificationActivity centre) {
        ViewPager pager = centre.findViewById(R.id.view_pager);
        // getItem(1) is the family tab's fragment, and getView() must already be non-null, so
        // callers pass a centre that has been set up.
        RecyclerView rows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rlv_notification);
        // The rows go through VipUser.layOut before they are returned, because callers read rows
        // by index with getChildAt and a RecyclerView creates child views only when it lays out.
        VipUser.layOut(rows);
        return rows;
    }

    @Test
    public void invitesAMemberByPhoneAndRefusesAnUnknownOne() {
        // Both users are created, and the second SignedIn.as leaves me as the acting user, so the
        // invitation below goes from me to the mother's phone.
        long mother = SignedIn.as("13900000010").id;
        SignedIn me = SignedIn.as("13900000011");
        // The list is fetched before inviting because it is the store's own list: it fills in
        // place and can be asserted after the wait.
        List<Map<String, Object>> invitations = Server.store().list(mother, "mine.invitations");
        // Waits until the screen that invite returns is finishing, which happens once the
        // invitation request has been answered.
        Replies.await(SignedIn.invite("13900000010", "妈妈", true)::isFinishing);
        assertEquals(1, invitations.size());
        // The invitation is stored under the invitee, with the inviter's id in Uid and the
        // relation the inviter typed.
        assertEquals(me.id, ((Number) invitations.get(0).get("Uid")).longValue());
        assertEquals("妈妈", invitations.get(0).get("Relation"));

        // A well-formed but unregistered number is answered by the server, so its message has to
        // be awaited.
        SignedIn.invite("13999999999", "爸爸", true);
        Replies.await(() -> "该用户不存在".equals(SignedIn.shownMessage()));
        // This malformed number's message is already shown when invite returns, so it is asserted
        // without a wait.
        SignedIn.invite("139 0000", "爸爸", true);
        assertEquals("账号格式不正确", SignedIn.shownMessage());
    }

    @Test
    public void anInvitationReachesTheMemberByPushAndIsAcceptedFromItsRow() {
        long son = SignUp.as("13900000013");
        // The mother is signed in last, so she sends the invitation to the son's phone.
        long mother = SignedIn.as("13900000012", "王芳").id;
        Replies.await(SignedIn.invite("13900000013", "儿子", true)::isFinishing);
        // Switching to the son before main starts makes the push below arrive in his session.
        SignedIn.logIn("13900000013");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // The push carries the son's OpenID from TempStorage. The app is expected to keep it as a
        // LocalNotification whose ViewUrl contains familyInvite, and that is awaited next.
        PushServiceFactory.getCloudPushService().deliverMessage(app, "悦康",
                "{\"Type\":\"FamilyInvite\",\"Content\":\"王芳邀请您成为家人\",\"OpenID\":\"" + TempStorage.getOpenID() + "\"}");
        Replies.await(() -> DbManager.getInstance().initRealm().where(LocalNotification.class).contains("ViewUrl", "familyInvite").count() == 1);
        // The first posted notification is the invitation. Its content intent is replayed into
        // main as a tap would be, and the centre is then built from the intent Replies.started
        // returns for NotificationActivity.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        main.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class, Replies.started(NotificationActivity.class)).setup().get();
        // Row 0 is the newest row, the invitation here, and its accept button leads to the accept
        // dialog.
        familyTab(centre).getChildAt(0).findViewById(R.id.take_accept).performClick();

        AcceptFriendDialog dialog = Robolectric.buildActivity(AcceptFriendDialog.class, Replies.started(AcceptFriendDialog.class)).setup().get();
        assertEquals("王芳", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.aceeptfriend_dialog_edit_relation)).setText("妈妈");
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        Replies.await(dialog::isFinishing);
        assertEquals(3, shadowOf(dialog).getResultCode());
        // After acceptance each side's mine.family list holds the other user as FamilyUserId.
        assertEquals(mother, ((Number) Server.store().list(son, "mine.family").get(0).get("FamilyUserId")).longValue());
        assertEquals(son, ((Number) Server.store().list(mother, "mine.family").get(0).get("FamilyUserId")).longValue());
    }

    @Test
    public void showsAMembersCentreAndClearsItsWarning() {
        SignedIn me = SignedIn.as("13900000015");
        SignedIn mother = SignedIn.as("13900000014", "王芳");
        // The relation is made directly through link instead of the invite flow, so the test
        // starts from an existing family link.
        mother.link("13900000015", "儿子", true, "妈妈", true);
        // the server's health monitoring has warned of the mother's data
        Map<String, Object> link = Server.store().list(me.id, "mine.family").get(0);
        // The warning flag and its groups are set on the live link map; the test later waits for
        // the same map's flag to turn false.
        link.put("HasHealthDataWarn", true);
        link.put("HasHealthDataWarnGroup", Arrays.asList(1, 2));

        // Opening by the friend-centre URI also checks that the manifest maps it to
        // FriendCenterActivity. Both ids travel as int extras, so the long ids are narrowed.
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_FRIEND_CENTER)
                .putExtra("ownerUserId", (int) me.id).putExtra("familyUserId", (int) mother.id);
        assertEquals(FriendCenterActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open, 0).activityInfo.name);
        FriendCenterActivity centre = Robolectric.buildActivity(FriendCenterActivity.class, open).setup().get();
        TextView name = centre.findViewById(R.id.friendcenter_name);
        // The name arrives with the server's reply, so the relation and the warning mark are
        // checked only once the name is shown.
        Replies.await(() -> "王芳".equals(name.getText().toString()));
        assertEquals("妈妈", ((TextView) centre.findViewById(R.id.friendcenter_relationship)).getText().toString());
        assertTrue(centre.findViewById(R.id.friendcenter_warn).isShown());

        // Opening the health monitor is what clears the warning on the server, seen as
        // HasHealthDataWarn on the same map becoming FALSE.
        centre.findViewById(R.id.friendcenter_healthmonitor).performClick();
        Replies.await(() -> Boolean.FALSE.equals(link.get("HasHealthDataWarn")));
    }

    @Test
    public void aStrangersCentreCloses() {
        // The stranger exists but has no family link to me, so the centre shows its not-in-list
        // message and finishes.
        long stranger = SignedIn.as("13900000016").id;
        SignedIn me = SignedIn.as("13900000017");
        FriendCenterActivity centre = Robolectric.buildActivity(FriendCenterActivity.class, new Intent()
                .putExtra("ownerUserId", (int) me.id).putExtra("familyUserId", (int) stranger)).setup().get();
        Replies.await(centre::isFinishing);
        assertEquals("亲友不在亲友列表中", SignedIn.shownMessage());
    }

    @Test
    public void renamesTheRelationAndRemovesTheMember() {
        SignedIn me = SignedIn.as("13900000019");
        SignedIn mother = SignedIn.as("13900000018");
        mother.link("13900000019", "儿子", true, "妈妈", true);
        Map<String, Object> link = Server.store().list(me.id, "mine.family").get(0);
        FriendSetActivity settings = settingsOf(mother);

        // The result goes straight to onActivityResult with request code 1004 and an input extra,
        // so the rename runs without opening a dialog. It must change both the server's Relation
        // and the text on screen.
        settings.onActivityResult(1004, Activity.RESULT_OK, new Intent().putExtra("input", "母亲"));
        Replies.await(() -> "母亲".equals(link.get("Relation")));
        assertEquals("母亲", ((TextView) settings.findViewById(R.id.friendset_tv)).getText().toString());

        // Removing the member empties both users' mine.family lists, after which the screen
        // finishes.
        settings.findViewById(R.id.delRelation).performClick();
        Replies.await(() -> Server.store().list(me.id, "mine.family").isEmpty());
        assertTrue(Server.store().list(mother.id, "mine.family").isEmpty());
        Replies.await(settings::isFinishing);
    }

    /** Opens the member's settings as the member list does, with the relation 妈妈 and warnings on. */
    private static FriendSetActivity settingsOf(SignedIn mother) {
        // The extras give the screen the member id, the relation and the warning flag, and mark
        // the page owner as a friend keyed by the member id.
        FriendDetailResponse.Data data = new FriendDetailResponse.Data();
        data.FamilyUserId = (int) mother.id;
        data.Relation = "妈妈";
        data.ReciveHealthDataWarn = true;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendSetActivity.class).putExtra("data", data)
                .putExtra(PageOwner.PAGEOWNER_ID, (int) mother.id).putExtra(PageOwner.PAGEOWNER_TYPE, PageOwner.TYPE.FRIEND);
        FriendSetActivity settings = Robolectric.buildActivity(FriendSetActivity.class, open).setup().get();
        return settings;
    }

    @Test
    public void aRefusedRelationSendsNoWarningChange() {
        SignedIn me = SignedIn.as("13900000025");
        SignedIn mother = SignedIn.as("13900000024");
        mother.link("13900000025", "儿子", true, "妈妈", true);
        Map<String, Object> link = Server.store().list(me.id, "mine.family").get(0);
        FriendSetActivity settings = settingsOf(mother);
        // settingsOf opens with warnings on, so this tap turns them off; the server flag turning
        // false shows the request went out.
        settings.findViewById(R.id.friendset_tb).performClick();
        Replies.await(() -> Boolean.FALSE.equals(link.get("ReciveHealthDataWarn")));

        // an emptied relation is refused and the screen goes back to what it was opened with
        settings.findViewById(R.id.friendset_rl).performClick();
        // The relation edit starts InputDialog for a result. The dialog is built from that intent,
        // cleared and confirmed, and its result code and intent are handed back through
        // receiveResult, as the framework would.
        Intent edit = shadowOf(settings).getNextStartedActivityForResult().intent;
        InputDialog input = Robolectric.buildActivity(InputDialog.class, edit).setup().get();
        input.findViewById(R.id.v_clear).performClick();
        input.findViewById(R.id.dialog_comfirm_btn).performClick();
        shadowOf(settings).receiveResult(edit, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Replies.await(() -> "请输入有效的家人关系".equals(SignedIn.shownMessage()));
        // ...without sending the warning the user turned off again
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(false, link.get("ReciveHealthDataWarn"));
        }
    }

    @Test
    public void aMembershipHandedOverIsAcceptedFromItsRow() {
        long me = SignedIn.as("13900000021").id;
        SignedIn father = SignedIn.as("13900000020");
        father.link("13900000021", "儿子", true, "父亲", true);
        // VipUser.activateCard and give run as the father; the expiry then stored on his user is
        // the value the son should end up with.
        SignedIn.logIn("13900000020");
        VipUser.activateCard();
        VipUser.give("儿子");
        String expires = (String) Server.store().user(father.id).get("vipExpiresTime");
        SignedIn.logIn("13900000021");
        // The centre is opened with select 2, the same extra main passes when it routes a family
        // push.
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class,
                new Intent().putExtra("select", 2)).setup().get();
        // the network is (back) up: the centre fetches the list
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Half a second of looper time lets the broadcast's handler start the fetch before the
        // rows are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the family reminder, the invitation accepted elsewhere and, newest, the offer
        Replies.await(() -> familyTab(centre).getChildCount() == 3);
        // Row 0 is the newest row, the membership offer.
        familyTab(centre).getChildAt(0).findViewById(R.id.take_accept).performClick();

        AcceptVipActivity screen = Robolectric.buildActivity(AcceptVipActivity.class, Replies.started(AcceptVipActivity.class)).setup().get();
        TextView until = screen.findViewById(R.id.accept_expiresTime);
        // The screen shows the first ten characters of the stored expiry followed by 到期; polling
        // for that text also waits for the server's reply.
        Replies.await(() -> (expires.substring(0, 10) + "到期").equals(until.getText().toString()));
        screen.findViewById(R.id.accept_ok).performClick();
        Replies.await(screen::isFinishing);
        // Accepting finishes with result code 4 and copies the father's expiry string onto the
        // son's user.
        assertEquals(4, shadowOf(screen).getResultCode());
        assertEquals(expires, Server.store().user(me).get("vipExpiresTime"));
    }

    @Test
    public void listsTheFamilyAndOpensAMember() {
        SignedIn me = SignedIn.as("13900000023");
        SignedIn mother = SignedIn.as("13900000022", "王芳");
        mother.link("13900000023", "儿子", true, "妈妈", true);
        MineModel model = ModelManager.getInstance()
                .obtainModel(MineModel.class);
        // The one-slot array lets the anonymous listener hand its reply to the test. onFailure
        // does nothing, so a failed request leaves family[0] null and the await below never
        // succeeds.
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
        // One link gives one entry, named with the mother's display name.
        assertEquals(1, family[0].Data.size());
        assertEquals("王芳", family[0].Data.get(0).getFamilyName());

        // A plain Activity hosts the adapter so that the intent its click starts can be read from
        // the host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyFamilyListAdapter adapter = new MyFamilyListAdapter(host);
        adapter.setFamilyInfos(family[0].Data);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // The list is measured with unspecified specs and laid out by hand at 480 by 800, so
        // position 0 has a view to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        // A member row's click starts FriendCenterActivity with the member's id as an int
        // familyUserId.
        assertEquals(FriendCenterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals((int) mother.id, open.getIntExtra("familyUserId", 0));
    }
}
