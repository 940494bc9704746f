/*
 * Drives the health report screens by sending list, detail, add, modify and delete requests
 * through ExamReportModel, wrapping each in onBlock and onCancelBlock, and passing the outcome to
 * the bound view through refresh. Success arrives as a typed wrapper or the response itself;
 * failure arrives as an error string or a shown message. The caller sets userId or reportId before
 * the list, detail and delete calls, and setHealthReportResponse also copies the id and the
 * attachment paths of a loaded report. Attachment paths are held in mImages, which obtainPhoto
 * hands to a picker dialog. The dialog's PhotoDialogListener stores the picked, compressed paths
 * in the shared ExamReportModel, and getPath reads them back from there.
 */
package com.cyrovo.healthbase.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.HealthReportDetailBean;
import com.cyrovo.healthbase.bean.HealthReportListBean;
import com.cyrovo.healthbase.model.ExamReportModel;
import com.cyrovo.healthbase.model.HealthPlanModel;
import com.cyrovo.healthbase.response.H5HealthReportListResponse;
import com.cyrovo.healthbase.response.H5HealthReportResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.utils.Image;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import me.shaohui.advancedluban.Luban;

public class HealthReportViewModel extends HealthBaseViewModel implements Observer {

    /**
     * Intent extra key, plus the two values that say whether a report was modified or deleted.
     */
    public static final String INTENT_ACTION = "ACTION";
    public static final String INTENT_ACTION_MODIFY = "ACTION_MODIFY";
    public static final String INTENT_ACTION_DEL = "ACTION_DEL";

    /**
     * Attachment paths of the current report. It is a copy-on-write list, so any iteration works
     * on a snapshot and an add or remove during that iteration does not throw.
     */
    private CopyOnWriteArrayList<String> mImages = new CopyOnWriteArrayList<>();

    /**
     * One listener instance serves every obtainPhoto call, and its init overwrites mLimit and
     * mList each time a dialog opens.
     */
    private PhotoDialogListener mDialogListener = new PhotoDialogListener();
    private int selectableImageSize = 9;

    /**
     * Upper bound on attachments. obtainPhoto lets the picker choose up to IMAGE_LIMIT minus the
     * paths already held, so 18 - 5 = 13 when five are attached.
     */
    public static final int IMAGE_LIMIT = 18;

    /**
     * Marked transient, so Java serialization of this object skips the model reference.
     */
    transient ExamReportModel mModel;
    HealthPlanModel healthPlanModel;
    H5HealthReportResponse healthReportResponse;

    long userId;
    long reportId;

    /**
     * Both constructors look up ExamReportModel once, then call init to fetch HealthPlanModel.
     */
    public HealthReportViewModel(BaseActivity activity) {
        super(activity);
        mModel = (ExamReportModel) getModel(ExamReportModel.class);
        init();
    }

    public HealthReportViewModel(HealthBaseFragment fragment) {
        super(fragment);
        mModel = (ExamReportModel) getModel(ExamReportModel.class);
        init();
    }


    /**
     * Each rebind calls init again so healthPlanModel is looked up for the new host; mModel keeps
     * the instance from construction.
     */
    @Override
    public void rebind(BaseActivity activity) {
        super.rebind(activity);
        init();
    }

    @Override
    public void rebind(BaseFragment fragment) {
        super.rebind(fragment);
        init();
    }

    @Override
    public void rebind(TempDialog baseDialog) {
        super.rebind(baseDialog);
        init();
    }

