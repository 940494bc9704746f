/*
 * Reads the app's version name and code from the package manager through one shared instance that
 * init must create first. getVersion and getCode dereference that instance, so calling them before
 * init throws a NullPointerException. A lookup runs whenever the stored field still holds its
 * default, an empty string or -1.
 */
package com.cyrovo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.common.base.Strings;
import com.cyrovo.core.SharedStorage;

public class AppInfo {
    private static AppInfo _appInfo;
    String _version = "";
    String _strCode = "";
    int _code = -1;
    Context _context;

    public AppInfo(Context context) {
        _context = context;
    }

    /**
     * Double-checked creation: a null context throws, the first non-null context is kept, and
     * later calls with another context are ignored.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new RuntimeException("context required");
        }

        if (_appInfo == null) {
            synchronized (AppInfo.class) {
                if (_appInfo == null) {
                    _appInfo = new AppInfo(context);
                }
            }
        }
    }

    public static String getVersion() {

        Context context = _appInfo._context;
        String version = _appInfo._version;
        // If the lookup fails, the exception is printed and the stored value, empty by default, is
        // returned.
        if (Strings.isNullOrEmpty(version)) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                version = pInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    public static int getCode() {
        Context context = _appInfo._context;
        int code = _appInfo._code;

        // -1 stands for "not yet known". Only NameNotFoundException is caught here, and in that
        // case -1 is returned.
        if (code == -1) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                code = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return code;
    }

    public static int getCodeWithString() {
        return getCode();
    }

    /**
     * Reads the build number stored under KEY_PRE_BUILD in the shared preferences. Returns -1 when
     * nothing has been stored.
     */
    public static int getPreviousVersionCode(Context context) {
        SharedStorage storage = SharedStorage.getInstance(context);
        SharedPreferences preferences = storage.getValue();
        return preferences.getInt("KEY_PRE_BUILD", -1);
    }
}
