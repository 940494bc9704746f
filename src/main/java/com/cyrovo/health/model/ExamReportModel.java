/*
 * Keeps a user's exam reports in step between the server, reached through HealthReportAPI, and a
 * local store of HealthReport rows with their HealthReportData detail rows. Network callbacks
 * parse each reply with fastjson, write or remove local rows through saveExamReportLocal,
 * deleteLocal or updateExamReportLocal, and then call notifyObservers on the shared mObservable so
 * that registered Observers can re-read through loadExamReportLocal. The model also holds an
 * in-memory list of image file paths for a report being edited. A photo dialog fills that list
 * from an album picker or the camera, re-saving each picture as a new file. User-scoped queries
 * use getID(), and the report-loading requests do nothing when it returns "-1".
 */
package com.cyrovo.health.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.HealthReportAPI;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseDialog;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.bean.Response;
import com.cyrovo.health.db.DBDaoManager;
import com.cyrovo.health.db.HealthData;
import com.cyrovo.health.db.HealthReport;
import com.cyrovo.health.db.HealthReportDao;
import com.cyrovo.health.db.HealthReportData;
import com.cyrovo.health.db.HealthReportDataDao;
import com.cyrovo.health.dialog.SimpleDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.DBUtils;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.ModelManager;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.utils.THObservable;
import com.cyrovo.health.widget.imagepicker.imageloader.ImagePickerActivity;
import com.cyrovo.health.widget.imagepicker.imageloader.ImagePickerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * 检查报告
 */
public class ExamReportModel extends BaseModel {
    /**
     * Shared change signal: load, delete, modify and refresh call notifyObservers on it after
     * local rows change, and register/unregister manage who hears it.
     */
    THObservable mObservable = new THObservable();
    /**
     * File paths of pictures attached to the report being edited; only the add/set/remove methods
     * below and the photo dialog's result handler change it.
     */
    ArrayList<String> mImages = new ArrayList<>();
    /**
     * Read when the album button is clicked, so a later setSelectableImageSize call applies to the
     * next picker launch.
     */
    private int selectableImageSize = 9; // 最多选择几张图

    public ExamReportModel(BaseActivity acitivty) {
        super(acitivty);
    }

    public ExamReportModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {

    }

