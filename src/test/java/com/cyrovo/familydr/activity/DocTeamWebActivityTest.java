/*
 * Drives the doctor-team web screen under Robolectric and checks what it starts through the
 * activity shadow, with taps on the page made through the WebPage helper. Replies.await polls
 * until asynchronous replies have landed, and the server store is read to check what the signing
 * saved. The first test has to run in order: page buttons, a failed and then a successful signing,
 * and then the phone consultation and the booking, which rely on the signed doctor id and are
 * checked again after a simulated process restart. The second test calls the bridge object
 * directly after faking page starts on two URLs.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.R;
import com.cyrovo.health.activity.MainActivity;
import com.cyrovo.health.testing.FreshProcess;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.WebPage;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.activity.appointment.AppointmentMainActivity;
import com.cyrovo.healthbase.model.UserProfile;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.Server;

/**
 * The doctor-team web page and its "external" JavaScript bridge: the page's buttons and its signing
 * page reach the screen's own code (after signing, the phone consultation and the booking find the
 * signed doctor); signed out, the bridge logs in and hands the tokens to the team page only.
 */
@RunWith(RobolectricTestRunner.class)
public class DocTeamWebActivityTest {

    /**
     * Builds the screen from a view intent that carries a title, team id 4001 and sign type 0. The
     * resolve check first proves that the manifest routes this URI to the activity, so a broken
     * intent filter fails here rather than later as a wrong or null activity.
     */
    private static DocTeamWebActivity open() {
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_DOCTOR_TEAM_WEB)
                .putExtra("newsTitle", "王医生家庭医生团队").putExtra("teamId", 4001L).putExtra("signType", 0);
        assertEquals(DocTeamWebActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        return Robolectric.buildActivity(DocTeamWebActivity.class, open).setup().get();
    }

    /**
     * Returns the object the screen registered on its WebView under the name used by the page's
     * JavaScript; the cast fails if a different type was registered there.
     */
    private static DocTeamWebActivity.JsInteration bridge(DocTeamWebActivity page) {
        return (DocTeamWebActivity.JsInteration) shadowOf((WebView) page.findViewById(R.id.ww_doc_web)).getJavascriptInterface("external");
    }

