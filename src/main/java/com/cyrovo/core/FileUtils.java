/*
 * File helpers: locating the cache directory, deleting a file tree recursively, and copying one
 * file's bytes to another path.
 */
package com.cyrovo.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static String getAppCacheDir(Context context) {
        return StorageUtils.getCacheDirectory(context).getPath();
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        // listFiles is null for a plain file or a directory it cannot list, so the loop only runs
        // for listable directories.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; if a child stays, the final delete of the non-empty
                // directory returns false.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            THLog.d(e);
            return false;
        }
    }
}