    /**
     * load exam report with the given id from the server and store it locally
     *
     * @param id
     */
    public void loadExamReportById(final String id) {
        // The check is on the model's own getID(), not on the id argument; a "-1" user skips the
        // request entirely.
        if (!getID().equals("-1")) {
            // The request is started from an AsyncTask background thread instead of the calling
            // thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    HealthReportAPI.requestHealthReportByID(id, new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            HealthReportResponse resp = null;
                            try {
                                resp = JSON.parseObject(response, HealthReportResponse.class);
                            } catch (Exception e1) {
                                THLog.d(e1);
                            }
                            if (resp != null) {
                                // Only a successful, non-empty reply changes local data, and only
                                // its first element is stored.
                                if (resp.isSuccess() && resp.getData() != null && !resp.getData().isEmpty()) {
                                    // The old report and its detail rows are removed before
                                    // saving, so the stored copy holds only what this response
                                    // carries.
                                    deleteLocal(id);
                                    saveExamReportLocal(id, resp.getData().get(0));
                                    mObservable.notifyObservers();
                                }
                            }
                        }
                    }, new IHttpListener() {
                        // Failure callback only logs: the raw response when there is one,
                        // otherwise the exception.
                        @Override
                        public void reponse(String response, IOException e) {
                            if (response != null) {
                                THLog.d(response);
                            } else if (e != null) {
                                THLog.d(e);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Same sync as the two-listener version with no caller callbacks.
     */
    public void loadExamReportList() {
        loadExamReportList(null, null);
    }

    /**
     * load exam report data list from the server and sync it with the local data
     */
    public void loadExamReportList(final IHttpListener listener, final IHttpListener errorListener) {
        if (!getID().equals("-1")) {
            // The boolean argument is passed to HealthReportAPI unchanged.
            HealthReportAPI.requestHealthReport(getID(), true, new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    HealthReportResponse resp = null;
                    try {
                        resp = JSON.parseObject(response, HealthReportResponse.class);
                    } catch (Exception e1) {
                        THLog.d(e1);
                    }
                    if (resp != null) {
                        if (resp.isSuccess()) {
                            // Sync step: the server list is treated as the full set for this user.
                            // For example, with local reports 1, 2, 3 and server reports 2, 4,
                            // report 2 is matched, 2 and 4 are written, and 1 and 3 are deleted.
                            List<HealthReportResponse.Data> datas = loadExamReportLocal();
                            List<HealthReportResponse.Data> datasTempSaved = new ArrayList<>();

                            // Every server report is saved whether or not a local match exists;
                            // the inner loop only records which local entries are still present on
                            // the server.
                            for (HealthReportResponse.Data data : resp.Data) {
                                for (HealthReportResponse.Data dataSaved : datas) {
                                    if (dataSaved.ID == data.ID) {
                                        datasTempSaved.add(dataSaved);
                                        break;
                                    }
                                }
                                saveExamReportLocal(String.valueOf(data.ID), data);
                            }

                            for (HealthReportResponse.Data dataSaved : datas) {
                                // datasTempSaved holds the very instances taken from datas, so
                                // this lookup finds each matched entry.
                                if (!datasTempSaved.contains(dataSaved)) {
                                    deleteLocal(String.valueOf(dataSaved.ID));
                                }
                            }

                            // The caller's listener runs after the local store is updated but
                            // before observers are notified.
                            if (listener != null) {
                                listener.reponse(response, e);
                            }
                            mObservable.notifyObservers();
                        } else {
                            // A parsed but unsuccessful reply still reaches the listener; a reply
                            // that fails to parse reaches neither listener.
                            if (listener != null) {
                                listener.reponse(response, e);
                            }
                        }
                    }
                }
            }, new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    if (response != null) {
                        THLog.d(response);
                    } else if (e != null) {
                        THLog.d(e);
                    }
                    // Transport failures are logged and then forwarded unchanged to the caller's
                    // errorListener.
                    if (errorListener != null) {
                        errorListener.reponse(response, e);
                    }
                }
            });
        }
    }

    /**
     * Same sync as the two-listener overload, except that the listener gets a null exception, is
     * called only on success, and failures are only logged.
     */
    public void loadExamReportList(final IHttpListener listener) {
        if (!getID().equals("-1")) {
            HealthReportAPI.requestHealthReport(getID(), true, new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    HealthReportResponse resp = null;
                    try {
                        resp = JSON.parseObject(response, HealthReportResponse.class);
                    } catch (Exception e1) {
                        THLog.d(e1);
                    }
                    if (resp != null) {
                        if (resp.isSuccess()) {
                            List<HealthReportResponse.Data> datas = loadExamReportLocal();
                            List<HealthReportResponse.Data> datasTempSaved = new ArrayList<>();

                            for (HealthReportResponse.Data data : resp.Data) {
                                for (HealthReportResponse.Data dataSaved : datas) {
                                    if (dataSaved.ID == data.ID) {
                                        datasTempSaved.add(dataSaved);
                                        break;
                                    }
                                }
                                saveExamReportLocal(String.valueOf(data.ID), data);
                            }

                            for (HealthReportResponse.Data dataSaved : datas) {
                                if (!datasTempSaved.contains(dataSaved)) {
                                    deleteLocal(String.valueOf(dataSaved.ID));
                                }
                            }

                            if (listener != null) {
                                listener.reponse(response, null);
                            }
                            mObservable.notifyObservers();
                        }
                    }
                }
            }, new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    if (response != null) {
                        THLog.d(response);
                    } else if (e != null) {
                        THLog.d(e);
                    }
                }
            });
        }
    }

    public void clear(String userid) {
        HealthReportDao dao = DBDaoManager.getInstance().getSession().getHealthReportDao();
        // Deletes only report rows for the given user; detail rows keyed by HeathReportID are left
        // in place.
        dao.queryBuilder().where(HealthReportDao.Properties.UserID.eq(userid)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void saveExamReportLocal(String id, HealthReportResponse.Data data) {
        HealthReportDao dao = DBDaoManager.getInstance().getSession().getHealthReportDao();
        HealthReportDataDao healthDataDao = DBDaoManager.getInstance().getSession().getHealthReportDataDao();
        // DBUtils turns one server report into report rows mapped to their detail entities.
        Map<HealthReport, List<HealthReportData>> values = DBUtils.entityConvert(data);

        for (Map.Entry<HealthReport, List<HealthReportData>> entry : values.entrySet()) {
            // insertOrReplace means saving the same report twice overwrites it instead of failing
            // on a duplicate key.
            dao.insertOrReplace(entry.getKey());
            // Detail rows are replaced only when a list is present; a null list leaves existing
            // detail rows untouched.
            if (entry.getValue() != null) {
                // All detail rows under this id are removed first, so detail rows absent from the
                // new data do not survive.
                healthDataDao.queryBuilder()
                        .where(HealthReportDataDao.Properties.HeathReportID.eq(id))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                for (Object entity : entry.getValue()) {
                    HealthReportData healthReportData;
                    // Entries may be either HealthData, which is converted, or already
                    // HealthReportData; anything else would fail the cast.
                    if (entity instanceof HealthData) {
                        healthReportData = DBUtils.entityConvert((HealthData) entity);
                    } else {
                        healthReportData = (HealthReportData) entity;
                    }
                    // id must be a decimal integer string, because Integer.parseInt throws
                    // NumberFormatException otherwise; every detail row is tied to this id rather
                    // than to an id taken from the entity.
                    healthReportData.setHeathReportID(Integer.parseInt(id));
                    healthDataDao.insertOrReplace(healthReportData);
                }
            }
        }
    }

    /**
     * Local rows are removed only after the server reports success; transport errors go directly
     * to errorListener.
     */
    public void deleteExamReport(final int id, final IHttpListener listener, final IHttpListener errorListener) {
        HealthReportAPI.deleteHealthReport(id, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                Response resp = null;
                try {
                    resp = JSON.parseObject(response, Response.class);
                } catch (Exception e1) {
                    THLog.d(e1);
                }

                // An unparseable or unsuccessful reply leaves local data untouched and calls no
                // listener.
                if (resp != null && resp.isSuccess()) {
                    deleteLocal(String.valueOf(id));
                    mObservable.notifyObservers();

                    if (listener != null) {
                        listener.reponse(response, e);
                    }
                }
            }
        }, errorListener);
    }

    /**
     * Lets callers force observers to re-read without any data change.
     */
    public void refresh() {
        mObservable.notifyObservers();
    }

    /**
     * Detail rows are removed first and then the report row, both matched on the same id string.
     */
    public void deleteLocal(String id) {
        HealthReportDao dao = DBDaoManager.getInstance().getSession().getHealthReportDao();
        HealthReportDataDao healthDataDao = DBDaoManager.getInstance().getSession().getHealthReportDataDao();
        healthDataDao.queryBuilder()
                .where(HealthReportDataDao.Properties.HeathReportID.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        dao.queryBuilder()
                .where(HealthReportDao.Properties.ID.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * A workflowId of 0 selects the plain add endpoint; any other value posts under that workflow.
     * Neither path writes locally or notifies observers, so a caller wanting the list updated must
     * reload it.
     */
    public void addExamReport(final HealthReportAPI.HealthReporAPItData healthdata, final IHttpListener listener, final IHttpListener errorListener, int workflowId) {
        if (workflowId == 0) {
            HealthReportAPI.addHealthReport(healthdata, listener, errorListener);
        } else {
            HealthReportAPI.addHealthReportByworkflowId(workflowId, healthdata, listener, errorListener);
        }
    }

    public void modifyExamReport(final HealthReportAPI.HealthReporAPItData data,
                                 boolean isUpdateAttachement,
                                 final IHttpListener listener,
                                 final IHttpListener errorListener) {

        // isUpdateAttachement is passed through to the API unchanged.
        HealthReportAPI.updateHealthReport(data, isUpdateAttachement, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                Response resp = null;
                try {
                    resp = JSON.parseObject(response, Response.class);
                } catch (Exception e1) {
                    THLog.d(e1);
                }

                // Only a successful reply updates the local row; other replies are ignored
                // silently.
                if (resp != null && resp.isSuccess()) {
                    updateExamReportLocal(data);
                    // Observers are notified once the local copy has been updated.
                    mObservable.notifyObservers();
                    if (listener != null) listener.reponse(response, e);
                }
            }
        }, errorListener);
    }

    /**
     * Copies the edited fields onto the first stored report with this reportID; if none is stored,
     * nothing is written and no row is created. Detail rows are not changed.
     */
    public void updateExamReportLocal(HealthReportAPI.HealthReporAPItData healthReporAPItData) {
        HealthReportDao dao = DBDaoManager.getInstance().getSession().getHealthReportDao();
        List<HealthReport> reportDatas = dao.queryBuilder().where(HealthReportDao.Properties.ID.eq(healthReporAPItData.reportID)).list();
        if (reportDatas.size() > 0) {
            HealthReport report = reportDatas.get(0);
            report.setTitle(healthReporAPItData.title);
            report.setCheckTick(healthReporAPItData.checkTick);
            // Attachments are kept as a fastjson string in the report row.
            report.setAttachments(JSON.toJSONString(healthReporAPItData.attachments));
            report.setID(String.valueOf(healthReporAPItData.reportID));
            report.setUserID(healthReporAPItData.userId);
            dao.update(report);
        }
    }

    public List<HealthReportResponse.Data> loadExamReportLocal() {
        List<HealthReportResponse.Data> returnList = new ArrayList<>();
        // Current user's reports, newest CheckTick first.
        List<HealthReport> healthReportList = DBDaoManager.getInstance().getSession().getHealthReportDao().queryBuilder().where(HealthReportDao.Properties.UserID.eq(getID())).orderDesc(HealthReportDao.Properties.CheckTick).list();
        for (HealthReport item : healthReportList) {
            // Each report's detail rows, newest CreateTick first, are merged back into one Data
            // object by DBUtils.
            List<HealthReportData> items = DBDaoManager.getInstance().getSession().getHealthReportDataDao().queryBuilder().where(HealthReportDataDao.Properties.HeathReportID.eq(item.getID())).orderDesc(HealthReportDataDao.Properties.CreateTick).list();
            returnList.add(DBUtils.entityConvert(item, items));
        }
        return returnList;
    }

    public boolean isHasLocalData() {
        // True when at least one report row exists for the current user; detail rows are not
        // counted.
        return DBDaoManager.getInstance().getSession().getHealthReportDao().queryBuilder().where(HealthReportDao.Properties.UserID.eq(getID())).count() != 0;
    }

    /**
     * Returns null rather than an empty list when getID() is "-1", so callers must check for null.
     */
    public List<HealthReportResponse.Data> loadExamReportLocal(int limit) {
        List<HealthReportResponse.Data> returnList = null;
        if (!getID().equals("-1")) {
            returnList = new ArrayList<>();
            // Takes at most limit reports with the newest CheckTick.
            List<HealthReport> healthReportList = DBDaoManager.getInstance().getSession().getHealthReportDao().queryBuilder().where(HealthReportDao.Properties.UserID.eq(getID())).orderDesc(HealthReportDao.Properties.CheckTick).limit(limit).list();
            for (HealthReport item : healthReportList) {
                // Detail rows here are fetched without an ordering clause, unlike in the unlimited
                // version.
                List<HealthReportData> items = DBDaoManager.getInstance().getSession().getHealthReportDataDao().queryBuilder().where(HealthReportDataDao.Properties.HeathReportID.eq(item.getID())).list();
                returnList.add(DBUtils.entityConvert(item, items));
            }
        }

        return returnList;
    }

    public List<HealthReportResponse.Data> loadExamReportLocalById(String id) {
        List<HealthReportResponse.Data> returnList = new ArrayList<>();
        // Matches on report ID alone, with no user filter; an unknown id gives an empty list.
        List<HealthReport> healthReportList = DBDaoManager.getInstance().getSession().getHealthReportDao().queryBuilder().where(HealthReportDao.Properties.ID.eq(id)).list();
        for (HealthReport item : healthReportList) {
            List<HealthReportData> items = DBDaoManager.getInstance().getSession().getHealthReportDataDao().queryBuilder().where(HealthReportDataDao.Properties.HeathReportID.eq(item.getID())).list();
            returnList.add(DBUtils.entityConvert(item, items));
        }
        return returnList;
    }


    /**
     * Add image item
     *
     * @param path
     */
    public void addImage(String path) {
        mImages.add(path);
    }

    /**
     * get all catured data
     */
    public List<String> getImageList() {
        // Returns the live list itself, so changes made by a caller change the model's images.
        return mImages;
    }

    /**
     * Set all catured data
     *
     * @param images
     */
    public void setImages(List<String> images) {
        // A null argument is ignored and the current images are kept; otherwise the list is
        // replaced in place, keeping the same list object.
        if (images != null) {
            mImages.clear();
            mImages.addAll(images);
        }
    }

    /**
     * remove item image
     *
     * @param index
     */
    public void removeImage(int index) {
        // Removes by position and throws IndexOutOfBoundsException for an index outside the list.
        mImages.remove(index);
    }


    public void removeImage(String path) {
        // Removes the first equal path, if any; the String overload picks List.remove(Object), not
        // remove(int).
        mImages.remove(path);
    }

    /**
     * One listener instance is shared by every dialog this model opens, so mFile is shared between
     * them as well.
     */
    PhotoDialogListener mDialogListener = new PhotoDialogListener();

    class PhotoDialogListener implements SimpleDialog.OnDialogListener {
        /**
         * Camera target file, set on the capture click and cleared after the camera result is
         * handled.
         */
        File mFile = null;

        @Override
        public void init(final BaseDialog activity) {
            // Inflates the chooser layout with its album and capture buttons.
            activity.setContentView(R.layout.dialog_obtainimage);
            activity.findViewById(R.id.from_album_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The picker gets the current limit under the "MAX" extra, and its result
                    // returns under request code 100.
                    Intent intent = new Intent(activity, ImagePickerActivity.class);
                    intent.putExtra("MAX", selectableImageSize);
                    activity.startActivityForResult(intent, 100);
                }
            });

            activity.findViewById(R.id.from_capture_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // A fresh target file is created for each capture. result() reads it back
                    // under Image.REQUEST_CODE_CAMERA.
                    mFile = Image.generalFilePath();
                    Image.getImageFromCamera(activity, mFile);
                }
            });
        }

        @Override
        public void result(BaseDialog activity, int requestCode, int resultCode, Intent data) {
            // Images are added to the ExamReportModel registered in ModelManager, which is not
            // necessarily this instance.
            ExamReportModel model = (ExamReportModel) ModelManager.getInstance().get(ExamReportModel.class);

            // The 240 branch needs an Intent carrying a content Uri and RESULT_OK; a Uri that
            // resolves to no real path is skipped.
            if (requestCode == 240) {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    try {
                        if (Image.getRealFilePath(activity, uri) != null) {
                            // The picked image is decoded and saved again under a freshly
                            // generated path, so the list holds the new copy's path.
                            Bitmap bitmap = Image.decodeFile(new File(Image.getRealFilePath(activity, uri)));
                            String path = Image.generalFilePath().getPath();
                            if (Image.saveImage(bitmap, path)) {
                                model.addImage(path);
                            } else {
                                THLog.d("Capture image cannot saved with path error");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 100) {
                // Copies every path in the static ImagePickerAdapter.mSelectedImage selection. A
                // failed decode or save skips that image and moves on to the rest.
                for (String val : ImagePickerAdapter.mSelectedImage) {
                    try {
                        Bitmap bitmap = Image.decodeFile(new File(val));
                        String path = Image.generalFilePath().getPath();
                        if (Image.saveImage(bitmap, path)) {
                            model.addImage(path);
                        } else {
                            THLog.d("Capture image cannot saved with path error");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == Image.REQUEST_CODE_CAMERA) {
                // mFile is handled only when the camera returned RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    if (mFile != null) {
                        String photoPath = Image.generalFilePath().getPath();
                        try {
                            Bitmap bitmap = Image.decodeFile(mFile);
                            // The original camera file is deleted once the copy is saved, and only
                            // the re-saved copy at photoPath is kept.
                            if (Image.saveImage(bitmap, photoPath)) {
                                mFile.delete();
                                model.addImage(photoPath);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Cleared whether or not saving worked, so a stale file is never read
                        // again by a later camera result.
                        mFile = null;
                    }
                }
            }
        }
    }

    public void obtainPhoto(Activity activity) {
        // Opens the chooser dialog; its picks reach the model registered in ModelManager through
        // PhotoDialogListener.result.
        SimpleDialog.startDialog(activity, mDialogListener);
    }

    public void register(Observer observer) {
        // Observers are called on notifyObservers from load, delete, modify and refresh.
        mObservable.addObserver(observer);
    }

    public void unregister(Observer observer) {
        mObservable.deleteObserver(observer);
    }

    /**
     * 设置图片可选的最大数量
     *
     * @param selectableSize
     */
    public void setSelectableImageSize(int selectableSize) {
        // No range check is made; the value is passed to the picker as given.
        selectableImageSize = selectableSize;
    }
}
