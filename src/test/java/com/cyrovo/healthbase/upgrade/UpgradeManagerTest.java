/*
 * The @Before method resets UpgradeManager's static state, registers a new-version listener,
 * forces a check and waits until the listener reports an upgrade. The tests then read the version
 * data statically and click through the alert and confirmation screens so that a DownloadManager
 * request is enqueued. They write the file at its destination themselves, either fetched from the
 * request URL or a junk payload. A fresh UpgradeManager then either accepts the file and starts
 * the install intent, or deletes it and starts nothing.
 */
package com.cyrovo.healthbase.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.cyrovo.core.Config;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.IsConfirmActivity;
import com.cyrovo.healthbase.activity.UpgradeAlertActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The self-upgrade: the update config from the server, the alert, the download (the device's
 * DownloadManager; the test stands in for its transfer), the MD5 check and the install intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final boolean[] upgradable = new boolean[1];

    @Before
    public void checkForNewVersion() {
        // The storage state is set before the check so that the manager sees mounted external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The version name, note and force flag are read through static getters, so static state
        // left by an earlier test is cleared before each check.
        UpgradeManager.reset();
        UpgradeManager.registerNewVersionListener(u -> upgradable[0] = u);
        new UpgradeManager(app).startUpgradeCertainly(true);
        Replies.await(() -> upgradable[0]);
    }

    /** Starts the download from the alert (on a mobile network: after the confirmation) and returns it. */
    private ShadowDownloadManager.ShadowRequest download() {
        ActivityController<UpgradeAlertActivity> alert = Robolectric.buildActivity(UpgradeAlertActivity.class).setup();
        // The alert's confirm button does not enqueue the download itself. It starts the
        // confirmation screen, whose "sure" button does.
        alert.get().findViewById(R.id.dialog_comfirm_btn).performClick();
        Intent confirm = shadowOf(alert.get()).getNextStartedActivity();
        ActivityController<IsConfirmActivity> confirmActivity = Robolectric.buildActivity(IsConfirmActivity.class, confirm).setup();
        confirmActivity.get().findViewById(R.id.tv_sure).performClick();
        // both keep a static "showing" flag until they are destroyed
        confirmActivity.destroy();
        alert.destroy();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Takes the most recent request (count minus one). Each test enqueues one through
        // download().
        return shadowOf(shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1));
    }

    /**
     * Copies the URL's bytes into the file in 4096-byte chunks until read returns -1. The parent
     * directory is created first because the destination folder may not exist yet.
     */
    private static void save(String url, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Test
    public void newerBuildIsDownloadedCheckedAndInstalled() throws Exception {
        assertEquals("1.1.0", UpgradeManager.getVersionName());
        assertEquals("修复已知问题，优化体验", UpgradeManager.getVersionNote());
        assertFalse(UpgradeManager.isForceUpgrade());

        ShadowDownloadManager.ShadowRequest request = download();
        String url = request.getUri().toString();
        // The expected URL is UPDATE_CONFIG_URL, then JAVA_ENV, then the APK path for version
        // 1.1.0 from the update config.
        assertEquals(Config.UPDATE_CONFIG_URL + Config.JAVA_ENV + "/android/health/cyrovoHealth-1.1.0.apk", url);
        save(url, new File(request.getDestination().getPath()));

        // A new manager judges only the file already on disk. isDownloaded is true here because
        // the downloaded bytes pass its check.
        UpgradeManager manager = new UpgradeManager(app);
        assertTrue(manager.isDownloaded());
        manager.setup();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the APK MIME type and a content: URI rather than a file: URI.
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void aDamagedDownloadIsDeletedAndNotInstalled() throws Exception {
        File apk = new File(download().getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Six bytes of text cannot pass the check, so isDownloaded returns false, the file is
            // deleted and no install activity starts.
            out.write("broken".getBytes("UTF-8"));
        }
        assertFalse(new UpgradeManager(app).isDownloaded());
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
