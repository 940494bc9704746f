/*
 * Sets up the Sophix hot-patch framework before the real application runs. attachBaseContext
 * installs MultiDex and then calls initSophix. initSophix configures SophixManager with the app
 * version, logging, a patch-load listener and secret metadata, then initializes it. The listener
 * sets HotFixConfig.needRestartToFix, which isNecessarilyToRestart reads back. The annotation on
 * RealApplicationStub names THApplication as the entry.
 */
package com.cyrovo.health;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.cyrovo.core.Config;
import com.cyrovo.core.THLog;
import com.cyrovo.eventtracker.utils.HotFixConfig;

public class STHApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    @Keep
    @SophixEntry(THApplication.class)
    static class RealApplicationStub {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before initSophix, so classes in secondary dex files can be loaded
        // during patch setup.
        MultiDex.install(this);
        initSophix();
    }


    private void initSophix() {
        // If the package lookup throws, the exception is ignored and "0.0.0" stays as the reported
        // version.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
            @Override
            public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                THLog.d("SophixManager code:" + code);
                // Code 12: the patch only takes effect after the app restarts
                if (code == 12) {
                    HotFixConfig.needRestartToFix = true;
                }
            }
        });
        // Config.IS_TEST decides whether the test or the production credentials are used.
        if (Config.IS_TEST) {
            instance.setSecretMetaData("YOUR_TEST_APP_ID", "YOUR_TEST_APP_SECRET", "YOUR_TEST_RSA_SECRET");
        } else {
            instance.setSecretMetaData("YOUR_APP_ID", "YOUR_APP_SECRET", "YOUR_RSA_SECRET");
        }
        // initialize runs only after every setting above has been applied to the instance.
        instance.initialize();
    }

    /**
     * Reports whether a loaded patch needs an app restart to take effect.
     */
    public static boolean isNecessarilyToRestart() {
        return HotFixConfig.needRestartToFix;
    }
}
