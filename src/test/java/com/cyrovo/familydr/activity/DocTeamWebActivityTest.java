package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.R;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.model.UserProfile;
import com.netease.nim.demo.thchange.ImUser;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The doctor-team web page (opened by its URI) and its "external" JavaScript bridge: each call does
 * what it names.
 */
@RunWith(RobolectricTestRunner.class)
public class DocTeamWebActivityTest {

    private static DocTeamWebActivity open() {
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_DOCTOR_TEAM_WEB)
                .putExtra("newsTitle", "王医生家庭医生团队").putExtra("teamId", 4001L).putExtra("signType", 0);
        assertEquals(DocTeamWebActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        return Robolectric.buildActivity(DocTeamWebActivity.class, open).setup().get();
    }

    private static DocTeamWebActivity.JsInteration bridge(DocTeamWebActivity page) {
        return (DocTeamWebActivity.JsInteration) shadowOf((WebView) page.findViewById(R.id.ww_doc_web)).getJavascriptInterface("external");
    }

    @Test
    public void theBridgeOpensReviewsTheMapTheDoctorsChatAndTheAdvisersChat() {
        ImUser user = ImUser.signIn();
        NIMUtils.getInstance().loginNIM(user.chatAccount, user.chatToken);
        DocTeamWebActivity page = open();
        String url = shadowOf((WebView) page.findViewById(R.id.ww_doc_web)).getLastLoadedUrl();
        assertEquals(String.format(Config.TEST_DOCTOR_TEAM_URL_LOGIN, 4001, TempStorage.getUserID()), url);

        bridge(page).evaluate(new long[]{2001});
        Intent reviews = shadowOf(page).getNextStartedActivity();
        assertEquals(AllPatientCommentsActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(2001L, reviews.getLongExtra("docID", 0));
        assertTrue(reviews.getBooleanExtra("isFromHTML", false));

        bridge(page).gotoLBS();
        assertEquals(Config.INTENT_HOME_DOCTOR_MAP, shadowOf(page).getNextStartedActivity().getData());

        bridge(page).gotoChatWithDoctor(new long[]{2001});
        final Intent[] chat = new Intent[1];
        Replies.await(() -> (chat[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(P2PMessageActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("doc2001", chat[0].getStringExtra("account"));
        bridge(page).consultantChat();
        Replies.await(() -> (chat[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals("@onlineserver", chat[0].getStringExtra("account"));

        bridge(page).refreshLocalData();
        assertTrue(UserProfile.INSTANCE.isSignFamilyDoctorGroup());
        bridge(page).close();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void signedOutTheBridgeLogsInAndOnlyTheTeamPageGetsTheTokens() {
        DocTeamWebActivity page = open();
        WebView web = page.findViewById(R.id.ww_doc_web);
        bridge(page).login();
        assertEquals(Config.INTENT_URI_LOGIN_Main, shadowOf(page).getNextStartedActivity().getData());

        Patient.signIn();
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/page", null);
        assertNull(bridge(page).userDataFromNative());
        shadowOf(web).getWebViewClient().onPageStarted(web, String.format(Config.TEST_DOCTOR_TEAM_URL, 4001), null);
        assertTrue(bridge(page).userDataFromNative().contains(TempStorage.getAccessToken()));
    }
}
