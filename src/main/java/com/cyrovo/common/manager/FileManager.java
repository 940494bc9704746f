/*
 * Builds the on-device location for a downloaded package file. getInstance hands out one shared
 * instance but rebinds its context and recomputes the storage root on every call, so getAPKPath
 * reflects the storage state seen by the most recent getInstance call.
 */
package com.cyrovo.common.manager;

import android.content.Context;
import android.os.Environment;

public class FileManager {
    public static final String PROJECT_NAME = "/cyrovoHealth";
    public static final String CACHE = "/cache";
    public static final String APK = "/apk/";
    public static final String APK_NAME = "cyrovoHealth.apk";
    private static FileManager manager = null;
    private String SDPath = "";
    private Context context;

    private FileManager() {

    }

    /**
     * The context must be non-null whenever external storage is not mounted, because getSDPath
     * then falls back to that context's cache directory.
     */
    public static FileManager getInstance(Context context) {
        if (manager == null) {
            manager = new FileManager();
        }
        manager.context = context;
        manager.SDPath = manager.getSDPath();
        return manager;
    }

    /**
     * 得到SD卡路径
     */
    private String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        return sdCardExist ? Environment.getExternalStorageDirectory().toString() : context.getCacheDir().getAbsolutePath();
    }

    public String getAPKPath() {
        // With storage at /sdcard this gives /sdcard/cyrovoHealth/cache/apk/cyrovoHealth.apk; APK
        // carries both slashes so the parts join without extra separators.
        return SDPath + PROJECT_NAME + CACHE + APK + APK_NAME;
    }

}
