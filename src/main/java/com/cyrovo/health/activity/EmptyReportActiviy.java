/*
 * Shows the empty exam-report screen and decides whether its upload button appears. onCreate reads
 * the ExamReportModel passed as the "MODEL" extra. If the model has data, the button shows only
 * when that data allows updating the family health report; if it has none, the button is shown. A
 * click sends the user to login or profile completion when needed; otherwise it opens
 * AddExamReportActivity and closes this screen.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.health.utils.ModelManager;
import com.cyrovo.health.utils.NetworkRequest;

public class EmptyReportActiviy extends BaseActivity {
    ExamReportModel mModel;
    private Button uploadReport;

    boolean isAllowMeUpdateHealthReport;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_examreport);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        uploadReport = (Button) findView(R.id.uploadReport);
        // The model is read straight from the launching intent and used at once, so callers must
        // supply it under "MODEL".
        mModel = (ExamReportModel) getIntent().getSerializableExtra("MODEL");
        if (mModel.getData() != null) {
            isAllowMeUpdateHealthReport = mModel.getData().isAllowMeUpdateFamilyHealthReport();
            if (isAllowMeUpdateHealthReport) {
                uploadReport.setVisibility(View.VISIBLE);
                uploadReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // This branch checks only profile completion, not login, before opening
                        // the upload screen.
                        if(!NetworkRequest.getInstance().isCompleteInfo()) {
                            Intent intent = new Intent(EmptyReportActiviy.this, CompleteInfoActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(EmptyReportActiviy.this, AddExamReportActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The upload screen receives the shared ExamReportModel from
                            // ModelManager, not the instance this activity got through its intent.
                            // Finishing removes this empty screen from the back stack.
                            intent.putExtra("MODEL",ModelManager.getInstance().get(ExamReportModel.class));
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            } else {
                uploadReport.setVisibility(View.GONE);
            }
        } else {
            uploadReport.setVisibility(View.VISIBLE);
            uploadReport.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Without report data the checks run in order: login first, then profile
                    // completion, then upload.
                    if(!NetworkRequest.getInstance().isLogin()) {
                        startActivity(new Intent(EmptyReportActiviy.this, LoginActivity.class));
                    }else if(!NetworkRequest.getInstance().isCompleteInfo()) {
                        Intent intent = new Intent(EmptyReportActiviy.this, CompleteInfoActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(EmptyReportActiviy.this, AddExamReportActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("MODEL",ModelManager.getInstance().get(ExamReportModel.class));
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
        initActionBar(R.string.report_title);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }


    @Override
    public BaseModel getModel() {
        return null;
    }
}
