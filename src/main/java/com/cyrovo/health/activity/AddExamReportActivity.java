/*
 * Collects a new exam report (a name, a date and up to nine images) for the ExamReportModel passed
 * in the MODEL extra and submits it along with the workflowId extra. The ImageList and the model's
 * images are kept in step: removals and onPause copy the list into the model, and onResume loads
 * it back. The submit button checks the fields and that each image is already an uploaded id, then
 * calls addExamReport. On success it caches the first returned report, opens ExamReportActivity
 * with it, and finishes with RESULT_OK.
 */
package com.cyrovo.health.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.HealthReportAPI;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.dialog.TimePickerDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.ModelManager;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.health.widget.ImageList;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.health.widget.TouchImageDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class AddExamReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * mModel does the photo picking and the submit work and is what getModel returns;
     * examReportModel, taken from the intent, only supplies the id sent with the report.
     */
    ExamReportModel mModel = new ExamReportModel(this);

    TextView mName;
    TextView mTime;

    View mAddBtn;
    View mCheckDemo;
    View mModify;
    ImageList mImageList;
    private int workflowId;
    ExamReportModel examReportModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addexamreport);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar(R.string.addExamReport);
        // Without an intent or a MODEL extra the screen finishes at once and no view is looked up.
        if (getIntent() == null) {
            finish();
        } else if (getIntent().getSerializableExtra("MODEL") == null) {
            finish();
        } else {
            examReportModel = (ExamReportModel) getIntent().getSerializableExtra("MODEL");
            workflowId = getIntent().getIntExtra("workflowId", 0);
            mAddBtn = findView(R.id.add_btn);
            mName = (TextView) findView(R.id.name);
            mTime = (TextView) findView(R.id.time);
            mImageList = (ImageList) findView(R.id.imageList);
            mCheckDemo = findView(R.id.checkDemo);
            mModify = findView(R.id.modify);
            mAddBtn.setVisibility(View.VISIBLE);
            mTime.setOnClickListener(this);
            mAddBtn.setOnClickListener(this);
            mCheckDemo.setOnClickListener(this);
            mImageList.setCol(4);
            // Each thumbnail is 76dp square, converted to pixels for the screen density, laid out
            // in four columns.
            mImageList.setImageParameter(Utils.dip2px(this, 76), Utils.dip2px(this, 76));
            mImageList.setType(ImageList.TYPE.MODIFY);
            mModify.setVisibility(View.GONE);
            mModel.rebind(this);
            mImageList.setStatuChangeListener(new ImageList.OnStateChangedListener() {
                @Override
                public void onItemRemoved(int index) {
                    mModel.setImages(mImageList.images());
                }

                @Override
                public void onItemAddClicked(View v) {
                    // Nine images at most: with 6 shown, the model may select 3 more; at 9 a
                    // message is shown instead of opening the picker.
                    if (mImageList.images().size() < 9) {
                        mModel.setSelectableImageSize(9 - mImageList.images().size());
                        mModel.obtainPhoto(AddExamReportActivity.this);
                    } else {
                        showMessage(getString(R.string.exam_pick_max));
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Copies the current images into the model so that the list set back in onResume includes
        // them.
        mModel.setImages(mImageList.images());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the list from the model's image list each time the screen comes back to the
        // front.
        mImageList.setData(mModel.getImageList());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.time:
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard of the name field before the date picker dialog appears.
                imm.hideSoftInputFromWindow(mName.getWindowToken(), 0);
                TimePickerDialog.Builder mBuilder = new TimePickerDialog.Builder(this).setType(TimePickerView.Type.YEAR_MONTH_DAY);
                // If a date is already set, the picker opens on it; text that fails to parse is
                // only logged, and the picker keeps its default date.
                if (!TextUtils.isEmpty(mTime.getText().toString())) {
                    try {
                        mBuilder.setDefaultDate(DateTime.shortTimeToDate(mTime.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mBuilder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Dates after the current moment are rejected with a message, and the
                        // field keeps its old value.
                        if (date.getTime() > System.currentTimeMillis()) {
                            showMessage(getString(R.string.dateafternow));
                        } else {
                            mTime.setText(DateTime.dateToShortDateTime(date));
                        }

                    }
                }).build().show();
                break;
            case R.id.checkDemo:
                TouchImageDialog.showInDialog(this, R.drawable.report_sample);
                break;
            case R.id.add_btn:
                // All three inputs are required: an empty name, an empty date or no images shows a
                // message and sends nothing.
                if (mName.getText().toString().equals("") || mTime.getText().toString().equals("") || mImageList.images().isEmpty()) {
                    showMessage("有未填写项");
                } else {
                    // Builds the request from the current field texts and image list, with
                    // examReportModel's id as the last argument.
                    HealthReportAPI.HealthReporAPItData data = new HealthReportAPI.HealthReporAPItData(mName.getText().toString(), mTime.getText().toString(), mImageList.images(), -1, examReportModel.getID());
                    // every attachment must already be an uploaded image id
                    for (String pic : data.attachments) {
                        // A single image that is not yet uploaded aborts the whole submit, before
                        // any request is sent.
                        if (!Image.isImageId(pic)) {
                            showMessage("图片未上传");
                            return;
                        }
                    }
                    mModel.addExamReport(data, new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            HealthReportResponse resp = JSON.parseObject(response, HealthReportResponse.class);
                            // Success is judged by a non-null data list. Its first entry is the
                            // new report: it is cached locally under its ID and handed to
                            // ExamReportActivity along with the shared ExamReportModel from
                            // ModelManager.
                            if (resp.getData() != null) {
                                showMessage("提交成功");
                                mModel.saveExamReportLocal(String.valueOf(resp.getData().get(0).ID), resp.getData().get(0));
                                Intent intent = new Intent(AddExamReportActivity.this, ExamReportActivity.class);
                                intent.putExtra("MODEL", ModelManager.getInstance().get(ExamReportModel.class));
                                intent.putExtra("REPORT", (Serializable) resp.getData().get(0));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                // RESULT_OK tells the caller that a report was added before this
                                // screen closes.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                showMessage("提交未成功");
                            }

                        }
                    }, new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            showMessage("提交未成功");
                        }
                    }, workflowId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 259 only updates the time field, and only when the result is OK and
            // carries a TOKEN extra; the date string is copied as it is.
            case 259: {
                if (resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("TOKEN") != null) {
                    String date = data.getStringExtra("date");
                    mTime.setText(date);
                }
                break;
            }
        }
    }

    @Override
    public BaseModel getModel() {
        return mModel;
    }
}
