/*
 * Tests the log uploader. An urgent putFile(true) zips the logs, uploads a zip under
 * "android/THhealth/" and removes the uploaded log file. A daily putFile(false), after an earlier
 * day has been recorded, uploads only logs from past days and keeps today's. setUp clears the
 * process-wide PutMonitor singleton through reflection, so each test gets an instance made with
 * its own application.
 */
package com.zallario;

import android.app.Application;

import com.cyrovo.core.FileUtils;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.health.testing.Replies;
import com.tencent.mars.xlog.THXLog;
import com.tencent.mars.xlog.XLogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PutMonitorTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SharedStorage.init(app);
        PhoneInfo.init(app);
        // PutMonitor is process-wide: drop one an earlier test's application made.
        Field instance = PutMonitor.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        PutMonitor old = (PutMonitor) instance.get(null);
        if (old != null) {
            // The leftover instance's unReceiver is invoked with the current app before the field
            // is nulled.
            Method unReceiver = PutMonitor.class.getDeclaredMethod("unReceiver", android.content.Context.class);
            unReceiver.setAccessible(true);
            unReceiver.invoke(old, app);
            instance.set(null, null);
        }
    }

    @Test
    public void urgentUploadZipsTheLogsAndUploadsThem() {
        XLogUtils.initXLog(app, false, "/xlog", "/thhealth/xlog", "thhealth_log", "");
        THXLog.i("to be uploaded");
        File logDir = new File(FileUtils.getAppCacheDir(app) + "/thhealth/xlog");
        // The one file written so far; its name is later looked for in the uploaded body and its
        // removal is awaited.
        String logName = logDir.list()[0];

        // What the urgent-upload broadcast (OnLineMonitorReceiver) asks for.
        PutMonitor.getInstance(app).putFile(true);

        // The list is fetched once and then polled, so the wait relies on it reflecting uploads
        // made afterwards.
        final List<Map<String, Object>> logs = Server.store().list(0, "logs");
        Replies.await(() -> !logs.isEmpty() && !new File(logDir, logName).exists());
        String object = (String) logs.get(0).get("object");
        // The object key must both start with "android/THhealth/" and end with ".zip"; the key is
        // the failure message.
        assertTrue(object, object.startsWith("android/THhealth/") && object.endsWith(".zip"));
        assertTrue(((String) logs.get(0).get("body")).contains(logName));
    }

    @Test
    @Config(application = com.cyrovo.health.THApplication.class)
    public void dailyUploadLeavesTodaysLogAndSendsOlderOnes() throws Exception {
        // the log as the app's start sets it up
        THXLog.i("today");
        File logDir = new File(FileUtils.getAppCacheDir(app) + "/thhealth/xlog");
        String today = logDir.list((dir, name) -> name.endsWith(".xlog"))[0];
        // Same name as today's log, with its first eight digits replaced by an earlier day, so the
        // daily run sees a past-day file.
        File older = new File(logDir, today.replaceFirst("\\d{8}", "20200101"));
        assertTrue(older.createNewFile());
        // The first run only records the day; a later day's run uploads.
        SharedStorage.getInstance().putString("LAST_TIME_UPDATE_MONITOR", "20200101").commit();

        PutMonitor.getInstance(app).putFile(false);

        final List<Map<String, Object>> logs = Server.store().list(0, "logs");
        Replies.await(() -> !logs.isEmpty() && !older.exists());
        assertTrue(new File(logDir, today).exists());
        // Exactly one upload is expected, the earlier day's, while today's file is left in place.
        assertEquals(1, logs.size());
    }
}
