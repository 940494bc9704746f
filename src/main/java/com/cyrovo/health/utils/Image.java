package com.cyrovo.health.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The legacy classes' image helper: com.cyrovo.healthbase.utils.Image, plus the local-file work of
 * the old photo flows (a new picture file, the camera, reading and saving pictures).
 */
public class Image extends com.cyrovo.healthbase.utils.Image {
    /**
     * The request code the camera answers with.
     */
    public static final int REQUEST_CODE_CAMERA = 241;

    /**
     * A new, not yet existing file in the photo folder.
     */
    public static File generalFilePath() {
        return new File(getPhotoPath() + "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Asks the camera to write a picture into file (from Android 7 on through the app's
     * FileProvider, as a file address may not leave the app there).
     */
    public static void getImageFromCamera(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file) : Uri.fromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * The file path behind a file or content Uri, or null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static Bitmap decodeFile(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        return bitmap;
    }

    /**
     * Writes bitmap as a JPEG to path; false when it could not.
     */
    public static boolean saveImage(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            THLog.d(e);
            return false;
        }
    }

    /**
     * Loads the id's picture and hands its bitmap to the old callers' listener (they shape and show
     * it themselves).
     */
    public static void loadImageByApi(Activity activity, String imageId, final ImageLoadingListener listener) {
        preloadImageByApi(activity, imageId, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onLoadingFailed(String.valueOf(model), null, new FailReason(FailReason.FailType.IO_ERROR, e));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof BitmapDrawable) {
                    listener.onLoadingComplete(String.valueOf(model), null, ((BitmapDrawable) resource).getBitmap());
                }
                return false;
            }
        });
    }
}
