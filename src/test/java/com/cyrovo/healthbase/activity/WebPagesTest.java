/*
 * Opens the web screens through their openUrl helpers from a host activity, then builds each
 * screen from the intent the helper started. Tests check the loaded URL, the intents started and
 * what ShareSDK recorded. choose taps a target in the latest share popup; in these tests position
 * 0 gives Wechat and position 1 WechatMoments. shared waits until the recorded share count reaches
 * an expected total and returns the newest entry. Totals are written as before + 1 because the
 * sent list is not assumed to start empty.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.cyrovo.core.Config;
import com.cyrovo.discovery.fragment.FindFragmentTest;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import server.Server;

/**
 * The web pages: a news article shared to WeChat, the home-doctor page's way to the nearby
 * hospitals, the generic page's JavaScript share, its links to other sites (the browser's) and a pushed URL.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** Taps the share target at position in the share popup last shown. */
    private static void choose(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView targets = popup.getContentView().findViewById(R.id.rcl_share);
        targets.measure(0, 0);
        // The layout on a 1080 by 1000 area binds the target rows, so
        // findViewHolderForAdapterPosition finds a holder for position.
        targets.layout(0, 0, 1080, 1000);
        targets.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Platform.ShareParams shared(int count) {
        // Shares are recorded asynchronously, so the count is polled until it reaches the expected
        // total.
        Replies.await(() -> ShareSDK.getSentShares().size() == count);
        List<Platform.ShareParams> sent = ShareSDK.getSentShares();
        // The newest entry is the share that was just made.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void sharesANewsArticleToWeChat() {
        SignUp.as("13600000008");
        // The count taken here is the baseline for this test's single share.
        int before = ShareSDK.getSentShares().size();
        FindFragmentTest.Host host = Robolectric.buildActivity(FindFragmentTest.Host.class).setup().get();
        String url = Server.url() + "web/news/detail?id=401";
        HealthNewsWebActivity.openUrl(host, "文章", url);
        HealthNewsWebActivity page = Robolectric.buildActivity(HealthNewsWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The page loads exactly the URL handed to openUrl.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.ww_health_news)).getLastLoadedUrl());

        page.findViewById(R.id.rl_web_share).performClick();
        choose(0);
        Platform.ShareParams sent = shared(before + 1);
        assertEquals("Wechat", sent.get("platform"));
        // Title and text differ from the title passed to openUrl, so they come from the server's
        // description of article 401.
        assertEquals("冬季进补的三个误区", sent.get("title"));
        assertEquals("进补不等于多吃肉，先看体质再选食材。", sent.get("text"));
        assertEquals(url, sent.get("url"));
    }

    @Test
    public void aPageTheServerCannotDescribeIsSharedWithTheDefaultSummary() {
        int before = ShareSDK.getSentShares().size();
        FindFragmentTest.Host host = Robolectric.buildActivity(FindFragmentTest.Host.class).setup().get();
        String url = Server.url() + "web/news/detail?id=999";
        HealthNewsWebActivity.openUrl(host, "旧文章", url);
        HealthNewsWebActivity page = Robolectric.buildActivity(HealthNewsWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        page.findViewById(R.id.rl_web_share).performClick();
        choose(1);
        Platform.ShareParams sent = shared(before + 1);
        assertEquals("WechatMoments", sent.get("platform"));
        // For article 999 the share falls back to the title passed to openUrl and to a fixed
        // default summary.
        assertEquals("旧文章", sent.get("title"));
        assertEquals("永怀专业信念，以前瞻视野，定义医疗健康新未来", sent.get("text"));
    }

    @Test
    public void homeDoctorPageLeadsToTheNearbyHospitals() {
        FindFragmentTest.Host host = Robolectric.buildActivity(FindFragmentTest.Host.class).setup().get();
        SignHomeDoctorWebActivity.openUrl(host, "什么是家庭医生", Config.FAMILY_DOCTOR_MAP_INTRO_WEB, false);
        SignHomeDoctorWebActivity page = Robolectric.buildActivity(SignHomeDoctorWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The home-doctor page loads the configured intro URL unchanged.
        assertEquals(Config.FAMILY_DOCTOR_MAP_INTRO_WEB, shadowOf((WebView) page.findViewById(R.id.ww_health_news)).getLastLoadedUrl());

        page.findViewById(R.id.btn_view_hospital_nearby).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        // The nearby-hospitals button starts an intent whose data is the configured map URI.
        assertEquals(Config.INTENT_HOME_DOCTOR_MAP, map.getData());
    }

    @Test
    public void pageSharesThroughItsJavaScriptBridge() {
        int before = ShareSDK.getSentShares().size();
        FindFragmentTest.Host host = Robolectric.buildActivity(FindFragmentTest.Host.class).setup().get();
        WebActivity.openUrl(host, "活动", Server.url() + "web/live/activity.html");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The bridge is the object registered under the JavaScript name external; the test calls
        // it directly, as page script would.
        WebActivity.JsInteration bridge = (WebActivity.JsInteration) shadowOf(page.mWebView).getJavascriptInterface("external");

        // A share call from the bridge opens the share popup; choose(1) then picks WechatMoments.
        bridge.share("健康活动", "一起来运动", Server.url() + "web/live/activity.html", "img1", 7);
        choose(1);
        Platform.ShareParams sent = shared(before + 1);
        assertEquals("WechatMoments", sent.get("platform"));
        assertEquals("健康活动", sent.get("title"));
        assertEquals("一起来运动", sent.get("text"));
    }

    /** A WebView calls its bridge on a thread of its own, not on the main thread: the share still opens. */
    @Test
    public void pageSharesFromTheWebViewsBridgeThread() throws InterruptedException {
        int before = ShareSDK.getSentShares().size();
        FindFragmentTest.Host host = Robolectric.buildActivity(FindFragmentTest.Host.class).setup().get();
        WebActivity.openUrl(host, "活动", Server.url() + "web/live/activity.html");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebActivity.JsInteration bridge = (WebActivity.JsInteration) shadowOf(page.mWebView).getJavascriptInterface("external");

        Throwable[] failed = new Throwable[1];
        // The share runs on a separate thread named like the WebView's bridge thread; any
        // throwable is kept and rethrown on the test thread after join, because a failure on the
        // other thread would not fail the test by itself.
        Thread javaBridge = new Thread(() -> {
            try {
                bridge.share("健康活动", "一起来运动", Server.url() + "web/live/activity.html", "img1", 7);
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        if (failed[0] != null) {
            throw new AssertionError("the page's share call failed", failed[0]);
        }
        // The popup is shown later on the main thread, so the test waits for it before choosing.
        Replies.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        choose(0);
        Platform.ShareParams sent = shared(before + 1);
        assertEquals("Wechat", sent.get("platform"));
        assertEquals("健康活动", sent.get("title"));
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotInThePageWithTheBridge() {
        SignUp.as("13600000037");
        FindFragmentTest.Host host = Robolectric.buildActivity(FindFragmentTest.Host.class).setup().get();
        String agreement = String.format(Config.SERVICE_PACKAGE_AGREEMENT, "A1");
        WebActivity.openUrl(host, "服务协议", agreement);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();

        client.shouldOverrideUrlLoading(page.mWebView, "https://www.example.org/");
        // For a link to another site the page keeps its current URL and starts an ACTION_VIEW
        // intent for the link instead.
        assertEquals(agreement, shadowOf(page.mWebView).getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.example.org/"), browser.getData());

        client.shouldOverrideUrlLoading(page.mWebView, Config.USERAGREENEBT_URL);
        // The configured user-agreement URL is loaded in the page itself.
        assertEquals(Config.USERAGREENEBT_URL, shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void pushedUrlIsLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushUrlActivity.class)
                .putExtra("URL", Server.url() + "web/notice/1").putExtra("TITLE", "通知");
        PushUrlActivity page = Robolectric.buildActivity(PushUrlActivity.class, intent).setup().get();
        // The URL extra is loaded unchanged into the push page's web view.
        assertEquals(Server.url() + "web/notice/1", shadowOf((WebView) page.findViewById(R.id.knowapp_webview)).getLastLoadedUrl());
    }
}