    @Override
    public void init() {
        healthPlanModel = (HealthPlanModel) getModel(HealthPlanModel.class);

    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public H5HealthReportResponse getHealthReportResponse() {
        return healthReportResponse;
    }

    /**
     * The argument must be non-null. reportId follows the report's id, and mImages is replaced by
     * its attachments; a null attachment list leaves mImages as it was.
     */
    public void setHealthReportResponse(H5HealthReportResponse healthReportResponse) {
        this.healthReportResponse = healthReportResponse;
        this.reportId = healthReportResponse.getId();
        setImages(healthReportResponse.getAttachments());
    }

    /**
     * Loads one page of reports for userId. On success the request bean travels with the response,
     * so the view knows which page and size came back. On failure it shows the message and does
     * not refresh.
     */
    public void getHealthReportList(int page, int pageSize) {
        onBlock();
        HealthReportListBean bean = new HealthReportListBean(true, page, pageSize);
        bean.setUserId(userId);
        mModel.getHealthReportList(bean, new OnResponseListener<H5HealthReportListResponse>() {
            @Override
            public void onResponse(H5HealthReportListResponse response) {
                refresh(new HealthReportBeanResponse(bean, response));
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                showMessage(exception.getMessage());
            }
        });

    }

    /**
     * Fetches the report for reportId and caches it in healthReportResponse on success; on failure
     * the view is refreshed with the error text.
     */
    public void getHealthReportDetail() {
        onBlock();
        HealthReportDetailBean bean = new HealthReportDetailBean(reportId);
        // The read mark is sent before the detail request and regardless of its outcome.
        setReadReport(reportId);
        mModel.getHealthReportDetail(bean, new OnResponseListener<H5HealthReportResponse>() {
            @Override
            public void onResponse(H5HealthReportResponse response) {
                healthReportResponse = response;
                refresh(response);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                refresh(exception.getMessage());
            }
        });
    }

    public void deleteHealthReport() {
        onBlock();
        HealthReportDetailBean bean = new HealthReportDetailBean(reportId);
        mModel.deleteHealthReport(bean, new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                // A false data flag and a request failure both end in the same failure string, so
                // DeleteHealthReportResponse reaches the view only on confirmed success.
                if (response.isData())
                    refresh(new DeleteHealthReportResponse(response));
                else
                    refresh("删除失败");
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                refresh("删除失败");

            }
        });
    }

    public void addHealthReport(H5HealthReportResponse healthReport) {
        onBlock();

        mModel.addHealthReport(healthReport, new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                // Same pattern as delete: the wrapper is sent only when data is true, otherwise
                // the add-failed string.
                if (response.isData())
                    refresh(new AddHealthReportResponse(response));
                else refresh("添加失败");
                onCancelBlock();

            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                refresh("添加失败");
            }
        });
    }

    public void modifyHealthReport(H5HealthReportResponse healthReport) {
        onBlock();

        mModel.modifyHealthReport(healthReport, new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                // Same pattern again, with its own wrapper type and the modify-failed string.
                if (response.isData())
                    refresh(new ModifyHealthReportResponse(response));
                else refresh("修改失败");
                onCancelBlock();

            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                refresh("修改失败");
            }
        });
    }

    /**
     * Refresh payload that carries the attachment count after setImages replaces the list.
     */
    public class ImageCount {
        public int count;

        public ImageCount(int count) {
            this.count = count;
        }
    }

    /**
     * Passes null as the listener, so nothing here reacts to the result of the unread-state
     * update.
     */
    public void setReadReport(long reportId) {
        healthPlanModel.updateHealthReportUnreadState(reportId, null);
    }

    /**
     * Observer callback: any notification leads to refresh(null), whatever its argument. onDestroy
     * removes this object from mModel's observable.
     */
    @Override
    public void update(Observable observable, final Object o) {
        refresh(null);
    }

    @Override
    public void refresh(Object o) {
        super.refresh(o);
    }

    /**
     * Returns the path list that PhotoDialogListener.takeSuccess last stored in ExamReportModel.
     */
    public List<String> getPath() {
        return mModel.getPath();
    }

    public void addImage(String path) {
        mImages.add(path);
    }

    public CopyOnWriteArrayList<String> getImageList() {
        return mImages;
    }


    public void clearImages() {
        mImages.clear();
    }

    /**
     * A null list is ignored. Otherwise the contents are replaced and the view gets an ImageCount;
     * addImage and removeImage do not refresh.
     */
    public void setImages(List<String> images) {
        if (images != null) {
            clearImages();
            mImages.addAll(images);
            refresh(new ImageCount(mImages.size()));
        }
    }

    /**
     * 移除指定位置的图片
     *
     * @param index 图片在列表中的位置
     */
    public void removeImage(int index) {
        // Removes by position, so an index outside 0..size-1 throws IndexOutOfBoundsException.
        mImages.remove(index);
    }

    /**
     * Removes the first entry equal to path; nothing happens if no entry matches.
     */
    public void removeImage(String path) {
        mImages.remove(path);
    }

    /**
     * The add, modify and delete wrappers each carry the same JavaBoolResponse, and their separate
     * types let the view's refresh handler tell the three results apart.
     */
    public class AddHealthReportResponse implements Serializable {
        public JavaBoolResponse response;

        public AddHealthReportResponse(JavaBoolResponse response) {
            this.response = response;
        }
    }

    public class ModifyHealthReportResponse implements Serializable {
        public JavaBoolResponse response;

        public ModifyHealthReportResponse(JavaBoolResponse response) {
            this.response = response;
        }
    }

    public class DeleteHealthReportResponse implements Serializable {
        public JavaBoolResponse response;

        public DeleteHealthReportResponse(JavaBoolResponse response) {
            this.response = response;
        }
    }

    /**
     * List result that pairs the page and size of the request with the server response.
     */
    public class HealthReportBeanResponse implements Serializable {
        public HealthReportListBean bean;
        public H5HealthReportListResponse response;

        public HealthReportBeanResponse(HealthReportListBean bean, H5HealthReportListResponse response) {
            this.bean = bean;
            this.response = response;
        }
    }


    /**
     * Reads the list from the activity's own view model, which the cast requires to be a
     * HealthReportViewModel.
     */
    public void obtainPhoto(BaseActivity activity) {
        CopyOnWriteArrayList<String> list = ((HealthReportViewModel) activity.getModel()).getImageList();
        Context context = activity.getBaseContext();
        PermissionUtil.Builder.create(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                .setContent(context.getResources().getString(R.string.permission_usesdcard))
                .excute();
        PermissionUtil.Builder.create(activity, "android.permission.CAMERA")
                .setContent(context.getResources().getString(R.string.permission_camera))
                .excute();
        // The check runs right after both permission requests, so the dialog opens only if storage
        // and camera are already granted by then. Its limit is IMAGE_LIMIT minus the current list
        // size.
        if (PermissionUtil.isAllow(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                && PermissionUtil.isAllow(context, "android.permission.CAMERA"))
            TakePhotoActivity.startDialog(activity, IMAGE_LIMIT - list.size(), list, mDialogListener);
    }

    /**
     * Clears Luban's compression cache through a compress call built on the application context.
     */
    public void clearCompressDir(Activity activity) {
        Luban.compress(activity.getApplicationContext(), new File("")).clearCache();
    }

    /**
     * Returns the folder cacheName inside the app cache dir, creating it when needed. It returns
     * null when there is no cache dir or the path is not a directory.
     */
    private static File getPhotoCacheDir(Context context, String cacheName) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            File result = new File(cacheDir, cacheName);
            // mkdirs returns false when the folder already exists, so the exists and isDirectory
            // test is what keeps an existing directory valid.
            if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
                // File wasn't able to create a directory, or the result exists but not a directory
                return null;
            }
            return result;
        }
        return null;
    }

    /**
     * Stops observing mModel so this view model is not refreshed after its host is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null)
            mModel.mObserver.deleteObserver(this);
    }

    public void setSelectableImageSize(int selectableImageSize) {
        this.selectableImageSize = selectableImageSize;
    }

    /**
     * Callback for the photo picker dialog. init reads the limit and the target list from the
     * dialog intent; onClick sets compression and launches the album or the camera; takeSuccess
     * collects the compressed paths.
     */
    private static class PhotoDialogListener implements TakePhotoActivity.OnTakePhotoDialogListener {
        List mList = null;
        int mLimit = IMAGE_LIMIT;

        @Override
        public void init(BaseDialog activity) {
            activity.setContentView(R.layout.dialog_obtainimage);

            View album = activity.findViewById(R.id.from_album_btn);
            View capture = activity.findViewById(R.id.from_capture_btn);

            album.setOnClickListener(activity);
            capture.setOnClickListener(activity);
            if (activity.getIntent() != null) {
                // Falls back to IMAGE_LIMIT when the intent has no limit extra.
                mLimit = activity.getIntent().getIntExtra("TAKEPHOTO_LIMIT", IMAGE_LIMIT);
                mList = (List) activity.getIntent().getSerializableExtra("TAKEPHOTO_CONTAINLIST");
            }
        }

        @Override
        public void result(BaseDialog activity, int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onClick(View view, TakePhoto takePhoto) {
            int i = view.getId();
            // The same Luban width, height and size limits apply to album and camera pictures.
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxWidth(1169)
                    .setMaxHeight(1653)
                    .setMaxSize(2097152)
                    .create();
            CompressConfig config = CompressConfig.ofLuban(option);
            takePhoto.onEnableCompress(config, true);
            // Album lets the user pick several images, at most mLimit.
            if (i == R.id.from_album_btn) {
                takePhoto.onPickMultiple(mLimit);
            } else if (i == R.id.from_capture_btn) {
                // The capture file is named from the current time as yyyyMMdd_HHmmss plus .jpg and
                // placed under Image.getPhotoPath().
                String mPictureFile = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                THLog.d("mPictureFile：" + mPictureFile);
                File file = new File(Image.getPhotoPath() + mPictureFile);
                Uri imageUri = Uri.fromFile(file);
                takePhoto.onPickFromCapture(imageUri);
            }
        }

        @Override
        public void takeSuccess(TResult result) {
            // Appends to the list that came with the dialog intent, then stores the whole list in
            // the ExamReportModel held by ModelManager, where getPath reads it.
            List<String> mList = this.mList;
            // A multi-pick fills getImages; when that is empty the single getImage result is used.
            // Either way the compressed path is stored, not the original.
            if (result.getImages().size() > 0) {
                for (TImage image : result.getImages()) {
                    mList.add(image.getCompressPath());
                }
            } else if (result.getImage() != null) {
                mList.add(result.getImage().getCompressPath());
            }
            ((ExamReportModel) ModelManager.getInstance().get(ExamReportModel.class)).setPath(mList);
        }
    }


}
