/*
 * Keeps one process-wide instance holding a Context, so static getters can resolve Universal Image
 * Loader's cache directory; the getters return null until init has run.
 */
package com.cyrovo.health.utils;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * ImageLoader的本地磁盘存储目录
 */
public class DiskStorage {

    private static DiskStorage mDiskStorage;

    private Context mContext;

    public static String IMAGE_PATH = "/IMAGES";

    private DiskStorage(Context context) {
        mContext = context;
    }

    public static synchronized DiskStorage init(Context context) {
        // A null context leaves the instance unset, and later calls never replace an existing
        // instance.
        if (mDiskStorage == null && context != null) {
            mDiskStorage = new DiskStorage(context);
        }
        return mDiskStorage;
    }

    public static String getCacheDirectory() {

        if (mDiskStorage == null) {
            return null;
        }

        return StorageUtils.getCacheDirectory(mDiskStorage.mContext)
                .getPath();
    }

    /**
     * 获取图片缓存的地址
     */
    public static String getImageDirectory() {
        if (mDiskStorage == null) {
            return null;
        }
        // IMAGE_PATH is appended as plain text, so a cache path "/x/cache" becomes
        // "/x/cache/IMAGES".
        return StorageUtils.getCacheDirectory(mDiskStorage.mContext)
                .getPath() + IMAGE_PATH;

    }

}
