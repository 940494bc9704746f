/*
 * Screen for editing or deleting an existing health exam report passed in as the "data" extra: it
 * fills the organization, date, remark and image grid, lets the user add up to 18 photos, remove
 * them, pick a past date, and then submit. Submitting first uploads every image entry that is not
 * yet an image id through APIImage, swaps each local entry for the returned id in both a snapshot
 * list and the model's list, and only then sends the edited report through HealthReportViewModel.
 * Results and errors come back asynchronously through onUpdate, which finishes the activity with
 * an "ACTION" result on modify or delete success. While mUploadImgPopup is non-null the screen is
 * busy: clicks and key presses are ignored until dismissPop clears it, and the error counter
 * together with getUpdateStatus decides when uploading counts as finished.
 */
package com.cyrovo.healthbase.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.response.Response;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.common.widget.TasksCompletedView;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.dialog.UploadImgPopup;
import com.cyrovo.healthbase.response.H5HealthReportResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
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

public class ModifyExamReportActivity extends HealthBaseActivity implements View.OnClickListener {
    /**
     * Built with this activity, then rebound in onCreate and registered in onResume so that its
     * callbacks arrive in onUpdate.
     */
    HealthReportViewModel mModel = new HealthReportViewModel(this);
    ImageList mImageList;
    TextView mName;
    TextView mTime;
    View mCheckDemo;
    View mModify;
    TextView mRemark;
    TextView mImageCount;
    UploadImgPopup mUploadImgPopup;
    /**
     * Uploads that failed during the current upLoadImage run; it is reset there and subtracted
     * from the pending count in onFinishItem.
     */
    private int error;
    /**
     * Cached image count read by updateConfirmButtonStatus; it is refreshed only in onUpdate, so
     * the confirm button can lag behind removals from the grid.
     */
    private int imgcount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addexamreport);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBarRight(getResources().getString(R.string.modifyExamReport), getResources().getString(R.string.comfirnDel));
        toolBarRightTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

        // Nothing can be edited without the serialized report, so the screen closes at once when
        // either the intent or its "data" extra is missing.
        if (getIntent() == null) {
            finish();
            return;
        }
        H5HealthReportResponse mData = (H5HealthReportResponse) getIntent().getSerializableExtra("data");
        if (mData == null) {
            finish();
            return;
        }
        // Called again before finishing on modify or delete success, so each editing session
        // starts and ends with it.
        mModel.clearCompressDir(this);
        mModel.setHealthReportResponse(mData);
        THLog.d("123ModifyExamReportActivity init:" + mModel);
        findView(R.id.modify).setVisibility(View.VISIBLE);
        findView(R.id.add_btn).setVisibility(View.GONE);
        mName = (TextView) findView(R.id.name);
        mTime = (TextView) findView(R.id.time);
        mRemark = (TextView) findView(R.id.remark);
        mImageList = (ImageList) findView(R.id.imageList);
        mCheckDemo = findView(R.id.checkDemo);
        mModify = findView(R.id.modify_confirm);
        mImageCount = (TextView) findView(R.id.tv_image_count);
        mName.setText(mData.getOrganization());
        // Keeps only the first ten characters of the check tick for display; a tick shorter than
        // that throws StringIndexOutOfBoundsException.
        mTime.setText(mData.getCheckTick().substring(0, 10));
        mRemark.setText(mData.getRemark());
        mTime.setOnClickListener(this);
        toolBarRightTextView.setOnClickListener(this);
        mModify.setOnClickListener(this);
        mCheckDemo.setOnClickListener(this);

        // Four columns of 76dp square thumbnails, converted to pixels, with a cap of 18 that
        // matches the checks in onItemAddClicked.
        mImageList.setCol(4);
        mImageList.setLimit(18);
        mImageList.setImageParameter(Utils.dip2px(this, 76), Utils.dip2px(this, 76));
        mImageList.setType(ImageList.TYPE.MODIFY);
        mImageList.setData(mModel.getImageList());
        mImageCount.setText(String.format(Locale.getDefault(), getResources().getString(R.string.image_count_tip), mModel.getImageList().size()));
        mModel.rebind(this);
        // Only a name change re-evaluates the confirm button; remark edits do not, because the
        // remark is optional.
        mName.addTextChangedListener(new TextWatcher() {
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
            public void onItemRemoved(final int index) {
                // The grid's remaining entries become the model's list, so later uploads and the
                // submitted attachments match what is shown.
                List<String> images = mImageList.images();
                mModel.setImages(images);
            }

            @Override
            public void onItemAddClicked(View view) {
                if (mImageList.images().size() < 18) {
                    // Limits the picker to the free slots; for example, 15 images present leaves
                    // 18 - 15 = 3 selectable.
                    mModel.setSelectableImageSize(18 - mImageList.images().size());
                    mModel.obtainPhoto(ModifyExamReportActivity.this);
                } else {
                    showMessage(getString(R.string.exam_pick_max));
                }
            }

            @Override
            public void onItemUpload(String id) {
                // Counts entries that are still local and shows or updates the blocking popup with
                // that number.
                int unUpload = getUpdateStatus();
                if (unUpload > 0) {
                    if (mUploadImgPopup == null) {
                        mUploadImgPopup = UploadImgPopup.create(ModifyExamReportActivity.this);
                    }
                    mUploadImgPopup.setNote("正在上传,还剩" + unUpload + "张,请稍候");
                }

            }

            @Override
            public void onFinishAddItem(List<String> list) {
                mModel.setImages(list);
                // Once no local entries remain the popup is closed on the UI thread and nulled,
                // which unblocks clicks and keys.
                int count = getUpdateStatus();
                if (mUploadImgPopup != null) {
                    if (count == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mUploadImgPopup.getmPopup().dismiss();
                                mUploadImgPopup = null;
                            }
                        });

                    } else {
                        mUploadImgPopup.setNote("正在上传,还剩" + count + "张,请稍候");
                    }
                }
            }

            @Override
            public void onItemWillBeRemoved(int index) {
                // Removal waits for the user to confirm in showRemoveDialog.
                showRemoveDialog(index);
            }
        });
        // Sets the initial enabled state from the prefilled fields, before any onUpdate call has
        // set imgcount.
        updateConfirmButtonStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mModel.register(this);
        // A null source makes onUpdate pull any newly picked photo paths from the model and redraw
        // the grid, for example after returning from the photo picker.
        onUpdate(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImageList != null) {
            mImageList.clear();
        }
    }

    @Override
    public void onUpdate(Object source) {
        // null means "refresh from the model"; the other branches react to typed results from the
        // view model, and a String is treated as an error message.
        if (source == null) {
            List<String> paths = mModel.getPath();
            if (null != paths) {
                THLog.d("" + paths.size());
            }
            // An empty or null path list leaves the model's images unchanged, so a resume with no
            // new picks keeps the current grid.
            if (null != paths && !paths.isEmpty()) {
                mModel.setImages(paths);
            }
            mImageList.setData(mModel.getImageList());
            imgcount = mModel.getImageList().size();
            updateConfirmButtonStatus();
        } else if (source instanceof String) {
            // Undoes the disabling done when delete was tapped, so the user can retry after an
            // error; dismissPop also re-enables the confirm button.
            toolBarRightTextView.setEnabled(true);
            toolBarRightTextView.setTextColor(getResources().getColor(R.color.darkGrey));
            showMessage((String) source);
            dismissPop();
        } else if (source instanceof HealthReportViewModel.ModifyHealthReportResponse) {
            // The caller tells a modify from a delete by the "ACTION" extra, "ACTION_MODIFY" or
            // "ACTION_DEL", both with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("ACTION", "ACTION_MODIFY");
            setResult(RESULT_OK, intent);
            mModel.clearCompressDir(this);
            finish();
        } else if (source instanceof HealthReportViewModel.DeleteHealthReportResponse) {
            Intent intent = new Intent();
            intent.putExtra("ACTION", "ACTION_DEL");
            setResult(RESULT_OK, intent);
            mModel.clearCompressDir(this);
            finish();
        } else if (source instanceof HealthReportViewModel.ImageCount) {
            imgcount = mModel.getImageList().size();
            mImageCount.setText(String.format(Locale.getDefault(), getResources().getString(R.string.image_count_tip), mModel.getImageList().size()));
            updateConfirmButtonStatus();
        }

    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true while the upload popup exists consumes every key, including back, so the
        // screen cannot be left mid-upload.
        if (mUploadImgPopup == null)
            return super.onKeyDown(keyCode, event);
        else return true;
    }

    @Override
    public void onClick(View v) {
        // All clicks are ignored while an upload or modify popup is showing.
        if (null == mUploadImgPopup) {
            int id = v.getId();
            if (id == R.id.time) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mName.getWindowToken(), 0); //隐藏软键盘
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this).setType(TimePickerView.Type.YEAR_MONTH_DAY);
                // If the shown date cannot be parsed, the error is only logged and the picker
                // opens without a preset date.
                if (!TextUtils.isEmpty(mTime.getText().toString())) {
                    try {
                        builder.setDefaultDate(DateTime.shortTimeToDate(mTime.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Dates later than the current moment are rejected with a message and
                        // leave the field unchanged.
                        if (date.getTime() > System.currentTimeMillis()) {
                            showMessage(getString(R.string.dateafternow));
                        } else {
                            mTime.setText(DateTime.dateToShortDateTime(date));
                            updateConfirmButtonStatus();
                        }
                    }
                }).build().show();
            } else if (id == R.id.checkDemo) {
                TouchImageDialog.showInDialog(this, R.drawable.report_sample);
            } else if (v.equals(toolBarRightTextView)) {
                // Disabled until a result arrives, to prevent repeated delete requests; only the
                // String error branch of onUpdate re-enables it.
                toolBarRightTextView.setEnabled(false);
                toolBarRightTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mModel.deleteHealthReport();
            } else if (id == R.id.modify_confirm) {
                // Name, date and at least one image are required; the remark may be empty.
                if (mName.getText().toString().equals("") ||
                        mTime.getText().toString().equals("") ||
                        mImageList.images().isEmpty()) {
                    showMessage("有未填写项");
                    return;
                }
                // Both name and remark must be free of emoji, and the trimmed name must match
                // REG_EX_NO_SYMBOL, before any upload starts.
                if (!TextUtil.containsEmoji(mRemark.getText().toString()) && !TextUtil.containsEmoji(mName.getText().toString())
                        && TextUtil.isMatch(mName.getText().toString().trim(), TextUtil.REG_EX_NO_SYMBOL)) {
                    upLoadImage();
                } else {
                    showMessage(getString(R.string.symbol_tip));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 259 is handled; the date is copied only for RESULT_OK with non-null
        // data carrying a non-null "TOKEN" extra.
        switch (requestCode) {
            case 259:
                if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("TOKEN") != null) {
                    String date = data.getStringExtra("date");
                    mTime.setText(date);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Counts the model's entries that are not image ids, meaning those still waiting for upload;
     * for example [id, local, local] gives 2.
     */
    private int getUpdateStatus() {
        int count = 0;
        List<String> list = mModel.getImageList();
        for (String path : list) {
            if (!Image.isImageId(path)) {
                count++;
            }
        }
        return count;
    }


    public void upLoadImage() {
        // A copy-on-write snapshot lets the loop keep iterating while upload callbacks replace
        // entries in it.
        final List<String> mImages = Lists.newCopyOnWriteArrayList();
        if (!mImages.isEmpty())
            mImages.clear();
        mImages.addAll(mModel.getImageList());
        boolean uploadStarted = false;
        error = 0;
        for (final String imageid : mImages) {
            // Entries that are already image ids were uploaded earlier and are kept as they are.
            if (!Image.isImageId(imageid)) {
                uploadStarted = true;
                onItemUpload();
                final TasksCompletedView tasksCompletedView =
                        new TasksCompletedView(this, null);
                RelativeLayout layout = new RelativeLayout(this);
                File imageFile = new File(Uri.parse(imageid).getPath());
                layout.addView(tasksCompletedView, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                tasksCompletedView.setProgress(0);
                APIImage.requestUploadStream(imageFile, new IHttpListener() {
                    @Override
                    public void reponse(String tag, String arrayStringResponse, IOException exception) {
                        // Each failure path increments error and closes the popup, so onFinishItem
                        // can later reach zero without waiting for this image.
                        if (exception != null) {
                            error++;
                            dismissPop();
                            ToastUtil.showToast("上传失败!" + exception.getMessage());
                        } else {
                            Response resp1;

                            try {
                                resp1 = JSON.parseObject(arrayStringResponse, Response.class);
                            } catch (Exception e) {
                                error++;
                                THLog.d(e);
                                dismissPop();
                                return;
                            }
                            if (!resp1.isSuccess()) {
                                error++;
                                dismissPop();
                                ToastUtil.showToast("上传失败!" + resp1.getMsg());
                                return;
                            }
                            StringResponse resp;
                            try {
                                resp = JSON.parseObject(arrayStringResponse, StringResponse.class);
                            } catch (Exception e) {
                                THLog.d(e);
                                error++;
                                dismissPop();
                                return;
                            }
                            // Locking the snapshot keeps the index lookup and the replacement
                            // together when several upload callbacks finish close together.
                            synchronized (mImages) {
                                if (mImages.contains(imageid)) {
                                    final int imgIndex = mImages.indexOf(imageid);
                                    if (-1 != imgIndex) {
                                        mImages.remove(imgIndex);
                                        mImages.add(imgIndex, resp.getData());
                                        // The model's list may have changed since the copy was
                                        // taken (a failed upload closes the popup), so the local
                                        // path is found by value and replaced with the returned
                                        // id. This lowers getUpdateStatus by one.
                                        int modelIndex = mModel.getImageList().indexOf(imageid);
                                        if (modelIndex != -1) mModel.getImageList().set(modelIndex, resp.getData());
                                    }

                                    // Called once per successful upload; the last one to bring the
                                    // pending count to zero triggers the report submission.
                                    onFinishItem();
                                }
                            }
                            tasksCompletedView.post(new Runnable() {
                                @Override
                                public void run() {
                                    tasksCompletedView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }, null);
            }
        }
        // With nothing to upload, the report is submitted straight away.
        if (!uploadStarted) {
            onFinishItem();
        }
    }

    /**
     * Shows or updates the popup with the number of entries still uploading; with nothing pending
     * it leaves the popup alone.
     */
    private void onItemUpload() {
        int pic_unUpload = getUpdateStatus();

        if (pic_unUpload > 0) {
            if (mUploadImgPopup == null) {
                mUploadImgPopup = UploadImgPopup.create(this);
            }
            mUploadImgPopup.setNote("正在上传,还剩" + pic_unUpload + "张,请稍候");
        }

    }


    /**
     * Runs on the UI thread so it can be reached from upload callbacks, and it recreates the popup
     * with a "modifying" note if a failure had dismissed it.
     */
    private void onFinishItem() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int pic_unUpload = getUpdateStatus();
                if (mUploadImgPopup == null) {
                    mUploadImgPopup = UploadImgPopup.create(ModifyExamReportActivity.this);
                    mUploadImgPopup.setNote("修改中，请稍候...");
                }

                // Pending uploads minus failures; for example, with three local images where one
                // fails and two succeed, the final call sees 1 - 1 = 0.
                int count = pic_unUpload - error;
                if (count == 0) {
                    H5HealthReportResponse data = new H5HealthReportResponse();
                    data.setOrganization(mName.getText().toString().trim());
                    data.setCheckTick(mTime.getText().toString());
                    data.setAttachments(mModel.getImageList());
                    data.setId(mModel.getReportId());
                    data.setOwnerUserId(mModel.getID());
                    data.setRemark(mRemark.getText().toString().trim());
                    // In that failure case the leftover local path is found here, so the report is
                    // not sent and the popup closes with a message.
                    for (String pic : data.getAttachments()) {
                        if (!Image.isImageId(pic)) {
                            dismissPop();
                            showMessage("图片未上传");
                            return;
                        }
                    }
                    // The confirm button stays disabled until dismissPop runs; the view model's
                    // reply arrives in onUpdate.
                    mModify.post(new Runnable() {
                        @Override
                        public void run() {
                            mModify.setEnabled(false);
                        }
                    });
                    mModel.modifyHealthReport(data);
                } else {
                    // Offline, the popup is closed rather than updated, because no further
                    // callbacks are expected to bring the count down.
                    if (Network.isNetworkConnected(getApplicationContext())) {
                        mUploadImgPopup.setNote("正在上传,还剩" + pic_unUpload + "张,请稍候");
                    } else {
                        dismissPop();
                    }
                }
            }
        });
    }


    /**
     * Dismissal and nulling happen on the UI thread, and the confirm button is re-enabled, which
     * clears the busy state checked by onClick and onKeyDown.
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
        mModify.post(new Runnable() {
            @Override
            public void run() {
                mModify.setEnabled(true);
            }
        });
    }

    /**
     * Enables confirm only when the date and name are non-empty and imgcount is positive.
     */
    private void updateConfirmButtonStatus() {
        if (mTime.getText().toString().equals("") ||
                mName.getText().toString().equals("") ||
                imgcount <= 0) {
            mModify.setEnabled(false);
        } else mModify.setEnabled(true);
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }

    /**
     * Only the positive button removes the image at index; cancelling leaves the grid unchanged.
     */
    private void showRemoveDialog(final int index) {
        AlertConfirmDialog.create(this).setTitle("温馨提示").setContent("确认要删除图片吗？").setOnPositiveClick("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageList.removeImage(index);
            }
        }).setOnNegativeClick("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).excuteNow();
    }
}
