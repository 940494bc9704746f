/*
 * Edits or deletes one existing exam report. The caller passes the model under MODEL and the
 * report under DATA. The screen reuses the add-report layout with the modify controls shown, fills
 * in title, date and attachment images, and keeps the image list mirrored in the model across
 * pause and resume. Confirm validates the fields and sends a modify request, delete sends a delete
 * request, and on success each sets RESULT_OK with an ACTION extra naming what happened, then
 * finishes.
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
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.dialog.TimePickerDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.health.widget.ImageList;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.health.widget.TouchImageDialog;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class ModifyExamReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result extra key; its value is INTENT_ACTION_MODIFY or INTENT_ACTION_DEL, so the caller can
     * tell an edit from a removal.
     */
    public static final String INTENT_ACTION = "ACTION";
    public static final String INTENT_ACTION_MODIFY = "ACTION_MODIFY";
    public static final String INTENT_ACTION_DEL = "ACTION_DEL";
    public static final String INTENT_DATA = "DATA";
    TextView mName;
    TextView mTime;
    ExamReportModel mModel;
    HealthReportResponse.Data mData;
    ImageList mImageList;
    View mCheckDemo;
    View mModify;
    View mDelBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addexamreport);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        this.initActionBar(R.string.modifyExamReport);
        // Each missing input finishes the screen; the return is needed because finish does not
        // stop the rest of onCreate from running.
        if (getIntent() == null) {
            finish();
            return;
        }
        this.mModel = (ExamReportModel) getIntent().getSerializableExtra("MODEL");
        if (mModel == null) {
            finish();
            return;
        }
        mData = (HealthReportResponse.Data) getIntent().getSerializableExtra(INTENT_DATA);
        if (this.mData == null) {
            finish();
            return;
        }
        // Attachments are seeded into the model only on a fresh start, so a recreated screen does
        // not replace the model's images with the report's original ones.
        if (savedInstanceState == null) {
            this.mModel.setImages(mData.Attachments);
        }
        // The layout is shared with adding a report, so the modify block is shown and the add
        // button hidden.
        this.findView(R.id.modify).setVisibility(View.VISIBLE);
        this.findView(R.id.add_btn).setVisibility(View.GONE);
        mName = (TextView) findView(R.id.name);
        mTime = (TextView) findView(R.id.time);
        mImageList = (ImageList) findView(R.id.imageList);
        mCheckDemo = findView(R.id.checkDemo);
        mModify = findView(R.id.modify_confirm);
        mDelBtn = findView(R.id.modify_del);

        // CheckTick is converted for display; if it can't be parsed, the date field stays empty
        // and confirm will refuse to submit.
        if (!TextUtils.isEmpty(mData.CheckTick)) {
            try {
                mTime.setText(DateTime.dateTimeToDate(mData.CheckTick));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mName.setText(mData.Title);
        mTime.setOnClickListener(this);
        mDelBtn.setOnClickListener(this);
        mModify.setOnClickListener(this);
        this.mCheckDemo.setOnClickListener(this);
        // Four columns of 76 dp square thumbnails.
        mImageList.setCol(4);
        mImageList.setImageParameter(Utils.dip2px(this, 76.0F), Utils.dip2px(this, 76.0F));
        mImageList.setType(ImageList.TYPE.MODIFY);
        this.mModel.rebind(this);
        // Removing an item writes the list back to the model at once. Adding is capped at nine
        // images: with 3 shown the picker is allowed 6 more, and at 9 a message is shown instead.
        mImageList.setStatuChangeListener(new ImageList.OnStateChangedListener() {
            @Override
            public void onItemRemoved(int pos) {
                mModel.setImages(mImageList.images());
            }

            @Override
            public void onItemAddClicked(View view) {
                if (mImageList.images().size() < 9) {
                    mModel.setSelectableImageSize(9 - mImageList.images().size());
                    mModel.obtainPhoto(ModifyExamReportActivity.this);
                } else {
                    showMessage(getString(R.string.exam_pick_max));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the current list to the model before leaving, and onResume reloads the list from
        // the model. The model therefore holds the images between the two calls, and removals made
        // here survive the round trip.
        this.mModel.setImages(this.mImageList.images());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mImageList.setData(this.mModel.getImageList());
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
        case R.id.time:
            // Hides the keyboard opened for the name field before showing the day picker.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mName.getWindowToken(), 0);
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this).setType(TimePickerView.Type.YEAR_MONTH_DAY);
            // The current text preselects the picker's date; a parse failure just leaves the
            // picker's own default.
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
                    // Dates after the current moment are rejected with a message, and the field
                    // keeps its old value.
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
        case R.id.modify_confirm:
            // Title, date and at least one image are all required before anything is sent.
            if (mName.getText().toString().equals("") || mTime.getText().toString().equals("") || mImageList.images().isEmpty()) {
                showMessage("有未填写项");
                return;
            } else {
                HealthReportAPI.HealthReporAPItData data = new HealthReportAPI.HealthReporAPItData(mName.getText().toString(), mTime.getText().toString(), mImageList.images(), mData.ID, mModel.getID());
                // every attachment must already be uploaded (an image id) before submitting
                for (String pic : data.attachments) {
                    if (!Image.isImageId(pic)) {
                        showMessage("图片未上传");
                        return;
                    }
                }
                mModel.modifyExamReport(data, true, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        BoolResponse resp = JSON.parseObject(response, BoolResponse.class);
                        // A true data flag means the edit was saved: the result is marked as a
                        // modify, the report is reloaded by id through the model, and the screen
                        // finishes. A false flag keeps the screen open with a message.
                        if (resp.isData()) {
                            showMessage("提交成功");
                            Intent intent = new Intent();
                            intent.putExtra(INTENT_ACTION, INTENT_ACTION_MODIFY);
                            setResult(RESULT_OK, intent);
                            mModel.loadExamReportById(String.valueOf(mData.ID));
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
                });
            }
            break;
        case R.id.modify_del:
            // Deletes at once, with no confirmation step. Only a true data flag sets the delete
            // result and finishes. A false flag shows nothing and leaves the screen open, while a
            // request failure shows a message.
            mModel.deleteExamReport(this.mData.ID, new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    BoolResponse resp = JSON.parseObject(response, BoolResponse.class);
                    if (resp.isData()) {
                        showMessage("删除成功");
                        Intent intent = new Intent();
                        intent.putExtra(INTENT_ACTION, INTENT_ACTION_DEL);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }, new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    showMessage("删除失败");
                }
            });
            break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // For request code 259 with RESULT_OK, the date string extra is written into the date
        // field, but only when the TOKEN extra is present.
        case 259: {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getSerializableExtra("TOKEN") != null) {
                    String date = data.getStringExtra("date");
                    mTime.setText(date);
                }
            }
            break;
        }
        }
    }

    @Override
    public BaseModel getModel() {
        return this.mModel;
    }
}
