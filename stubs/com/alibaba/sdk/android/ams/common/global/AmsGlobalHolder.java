// Stand-in for Aliyun EMAS/AMS's AmsGlobalHolder (published only on Aliyun's own repository): the app reads
// its own package name from it, which is the running application's.
package com.alibaba.sdk.android.ams.common.global;

import android.app.ActivityThread;
import android.app.Application;

public class AmsGlobalHolder {

    public static String getPackageName() {
        Application application = ActivityThread.currentApplication();
        return application != null ? application.getPackageName() : null;
    }
}
