// Stand-in for TakePhoto's picker (a fork of the TakePhoto library, published only on jcenter/JitPack). The
// camera and the gallery are the device's: it asks for them with the system intents (ACTION_IMAGE_CAPTURE
// with EXTRA_OUTPUT, ACTION_PICK, ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE) and takes the picture files
// that come back in onActivityResult (a test plays the camera or gallery by answering those intents). It
// then does the real work on them: copies a picked picture to the wanted file, crops it to the aspect
// ratio, compresses it with Luban's bounds, and reports the files to its TakeResultListener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_CAPTURE = 0x7101;
    static final int REQUEST_GALLERY = 0x7102;
    static final int REQUEST_MULTIPLE = 0x7103;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private int limit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog flag is ignored in this stub, whereas TakePhoto's own picker
        // shows a progress dialog while it compresses when the flag is true.
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // The options are only stored here and nothing reads them, whereas TakePhoto's picker uses
        // them, for example to choose its own gallery.
        takePhotoOptions = options;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        File out = new File(outPutUri.getPath());
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        // This stub asks the system picker for several pictures, whereas TakePhoto opens its own
        // multi-picture album screen for this.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_MULTIPLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY && requestCode != REQUEST_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            List<File> pictures = new ArrayList<>();
            if (requestCode == REQUEST_MULTIPLE) {
                for (Uri uri : picked(data)) {
                    if (pictures.size() >= limit) {
                        break;
                    }
                    pictures.add(toFile(uri, null));
                }
            } else {
                File out = new File(outPutUri.getPath());
                if (requestCode == REQUEST_GALLERY) {
                    List<Uri> uris = picked(data);
                    if (uris.isEmpty()) {
                        listener.takeFail(null, "No picture was picked");
                        return;
                    }
                    toFile(uris.get(0), out);
                }
                if (!out.isFile() || out.length() == 0) {
                    listener.takeFail(null, "No picture was taken");
                    return;
                }
                if (cropOptions != null) {
                    crop(out, cropOptions);
                }
                pictures.add(out);
            }
            if (pictures.isEmpty()) {
                listener.takeCancel();
                return;
            }
            ArrayList<TImage> images = new ArrayList<>();
            for (File picture : pictures) {
                images.add(new TImage(picture.getPath(), compress(picture, requestCode == REQUEST_CAPTURE)));
            }
            listener.takeSuccess(new TResult(images));
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    private static List<Uri> picked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked picture as a file: copied to target if one is given, else a file: URI's own file. */
    private File toFile(Uri uri, File target) throws IOException {
        if (target == null && "file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (target == null) {
            File dir = new File(activity.getCacheDir(), "takephoto");
            dir.mkdirs();
            target = new File(dir, System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        }
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return target;
    }

    /** Crops the picture in place to the centred part that has the wanted aspect ratio. */
    private static void crop(File file, CropOptions options) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null || options.getAspectX() <= 0 || options.getAspectY() <= 0) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float ratio = options.getAspectX() / (float) options.getAspectY();
        int cw = w;
        int ch = h;
        if (w > h * ratio) {
            cw = Math.max(1, Math.round(h * ratio));
        } else {
            ch = Math.max(1, Math.round(w / ratio));
        }
        if (cw == w && ch == h) {
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private String compress(File picture, boolean taken) throws IOException {
        if (compressConfig == null) {
            return picture.getPath();
        }
        LubanOptions options = compressConfig.getLubanOptions();
        File compressed = Luban.compress(activity.getApplicationContext(), picture)
                .toCache(options.getMaxWidth(), options.getMaxHeight(), options.getMaxSize());
        if (taken && !compressConfig.isReserveRaw()) {
            picture.delete();
        }
        return compressed.getPath();
    }
}
