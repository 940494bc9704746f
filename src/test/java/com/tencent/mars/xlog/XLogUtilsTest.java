/*
 * Sets up the xlog writer in the app cache and writes one warning tagged with a uid. It then
 * closes the log, logs once more and reads back today's file. It checks that the warning is stored
 * as "[42] login failed" and that the line logged after close is absent.
 */
package com.tencent.mars.xlog;

import android.app.Application;

import com.cyrovo.core.FileUtils;
import com.cyrovo.core.SharedStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XLogUtilsTest {

    @Test
    public void logIsSetUpWrittenAndClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedStorage.init(app);
        // The file goes under the cache dir plus "/thhealth/xlog", with names starting
        // "thhealth_log", which is how the path below is rebuilt.
        XLogUtils.initXLog(app, false, "/xlog", "/thhealth/xlog", "thhealth_log", "");
        THXLog.setUID("42");
        THXLog.w("login failed");
        XLogUtils.close();
        THXLog.i("after close");

        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // The name is the prefix, an underscore, the eight-digit year-month-day and ".xlog".
        File file = new File(FileUtils.getAppCacheDir(app) + "/thhealth/xlog", "thhealth_log_" + today + ".xlog");
        String log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("[42] login failed"));
        assertFalse(log.contains("after close"));
    }
}
