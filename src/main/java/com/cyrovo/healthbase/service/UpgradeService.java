/*
 * Checks for app upgrades as a started service and records each change of installed version.
 * onCreate compares the stored version with the running one, registers this service as the
 * new-version listener, starts a check, and subscribes to connectivity changes. When
 * UpgradeManager reports an upgrade, the service sends a broadcast unless the upgrade alert
 * activity is already in front. onDestroy removes the connectivity callback, unregisters the
 * listener and resets UpgradeManager; onUnbind also unregisters the listener.
 */
package com.cyrovo.healthbase.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cyrovo.common.utils.AppInfo;
import com.cyrovo.core.Network;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.upgrade.UpgradeManager;
import com.cyrovo.healthbase.utils.TaskUtil;

/**
 * Upgrade service
 */
public class UpgradeService extends Service implements UpgradeManager.OnNewVersionListener {
    private static final String KEY_BUILD = "KEY_BUILD";
    private static final String KEY_VERSION = "KEY_VERSION";

    UpgradeManager upgradeManager;
    /**
     * The callback is kept so that onDestroy can remove the same instance it added.
     */
    private Network.InternetAvailable internetAvailable;

    @Override
    public void onCreate() {
        super.onCreate();
        initVersion();
        UpgradeManager.registerNewVersionListener(this);
        upgradeManager = new UpgradeManager(this);
        upgradeManager.startUpgrade(false);
        // The check runs again each time connectivity comes back while the service lives, covering
        // a start without network.
        Network.getInstance(this)
                .addInternetAvailable(internetAvailable = isAvail -> {
                    if (isAvail) {
                        upgradeManager.startUpgrade(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Network.getInstance(this).removeInternetAvailable(internetAvailable);
        UpgradeManager.unregisterNewVersionListener(this);
        UpgradeManager.reset();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        UpgradeManager.unregisterNewVersionListener(this);
        return super.onUnbind(intent);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding clients receive no IBinder; the service only acts through onCreate and its
        // callbacks.
        return null;
    }

    @Override
    public void onUpgradable(boolean upgradable) {
        if (upgradable) {
            // The broadcast is not sent while the alert activity is already in the foreground.
            if (!TaskUtil.isForeground(this, "com.cyrovo.healthbase.activity.UpgradeAlertActivity")) {
                sendBroadcast(new Intent("com.cyrovo.health.lastVersion"));
            }
        }
    }

    /**
     * ###### Version #################################################################################
     */
    private void initVersion() {
        String preVersionName = SharedStorage
                .getInstance(this)
                .getValue()
                .getString(KEY_VERSION, "");
        int preVersionCode = SharedStorage
                .getInstance(this)
                .getValue()
                .getInt(KEY_BUILD, 0);
        String versionName = AppInfo.getVersion();
        int versionCode = AppInfo.getCode();
        // On a first run the stored code is 0, so the new values are saved but no event is sent.
        // If the stored code is 12 and the running code is 13, the event reports both pairs and 13
        // is stored. An unchanged code writes nothing.
        if (preVersionCode != versionCode) {
            // send event to server
            if (preVersionCode != 0) {
                // The Handler is created on the thread running onCreate and sends the event after
                // 10 × 1000 ms, which is ten seconds.
                new Handler().postDelayed(() -> EHelper.versionUpdated(UpgradeService.this,
                        preVersionName,
                        preVersionCode,
                        versionName,
                        versionCode), 10 * 1000);
            }
            SharedStorage
                    .getInstance(this)
                    .putString(KEY_VERSION, versionName)
                    .commit();
            SharedStorage
                    .getInstance(this)
                    .putInt(KEY_BUILD, versionCode)
                    .apply();
        }
    }

}
