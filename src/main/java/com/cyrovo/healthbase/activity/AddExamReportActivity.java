/*
 * Collects an exam report (organization, check date, remark and up to 18 images) and submits it
 * through HealthReportViewModel. Images start as local paths. On submit, upLoadImage uploads each
 * path with APIImage and swaps it for the returned image id, and onFinishItem counts the paths
 * still left. When none are left and nothing failed, it hands the assembled report to a one-shot
 * main-thread Handler that calls addHealthReport. The model answers through onUpdate. While
 * mUploadImgPopup is non-null, clicks and key presses are swallowed.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.response.Response;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.dialog.UploadImgPopup;
import com.cyrovo.healthbase.response.H5HealthReportResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.healthbase.viewmodel.HealthReportViewModel;
import com.cyrovo.healthbase.widget.ImageList;
import com.cyrovo.healthbase.widget.TouchImageDialog;
import com.cyrovo.http.IHttpListener;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddExamReportActivity extends HealthBaseActivity implements View.OnClickListener {

    HealthReportViewModel mModel = new HealthReportViewModel(this);
    View mAddBtn;
    TextView mTime;
    View mCheckDemo;
    View mModify;
    TextView mImageCount;
    EditText mOrganization;
    EditText mRemark;
    ImageList mImageList;
    UploadImgPopup mUploadImgPopup;
    private int workflowId;
    /**
     * Number of failed uploads in the current submission. It is reset to 0 by each upLoadImage and
     * subtracted from the remaining count in onFinishItem.
     */
    private int error;
    /**
     * One-shot submit handler. It is created anew by each upLoadImage and set to null after its
     * first message, so a report is sent at most once per submission.
     */
    private Handler handler;
    /**
     * Last image count reported by the model through ImageCount. The add button stays disabled
     * while it is 0 or less.
     */
    private int imgCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addexamreport);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar(R.string.addExamReport);
        mModel.register(this);
        // The workflow id comes from the launching intent and is 0 when the extra is absent.
        workflowId = getIntent().getIntExtra("workflowId", 0);
        mAddBtn = findView(R.id.add_btn);
        mOrganization = (EditText) findView(R.id.name);
        mTime = (TextView) findView(R.id.time);
        mRemark = (EditText) findView(R.id.remark);
        mImageList = (ImageList) findView(R.id.imageList);
        mCheckDemo = findView(R.id.checkDemo);
        mModify = findView(R.id.modify);
        mImageCount = (TextView) findView(R.id.tv_image_count);

        mAddBtn.setVisibility(View.VISIBLE);
        mTime.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
        mAddBtn.setEnabled(true);
        mCheckDemo.setOnClickListener(this);
        mImageList.setCol(4);
        // The limit of 18 matches the cap checked in onItemAddClicked.
        mImageList.setLimit(18);
        mImageList.setImageParameter(Utils.dip2px(this, 76),
                Utils.dip2px(this, 76));
        mImageList.setType(ImageList.TYPE.MODIFY);
        mModify.setVisibility(View.GONE);
        findView(R.id.add_btn).setVisibility(View.VISIBLE);
        mModel.rebind(this);
        // Clears the compress directory on entry. The success path in onUpdate clears it again.
        mModel.clearCompressDir(AddExamReportActivity.this);

        mOrganization.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButtonStatus();
            }
        });

        mImageList.setStatuChangeListener(new ImageList.OnStateChangedListener() {
            @Override
            public void onItemRemoved(int index) {
                // After a removal, the model's list is replaced with what the widget still holds,
                // so the two lists keep the same order and indexes.
                List<String> images = mImageList.images();
                mModel.setImages(images);
            }

            @Override
            public void onItemAddClicked(View view) {
                if (mImageList.images().size() < 18) {
                    // The picker is limited to the free slots. For example, with 13 images it may
                    // return at most 18 - 13 = 5.
                    mModel.setSelectableImageSize(18 - mImageList.images().size());
                    mModel.obtainPhoto(AddExamReportActivity.this);
                } else {
                    showMessage(getString(R.string.exam_pick_max));
                }

            }

            @Override
            public void onItemUpload(String id) {
            }

            @Override
            public void onFinishAddItem(List<String> images) {
                mModel.setImages(images);
            }

            @Override
            public void onItemWillBeRemoved(int index) {
                // Removal waits for the user to confirm in showRemoveDialog.
                showRemoveDialog(index);
            }
        });

        mImageList.setData(mModel.getImageList());
        updateConfirmButtonStatus();
    }

    @Override
    public void onUpdate(Object object) {
        // A null argument means "refresh images". onResume also passes null, so paths chosen in
        // the picker are copied into the model when this screen comes back.
        if (object == null) {
            List<String> paths = mModel.getPath();
            if (paths != null && !paths.isEmpty()) {
                mModel.setImages(paths);
            }
            mImageList.setData(mModel.getImageList());
        } else if (object instanceof String) {
            showMessage((String) object);
            // A String is an error message. It also closes the upload popup and re-enables the add
            // button through dismissPop.
            dismissPop();
        } else if (object instanceof HealthReportViewModel.ImageCount) {
            imgCount = ((HealthReportViewModel.ImageCount) object).count;
            mImageCount.setText(String.format(Locale.getDefault(), getResources().getString(R.string.image_count_tip), imgCount));
            updateConfirmButtonStatus();
        } else if (object instanceof HealthReportViewModel.AddHealthReportResponse) {
            // Success: the caller gets RESULT_OK, and the compressed copies are removed before the
            // activity closes.
            setResult(RESULT_OK);
            mModel.clearCompressDir(AddExamReportActivity.this);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onUpdate(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImageList.clear();
        // Closes any open upload popup together with the activity.
        if (mUploadImgPopup != null) mUploadImgPopup.getmPopup().dismiss();
        mUploadImgPopup = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the upload popup exists, every key (back included) is consumed, so the screen
        // cannot be left during an upload.
        if (mUploadImgPopup == null) {
            return super.onKeyDown(keyCode, event);
        } else return true;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored during an upload for the same reason.
        if (mUploadImgPopup != null) return;
        int id = v.getId();
        if (id == R.id.time) {
            Utils.hideKeyboard(this);
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this)
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY);
            // The picker starts at the date already shown. If that text fails to parse, the picker
            // keeps its own default.
            if (!TextUtils.isEmpty(mTime.getText().toString())) {
                try {
                    builder.setDefaultDate(DateTime.shortTimeToDate(mTime.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            builder
                    .setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // Dates later than now are rejected with a message, and the field
                            // keeps its old value.
                            if (date.getTime() > System.currentTimeMillis()) {
                                AddExamReportActivity.this.showMessage(getString(R.string.dateafternow));
                            } else {
                                mTime.setText(DateTime.dateToShortDateTime(date));
                                updateConfirmButtonStatus();
                            }
                        }
                    }).build().show();
        } else if (id == R.id.checkDemo) {
            TouchImageDialog.showInDialog(this, R.drawable.report_sample);
        } else if (id == R.id.add_btn) {
            // Organization, date and at least one image are required. The organization is compared
            // untrimmed here.
            if (mOrganization.getText().toString().equals("") || mTime.getText().toString().equals("") || mImageList.images().isEmpty()) {
                showMessage("有未填写项");

            } else if (TextUtil.containsEmoji(mRemark.getText().toString()) || TextUtil.containsEmoji(mOrganization.getText().toString()) || !TextUtil.isMatch(mOrganization.getText().toString().trim(), TextUtil.REG_EX_NO_SYMBOL)) {
                // Reached when the remark or organization contains emoji, or the trimmed
                // organization fails REG_EX_NO_SYMBOL.
                showMessage(getString(R.string.symbol_tip));
            } else {
                upLoadImage();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 259 returns a date string. It is applied only on RESULT_OK and only when the
        // "TOKEN" extra is present.
        if (requestCode == 259) {
            if (resultCode == RESULT_OK) {
                if (data == null || data.getSerializableExtra("TOKEN") == null) {
                    return;
                }
                String date = data.getStringExtra("date");
                mTime.setText(date);
            }
        }
    }

    /**
     * Counts the images that are still local paths and not yet uploaded.
     */
    private int getUpdateStatus() {
        // Counts entries that are not image ids. For example, [id, path, path] gives 2.
        List<String> list = mModel.getImageList();
        int count = 0;
        for (String path : list) {
            if (!Image.isImageId(path)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }

    /**
     * Starts one upload per local path and leaves entries that are already ids untouched. Each
     * successful upload calls onFinishItem, while a failed one increments error and closes the
     * popup instead.
     */
    public void upLoadImage() {
        // Submits the report once every image has been uploaded
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public synchronized void handleMessage(Message msg) {
                // The null check together with the reset below lets only the first message submit
                // the report.
                if (handler != null)
                    mModel.addHealthReport((H5HealthReportResponse) msg.obj);
                handler = null;
            }
        };
        // The copy-on-write list iterates over a snapshot, so upload callbacks can swap entries in
        // mImages while this loop is still running.
        final List<String> mImages = Lists.newCopyOnWriteArrayList();
        if (!mImages.isEmpty()) {
            mImages.clear();
        }
        mImages.addAll(mModel.getImageList());
        boolean uploadStarted = false;
        error = 0;

        for (String imageid : mImages) {
            // Entries that are already image ids are skipped. uploadStarted becomes true only if
            // at least one upload starts.
            if (Image.isImageId(imageid)) continue;
            uploadStarted = true;
            // Shows the popup or updates its note with how many local paths remain.
            onItemUpload();
            // Local entries are URI strings, and getPath gives the file to stream.
            File imageFile = new File(Uri.parse(imageid).getPath());
            APIImage.requestUploadStream(imageFile, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        error++;
                        dismissPop();
                        ToastUtil.showToast("上传失败!" + e.getMessage());
                    } else {
                        Response resp1 = null;
                        try {
                            // The reply is parsed twice: first as Response to check success, then
                            // as StringResponse to read the new image id from getData.
                            resp1 = JSON.parseObject(response, Response.class);
                        } catch (Exception e1) {
                            error++;
                            dismissPop();
                            THLog.d(e1);
                            return;
                        }
                        if (!resp1.isSuccess()) {
                            error++;
                            dismissPop();
                            ToastUtil.showToast("上传失败!" + resp1.getMsg());

                        } else {
                            StringResponse resp = null;
                            try {
                                resp = JSON.parseObject(response, StringResponse.class);
                            } catch (Exception e1) {
                                error++;
                                dismissPop();
                                THLog.d(e1);
                                return;
                            }

                            // Replace the local path with the uploaded image id
                            synchronized (mImages) {
                                if (mImages.contains(imageid)) {
                                    int imgIndex = mImages.indexOf(imageid);
                                    if (imgIndex != -1) {
                                        mImages.remove(imgIndex);
                                        mImages.add(imgIndex, resp.getData());
                                        // The model's list may have changed since mImages was
                                        // copied (a failed upload closes the popup), so its entry
                                        // is found by value. The model copy is updated so
                                        // getUpdateStatus stops counting this image.
                                        int modelIndex = mModel.getImageList().indexOf(imageid);
                                        if (modelIndex != -1) mModel.getImageList().set(modelIndex, resp.getData());
                                    }
                                    // Called only after a successful swap. A callback whose path
                                    // is no longer in mImages does not call it.
                                    onFinishItem();
                                }
                            }
                        }
                    }
                }
            }, null);
        }
        // When every entry was already an id, no callback will ever arrive, so the report is
        // finished here at once.
        if (!uploadStarted) onFinishItem();
    }

    private void onItemUpload() {
        // For example, 3 local paths give the note "3 remaining" before any upload completes.
        int unupload = getUpdateStatus();
        if (unupload > 0) {
            if (mUploadImgPopup == null)
                mUploadImgPopup = UploadImgPopup.create(this);
            mUploadImgPopup.setNote("正在上传,还剩" + unupload + "张,请稍候");
        }
    }

    private void onFinishItem() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadImgPopup == null) mUploadImgPopup = UploadImgPopup.create(AddExamReportActivity.this);
                int unupload = getUpdateStatus();
                // Remaining local paths minus failures. For example, with 3 paths where 1 fails
                // and 2 succeed, the last success sees unupload = 1 and error = 1, so count = 0.
                int count = unupload - error;
                if (count == 0) {
                    H5HealthReportResponse data = new H5HealthReportResponse();
                    data.setOrganization(mOrganization.getText().toString().trim());
                    data.setCheckTick(mTime.getText().toString());
                    data.setAttachments(mModel.getImageList());
                    data.setOwnerUserId(mPageOwner.getId());
                    data.setRemark(mRemark.getText().toString().trim());
                    // Any attachment that is still a local path stops the submission. The popup is
                    // closed and the failure count is shown.
                    for (String pic : data.getAttachments()) {
                        if (Image.isImageId(pic)) continue;
                        dismissPop();
                        AddExamReportActivity.this.showMessage("有" + error + "张图片未上传成功");
                        return;
                    }
                    mAddBtn.post(new Runnable() {
                        @Override
                        public void run() {
                            // The button is disabled before the report goes out, so it cannot be
                            // pressed twice.
                            mAddBtn.setEnabled(false);
                        }
                    });
                    if (error == 0) {
                        if (handler != null) {
                            // The report travels through the one-shot handler, which calls
                            // addHealthReport on the main looper.
                            Message msg = handler.obtainMessage();
                            msg.obj = data;
                            msg.sendToTarget();
                        }
                    } else {
                        AddExamReportActivity.this.showMessage("有" + error + "张图片未上传成功");
                        mAddBtn.setEnabled(true);
                    }
                } else {
                    // Uploads are still pending. The note is updated only while a network is
                    // connected, and otherwise the popup is closed.
                    if (Network.isNetworkConnected(getApplicationContext()))
                        mUploadImgPopup.setNote("正在上传,还剩" + unupload + "张,请稍候");
                    else dismissPop();
                }

            }
        });
    }

    /**
     * Closes the popup on the UI thread and sets the field to null, which lets clicks and keys
     * through again. It also re-enables the add button.
     */
    private void dismissPop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadImgPopup != null && mUploadImgPopup.getmPopup() != null) {
                    mUploadImgPopup.getmPopup().dismiss();
                    mUploadImgPopup = null;
                }
            }
        });
        mAddBtn.post(new Runnable() {
            @Override
            public void run() {
                mAddBtn.setEnabled(true);
            }
        });
    }

    private void updateConfirmButtonStatus() {
        // The button is enabled only when the date and organization are non-empty and the model
        // has reported at least one image.
        if (mTime.getText().toString().equals("") || mOrganization.getText().toString().equals("") || imgCount <= 0) {
            mAddBtn.setEnabled(false);
        } else mAddBtn.setEnabled(true);
    }

    private void showRemoveDialog(final int index) {
        // Only the positive button removes the image, and cancel leaves the list unchanged.
        AlertConfirmDialog.create(this).setTitle("温馨提示").setContent("确认要删除图片吗？").setOnPositiveClick("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImageList.removeImage(index);
            }
        }).setOnNegativeClick("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).excuteNow();
    }
}
