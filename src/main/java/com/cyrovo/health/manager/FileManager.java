/*
 * Singleton that picks a storage root once and builds the local path for the downloaded app
 * package under it. The root is external storage if it is mounted when the instance is first
 * created, otherwise the app's cache directory. Later getInstance calls only replace the stored
 * Context.
 */
package com.cyrovo.health.manager;

import android.content.Context;
import android.os.Environment;

public class FileManager {

    public static final String PROJECT_NAME = "/cyrovoHealth";
    public static final String CACHE = "/cache";
    public static final String APK = "/apk/";
    public static final String APK_NAME = "cyrovoHealth.apk";
    private static FileManager manager;
    private String SDPath = "";
    private Context context;

    private FileManager(Context context) {
        this.context = context;
        // The root is computed once here and is not refreshed if the storage state changes
        // afterwards.
        SDPath = getSDPath();
    }

    public static FileManager getInstance(Context context) {
        if (manager == null) {
            manager = new FileManager(context);
        }
        // Each call swaps in the caller's Context even though the path was already fixed by the
        // first caller.
        manager.context = context;
        return manager;
    }

    private String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return context.getCacheDir().getAbsolutePath();
        }
    }

    /**
     * 返回 APK 的路径
     * @return 本地 APK 路径
     */
    public String getAPKPath(){
        // E.g. root "/sdcard" gives "/sdcard/cyrovoHealth/cache/apk/cyrovoHealth.apk".
        return SDPath + PROJECT_NAME + CACHE + APK + APK_NAME;
    }
}
