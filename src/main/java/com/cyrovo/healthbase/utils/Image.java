/*
 * Displays pictures through Glide from URLs, files, resources or server image ids. Every id-based
 * method goes through byApi. byApi asks APIImage for a URL and, when a non-empty URL comes back
 * while the context can still load, passes it to a UrlLoader that applies that method's Glide
 * options. show and loadInto do the actual load, and both refuse a null or destroyed activity. The
 * class also offers the album picker, a photo folder and two synchronous bitmap helpers.
 */
package com.cyrovo.healthbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cyrovo.core.Config;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.image.GlideImageViewTargetListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows pictures with Glide. Server pictures are known by an image id: the "ByApi" methods first
 * ask the image API for a viewable URL of that id, then load the URL.
 */
public class Image {

    /**
     * Request code of the album pick; the activity's onActivityResult recognises the picked
     * picture by this value.
     */
    public static final int REQUEST_CODE_ALBUM = 0x51;

    /**
     * The step that differs between the ByApi methods: each supplies how a resolved URL is shown,
     * downloaded or preloaded.
     */
    private interface UrlLoader {
        void load(String url);
    }

    /**
     * An image id is a server key, not a local path or URI (those contain '/').
     */
    public static boolean isImageId(String path) {
        return !TextUtils.isEmpty(path) && !path.contains("/");
    }

