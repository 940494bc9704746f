package com.cyrovo.healthbase.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.amap.api.location.AMapLocationClient;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.wxapi.WXBinder;
import com.sylevia.map.LocationMapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The background service the splash and main screens start and the login screens bind: location
 * start and the WeChat code handed to whoever is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    @Test
    public void weChatCodeReachesTheBoundScreenAndLocationStarts() {
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        WXBinder binder = (WXBinder) service.onBind(new Intent());
        final String[] code = new String[1];
        binder.setListener(c -> code[0] = c);

        // what the WeChat entry starts the service with
        service.onHandleIntent(new Intent(RuntimeEnvironment.getApplication(), BackgroundService.class).putExtra("WXCode", "wx-code-1"));
        assertEquals("wx-code-1", code[0]);

        // the location helper lives as long as the JVM: give it a client of this test's application
        // (Robolectric stops the threads of an earlier test's)
        final LocationMapUtils location = LocationMapUtils.getInstance();
        location.setmLocationClient(new AMapLocationClient(RuntimeEnvironment.getApplication()));
        service.onHandleIntent(BackgroundService.instLocationIntent(RuntimeEnvironment.getApplication()));
        Replies.await(() -> location.getmLocationClient().isStarted());
    }
}
