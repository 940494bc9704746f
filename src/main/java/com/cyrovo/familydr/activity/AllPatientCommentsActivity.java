/*
 * Shows one doctor's patient evaluations in a paged, pull-to-refresh list, with tag counts and an
 * evaluation count in the action bar. onCreate binds the layout, creates the view model, builds
 * the list, then reads the doctor id and type from the intent. onResume sends the requests, and
 * each response comes back through onUpdate, which dispatches on its type. The shared curPage
 * tells onUpdate whether a page replaces the list or is appended. The evaluate buttons request the
 * user's own evaluation, and evaluateDoctor then opens EvaluateActivity either for a new
 * evaluation or, after a confirm dialog, to edit the existing one.
 */
package com.cyrovo.familydr.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.adapter.PatientCommentsAdapter;
import com.cyrovo.familydr.databinding.ActivityAllPatientCommentsBinding;
import com.cyrovo.familydr.response.DoctorEvaluationInfo;
import com.cyrovo.familydr.response.DoctorEvaluationTags;
import com.cyrovo.familydr.response.DoctorEvaluations;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.response.MyEvaluationForDoctorResponse;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.familydr.viewModel.CommunityDocViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AllPatientCommentsActivity extends HealthBaseActivity implements View.OnClickListener{
    private ActivityAllPatientCommentsBinding binding;
    private long docID;//当前页面展示的医生的ID
    private long docType = 1;//医生的类型
    /**
     * Passed on to EvaluateActivity in both the new and the edit path.
     */
    private boolean isFromHTML;
    private PatientCommentsAdapter commentsApapter;
    /**
     * Display strings of the form "name(count)", rebuilt whole on each tag response.
     */
    private List<String> tags = new ArrayList<>();
    private CommunityDocViewModel docViewModel;

    /**
     * Null until a DoctorInfoResponse arrives; evaluateDoctor cannot proceed without it.
     */
    private DoctorInfoResponse.Data doctorInfo;

    /**
     * Non-null only while an edit dialog is open; showEditDialog relies on this.
     */
    private AlertConfirmDialog mAlertConfirmDialog = null;
    /**
     * Zero-based page index; 0 means the response replaces the list, and higher pages are
     * appended.
     */
    private int curPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initView and initData touch its views.
        binding = DataBindingUtil.setContentView(AllPatientCommentsActivity.this, R.layout.activity_all_patient_comments);
        docViewModel = new CommunityDocViewModel(AllPatientCommentsActivity.this);
        initView();
        // Runs after initView but before onResume, so docID and docType are set before the first
        // requests are sent.
        initData();//初始化页面数据

    }

    @Override
    public BaseViewModel getModel() {
        return docViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads everything on each resume from page 0, so the comment list is replaced.
        binding.refreshView.setLoadComplete(false);
        curPage = 0;
        docViewModel.getDoctorEvaluationTags(docID, docType);//标签
        // The page size of 8 must match the size check in onUpdate that detects the last page.
        docViewModel.getDoctorEvaluation(docID, docType, curPage, 8);//评论
        docViewModel.getDoctorEvaluationInfo(docID, docType);//目的是返回评价的顶头文字:XXXX人
        docViewModel.getFamilyDoctor(docType, docID); //获得医生信息
        // Tip-off tags are fetched only when none are cached under "TIPOFFTAG".
        if (SharedStorage.getInstance().readObject("TIPOFFTAG") == null){
            docViewModel.getTipoffTag();
        }


    }

    @Override
    public void onUpdate(Object object) {
        super.onUpdate(object);
        if (object instanceof DoctorEvaluationTags) {
            //标签
            if (!tags.isEmpty()){
                // Clearing first keeps a resume or refresh from doubling the tag list.
                tags.clear();
            }
            for (DoctorEvaluationTags.Data data : ((DoctorEvaluationTags) object).getData()) {
                // For example, a tag with count 5 becomes its name followed by "(5)".
                tags.add(data.getEvaluationTagName()+"("+data.getEvaluationTagCount()+")");
            }
            commentsApapter.setTags(tags);
        } else if (object instanceof DoctorEvaluations) {
            //所有的评论
            List<DoctorEvaluations.Data> data = ((DoctorEvaluations) object).getData();
            // Only page 0 passes true to addEvaluations; later pages pass false.
            if (curPage == 0){
                // An empty first page leaves the visibility of the list and the no-evaluation view
                // unchanged.
                if (!data.isEmpty()){//有数据
                    binding.rlEvaluationList.setVisibility(View.VISIBLE);
                    binding.llNoEvaluation.setVisibility(View.GONE);
                }
                commentsApapter.addEvaluations(data,true);
            }else {
                commentsApapter.addEvaluations(data,false);
            }
            commentsApapter.setCustomLoadMoreView(new XRefreshViewFooter(AllPatientCommentsActivity.this));
            // A short page is taken as the last one: 5 items disables pull-to-load. If the final
            // page holds exactly 8, one more request returns 0 items and ends paging there.
            if (data.size() < 8) {
                // The toast is skipped on page 0, so a short first page shows no message.
                if (curPage != 0){
                    ToastUtil.showToast("没有更多评价了");
                }
                binding.refreshView.setPullLoadEnable(false);
                binding.refreshView.setLoadComplete(true);
            }
            else{
                binding.refreshView.setPullLoadEnable(true);

            }
            if (binding.refreshView != null){
                binding.refreshView.stopRefresh(true);
            }
        } else if (object instanceof MyEvaluationForDoctorResponse) {
            //我是否评价过该医生
            evaluateDoctor((MyEvaluationForDoctorResponse)object);
        } else if (object instanceof DoctorEvaluationInfo){
            //-----文字:患者满意度(XXX)
            DoctorEvaluationInfo evaluationInfo = (DoctorEvaluationInfo)object;
            long number = evaluationInfo.getData().getEvaluationCount();
            String content = "患者满意度";
            // Count 0 leaves the bare title, 42 adds "(42)", and 1500 adds "(999+)".
            if (number > 0){
                if (number>999){
                    content+="(999+)";

                } else {
                    content = content+"("+number+")";
                }
            }

            initActionBar(content);
        }else if (object instanceof DoctorInfoResponse){
            // Saved for evaluateDoctor, which builds the evaluation payload from it.
            doctorInfo = ((DoctorInfoResponse) object).getData();
        }

    }


    private void initView() {
        binding.rclAllComments.setLayoutManager(new WrapContentLinearLayoutManager(this));
        commentsApapter = new PatientCommentsAdapter(AllPatientCommentsActivity.this);
        commentsApapter.setShowDap(true);
        commentsApapter.setItemClickListener(new PatientCommentsAdapter.OnAdItemClickListener() {
            @Override
            public void onAdItemCLick(int adapterPosition, DoctorEvaluations.Data data,String reason) {
                // The reported comment is removed from the list at once; the tip-off request is
                // sent without waiting for its result.
                commentsApapter.remove(data,adapterPosition);
                docViewModel.tipOff(data.getEvaluationId(),reason);
            }
        });

        binding.bindButton.setOnClickListener(this);
        binding.btnGoEvaluate.setOnClickListener(this);

        binding.rclAllComments.setAdapter(commentsApapter);
        // With auto load enabled, reaching the bottom calls onLoadMore, which requests the next
        // page.
        binding.refreshView.setAutoLoadMore(true);
        binding.refreshView.setPullRefreshEnable(true);
        binding.refreshView.setPullLoadEnable(true);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Reloads the same data as onResume, but not the doctor info or the tip-off tags.
                binding.refreshView.setLoadComplete(false);
                curPage = 0;
                docViewModel.getDoctorEvaluation(docID, docType, curPage, 8);//评论
                docViewModel.getDoctorEvaluationTags(docID, docType);//标签
                docViewModel.getDoctorEvaluationInfo(docID, docType);//目的是返回评价的顶头文字:XXXX人

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // curPage is raised before the request, so onUpdate sees a nonzero page and
                // appends the result.
                curPage++;
                docViewModel.getDoctorEvaluation(docID, docType, curPage, 8);//评论
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            // With no intent the activity closes and docID keeps its default of 0.
            finish();
        } else {
            docID = intent.getLongExtra("docID", 0);
            // Missing extras default to docID 0 and doctor type 1.
            docType = intent.getLongExtra("doctorType", 1);
            isFromHTML = intent.getBooleanExtra("isFromHTML", false);
            long evaluationCount = intent.getLongExtra("evaluationCount", 0);

            // The first title has no count; a DoctorEvaluationInfo response replaces it.
            initActionBar("患者满意度");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bindButton || id == R.id.btn_go_evaluate) {
            // Both buttons act the same way; the reply reaches evaluateDoctor through onUpdate.
            docViewModel.getMyEvaluationForDoctor(docID, docType);
        }
    }

    /**
     * doctorInfo is set by a DoctorInfoResponse; if it is not yet set, it is requested again and nothing else happens.
     */
    private void evaluateDoctor(MyEvaluationForDoctorResponse myEvaluationForDoctor){
        if (doctorInfo == null) {
            docViewModel.getFamilyDoctor(docType, docID); //获得医生信息
            return;
        }
        // The doctor fields come from doctorInfo, and the id and type come from this page, for
        // both the new and the edit path.
        MyEvaluationsResponse.Response evaluationContent = new MyEvaluationsResponse.Response();
        evaluationContent.setDoctorId(docID);
        evaluationContent.setDoctorName(doctorInfo.getName());
        evaluationContent.setDoctorHeadImage(doctorInfo.getImage());
        evaluationContent.setDoctorLevel(doctorInfo.getLevel());
        evaluationContent.setDepartment(doctorInfo.getDepartment());
        evaluationContent.setDoctorType(docType);
        // Non-null content means the user has already evaluated this doctor, so its content, id,
        // anonymity, stars and tags are copied in before asking to edit.
        if (myEvaluationForDoctor.getData().content != null ){
            //已评价过：确认后跳转到修改页面
            evaluationContent.setContent(myEvaluationForDoctor.getData().getContent());
            evaluationContent.setEvaluationId(myEvaluationForDoctor.getData().getEvaluationId());
            evaluationContent.setAnonymous(myEvaluationForDoctor.getData().getAnonymous());
            evaluationContent.setStar(myEvaluationForDoctor.getData().getStar());
            evaluationContent.setTagId(myEvaluationForDoctor.getData().getEvaluationTagIds());

            showEditDialog(evaluationContent);

        }else {
            Intent intent = new Intent(AllPatientCommentsActivity.this, EvaluateActivity.class);
            intent.putExtra("EvaluationContent",evaluationContent);
            // IsNew true tells EvaluateActivity that this is a first evaluation, without earlier
            // content.
            intent.putExtra("IsNew",true);
            intent.putExtra("isFromHTML",isFromHTML);
            startActivity(intent);
        }
    }

    private void showEditDialog(final MyEvaluationsResponse.Response evaluationContent) {
       // While a dialog is open, a second call shows nothing, and the earlier dialog keeps its own
       // evaluationContent.
       if (mAlertConfirmDialog == null){
           mAlertConfirmDialog = AlertConfirmDialog.create(AllPatientCommentsActivity.this)
                   .setIsDismiss(true)
                   .setTitle(getResources().getString(R.string.changeComment))
                   .setContent(getResources().getString(R.string.changeCommentInfo))
                   .disableDismiss(1)
                   .setOnPositiveClick("是", new View.OnClickListener() {

                       @Override
                       public void onClick(View view) {
                           if (mAlertConfirmDialog != null) {
                               mAlertConfirmDialog.close();
                               // Clearing the field lets the next showEditDialog create a fresh
                               // dialog.
                               mAlertConfirmDialog = null;
                           }
                           Intent intent = new Intent(AllPatientCommentsActivity.this, EvaluateActivity.class);
                           intent.putExtra("EvaluationContent", evaluationContent);
                           // IsNew false tells EvaluateActivity that the copied evaluation is
                           // being edited.
                           intent.putExtra("IsNew", false);
                           intent.putExtra("isFromHTML",isFromHTML);
                           startActivity(intent);
                       }
                   }).setOnNegativeClick("否", new View.OnClickListener() {

                       @Override
                       public void onClick(View view) {
                           if (mAlertConfirmDialog != null) {
                               mAlertConfirmDialog.close();
                               // Cancelling only closes the dialog and clears the field, so a
                               // later click can show it again.
                               mAlertConfirmDialog = null;
                           }
                       }
                   });
           mAlertConfirmDialog.excute();
       }
    }
}
