/*
 * Looks up running services through ActivityManager and compares each one's class name with the
 * given name.
 */
package com.cyrovo.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SerViceUtil {

    /**
     * True when a service of the given class name is running in this app.
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports; a null list yields
        // false.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // An exact, case-sensitive match on the full class name, so a simple name will not
                // match a class that has a package.
                if (info.service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
