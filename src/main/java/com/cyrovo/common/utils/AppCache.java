package com.cyrovo.common.utils;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * The app's own disk cache (its cache directory): how much it holds and clearing it, for the
 * settings screen's "clear cache" row. THApplication gives it the context.
 */
public class AppCache {
    private static final AppCache INSTANCE = new AppCache();
    private Context mContext;

    public static void init(Context context) {
        INSTANCE.mContext = context.getApplicationContext();
    }

    public static AppCache getInst() {
        return INSTANCE;
    }

    /**
     * Bytes held in the cache directory, 0 before init. Glide's disk cache in it is left out: the
     * settings row adds GlideCacheUtil's count of it.
     */
    public long getCacheUsed() {
        return mContext == null ? 0 : FileUtils.sizeOf(mContext.getCacheDir())
                - FileUtils.sizeOf(new File(mContext.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
    }

    public void clear() {
        if (mContext != null) {
            File[] files = mContext.getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    FileUtils.deleteFile(file);
                }
            }
        }
    }
}
