/*
 * Checks how server replies parse into the response beans. It posts to the sleep and hypoglycemia
 * endpoint through HttpRequest and parses the raw body with fastjson. A type the server rejects
 * yields a failed Response carrying its code and message; a known type yields a JavaBaseResponse
 * whose data stays JSON text.
 */
package com.cyrovo.common.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.http.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The plain Application replaces the app's own, so only HttpRequest and the code it calls run.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ResponseTest {

    /**
     * Posts {"data": {"type": type}}, blocks in Replies.await until the callback has stored the
     * body, then returns the body unparsed.
     */
    private String post(int type) throws Exception {
        final String[] body = new String[1];
        HttpRequest.getInstance(RuntimeEnvironment.getApplication()).request(null, HttpRequest.TYPE.POST, Config.JAVA_URL,
                "healthdata/getsleepandhypoglycemia.json", null,
                Collections.singletonMap("data", Collections.singletonMap("type", type)),
                (url, b, e) -> body[0] = b, null, 0, false);
        Replies.await(() -> body[0] != null);
        return body[0];
    }

    @Test
    public void aServerFailureCarriesItsCodeAndMessage() throws Exception {
        Response response = JSON.parseObject(post(3), Response.class);
        assertFalse(response.isSuccess());
        assertEquals("400", response.getCode());
        assertEquals("unknown type 3", response.getMsg());
    }

    @Test
    public void aSuccessKeepsItsDataAsJsonText() throws Exception {
        JavaBaseResponse response = JSON.parseObject(post(1), JavaBaseResponse.class);
        assertTrue(response.isSuccess());
        // getData is a string, so it is parsed a second time here; a non-empty array proves the
        // payload survived as text.
        assertFalse(JSON.parseObject(response.getData(), JSONArray.class).isEmpty());
    }
}
