/*
 * Exercises MainActivity, in four of its five tests for a newly signed-up user. It covers the
 * drawer header filled from the server's profile, the two tabs and the screen each drawer row
 * opens, the routing of tapped pushes by their to or PushMessageType extras, the red points for an
 * unread adviser message, and a push that makes main fetch the notification list. Started screens
 * are read from main's shadow.
 */
package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.core.Config;
import com.cyrovo.discovery.activity.DynamicDetailActivity;
import com.cyrovo.discovery.fragment.FindFragment;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.activity.FeedbackActivity;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.activity.PurchaseHistoryActivity;
import com.cyrovo.healthbase.activity.SettingActivity;
import com.cyrovo.mine.activity.AccountInfoActivity;
import com.cyrovo.mine.activity.EditNickNameActivity;
import com.cyrovo.mine.activity.MyFileActivity;
import com.cyrovo.semihealth.fragment.HomeFragment;
import com.netease.nim.demo.thchange.ImUser;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen: its tabs and drawer, and the way a tapped push comes back through it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used to deliver pushes and to resolve intents against the
     * manifest.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String next(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // An intent with a component gives its class name, and one without, like the my-service
        // URI, gives its data string, so both kinds compare against one array of strings.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void mainShowsItsTabsAndTheDrawerOpensItsScreens() {
        SignUp.as("13500000001");
        // the user gives a nickname on the profile's nickname screen
        EditNickNameActivity nickName = Robolectric.buildActivity(EditNickNameActivity.class,
                new Intent(app, EditNickNameActivity.class).putExtra("name_content", "")).setup().get();
        ((EditText) nickName.findViewById(com.cyrovo.mine.R.id.et_input)).setText("小明");
        // Saving a nickname from an empty start, and waiting for that screen to finish, puts the
        // name on the server before main loads the profile.
        nickName.findViewById(com.cyrovo.mine.R.id.tv_save).performClick();
        Replies.await(nickName::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the profile the server holds fills the drawer's header
        Replies.await(() -> "小明".contentEquals(main.binding.drawLeft.txtName.getText()));
        // The header shows the phone masked: the first three and last four digits stay, so
        // 13500000001 becomes 135****0001.
        assertEquals("135****0001", main.binding.drawLeft.txtNumber.getText().toString());
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) main.binding.container.getAdapter();
        assertEquals(2, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof HomeFragment);
        assertTrue(tabs.getItem(1) instanceof FindFragment);
        // Tapping the find tab moves the pager to page 1.
        main.binding.layoutFind.performClick();
        assertEquals(1, main.binding.container.getCurrentItem());

        // Rows pair by index with the expected screens: six drawer items, then the header, which
        // opens account info.
        View[] rows = {main.binding.drawLeft.item1.layoutRoot, main.binding.drawLeft.item2.layoutRoot,
                main.binding.drawLeft.item3.layoutRoot, main.binding.drawLeft.item4.layoutRoot, main.binding.drawLeft.item5.layoutRoot,
                main.binding.drawLeft.item6.layoutRoot, main.binding.drawLeft.layoutHeader};
        String[] screens = {Config.INTENT_URI_MY_SERVICE.toString(), MyFileActivity.class.getName(),
                PurchaseHistoryActivity.class.getName(), P2PMessageActivity.class.getName(), FeedbackActivity.class.getName(),
                SettingActivity.class.getName(), AccountInfoActivity.class.getName()};
        // Intents started while main was set up are dropped first, so each click's intent is the
        // next one read.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(screens[i], next(main));
        }
        // the adviser's row opens the chat with the adviser's IM account
        main.binding.drawLeft.item4.layoutRoot.performClick();
        // The row is clicked again to read its account extra, because the loop already took the
        // first intent.
        assertEquals("@onlineserver", shadowOf(main).getNextStartedActivity().getStringExtra("account"));
    }

    @Test
    public void tappedPushesRouteThroughMainToTheScreenNamed() {
        SignUp.as("13500000002");
        // what a family invite's notification opens (PushMessageReceiverTest)
        Intent invite = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN)
                .putExtra("to", "com.cyrovo.health.friend.message").putExtra("PUSH", true);
        // The manifest resolves the app-main URI to MainActivity; with this to value and PUSH set,
        // main starts the notification centre with select 2.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(invite, 0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, invite).setup().get();
        Intent family = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), family.getComponent().getClassName());
        assertEquals(2, family.getIntExtra("select", 0));

        Intent page = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN)
                .putExtra("to", "com.cyrovo.health.URL").putExtra("URL", "https://example.org/a").putExtra("TITLE", "新闻");
        // A later push arrives through onNewIntent, and its URL becomes the news page's newsUrl.
        main.onNewIntent(page);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthNewsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/a", web.getStringExtra("newsUrl"));
    }

    @Test
    public void typedPushesRouteByTheirTypeAndABadOneOpensNothing() {
        SignUp.as("13500000004");
        Intent feed = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN)
                .putExtra("PushMessageType", "DoctorPublishFeeds").putExtra("PushMessageContent", "{\"doctorFeedsId\":42}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, feed).setup().get();
        Intent dynamic = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), dynamic.getComponent().getClassName());
        assertEquals(42L, dynamic.getLongExtra("dynamicId", 0));

        // A Notification push whose content does not parse must start no screen.
        main.onNewIntent(new Intent().putExtra("PushMessageType", "Notification").putExtra("PushMessageContent", "garbled"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anUnreadAdviserMessageMarksTheAdviserRowAndTheBell() {
        ImUser user = ImUser.signIn();
        // The IM sign-in has to finish before the message from the adviser's account is delivered
        // to the user's chat account.
        Replies.await(() -> NIMUtils.getInstance().isIMLogined());
        NimCloud.get().deliver(user.chatAccount, MessageBuilder.createTextMessage("@onlineserver", SessionTypeEnum.P2P, "您好"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the adviser row (item4) and main's bell show the point; the first drawer item stays
        // hidden.
        Replies.await(() -> main.binding.drawLeft.item4.messageRedPoint.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.messageRedPoint.getVisibility());
        assertEquals(View.GONE, main.binding.drawLeft.item1.messageRedPoint.getVisibility());
    }

    @Test
    public void aPushMakesMainFetchTheNotificationList() {
        SignUp.as("13500000003");
        Robolectric.buildActivity(MainActivity.class).setup();
        // An H5Notice push makes main download the list. A new NotificationViewModel over a built
        // but not set-up centre reads the local copy, which is expected to hold three entries.
        PushServiceFactory.getCloudPushService().deliverMessage(app, "悦康", "{\"Type\":\"H5Notice\",\"Content\":\"新活动\"}");
        Replies.await(() -> new com.cyrovo.health.viewmodel.NotificationViewModel(
                Robolectric.buildActivity(NotificationActivity.class).get()).loadPlanListLocal().size() == 3);
    }
}
