// Stand-in for the in-house com.component library's PhoneStatusListener (not published anywhere).
// While started (XLogUtils.initXLog to close) it writes the device's memory state to the log every
// minute.
package com.component;

import com.tencent.mars.xlog.THXLog;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneStatusListener {
    private static final PhoneStatusListener INSTANCE = new PhoneStatusListener();
    private Timer timer;

    public static PhoneStatusListener getInstance() {
        return INSTANCE;
    }

    public synchronized void startTask() {
        stopTask();
        timer = new Timer("PhoneStatusListener", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Runtime runtime = Runtime.getRuntime();
                THXLog.i("phone status: heap used " + (runtime.totalMemory() - runtime.freeMemory()) / 1024
                        + " KB of " + runtime.maxMemory() / 1024 + " KB");
            }
        }, 0, 60 * 1000);
    }

    public synchronized void stopTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
