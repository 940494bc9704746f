package com.cyrovo.image;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.cyrovo.common.utils.FileUtils;

import java.io.File;

/**
 * Size and clearing of Glide's image cache (its disk cache directory and its memory cache).
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Bytes held by the disk cache directory.
     */
    public long getCacheSize(Context context) {
        return FileUtils.sizeOf(Glide.getPhotoCacheDir(context));
    }

    /**
     * Empties the memory cache (on the main thread) and the disk cache (on a worker thread, as
     * Glide requires); callers poll getCacheSize to see the disk part done.
     */
    public void clearImageAllCache(final Context context) {
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
                File dir = Glide.getPhotoCacheDir(app);
                File[] entries = dir == null ? null : dir.listFiles();
                if (entries != null) {
                    for (File entry : entries) {
                        FileUtils.deleteFile(entry);
                    }
                }
            }
        }).start();
    }
}
