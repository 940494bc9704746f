package com.cyrovo.healthbase.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

        service.onHandleIntent(BackgroundService.instLocationIntent(RuntimeEnvironment.getApplication()));
        assertTrue(LocationMapUtils.getInstance().getmLocationClient().isStarted());
    }
}