    /**
     * Folder for camera pictures, ending with a separator.
     */
    public static String getPhotoPath() {
        // Under the external storage root; the folder is created on first use when missing.
        File dir = new File(Environment.getExternalStorageDirectory(), "CyroVo/photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public static void getImageFromAlbum(Activity activity) {
        // Picks from the media store's external images; the choice comes back to the activity's
        // onActivityResult with REQUEST_CODE_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private static boolean canLoad(Context context) {
        // Glide refuses to start a load for a destroyed activity, so such a context, and null,
        // loads nothing; any other context passes.
        return context != null && !(context instanceof Activity && ((Activity) context).isDestroyed());
    }

    /**
     * Asks for the id's URL (at most width x height when given) and hands it to the loader on the
     * main thread. A failed or empty answer loads nothing.
     */
    private static void byApi(final Context context, String imageId, int width, int height, final UrlLoader loader) {
        // An empty id skips the request, so the loader is never called.
        if (TextUtils.isEmpty(imageId)) {
            return;
        }
        // The 0 and the size pass through unchanged; callers pass -1 for a dimension they do not
        // bound.
        APIImage.requestGeneralViewUrl(imageId, 0, width, height, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                // A network error or an empty body ends here without notice; the view keeps
                // whatever it showed.
                if (e != null || response == null) {
                    return;
                }
                try {
                    // The reply is JSON whose "data" field is the URL; a missing field gives null,
                    // which loads nothing.
                    String imageUrl = JSON.parseObject(response).getString("data");
                    // Checked again here because the answer arrives later, and the activity may
                    // have been destroyed meanwhile.
                    if (!TextUtils.isEmpty(imageUrl) && canLoad(context)) {
                        loader.load(imageUrl);
                    }
                } catch (Exception ex) {
                    // Bad JSON or a failing loader is only logged, so callers get no error signal.
                    THLog.d(ex);
                }
            }
        });
    }

    /**
     * The common load path: model may be a URL string, a File or a resource id, and options
     * decides how the picture is cropped or fitted.
     */
    private static void show(Context context, Object model, ImageView imageView, RequestOptions options) {
        if (canLoad(context)) {
            Glide.with(context).load(model).apply(options).into(imageView);
        }
    }

    public static void displayImage(Activity activity, String url, ImageView imageView) {
        show(activity, url, imageView, new RequestOptions());
    }

    public static void displayImageByApi(final Context context, String imageId, final ImageView imageView) {
        // getWidth and getHeight are read now; before the view is laid out, both are 0.
        byApi(context, imageId, imageView.getWidth(), imageView.getHeight(), new UrlLoader() {
            @Override
            public void load(String url) {
                show(context, url, imageView, new RequestOptions());
            }
        });
    }

    /**
     * Full-size picture, for large screens and zooming.
     */
    public static void displayImageByApiHightDPI(final Context context, String imageId, final ImageView imageView) {
        byApi(context, imageId, -1, -1, new UrlLoader() {
            @Override
            public void load(String url) {
                show(context, url, imageView, new RequestOptions());
            }
        });
    }

    public static void displayImageByApiHightDPI(final Context context, String imageId, final ImageView imageView, final GlideImageViewTargetListener listener) {
        byApi(context, imageId, -1, -1, new UrlLoader() {
            @Override
            public void load(String url) {
                loadInto(context, url, imageView, listener);
            }
        });
    }

    /**
     * The whole picture fitted in the view, the view's height following the picture.
     */
    public static void displayImageByApiAdaptive(final Context context, String imageId, final ImageView imageView) {
        // Set before the load so the view's bounds follow the picture's aspect ratio; only the
        // width is bounded, and the height is left at -1.
        imageView.setAdjustViewBounds(true);
        byApi(context, imageId, imageView.getWidth(), -1, new UrlLoader() {
            @Override
            public void load(String url) {
                show(context, url, imageView, new RequestOptions().fitCenter());
            }
        });
    }

    /**
     * Avatars: cut to a circle.
     */
    public static void headDisplayImageByApi(final Context context, String imageId, final ImageView imageView) {
        byApi(context, imageId, imageView.getWidth(), imageView.getHeight(), new UrlLoader() {
            @Override
            public void load(String url) {
                // The circle crop fills a circle inscribed in the view, cutting off the corners.
                show(context, url, imageView, RequestOptions.circleCropTransform());
            }
        });
    }

    public static void headDisplayImage(Activity activity, String path, ImageView imageView) {
        // The path must not be null, since new File(null) throws; loadLocalImage, unlike this
        // method, skips empty paths.
        show(activity, new File(path), imageView, RequestOptions.circleCropTransform());
    }

    /**
     * Member cards: filling the view.
     */
    public static void cardDisplayImageByApi(final Context context, String imageId, final ImageView imageView) {
        byApi(context, imageId, -1, -1, new UrlLoader() {
            @Override
            public void load(String url) {
                // Center-crop fills the whole view and cuts off whatever overflows it.
                show(context, url, imageView, RequestOptions.centerCropTransform());
            }
        });
    }

    public static void loadImage(Activity activity, String url, ImageView imageView, GlideImageViewTargetListener listener) {
        loadInto(activity, url, imageView, listener);
    }

    /**
     * Same as loadImage, but it resolves the id first; if that fails, the listener hears nothing.
     */
    public static void loadImageByApi(final Activity activity, String imageId, final ImageView imageView, final GlideImageViewTargetListener listener) {
        byApi(activity, imageId, imageView.getWidth(), imageView.getHeight(), new UrlLoader() {
            @Override
            public void load(String url) {
                loadInto(activity, url, imageView, listener);
            }
        });
    }

    /**
     * Loads into a custom target so the caller's listener sees every stage; without a loadable
     * context, nothing starts and the listener is never called.
     */
    private static void loadInto(Context context, final String url, ImageView imageView, final GlideImageViewTargetListener listener) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                // view is the ImageView given to the target's constructor.
                view.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Each override calls super first, so the target's own placeholder and error
                // handling still runs before the listener.
                super.onLoadStarted(placeholder);
                if (listener != null) {
                    listener.onLoadStarted(placeholder);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed(errorDrawable);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
                if (listener != null) {
                    listener.onLoadCleared(placeholder);
                }
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    // The URL is passed along so a listener shared by several loads can tell which
                    // one finished.
                    listener.onResourceReady(resource, transition, url);
                }
            }
        });
    }

    /**
     * A picture saved on the device (a path kept in Config.files).
     */
    public static void loadLocalImage(Activity activity, String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path)) {
            // Empty paths are skipped; a path to a missing file still reaches Glide and fails
            // there.
            show(activity, new File(path), imageView, new RequestOptions());
        }
    }

    public static void loadLocalImage(Activity activity, int resId, ImageView imageView) {
        // Glide loads the drawable resource id directly.
        show(activity, resId, imageView, new RequestOptions());
    }

    /**
     * Downloads the id's picture to a file and records its path in Config.files under the id, so
     * loadLocalImage can show it without the network.
     */
    public static void loadHeadLocalImageByApi(final Context context, final String imageId, final RequestListener<File> listener) {
        byApi(context, imageId, -1, -1, new UrlLoader() {
            @Override
            public void load(String url) {
                // downloadOnly fetches the file into Glide's disk cache, and submit runs it in the
                // background with no view involved.
                Glide.with(context).downloadOnly().load(url).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // With no listener the result is false, leaving Glide's default handling
                        // in place.
                        return listener != null && listener.onLoadFailed(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // Recorded before the caller's listener runs, so that listener can already
                        // read the path from Config.files.
                        Config.files.put(imageId, resource.getAbsolutePath());
                        return listener != null && listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    }
                }).submit();
            }
        });
    }

    /**
     * Fetches the id's picture into Glide's cache ahead of showing it.
     */
    public static void preloadImageByApi(final Context context, String imageId, final RequestListener<Drawable> listener) {
        byApi(context, imageId, -1, -1, new UrlLoader() {
            @Override
            public void load(String url) {
                // preload fills Glide's cache without a target, so a later load of the same URL
                // can be served from it.
                Glide.with(context).load(url).listener(listener).preload();
            }
        });
    }

    /**
     * A drawable resource decoded as a compact bitmap.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and no alpha, half of ARGB_8888, so transparent areas
        // are lost.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // decodeStream returns null when the data is not an image.
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                // A failed close is only logged; the decoded bitmap is still returned.
                is.close();
            } catch (IOException e) {
                THLog.d(e);
            }
        }
    }

    /**
     * Downloads a picture URL as a bitmap (blocking); null when it cannot be had.
     */
    public static Bitmap getBitmap(String url) {
        // Blocking network I/O: on Android's main thread it throws, and the catch turns that into
        // null.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Five seconds each to connect and to read; a slower server ends in the catch.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream is = connection.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            } finally {
                // Runs after the stream is closed, whether decoding worked or not.
                connection.disconnect();
            }
        } catch (Exception e) {
            THLog.d(e);
            // Any failure, including a malformed URL or an HTTP error status, gives null.
            return null;
        }
    }
}
