/*
 * Exercises SettingActivity and the screens reached from it, each test signing in a fresh phone
 * first. open builds the activity and drains the main looper. row lays the settings list out on a
 * 1080 by 5000 area and finds a row by its shown name. Tests act on rows and then check the store
 * (reminder flags, family links, feedback), the started intents (login landing, upgrade alert,
 * confirm screen) and the counts that dialogs return. The scrolling tests shrink a list to a
 * 60-pixel window so its row views are reused before the taps.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.cyrovo.common.widget.MapTextView;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.dialog.SettingFriendlistDialog;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Settings as the drawer opens it: reminders kept by the server, cache, version, logout; and the
 * feedback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Idling the main looper runs the work that setup posted, so rows and their first values
        // are present when the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** The row whose name reads title, laid out by the list. */
    private static View row(SettingActivity settings, String title) {
        RecyclerView list = settings.findViewById(R.id.setting_recyclerview);
        list.measure(0, 0);
        // measure(0, 0) passes unspecified specs; the explicit layout afterwards sets the 1080 by
        // 5000 area the children are placed in.
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.settinglist_item_name)).getText().toString())) {
                return row;
            }
        }
        // A title that is not among the attached children fails the test instead of returning
        // null.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void reminderToggleIsSavedAndLogoutReturnsToLoginLanding() {
        final long user = SignUp.as("13900000001");
        // The token is read before logout so the store can later be asked whether a user still
        // belongs to it.
        final String token = com.cyrovo.common.utils.TempStorage.getAccessToken();
        final SettingActivity settings = open();
        // the server's value (on) reaches the toggle
        Replies.await(() -> ((ToggleButton) row(settings, "健康异常提醒").findViewById(R.id.settinglist_tb)).isChecked());

        // The tap turns the toggle off; the server then stores NotifyWhenHealthAbnormality as
        // integer 0 while NotifyOnDiagnosis keeps 1, so only the tapped reminder changed.
        row(settings, "健康异常提醒").findViewById(R.id.settinglist_tb).performClick();
        Replies.await(() -> Integer.valueOf(0).equals(Server.store().user(user).get("NotifyWhenHealthAbnormality")));
        assertEquals(1, Server.store().user(user).get("NotifyOnDiagnosis"));

        // Logout begins at the back button, which shows a snackbar; its action button, looked up
        // from the window's decor view, confirms it.
        settings.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        Replies.await(settings::isFinishing);
        // After logout the store maps the old token to no user.
        assertNull(Server.store().userOf(token));
        Intent landing = shadowOf(settings).getNextStartedActivity();
        // The activity that logout starts carries the login landing URI as its data.
        assertEquals(Config.INTENT_URI_LOGIN_Main, landing.getData());
    }

    @Test
    public void afterALogoutTheNextUserDoesNotSeeTheLastUsersJob() {
        SignUp.as("13900000008");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        info.findViewById(R.id.job).performClick();
        // Answers the job editor that the click just started with an OK result.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("input", "教师"));
        // the app keeps the job once the server took it
        Replies.await(() -> "教师".equals(UserProfile.INSTANCE.getLifeStyleResponse().getJob()));
        final SettingActivity settings = open();
        settings.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        Replies.await(settings::isFinishing);
        // the login landing the logout opened is where the next user signs up
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SignUp.as("13900000009");
        PersonInfoActivity next = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The next user's job row is empty, so the job kept in UserProfile for the previous user
        // did not carry over after logout.
        assertEquals("", ((MapTextView) next.findViewById(R.id.job)).getTextValue());
    }

    /** The permission dialog (its manifest entry) with the settings' member list. */
    private static SettingFriendlistDialog permissionDialog(SettingActivity settings) {
        Bundle choose = new Bundle();
        choose.putString("TYPE", "healthReport");
        // The cast fails at runtime unless friendList is Serializable; the dialog receives it
        // under FRIENDLIST, with TYPE set to healthReport.
        choose.putSerializable("FRIENDLIST", (Serializable) settings.friendList);
        new SettingFriendlistDialog.Builder().setIntentData(choose).show(settings, 1);
        // show starts the dialog activity from settings with request code 1; the started intent is
        // then built into an activity so its views can be used.
        SettingFriendlistDialog dialog = Robolectric.buildActivity(SettingFriendlistDialog.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        return dialog;
    }

    @Test
    public void familyPermissionRowCountsMembersWhoMayAddMyReports() {
        long user = SignUp.as("13900000005");
        SignedIn second = SignedIn.as("13900000006");
        // two members invite the user, who lets only the first add its reports
        SignedIn.as("13900000007").link("13900000005", "儿子", true, "父亲", true);
        // SignedIn.logIn makes the second member current again before its own link call.
        SignedIn.logIn("13900000006");
        second.link("13900000005", "儿子", true, "母亲", false);
        final SettingActivity settings = open();
        // The choice column counts the members who are allowed, so it reads one selected while
        // only the first link allows reports.
        Replies.await(() -> "已选1人".equals(((TextView) row(settings, "允许TA管理我的体检资料").findViewById(R.id.settinglist_item_choice)).getText().toString()));

        // the permission dialog (its manifest entry) with that list: checking the second member
        // and confirming lets both add my reports
        SettingFriendlistDialog dialog = permissionDialog(settings);
        RecyclerView list = dialog.findViewById(R.id.choice_counpon_family_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Child 1 is the second member's row; ticking it and confirming returns NUMBER 2, and
        // every family link of the user then allows report updates.
        list.getChildAt(1).performClick();
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        Replies.await(dialog::isFinishing);
        assertEquals(2, shadowOf(dialog).getResultIntent().getIntExtra("NUMBER", 0));
        for (Map<String, Object> link : Server.store().list(user, "mine.family")) {
            assertEquals(true, link.get("AllowUpdateHealthReport"));
        }
    }

    @Test
    public void familyPermissionDialogCountsEachMemberOnceAfterScrolling() {
        SignUp.as("13900000011");
        // four members the user lets add its reports
        for (String phone : new String[]{"13900000012", "13900000013", "13900000014", "13900000015"}) {
            SignedIn.as(phone).link("13900000011", "儿子", true, "父亲", true);
        }
        final SettingActivity settings = open();
        Replies.await(() -> "已选4人".equals(((TextView) row(settings, "允许TA管理我的体检资料").findViewById(R.id.settinglist_item_choice)).getText().toString()));

        SettingFriendlistDialog dialog = permissionDialog(settings);
        // a list one row high, scrolled to its end and back
        RecyclerView list = dialog.findViewById(R.id.choice_counpon_family_recyclerView);
        // EXACTLY specs fix the list at 480 by 60, so only a small window is visible and row views
        // are reused as the list scrolls.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 60);
        // Four steps down by 60, then four back up, return the list to its top after rows were
        // rebound to reused views.
        for (int i = 0; i < 8; i++) {
            list.scrollBy(0, i < 4 ? 60 : -60);
        }
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        Replies.await(dialog::isFinishing);
        // The four allowed members must still count as four after the rebinding, neither more nor
        // fewer.
        assertEquals(4, shadowOf(dialog).getResultIntent().getIntExtra("NUMBER", 0));
    }

    @Test
    public void reminderRowsDoNotRunAnotherRowsTapAfterScrolling() {
        SignUp.as("13900000009");
        SettingActivity settings = open();
        // a list one row high, scrolled to its end and back
        RecyclerView list = settings.findViewById(R.id.setting_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60);
        // Twenty steps of 60 down and twenty back up, through the same 60-pixel window, reuse the
        // settings row views many times before the taps.
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, i < 20 ? 60 : -60);
        }
        for (String reminder : new String[]{"健康异常提醒", "服务实时提醒", "用药提醒"}) {
            // row lays the list out on the tall area again, so each reminder row is attached when
            // it is looked up.
            row(settings, reminder).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping a reminder row must start no activity; the reminder's name labels any
            // assertion that fails.
            assertNull(reminder, shadowOf(settings).getNextStartedActivity());
        }
    }

    @Test
    public void versionRowAlertsWhenTheServerHasANewerBuild() {
        SignUp.as("13900000002");
        final SettingActivity settings = open();
        row(settings, "当前版本").performClick();
        // peekNextStartedActivity leaves the intent queued, so the poll keeps looking until the
        // upgrade alert is the next start.
        Replies.await(() -> {
            Intent next = shadowOf(settings).peekNextStartedActivity();
            return next != null && UpgradeAlertActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void clearingTheCacheEmptiesGlidesDiskCache() throws Exception {
        SignUp.as("13900000003");
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            // The 4096-byte file in Glide's photo cache directory shows on the cache row as
            // 4.00KB: 4096 divided by 1024, with two decimals.
            out.write(new byte[4096]);
        }
        SettingActivity settings = open();
        assertEquals("4.00KB", ((TextView) row(settings, "清空缓存").findViewById(R.id.settinglist_item_choice)).getText().toString());
        row(settings, "清空缓存").performClick();
        Intent confirm = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The clear row starts a confirm screen for a result; answering it OK with RESULT true
        // approves the clearing.
        shadowOf(settings).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("RESULT", true));
        // the toast is posted a second late, once the poll finds the cache empty
        Replies.await(() -> {
            // Each poll moves the main looper's clock forward one second so the delayed toast can
            // post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "清空完毕".equals(ShadowToast.getTextOfLatestToast());
        });
        // The directory itself remains, but it holds no files after the clearing.
        assertEquals(0, cache.list().length);
    }

    @Test
    public void feedbackIsSentToTheServerAndEmptyTextIsNot() {
        long user = SignUp.as("13900000004");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Empty text shows a custom toast whose text sits in toast_text, read through the toast's
        // view.
        assertEquals("请输入意见反馈", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());

        ((EditText) feedback.findViewById(R.id.opinion)).setText("首页加载有点慢");
        // The counter shows the length of the typed text, which has 7 characters here.
        assertEquals("7", ((TextView) feedback.findViewById(R.id.num)).getText().toString());
        feedback.findViewById(R.id.send).performClick();
        Replies.await(feedback::isFinishing);
        List<Map<String, Object>> sent = Server.store().list(user, "shell.feedback");
        // The first stored entry is the typed text, so the empty attempt did not store one ahead
        // of it.
        assertEquals("首页加载有点慢", sent.get(0).get("content"));
    }
}
