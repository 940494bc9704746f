/*
 * IntentService that handles start requests one at a time on its worker thread and can also be
 * bound. Each handled intent first initialises NetworkHelper with this service, then may start
 * location tracking and may pass a WX code to the WXBinder created in onCreate. Because onBind
 * returns that same binder, bound clients see codes delivered later through started intents.
 */
package com.cyrovo.healthbase.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sylevia.map.LocationMapUtils;
import com.cyrovo.health.wxapi.WXBinder;
import com.cyrovo.healthbase.http.NetworkHelper;

public class BackgroundService extends IntentService {
  private WXBinder wxBinder;

  public BackgroundService() {
    super(BackgroundService.class.getCanonicalName());
  }

  @Override public void onCreate() {
    super.onCreate();
    // The binder is created once per service instance, before any intent is handled or any client
    // binds.
    wxBinder = new WXBinder();
  }

  @Override protected void onHandleIntent(@Nullable Intent intent) {
    // Runs before the extras are read, so the network helper is ready for whatever the location or
    // WX code handling triggers.
    NetworkHelper.init(this);
    if (intent != null) {
      if (intent.getBooleanExtra("startLocation", false)) {
        LocationMapUtils.getInstance().start();
      }
      // An absent or empty WXCode extra is ignored, so the binder keeps any code it already holds.
      if (!TextUtils.isEmpty(intent.getStringExtra("WXCode"))) {
        wxBinder.setWxCode(intent.getStringExtra("WXCode"));
      }
    }
  }

  @Nullable @Override public IBinder onBind(Intent intent) {
    return wxBinder;
  }

  /**
   * Builds the start intent for location tracking; it sets only startLocation, so no WX code is
   * passed with it.
   */
  public static Intent instLocationIntent(Context context) {
    Intent intent = new Intent(context, BackgroundService.class);
    intent.putExtra("startLocation", true);
    return intent;
  }
}
