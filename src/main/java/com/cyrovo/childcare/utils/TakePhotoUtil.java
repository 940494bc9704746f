/*
 * Lets a screen get one photo from the gallery or the camera, cropped square and compressed, and
 * hands back its file path. obtainPhoto checks the storage and camera permissions and opens the
 * photo dialog with the inner listener. That listener lays out the two buttons, sets compression
 * and crop options on click, and records each chosen path through setPath. setPath stores the path
 * under a shared key and notifies the PhotoRefresh callback; getPath reads that key once and
 * clears it.
 */
package com.cyrovo.childcare.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class TakePhotoUtil implements Serializable {
    /**
     * Each constructor sets only one of activity and fragment; both are transient, so after
     * deserialization both are null and obtainPhoto does nothing.
     */
    transient BaseActivity activity;
    transient BaseFragment fragment;

    public static final int PHOTO_BACKID = 101;
    private PhotoRefresh refresh;

    public TakePhotoUtil(BaseActivity activity, PhotoRefresh refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public TakePhotoUtil(BaseFragment fragment, PhotoRefresh refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }
    public void obtainPhoto(int resourcId) {
        Context context = null;
        BaseActivity baseActivity = null;
        // A fragment takes precedence; with neither set, context stays null and the method returns
        // without asking for permissions.
        if (fragment != null) {
            context = fragment.getContext();
            baseActivity = (BaseActivity) fragment.getActivity();
        } else if(activity!=null) {
            context = activity.getBaseContext();
            baseActivity = activity;
        }
        if (context != null&&baseActivity!=null) {
            PermissionUtil.Builder.create(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE).setContent(context.getResources().getString(R.string.permission_usesdcard)).excute();
            PermissionUtil.Builder.create(baseActivity, Manifest.permission.CAMERA).setContent(context.getResources().getString(R.string.permission_camera)).excute();
            // The dialog opens only if both permissions are already granted when this check runs;
            // otherwise this call ends here and obtainPhoto must be called again.
            if (PermissionUtil.isAllow(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtil.isAllow(context, Manifest.permission.CAMERA)) {
                if (fragment != null) {
                    TakePhotoActivity.startDialog(fragment, mDialogListener, resourcId);
                } else if(activity!=null) {
                    TakePhotoActivity.startDialog(activity, mDialogListener, resourcId);
                }
            }

        }
    }

    /**
     * Read-once: the key is removed at once, so a second call returns null until setPath runs
     * again; a path whose file is missing or empty also yields null.
     */
    public String getPath() {
        String phootPath = SharedStorage.getInstance().getValue().getString("HEADIMAGEPATH", "");
        SharedStorage.getInstance().getValue().edit().remove("HEADIMAGEPATH").apply();
        File fi = new File(phootPath);
        if (!fi.exists() || fi.length() <= 0) {
            phootPath = null;
        }
        return phootPath;
    }

    /**
     * Called twice for each successful pick, first with the target file before picking and then
     * with the compressed result, so refresh fires both times.
     */
    public void setPath(String filepath) {
        SharedStorage.getInstance().putString("HEADIMAGEPATH", filepath).commit();
        refresh.onRefreshPhoto(filepath);
    }

    public interface PhotoRefresh {
        void onRefreshPhoto(String status);
    }

    private class PhotoDialogListener implements TakePhotoActivity.OnTakePhotoDialogListener {
        Intent intentTakePhotoActivity;

        PhotoDialogListener() {
        }

        @Override
        public void init(BaseDialog dilog) {
            dilog.setContentView(com.cyrovo.childcare.R.layout.dialog_obtainimage);
            View fromAlbumBtn = dilog.findViewById(com.cyrovo.childcare.R.id.from_album_btn);
            View fromCaptureBtn = dilog.findViewById(com.cyrovo.childcare.R.id.from_capture_btn);
            fromAlbumBtn.setOnClickListener(dilog);
            fromCaptureBtn.setOnClickListener(dilog);
            // The saved intent also serves as a flag: takeSuccess records a result only after init
            // has run.
            intentTakePhotoActivity = dilog.getIntent();
        }

        @Override
        public void result(BaseDialog dilog, int requestCode, int resultCode, Intent data) {

        }

        /**
         * A 1:1 aspect with the library's own crop screen yields a square image.
         */
        private CropOptions getCropOptions() {
            CropOptions.Builder builder = new CropOptions.Builder();
            int width = 1;
            int height = 1;
            builder.setAspectX(width).setAspectY(height);
            builder.setWithOwnCrop(true);
            return builder.create();
        }

        @Override
        public void onClick(View v, TakePhoto takePhoto) {
            // Luban compression caps images at 800 by 800 and the size at 100 * 1024 = 102400;
            // enableReserveRaw keeps the uncompressed file as well.
            int size = 100;
            CompressConfig config;
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxHeight(800)
                    .setMaxWidth(800)
                    .setMaxSize(size * 1024)
                    .create();
            config = CompressConfig.ofLuban(option);
            config.enableReserveRaw(true);
            takePhoto.onEnableCompress(config, true);


            TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
            //是否使用纠正照片旋转角度的功能
            builder.setCorrectImage(true);

            takePhoto.setTakePhotoOptions(builder.setWithOwnGallery(true)
                    .setCorrectImage(true).create());
            int id = v.getId();
            if (id == com.cyrovo.childcare.R.id.from_album_btn) {
                // The file name is the current time to the second plus .jpg, so two picks within
                // the same second target the same file.
                String mPictureFile = DateFormat.format("yyyyMMdd_HHmmss",
                        Calendar.getInstance(Locale.CHINA))
                        + ".jpg";
                THLog.d("mPictureFile：" + mPictureFile);
                File filealbum = new File(Image.getPhotoPath() + mPictureFile);
                setPath(filealbum.getPath());
                Uri uritakePhotoalbum = Uri.fromFile(filealbum);
                takePhoto.onPickFromGalleryWithCrop(uritakePhotoalbum, getCropOptions());
            } else if (id == com.cyrovo.childcare.R.id.from_capture_btn) {
                String mPictureFile = DateFormat.format("yyyyMMdd_HHmmss",
                        Calendar.getInstance(Locale.CHINA))
                        + ".jpg";
                THLog.d("mPictureFile：" + mPictureFile);
                File file = new File(Image.getPhotoPath() + mPictureFile);
                setPath(file.getPath());
                Uri uritakePhoto = Uri.fromFile(file);
                takePhoto.onPickFromCaptureWithCrop(uritakePhoto, getCropOptions());
            }
        }

        @Override
        public void takeSuccess(TResult result) {
            // The compressed path replaces the target path stored in onClick, so getPath
            // afterwards returns the compressed image.
            if (intentTakePhotoActivity != null && result.getImage() != null) {
                setPath(result.getImage().getCompressPath());
            }
        }
    }

    /**
     * Field initializers run before constructor bodies, so the listener exists for either
     * constructor even though it is declared last.
     */
    private PhotoDialogListener mDialogListener = new PhotoDialogListener();
}
