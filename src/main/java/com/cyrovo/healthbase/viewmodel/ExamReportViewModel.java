/*
 * View model for an exam report screen. It loads a report list or a single report through
 * ExamReportModel requests and hands results to the view through refresh. It submits add, modify
 * and delete requests; on success it sets the activity result and finishes the activity. It also
 * keeps the working list of attachment image paths and opens a photo dialog (album or camera). The
 * dialog's static listener appends compressed paths and stores them on the ExamReportModel held by
 * ModelManager, where getPath reads them back. Each load that calls onBlock ends in onCancelBlock
 * on both its success and failure callbacks.
 */
package com.cyrovo.healthbase.viewmodel;

import android.Manifest;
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
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.ExamReportActivity;
import com.cyrovo.healthbase.api.HealthReportAPI;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.HealthReportListBean;
import com.cyrovo.healthbase.model.ExamReportModel;
import com.cyrovo.healthbase.model.HealthPlanModel;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.H5HealthReportListResponse;
import com.cyrovo.healthbase.response.HealthReportResponse;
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

public class ExamReportViewModel extends HealthBaseViewModel implements Observer {

    /**
     * Result extra key and its two values, returned to the caller so it can tell an edit from a
     * delete when both finish with RESULT_OK.
     */
    public static final String INTENT_ACTION = "ACTION";
    public static final String INTENT_ACTION_MODIFY = "ACTION_MODIFY";
    public static final String INTENT_ACTION_DEL = "ACTION_DEL";
    /**
     * Cap on the total number of attachments; obtainPhoto passes the remaining room, for example
     * 18 - 5 = 13 when five images are already listed.
     */
    public static final int IMAGE_LIMIT = 18;
    /**
     * Copy-on-write, so the list handed out by getImageList can be iterated while paths are added
     * or removed without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<String> mImages = new CopyOnWriteArrayList<>();
    /**
     * Filled by loadExamReportList, while the next field is filled by the single-report loads.
     */
    public HealthReportResponse mHealthReportResponse;
    public HealthReportResponse mHealthReportResponseById;
    private HealthReportResponse.Data mReportData;

    private PhotoDialogListener mDialogListener = new PhotoDialogListener();


    private int selectableImageSize = 9;

    public ExamReportViewModel(HealthBaseFragment fragment) {
        super(fragment);
        init();
    }

    public ExamReportViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    /**
     * Each rebind re-runs init, so healthPlanModel is looked up again, while mModel keeps the
     * instance assigned when the object was built.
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

    /**
     * gotoExamReport calls healthPlanModel, so init must have run before navigation.
     */
    @Override
    public void init() {
        healthPlanModel = (HealthPlanModel) getModel(HealthPlanModel.class);
    }

    /**
     * Field initializers run after the super constructor and before the constructor's init() call,
     * so mModel is set by the time any method can use it; transient keeps it out of Java
     * serialization.
     */
    transient ExamReportModel mModel = (ExamReportModel) getModel(ExamReportModel.class);

    public HealthReportResponse.Data getReportData() {
        return mReportData;
    }

    /**
     * reportData must be non-null; when its Attachments is null, setImages leaves the current
     * image list unchanged.
     */
    public void setReportData(HealthReportResponse.Data reportData) {
        this.mReportData = reportData;
        //更新下照片
        setImages(this.mReportData.Attachments);
    }

    /**
     * Holds the id of the last single-report load, starting as "0".
     */
    String ExamReportId = "0";

    /**
     * 加载当前体检报告
     */
    public void loadExamReportById(String id) {
        // Nothing is sent when getID() is -1. On success refresh(null) tells the view to re-read
        // mHealthReportResponseById, since the response itself is not passed.
        if (getID() != -1) {
            onBlock();
            ExamReportId = id;
            // 后台任务
            mModel.request(new RequestConfig("api/HealthReport/GetByID/",
                    id), new OnResponseListener() {

                @Override
                public void onResponse(Object response) {
                    mHealthReportResponseById = (HealthReportResponse) response;
                    refresh(null);
                    onCancelBlock();
                }

                @Override
                public void onFailure(Exception e) {
                    onCancelBlock();
                    showRestoreView();
                }
            });
        }
    }

