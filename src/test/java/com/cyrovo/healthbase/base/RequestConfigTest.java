package com.cyrovo.healthbase.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The request shapes the models dispatch on: a bean, a plain mode string, or [mode, args...],
 * and the source a TYPE argument selects.
 */
public class RequestConfigTest {

    @Test
    public void contentAndSourceFollowTheArguments() {
        Object bean = new Object();
        RequestConfig single = new RequestConfig(bean);
        assertSame(bean, single.getContent());
        assertTrue(single.isRemote());

        assertEquals("requestFriendList", new RequestConfig("requestFriendList").getContent());
        assertEquals(Arrays.asList("getFriendDetails", "7"), new RequestConfig("getFriendDetails", "7").getContent());

        RequestConfig local = new RequestConfig(bean, RequestConfig.TYPE.LOCAL);
        assertSame(bean, local.getContent());
        assertTrue(local.isLocal());
        assertFalse(local.isRemote());

        RequestConfig addLocal = new RequestConfig("ACTION_ADD", bean, RequestConfig.TYPE.LOCAL);
        assertEquals(Arrays.asList("ACTION_ADD", bean), addLocal.getContent());
        assertTrue(addLocal.isLocal());

        // A leading TYPE always gives a list, even of one mode.
        assertEquals(Collections.singletonList("advisePrice"), new RequestConfig(RequestConfig.TYPE.REMOTE, "advisePrice").getContent());
        assertEquals(Arrays.asList("getlastweightandheight", ""),
                new RequestConfig(RequestConfig.TYPE.LOCAL, new Object[]{"getlastweightandheight", ""}).getContent());
    }
}
