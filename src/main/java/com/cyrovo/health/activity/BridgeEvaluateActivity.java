/*
 * Acts as a blank bridge between a doctor id passed in the intent and the evaluation editor.
 * onCreate reads "docid" and asks for the current user's existing evaluation of that doctor. Only
 * after that succeeds does evaluateDoctor fetch the doctor's profile. turnToEvaluateActivity then
 * merges both results into one MyEvaluationsResponse.Response, hands it to EvaluateActivity and
 * finishes this screen. Each request is wrapped in onBlock/onCancelBlock, so the blocking state
 * never overlaps between the two steps.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.familydr.activity.EvaluateActivity;
import com.cyrovo.familydr.api.EvaluationAPI;
import com.cyrovo.familydr.model.CommunityDocModel;
import com.cyrovo.familydr.model.EvaluationModel;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.response.MyEvaluationForDoctorResponse;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.http.NetworkHelper;

/**
 * 医生评价
 */

public class BridgeEvaluateActivity extends HealthBaseActivity {
    private CommunityDocModel docModel;
    /**
     * evaluationModel runs the "my evaluation for doctor" query, and docModel runs the doctor
     * profile query that follows it.
     */
    private EvaluationModel evaluationModel;
    /**
     * Kept so showEditDialog does not build a second dialog while one is open; both buttons reset
     * it to null so the next call builds a fresh one.
     */
    private AlertConfirmDialog mAlertConfirmDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty layout is used because this screen only routes to the editor and shows nothing
        // of its own.
        setContentView(R.layout.empty);

        evaluationModel = new EvaluationModel();
        docModel = new CommunityDocModel();

        // If the extra is missing, -1 is used and still sent to the server as the doctor id.
        long doctorId = getIntent().getLongExtra("docid", -1);
        // Fixed at 1, so evaluateDoctor always takes its FamilyDoc branch for this path, since
        // only type 2 selects PreDoc.
        long doctorType = 1;

        getMyEvaluationForDoctor(doctorId, doctorType);
    }

    /**
     * 进入评价页面
     */
    public void getMyEvaluationForDoctor(final long doctorId, final long doctorType){

        // If the login check fails, no request is made and the empty screen remains.
        if (NetworkHelper.instance().checkLoginState(this, true)) {
            onBlock();
            EvaluationAPI.MyEvaluationForDoctorQueryBean queryBean
                    = new EvaluationAPI.MyEvaluationForDoctorQueryBean();
            queryBean.doctorId = doctorId;
            queryBean.doctorType = doctorType;

            evaluationModel.request(new RequestConfig(queryBean), new OnResponseListener<MyEvaluationForDoctorResponse>() {
                @Override
                public void onResponse(MyEvaluationForDoctorResponse response) {
                    onCancelBlock();
                    // The existing-evaluation response and the original id and type are passed on
                    // unchanged, so the profile query uses the same doctor.
                    evaluateDoctor(response, doctorId, doctorType);
                }
                @Override
                public void onFailure(Exception e) {
                    // On failure only the block is removed, and unlike the profile request no
                    // restore view is shown.
                    onCancelBlock();
                }
            });
        }
    }

    @Override
    public BaseViewModel getModel() {
        // No view model is supplied here, because requests go through the two model fields
        // directly.
        return null;
    }

    /**
     * 进行评价的前一步，获取医生信息
     */
    private void evaluateDoctor(final MyEvaluationForDoctorResponse response, long docId, long docType){
        // This starts a new block, since the previous one was cancelled just before this method
        // was called.
        onBlock();

        RequestConfig requestConfig;
        // Type 2 queries a PreDoc profile, and any other value queries a FamilyDoc profile.
        if (docType == 2) {
            requestConfig = new RequestConfig(new CommunityDocModel.PreDoc(docId));
        }else{
            requestConfig = new RequestConfig(new CommunityDocModel.FamilyDoc(docId));
        }

        docModel.request(requestConfig, new OnResponseListener<DoctorInfoResponse>() {
            @Override
            public void onResponse(DoctorInfoResponse doctorInfoResponse) {
                onCancelBlock();

                turnToEvaluateActivity(response, doctorInfoResponse);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // showRestoreView lets the user see the failure instead of an empty screen.
                showRestoreView();
            }
        });
    }

    /**
     * 进入评价详情页面
     */
    private void turnToEvaluateActivity(MyEvaluationForDoctorResponse evaluation, DoctorInfoResponse docInfo){

        // Doctor fields are filled first, so the editor receives them whether the evaluation is
        // new or existing.
        MyEvaluationsResponse.Response content = new MyEvaluationsResponse.Response();
        content.setDoctorId(docInfo.getData().getDoctorId());
        content.setDoctorName(docInfo.getData().getName());
        content.setDoctorHeadImage(docInfo.getData().getImage());
        content.setDoctorLevel(docInfo.getData().getLevel());
        content.setDepartment(docInfo.getData().getDepartment());
        content.setDoctorType(docInfo.getData().getDoctorType());

        Intent intent = new Intent(this, EvaluateActivity.class);

        // A null response or null content counts as "not yet evaluated": IsNew is true and only
        // doctor fields are set. A non-null response is expected to carry non-null data.
        if (evaluation == null || evaluation.getData().getContent() == null){
            intent.putExtra("IsNew", true);

        }else{
            //已评价
            content.setContent(evaluation.getData().getContent());
            content.setEvaluationId(evaluation.getData().getEvaluationId());
            content.setAnonymous(evaluation.getData().getAnonymous());
            content.setStar(evaluation.getData().getStar());
            content.setTagId(evaluation.getData().getEvaluationTagIds());


            intent.putExtra("IsNew", false);
        }
        // Both branches use the same extra key, and IsNew tells the editor which case applies.
        intent.putExtra("EvaluationContent", content);
        startActivity(intent);
        // Finishing here means pressing back in the editor skips this blank screen.
        finish();
    }

    /**
     * Asks the user to confirm before editing. "是" opens the editor with the given content and
     * IsNew false, while "否" only closes the dialog. Nothing is built if a dialog is already held.
     */
    private void showEditDialog(final MyEvaluationsResponse.Response content){
        if (mAlertConfirmDialog ==null){
            mAlertConfirmDialog = AlertConfirmDialog.create(this).setIsDismiss(true)
                    .setTitle(getResources().getString(R.string.changeComment))
                    .setContent(getResources().getString(R.string.changeCommentInfo))
                    .disableDismiss(1)
                    .setOnPositiveClick("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mAlertConfirmDialog != null) {
                                mAlertConfirmDialog.close();
                                mAlertConfirmDialog =null;
                            }

                            Intent intent = new Intent(BridgeEvaluateActivity.this, EvaluateActivity.class);
                            intent.putExtra("EvaluationContent", content);
                            intent.putExtra("IsNew", false);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setOnNegativeClick("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mAlertConfirmDialog != null) {
                                mAlertConfirmDialog.close();
                                mAlertConfirmDialog =null;
                            }
                        }
                    });
            mAlertConfirmDialog.excute();
        }


    }
}
