// Stand-in for Advanced Luban (image compressor, published only on jcenter, not served now). The app calls
// Luban.compress(context, file).clearCache() to empty the compressor's cache folder; the TakePhoto stand-in
// compresses its pictures into that folder with toCache(...): scaled to fit the bounds, then JPEG quality
// lowered step by step until the file fits the size limit.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {
    private final File cacheDir;
    private final File file;

    private Luban(Context context, File file) {
        this.cacheDir = new File(context.getCacheDir(), "luban_disk_cache");
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /** Deletes every file the compressor left in its cache folder. */
    public void clearCache() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Writes a compressed copy of the file into the cache folder and returns it: at most maxWidth x maxHeight
     * pixels (0 = no bound) and, as far as JPEG quality allows, at most maxSize bytes (0 = no limit). A file
     * that is no decodable picture is copied unchanged.
     */
    public File toCache(int maxWidth, int maxHeight, int maxSize) throws IOException {
        cacheDir.mkdirs();
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            copy(file, out);
            return out;
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, maxWidth / (float) bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) bitmap.getHeight());
        }
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        for (int quality = 90; ; quality -= 10) {
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            if (maxSize <= 0 || out.length() <= maxSize || quality <= 10) {
                return out;
            }
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream os = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
    }
}
