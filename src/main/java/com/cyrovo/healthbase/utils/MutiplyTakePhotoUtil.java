/*
 * Keeps a caller-shared list of picked image paths and runs the photo flow. obtainPhoto requests
 * storage and camera permission and, when both are granted, opens the TakePhoto dialog.
 * PhotoDialogListener builds the dialog and applies Luban compression, then appends the compressed
 * paths of album picks or a camera shot. setPath saves the list as JSON under "CAPTURE_FILE" and
 * notifies the PhotoRefresh callback; getPath reads that entry once and removes it.
 */
package com.cyrovo.healthbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import me.shaohui.advancedluban.Luban;

public class MutiplyTakePhotoUtil implements Serializable {
    /**
     * This is the total cap: the dialog is offered this size minus the current count, e.g. 9 - 4 =
     * 5.
     */
    private int selectableImageSize = 9;
    public MutiplyTakePhotoUtil(BaseActivity activity, PhotoRefresh refresh, CopyOnWriteArrayList<String> images) {
        this.activity = activity;
        this.refresh = refresh;
        // The caller's list object is kept, not copied, so edits here show in the caller's list
        // and the other way round.
        this.mImages = images;
    }

    /**
     * This constructor leaves activity null, so obtainPhoto and clearCompressDir use the
     * fragment's activity.
     */
    public MutiplyTakePhotoUtil(BaseFragment fragment, PhotoRefresh refresh, CopyOnWriteArrayList<String> images) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.mImages = images;
    }

    public interface PhotoRefresh {
        void onRefreshPhoto(List<String> mPaths);
    }

    /**
     * Transient, so these are not serialized with the rest of the object.
     */
    transient BaseActivity activity;
    transient BaseFragment fragment;
    private PhotoRefresh refresh;
    private CopyOnWriteArrayList<String> mImages;//成员列表， 用于加入调用方中相同的mList
    private int limitSize = 3;
    private PhotoDialogListener mDialogListener = new PhotoDialogListener();

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    public CopyOnWriteArrayList<String> getImageList() {
        return mImages;
    }

    public void clearImages() {
        mImages.clear();
    }

    public void setImages(List<String> images) {
        if (images != null) {
            clearImages();
            // A null list leaves the current images untouched; otherwise the contents are
            // replaced.
            mImages.addAll(images);
        }
    }

    public void removeImage(int imageIndex) {
        mImages.remove(imageIndex);
    }

    public void removeImage(String imageName) {
        mImages.remove(imageName);
    }

    public void obtainPhoto() {
        final CopyOnWriteArrayList<String> mList = mImages;
        // Falls back to the fragment's activity when built with the fragment constructor.
        BaseActivity activity = this.activity != null ? this.activity : (BaseActivity) fragment.getActivity();
        Context mContext = activity.getBaseContext();
        PermissionUtil.Builder.create(activity, "android.permission.WRITE_EXTERNAL_STORAGE").setContent(mContext.getResources().getString(R.string.permission_usesdcard)).excute();
        PermissionUtil.Builder.create(activity, "android.permission.CAMERA").setContent(mContext.getResources().getString(R.string.permission_camera)).excute();
        // If either permission is not yet granted, this call does nothing further; obtainPhoto
        // must be called again after the user grants it.
        if (PermissionUtil.isAllow(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")
                && PermissionUtil.isAllow(mContext, "android.permission.CAMERA")) {
            TakePhotoActivity.startDialog(activity, selectableImageSize - mList.size(), mList, mDialogListener);
        }
    }

    public List<String> getPath() {
        String jsonStr = SharedStorage.getInstance().getValue().getString("CAPTURE_FILE", null);
        // The entry is deleted right after reading, so a second call no longer finds the saved
        // list.
        List<String> arrayList = JSON.parseObject(jsonStr, ArrayList.class);
        SharedStorage.getInstance().getValue().edit().remove("CAPTURE_FILE").apply();
        return arrayList;
    }

    public void setPath(List<String> listPath) {
        // commit writes synchronously, so the list is stored before the callback runs.
        SharedStorage.getInstance().putString("CAPTURE_FILE", JSON.toJSONString(listPath))
                .commit();
        refresh.onRefreshPhoto(listPath);
    }

    public void setSelectableImageSize(int selectableImageSize) {
        this.selectableImageSize = selectableImageSize;
    }

    public void clearCompressDir() {
        // This builds a Luban instance on an empty File only to clear its cache, using the
        // application context.
        Luban.compress((activity != null ? activity : fragment.getActivity()).getApplicationContext(), new File("")).clearCache();
    }


    private class PhotoDialogListener implements TakePhotoActivity.OnTakePhotoDialogListener {
        /**
         * These start at 3 and null and are overwritten from the dialog's intent in init.
         */
        int mLimit = 3;
        List mList = null;

        @Override
        public void init(BaseDialog dialog) {
            dialog.setContentView(R.layout.dialog_obtainimage);
            View albumBtn = dialog.findViewById(R.id.from_album_btn);
            View captureBtn = dialog.findViewById(R.id.from_capture_btn);
            albumBtn.setOnClickListener(dialog);
            captureBtn.setOnClickListener(dialog);
            if (dialog.getIntent() != null) {
                // The limit defaults to 3 when "TAKEPHOTO_LIMIT" is absent; the current list comes
                // from "TAKEPHOTO_CONTAINLIST".
                mLimit = dialog.getIntent().getIntExtra("TAKEPHOTO_LIMIT", 3);
                mList = (List) dialog.getIntent().getSerializableExtra("TAKEPHOTO_CONTAINLIST");
            }
        }

        @Override
        public void onClick(View v, TakePhoto takePhoto) {
            int id = v.getId();
            // Both album and camera results are compressed to at most 1169 by 1653 with a size cap
            // of 2097152 (2 * 1024 * 1024).
            takePhoto.onEnableCompress(CompressConfig.ofLuban(new LubanOptions.Builder()
                    .setMaxWidth(1169)
                    .setMaxHeight(1653)
                    .setMaxSize(2097152).create()), true);
            if (id == R.id.from_album_btn) {
                takePhoto.onPickMultiple(mLimit);
            } else if (id == R.id.from_capture_btn) {
                // The name has one-second resolution, so two shots in the same second get the same
                // file name.
                String mPictureFile = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                THLog.d("mPictureFile：" + mPictureFile);
                File file = new File(Image.getPhotoPath() + mPictureFile);
                takePhoto.onPickFromCapture(Uri.fromFile(file));
            }
        }

        @Override
        public void result(BaseDialog dialog, int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void takeSuccess(TResult tResult) {
            List<String> listPath = mList;
            // Multiple picks take priority; the single image is used only when the list is empty.
            // Either way the compressed path is appended to the list from the intent.
            if (tResult.getImages().size() > 0) {
                for (TImage item : tResult.getImages()) {
                    listPath.add(item.getCompressPath());
                }
            } else if (tResult.getImage() != null) {
                listPath.add(tResult.getImage().getCompressPath());
            }
            setPath(listPath);
        }
    }
}