    /**
     * 加载当前体检报告列表
     */
    public void loadExamReportList() {
        loadExamReportList(false);
    }

    /**
     * 加载当前体检报告列表
     *
     * @param notShowBlock
     */
    public void loadExamReportList(boolean notShowBlock) {
        if (getID() != -1) {
            // With notShowBlock true the busy indicator is never shown, yet both callbacks still
            // call onCancelBlock.
            if (!notShowBlock) {
                onBlock();
            }
            // 后台任务
            mModel.request(new RequestConfig("api/HealthReport/GetList",
                    getID()), new OnResponseListener() {

                @Override
                public void onResponse(Object response) {
                    mHealthReportResponse = (HealthReportResponse) response;
                    refresh(mHealthReportResponse);
                    onCancelBlock();
                }

                @Override
                public void onFailure(Exception e) {
                    // The error text reaches the view only when an exception is given;
                    // String.valueOf turns a null message into "null".
                    if (e != null) {
                        refresh(String.valueOf(e.getMessage()));
                    }
                    onCancelBlock();
                    showRestoreView();
                }
            });
        }
    }

    /**
     * 删除体检报告
     *
     * @param id
     */
    public void deleteExamReport(int id) {
        // 后台任务
        mModel.request(new RequestConfig("api/HealthReport/Delete/",
                id), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                // Only isData() true counts as deleted: the activity returns ACTION_DEL and
                // finishes; otherwise the screen stays and the view gets the failure text.
                BoolResponse resp = (BoolResponse) response;
                if (resp.isData()) {
                    ToastUtil.showToast("删除成功");
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        Intent intent = new Intent();
                        intent.putExtra(INTENT_ACTION, INTENT_ACTION_DEL);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else {
                    refresh("删除失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                refresh("删除失败");
            }
        });
    }

    /**
     * 添加体检报告
     *
     * @param healthdata
     * @param workflowId
     */
    public void addExamReport(final HealthReportAPI.HealthReporAPItData healthdata, int workflowId) {

        // Success means getData() is non-null. The first returned item opens the detail screen
        // before this activity sets RESULT_OK (no extras), clears the compression cache and
        // finishes.
        mModel.request(new RequestConfig(healthdata, workflowId), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                HealthReportResponse resp = (HealthReportResponse) response;
                if (resp.getData() != null) {

                    showMessage("提交成功");
                    HealthBaseActivity activity = (HealthBaseActivity) getActivity();
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    Intent intent = activity.obtainIntent(ExamReportActivity.class);
                    intent.putExtra("data", resp.getData().get(0));
                    activity.startActivity(intent);
                    activity.setResult(Activity.RESULT_OK);
                    clearCompressDir(activity);
                    activity.finish();
                } else {
                    refresh("提交未成功");
                }
            }

            @Override
            public void onFailure(Exception e) {
                refresh("提交未成功");
            }
        });
    }


    /**
     * 修改体检报告
     *
     * @param data                     实体
     * @param isUpdateContainAttachtmt 是否需要上传附件
     */
    public void modifyExamReport(final HealthReportAPI.HealthReporAPItData data, boolean isUpdateContainAttachtmt) {

        // The boolean tells the request whether attachments are uploaded with the edit; on success
        // the caller receives ACTION_MODIFY.
        mModel.request(new RequestConfig(data, isUpdateContainAttachtmt), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                BoolResponse resp = (BoolResponse) response;
                if (resp.isData()) {

                    showMessage("提交成功");
                    Activity activity = getActivity();
                    if (activity == null || activity.isDestroyed())
                        return;

                    Intent intent = new Intent();
                    intent.putExtra(INTENT_ACTION, INTENT_ACTION_MODIFY);
                    activity.setResult(Activity.RESULT_OK, intent);
                    clearCompressDir(activity);
                    activity.finish();
                } else {
                    refresh("提交未成功");
                }
            }

            @Override
            public void onFailure(Exception e) {
                refresh("提交未成功");
            }
        });
    }

    /**
     * Any notification from an observed Observable just asks the view to re-read its state.
     */
    @Override
    public void update(Observable o, Object arg) {
        refresh(null);
    }

    @Override
    public void refresh(Object o) {
        super.refresh(o);
    }

    /**
     * takeSuccess writes its path list into the ExamReportModel obtained from ModelManager; this
     * returns the path list of mModel.
     */
    public List<String> getPath() {
        return mModel.getPath();
    }

    HealthPlanModel healthPlanModel;


    /**
     * Pairs a report list bean with its H5 list response; as an inner class each instance also
     * refers to its enclosing view model.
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
     * 根据id跳转到健康报告详情
     *
     * @param id 健康报告ID
     *           1.获取一个体检报告详情
     *           2.跳转到详情
     */
    public void goToExamReport(int id) {
        mModel.request(new RequestConfig("api/HealthReport/GetByID/", id), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                mHealthReportResponseById = (HealthReportResponse) response;
                // This assumes Data holds at least one report. A failed request opens nothing and
                // shows the restore view.
                gotoExamReport(mHealthReportResponseById.Data.get(0));
            }


            @Override
            public void onFailure(Exception e) {
                showRestoreView();
            }
        });
    }

    /**
     * 跳转到健康报告详情
     *
     * @param item 健康报告数据
     */
    public void gotoExamReport(HealthReportResponse.Data item) {

        //清除未读模块标志
        item.setHealthReportAddFlag(false);
        //更新未读标志
        healthPlanModel.updateHealthReportUnreadState(item.ID, null);

        // The read flag and unread-state update above run even when no live activity is left to
        // navigate from.
        HealthBaseActivity activity = (HealthBaseActivity) getActivity();
        if (activity == null || activity.isDestroyed())
            return;

        Intent intent = activity.obtainIntent(ExamReportActivity.class);
        intent.putExtra("data", item);
        // NEW_TASK lets the start succeed from a context outside an existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 拍照完成后,添加
     *
     * @param path
     */
    public void addImage(String path) {
        // No duplicate or IMAGE_LIMIT check here; callers must bound the count.
        mImages.add(path);
    }


    public CopyOnWriteArrayList<String> getImageList() {
        return mImages;
    }

    public void clearImages() {
        mImages.clear();
    }

    /**
     * 初始化照片数据
     *
     * @param images
     */
    public void setImages(List<String> images) {
        // A null list keeps the current paths; a non-null list replaces them entirely.
        if (images != null) {
            clearImages();
            this.mImages.addAll(images);
        }
    }

    /**
     * Removes by position and throws IndexOutOfBoundsException for an index outside 0..size-1; the
     * String overload below removes the first equal path and does nothing when absent.
     */
    public void removeImage(int index) {
        mImages.remove(index);
    }


    public void removeImage(String path) {
        mImages.remove(path);
    }

    /**
     * The image list comes from the activity's own view model, which must be an
     * ExamReportViewModel or the cast throws. The permission requests are fired first; the dialog
     * opens in this call only when both permissions are already granted.
     */
    public void obtainPhoto(BaseActivity activity) {
        ExamReportViewModel model = (ExamReportViewModel) activity.getModel();

        CopyOnWriteArrayList<String> imageList = model.getImageList();


        Context context = activity.getBaseContext();
        PermissionUtil.Builder.create(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE).setContent(context.getResources().getString(R.string.permission_usesdcard)).excute();
        PermissionUtil.Builder.create(activity, Manifest.permission.CAMERA).setContent(context.getResources().getString(R.string.permission_camera)).excute();

        if (PermissionUtil.isAllow(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtil.isAllow(context, Manifest.permission.CAMERA)) {
            TakePhotoActivity.startDialog(activity, IMAGE_LIMIT - imageList.size(), imageList, mDialogListener);
        }
    }


    /**
     * Static, so it holds no reference to the view model; its limit and list come from the
     * dialog's intent in init.
     */
    private static class PhotoDialogListener implements TakePhotoActivity.OnTakePhotoDialogListener {
        int mLimit = IMAGE_LIMIT;
        List mList = null;

        @Override
        public void init(BaseDialog activity) {
            activity.setContentView(R.layout.dialog_obtainimage);
            View albumBtn = activity.findViewById(R.id.from_album_btn);
            View cameraBtn = activity.findViewById(R.id.from_capture_btn);
            albumBtn.setOnClickListener(activity);
            cameraBtn.setOnClickListener(activity);
            if (activity.getIntent() != null) {
                // Without these extras the limit stays IMAGE_LIMIT and the list stays null.
                mLimit = activity.getIntent().getIntExtra("TAKEPHOTO_LIMIT", IMAGE_LIMIT);
                mList = (List) activity.getIntent().getSerializableExtra("TAKEPHOTO_CONTAINLIST");
            }
        }

        @Override
        public void onClick(View view, TakePhoto takePhoto) {
            int id = view.getId();
            // Compression is set again on every click: at most 1169 x 1653 pixels and 1024 * 1024
            // * 2 = 2,097,152 bytes.
            takePhoto.onEnableCompress(CompressConfig.ofLuban(new LubanOptions.Builder().setMaxWidth(1169).setMaxHeight(1653).setMaxSize(1024 * 1024 * 2).create()), true);//启用压缩

            if (id == R.id.from_album_btn) {

                // The album picker lets the user choose up to mLimit images, the room left that
                // obtainPhoto passed in.
                takePhoto.onPickMultiple(mLimit);

            } else if (id == R.id.from_capture_btn) {
                // The file name uses the local time to the second with a 24-hour "HH". Two
                // captures in the same second get the same name.
                String mPictureFile = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                THLog.d("mPictureFile：" + mPictureFile);
                // getPhotoPath() is joined to the name with no separator added, so it must already
                // end with one.
                File file = new File(Image.getPhotoPath() + mPictureFile);
                Uri imageUri = Uri.fromFile(file);
                takePhoto.onPickFromCapture(imageUri);
            }
        }

        @Override
        public void takeSuccess(TResult result) {
            // Appends to the list received from the dialog intent, so the stored paths are the
            // existing ones followed by the new ones. A multi-image result is used when non-empty;
            // otherwise the single image, and with neither the list is stored unchanged.
            List<String> mImageList = mList;
            if (result.getImages().size() > 0) {
                for (TImage image : result.getImages()) {
                    mImageList.add(image.getCompressPath());
                }
            } else if (result.getImage() != null) {
                mImageList.add(result.getImage().getCompressPath());
            }
            ((ExamReportModel) ModelManager.getInstance().get(ExamReportModel.class)).setPath(mImageList);
        }


        @Override
        public void result(BaseDialog activity, int requestCode, int resultCode, Intent data) {

        }
    }

    /**
     * 清除压缩目录
     *
     * @param activity
     */
    public void clearCompressDir(Activity activity) {
        Luban.compress(activity.getApplicationContext(), new File("")).clearCache();
    }

    /**
     * Returns a subdirectory of the app cache, creating it when needed. mkdirs() returns false for
     * an existing directory, so the second test accepts that case; it returns null when there is
     * no cache dir or the path is not a directory.
     */
    private static File getPhotoCacheDir(Context context, String dir) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            File result = new File(cacheDir, dir);
            if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
                // File wasn't able to create a directory, or the result exists but not a directory
                return null;
            }
            return result;
        }
        return null;
    }

    public void setSelectableImageSize(int size) {
        selectableImageSize = size;
    }

    /**
     * Removes this view model from the model's observable so update() stops firing after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null)
            mModel.mObserver.deleteObserver(this);
    }
}