    @Test
    public void theTeamPagesButtonsReviewConsultAndSignThenTheDoctorIsCalledAndBooked() {
        // The returned user id is used twice: to build the expected login URL and to find the
        // signing in the server store.
        long user = SignUp.as("13919019001");
        // its own entry: a hospital's list of teams
        DocTeamWebActivity page = Patient.teamPage(0);
        WebPage team = WebPage.of(page.findViewById(R.id.ww_doc_web));
        // Clears whatever setup started, so each later getNextStartedActivity call sees only the
        // intent caused by the tap before it.
        shadowOf(page).clearNextStartedActivities();
        // A signed-in user gets the login form of the team URL, formatted with team 4001 and this
        // user's id.
        assertEquals(String.format(Config.TEST_DOCTOR_TEAM_URL_LOGIN, 4001, user), team.document.location());

        team.tap("评价王建国");
        // The review button starts the comments list at once, so no wait is needed; the doctor id
        // 2001 travels as the docID extra.
        Intent reviews = shadowOf(page).getNextStartedActivity();
        assertEquals(AllPatientCommentsActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(2001L, reviews.getLongExtra("docID", 0));
        team.tap("附近的医院");
        assertEquals(Config.INTENT_HOME_DOCTOR_MAP, shadowOf(page).getNextStartedActivity().getData());
        team.tap("咨询王建国");
        // A one-element array lets the lambda keep the intent it polled, because a lambda can only
        // capture effectively final locals.
        final Intent[] chat = new Intent[1];
        // Consulting goes through an asynchronous step before the chat opens, so the test polls
        // until an intent appears instead of reading it straight away.
        Replies.await(() -> (chat[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(P2PMessageActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("doc2001", chat[0].getStringExtra("account"));
        team.tap("咨询健康顾问");
        Replies.await(() -> (chat[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals("@onlineserver", chat[0].getStringExtra("account"));

        // The signing page is followed from the team page; a wrong code keeps the signing from
        // completing and the page shows its error text.
        assertTrue(team.follow("签约本团队").submit("获取验证码", "mobile", "13919019001")
                .submit("确认签约", "code", "000000").document.text().contains("验证码错误"));
        // With a valid code, the server stores team 4001 under the user's sign record, the profile
        // flag turns on, and the screen finishes with RESULT_OK for its caller.
        Patient.signsOn(team, "13919019001");
        assertEquals(4001L, ((Map<?, ?>) Server.store().value("fd.sign/" + user)).get("teamId"));
        assertTrue(UserProfile.INSTANCE.isSignFamilyDoctorGroup());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // the phone consultation, once bought, calls the signed doctor and the booking shows the
        // doctor, also at the next start with the saved login (the main screen's start)
        Replies.await(() -> Config.MY_DOCTOR_ID == 2001);
        // Built without an intent, the call screen takes the signed doctor from the app state that
        // the signing set above.
        ActivityController<LightningCallActivity> call = Robolectric.buildActivity(LightningCallActivity.class).setup();
        Replies.await(() -> "立即支付￥19.90元每次".contentEquals(call.get().binding.tvBuy.getText()));
        call.get().binding.tvBuy.performClick();
        Replies.started(WXPayEntryActivity.class);
        // Setting paid on the stored order takes the place of completing payment on the payment
        // screen; the pause and resume that follows makes the screen load its orders again.
        Server.store().list(user, "fd.phoneOrders").get(0).put("paid", true);
        call.pause().resume();
        callsAndBooksTheSignedDoctor(call, "立即咨询");
        // After the restart, starting the main screen with the saved login has to restore the
        // signed doctor id before the call screen is checked a second time.
        FreshProcess.restart();
        Robolectric.buildActivity(MainActivity.class).setup();
        Replies.await(() -> Config.MY_DOCTOR_ID == 2001);
        callsAndBooksTheSignedDoctor(Robolectric.buildActivity(LightningCallActivity.class).setup(), "立即咨询");
    }

    /**
     * Taps the phone consultation's button once it reads label (while a call runs it calls again): the
     * number to dial comes only for the signed doctor. Then the booking shows that doctor.
     */
    private static void callsAndBooksTheSignedDoctor(ActivityController<LightningCallActivity> call, String label) {
        // Waits for the label first, because the button reaches it only after the screen's
        // asynchronous loads; pressing earlier would start a purchase instead.
        Replies.await(() -> label.contentEquals(call.get().binding.tvBuy.getText()));
        call.get().binding.tvBuy.performClick();
        final Intent[] dial = new Intent[1];
        // Each poll takes the next started intent, so any intent that is not a dial is used up and
        // polling goes on until a dial appears.
        Replies.await(() -> (dial[0] = shadowOf(call.get()).getNextStartedActivity()) != null && Intent.ACTION_DIAL.equals(dial[0].getAction()));
        // The booking screen is built fresh and must show the signed doctor's name once its load
        // returns.
        AppointmentMainActivity book = Robolectric.buildActivity(AppointmentMainActivity.class).setup().get();
        TextView doctor = book.findViewById(com.cyrovo.healthbase.R.id.doc_name);
        Replies.await(() -> "王建国".contentEquals(doctor.getText()));
    }

    @Test
    public void signedOutTheBridgeLogsInAndOnlyTheTeamPageGetsTheTokens() {
        // Opened with nobody signed in, so the page offers login before signing.
        DocTeamWebActivity page = open();
        WebView web = page.findViewById(R.id.ww_doc_web);
        // The page's login button opens the app's login screen by its URI.
        WebPage.of(web).tap("登录后签约");
        assertEquals(Config.INTENT_URI_LOGIN_Main, shadowOf(page).getNextStartedActivity().getData());

        // Signing up afterwards makes tokens available, which the bridge hands out only for the
        // matching page.
        SignUp.as("13922100005");
        // A page start on a foreign host makes the bridge return null, so the tokens do not reach
        // other sites.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/page", null);
        assertNull(bridge(page).userDataFromNative());
        // After the team URL starts, the bridge's reply contains the current access token.
        shadowOf(web).getWebViewClient().onPageStarted(web, String.format(Config.TEST_DOCTOR_TEAM_URL, 4001), null);
        assertTrue(bridge(page).userDataFromNative().contains(TempStorage.getAccessToken()));
    }
}
