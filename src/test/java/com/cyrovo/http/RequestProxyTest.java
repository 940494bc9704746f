/*
 * Replaces the SAAS handler with one that only records its arguments, and restores the previous
 * handler after each test. The tests check several behaviors. BASE requests reach the server
 * directly. A typed request passes its handler a suffixed copy of the API while the original URL
 * stays unchanged. Identical POSTs in flight are sent once and the single reply reaches every
 * listener, after which the same request is sent again. Stopping the requests of another path
 * keeps those joined listeners.
 */
package com.cyrovo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyrovo.common.api.Time;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.http.api.API;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class RequestProxyTest {
    /** What the SAAS handler was asked to send: api, suffix, parameters, content, needSave, listener. */
    private final List<Object[]> sent = new ArrayList<>();
    /**
     * Collects the bodies passed to reply(), so its size counts the listener callbacks.
     */
    private final List<String> replies = new ArrayList<>();
    /**
     * Holds the SAAS handler that was registered before the test, and tearDown puts it back.
     */
    private IRequest saved;

    @Before
    public void setUp() throws Exception {
        HttpRequest.getInstance(RuntimeEnvironment.getApplication());
        saved = RequestProxy.handler(IRequest.TYPE.SAAS);
        // The recording handler sends nothing. It keeps the listener at index 5 so that a test can
        // deliver the reply by hand.
        RequestProxy.register(new IRequest() {
            @Override
            public <T> void request(API api, HttpRequest.TYPE method, String prefix, String suffix, String parameters, T content,
                                    IHttpListener listener, ProgressRequestListener progress, int count, boolean needSave) {
                sent.add(new Object[]{api, suffix, parameters, content, needSave, listener});
            }
        }, IRequest.TYPE.SAAS);
    }

    @After
    public void tearDown() {
        RequestProxy.register(saved, IRequest.TYPE.SAAS);
    }

    /**
     * Ignores the URL and error and records only the body.
     */
    private void reply(String url, String body, IOException e) {
        replies.add(body);
    }

    @Test
    public void baseRequestsGoStraightToTheServer() {
        final String[] reply = new String[2];
        Time.requestServerTime((url, body, e) -> {
            reply[0] = url;
            reply[1] = body;
        });
        Replies.await(() -> reply[0] != null);
        assertEquals(Config.TIME_GET + "time", reply[0]);
        // The server time must match yyyy-MM-dd HH:mm:ss, and the body itself is the assertion
        // message.
        assertTrue(reply[1], reply[1].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void typedRequestsGoToTheirHandlerWithASuffixedCopyOfTheApi() {
        API feeds = RequestAPIList.JavaAPIList.feeds.getFeeds;
        // setSuffix("20/1") yields an API whose URL ends in "20/1". The handler receives that,
        // needSave is true, and feeds.getUrl() still ends at "follower/". The recorded API has the
        // same class as feeds.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.GET, feeds.setSuffix("20/1"))
                .setParameters("a=1").setListener(this::reply).excute();

        assertEquals(1, sent.size());
        assertEquals("feeds/v2/doctorFeeds/follower/20/1", sent.get(0)[1]);
        assertEquals("a=1", sent.get(0)[2]);
        assertEquals(true, sent.get(0)[4]);
        assertEquals("feeds/v2/doctorFeeds/follower/", feeds.getUrl());
        assertSame(feeds.getClass(), sent.get(0)[0].getClass());
    }

    @Test
    public void identicalRequestsInFlightAreSentOnceAndAllGetTheReply() {
        for (int i = 0; i < 2; i++) {
            RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, "a/b").setContent("x")
                    .setNoTip().setListener(this::reply).excute();
        }
        // The second identical POST joins the first one in flight, so the handler is called only
        // once.
        assertEquals(1, sent.size());

        ((IHttpListener) sent.get(0)[5]).reponse("a/b", "ok", null);
        // A single reply through the stored listener reaches both callers.
        assertEquals(2, replies.size());

        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, "a/b").setContent("x")
                .setNoTip().setListener(this::reply).excute();
        // Once the reply is in, the request is no longer in flight, so the same POST is sent
        // again.
        assertEquals(2, sent.size());
    }

    @Test
    public void stoppingTheRequestsOfAnotherPathLeavesJoinedListenersTheirReply() {
        for (int i = 0; i < 2; i++) {
            RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, "a/b").setContent("x")
                    .setNoTip().setListener(this::reply).excute();
        }
        // Only the requests of this other path are stopped. The two listeners joined on "a/b"
        // still get the reply.
        HttpRequest.getInstance().stopRequest("api/Image/UploadStream");

        ((IHttpListener) sent.get(0)[5]).reponse("a/b", "ok", null);
        assertEquals(2, replies.size());
    }
}
