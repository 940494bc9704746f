/*
 * Sends GET requests of type BASE through RequestProxy.Builder, with a listener that records the
 * URL, body and error. Tests check that the URL is assembled as prefix, path, "?" and parameters,
 * that a missing network yields a NetworkException and no body, and that an unknown path yields a
 * THUpgrade404Exception.
 */
package com.cyrovo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cyrovo.common.api.Time;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * A plain Application is configured, so the app's own Application subclass is not created for
 * these tests.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class HttpRequestTest {
    private String url;
    private String body;
    private IOException error;
    private boolean replied;

    @Before
    public void setUp() throws Exception {
        // The singleton is created with the application context before any request is built.
        HttpRequest.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The listener stores the URL, body and error, then sets replied last. The await loop
     * therefore sees all three fields filled when it ends.
     */
    private void send(String prefix, String path, String parameters) {
        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, path).setPrefix(prefix)
                .setParameters(parameters).setNoTip().setListener((u, b, e) -> {
                    url = u;
                    body = b;
                    error = e;
                    replied = true;
                }).excute();
        Replies.await(() -> replied);
    }

    @Test
    public void urlIsPrefixSuffixAndParametersInOrder() {
        // Parameters keeps insertion order and duplicate keys, so "a" appears twice:
        // a=1&b=x&a=true.
        String parameters = new Parameters().set("a", 1).set("b", "x").set("a", true).build();
        assertEquals("a=1&b=x&a=true", parameters);

        send(Config.TIME_GET, "time", parameters);
        assertEquals(Config.TIME_GET + "time?a=1&b=x&a=true", url);
        assertNull(error);
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheReplyIsANetworkException() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the request fail before sending. The error is a
        // NetworkException with the message "No Connection", and the body stays null.
        shadowOf(manager).setActiveNetworkInfo(null);
        send(Config.TIME_GET, "time", null);
        assertTrue(error instanceof NetworkException);
        assertEquals("No Connection", error.getMessage());
        assertNull(body);
    }

    @Test
    public void aMissingResourceIsA404Exception() {
        send(Config.BASE_URL, "no/such/path", null);
        // The error's string form is the assertion message, so a failure shows what came back
        // instead.
        assertTrue(String.valueOf(error), error instanceof THUpgrade404Exception);
    }
}
