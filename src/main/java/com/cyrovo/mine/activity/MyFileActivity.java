/*
 * Shows the user's health file as a list of entries that each open a related screen, and labels
 * three of them with a completion status. Each onResume recomputes the personal-info status from
 * the cached profile and asks MyFileViewModel for the plan list and the past medical history. The
 * answers come back through onUpdate, which dispatches on the object's type. The
 * past-medical-history editor is opened with the view model's cached phrResponse as JSON, and a
 * successful return drops that cache and fetches it again.
 */
package com.cyrovo.mine.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.activity.HealthPlanListActivity;
import com.cyrovo.healthbase.activity.HealthReportListActivity;
import com.cyrovo.healthbase.activity.advisory.EditPastMedicalHistoryActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.advisory.PHRResponse;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.HealthPlanListResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.mine.R;
import com.cyrovo.mine.TextUtil;
import com.cyrovo.mine.bean.DiagnosisRecordUnreadStateResponse;
import com.cyrovo.mine.databinding.ActivityMyFileBinding;
import com.cyrovo.mine.viewModel.MyFileViewModel;

/**
 * 我的档案
 */
public class MyFileActivity extends HealthBaseActivity implements View.OnClickListener {
    ActivityMyFileBinding binding;

    MyFileViewModel myFileViewModel = new MyFileViewModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_file);
        initViews();
        initActionBar(R.string.my_file);
    }

    private void initViews() {
        binding.tavHealthExam.setOnClickListener(this);
        binding.tavHealthManagePlan.setOnClickListener(this);
        binding.tavPastMedicalHistory.setOnClickListener(this);
        binding.tavPersonalInfo.setOnClickListener(this);
        binding.tavHealthPlan.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the personal info screen show at
        // once; the health management plan entry is always labelled complete.
        TextUtil.setText(binding.tavPersonalInfo, isPersonalInfoComplete() ? "已完善" : "未完善");
        TextUtil.setText(binding.tavHealthManagePlan, "已完善");
        myFileViewModel.getMyPlanList();
        // The flag is false here and true in the click handler, which fetches only when
        // phrResponse is still null.
        myFileViewModel.getMyPersonHealthReport(false);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.tavHealthExam)) {
            Intent intent = new Intent(MyFileActivity.this, HealthReportListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (v.equals(binding.tavHealthManagePlan)) {
            //个人健康管理档案
            startActivity(new Intent(this, MyHealthPlanActivity.class));
        } else if (v.equals(binding.tavPastMedicalHistory)) {
            // Without a cached record the editor can't be filled, so a fetch is started instead;
            // the editor opens only when onUpdate later receives a String containing nextPage.
            if (myFileViewModel.phrResponse == null) {
                //主动拉取更新一次本地拉取的数据
                myFileViewModel.getMyPersonHealthReport(true);
            } else {
                editPMH();
            }
        } else if (v.equals(binding.tavPersonalInfo)) {
            //个人信息
            startActivity(new Intent(this, MyPersonalInfoActivity.class));
        } else if (v.equals(binding.tavHealthPlan)) {
            //个人健康方案
            Intent intent = new Intent(MyFileActivity.this, HealthPlanListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void editPMH() {
        Intent intent = new Intent(MyFileActivity.this, EditPastMedicalHistoryActivity.class);
        // Request code 0 is what onActivityResult checks before refreshing the record.
        intent.putExtra("DESTINATION", 1);
        intent.putExtra("CONTENT", JSON.toJSONString(myFileViewModel.phrResponse));
        startActivityForResult(intent, 0);
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof PHRResponse.PHR) {
            PHRResponse.PHR current = (PHRResponse.PHR) o;
            // An empty pmh value marks past medical history as incomplete.
            TextUtil.setText(binding.tavPastMedicalHistory, current.getPmh().isEmpty() ? "未完善" : "已完善");
        } else if (o instanceof HealthPlanListResponse) {

        } else if (o instanceof String) {
            // A String update containing nextPage opens the editor, which completes the fetch
            // started from the click handler when no record was cached.
            if (((String) o).contains("nextPage"))
                editPMH();
        } else if (o instanceof DiagnosisRecordUnreadStateResponse) {
            // The response's data flag shows or hides the red dot on the health plan entry.
            boolean show = ((DiagnosisRecordUnreadStateResponse) o).getResponse().isData();
            binding.tavHealthPlan.tvLittleRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Complete only when all six profile fields are non-empty; for example, an empty address makes
     * isNotData true, so this returns false and onResume shows 未完善.
     */
    private boolean isPersonalInfoComplete() {
        PersonInfoResponse.Data infoData = UserProfile.INSTANCE.getPersonInfoResponse();

        boolean isNotData =
                infoData.getName().isEmpty() ||                         //名字
                        infoData.getSex().isEmpty() ||                         //性别
                        infoData.getBirthday().isEmpty() ||                    //生日
                        infoData.getIdentityNumber().isEmpty() ||           //身份证号
                        infoData.getAddress().isEmpty() ||                     //地址
                        infoData.getNearestCommunityCenter().isEmpty();        //最近社康中心

        return !isNotData;
    }

    @Override
    public BaseViewModel getModel() {
        return myFileViewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Clearing the cache first means a later tap fetches again instead of reopening the
            // editor with the old record.
            myFileViewModel.phrResponse = null;
            myFileViewModel.getMyPersonHealthReport(false);
        }
    }
}
