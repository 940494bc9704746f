/*
 * Shows a doctor's profile card, introduction and rating, and lets the user start an IM
 * consultation. The doctor ID and type come from intent extras, and a zero or negative ID finishes
 * the screen at once. Both the profile and the rating are requested from
 * DoctorIntroductionViewModel in loadData and again in onNewIntent, and each response is handled
 * in onUpdate, which fills the bound layout. The consult button works only after the profile
 * response has been stored.
 */
package com.cyrovo.familydr.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.databinding.ActivityDoctorIntroductionBinding;
import com.cyrovo.familydr.response.DoctorEvaluationInfo;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.viewModel.DoctorIntroductionViewModel;
import com.cyrovo.healthbase.utils.Image;

public class DoctorIntroductionActivity extends HealthBaseEnterIMActivity {

    ActivityDoctorIntroductionBinding binding;
    long doctorId;
    long doctorType;
    /**
     * Latest profile response, read by the consult button; null until onUpdate receives one.
     */
    DoctorInfoResponse doctorInfoResponse;
    DoctorIntroductionViewModel viewModel = new DoctorIntroductionViewModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_doctor_introduction);
        doctorId = getIntent().getLongExtra("KEY_DOCTOR_ID", 0);
        doctorType = getIntent().getLongExtra("KEY_DOCTOR_TYPE", 0);
        // A zero or negative ID finishes the screen without setting up the view or action bar.
        if (doctorId <= 0) {
            finish();
        } else {
            initView();
            initActionBar(R.string.doctor_detail);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent may name another doctor, so both extras are reread and both requests
        // repeated directly.
        doctorId = intent.getLongExtra("KEY_DOCTOR_ID", 0);
        doctorType = intent.getLongExtra("KEY_DOCTOR_TYPE", 0);
        viewModel.getDoctorIntroduction(doctorId);
        viewModel.getDoctorEvaluationInfo(doctorId, doctorType);
    }

    private void initView() {
        binding.tvInquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a profile response with data has arrived; after handing off
                // to IM this screen finishes.
                if (doctorInfoResponse != null && doctorInfoResponse.getData() != null) {
                    handIntoIM(doctorInfoResponse.getData().getAccountId(),
                            JSON.toJSONString(doctorInfoResponse),
                            null, doctorInfoResponse.getData().getDoctorId());
                    finish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The profile and rating requests are independent; their responses may arrive in either
        // order, since onUpdate handles each on its own branch.
        viewModel.getDoctorIntroduction(doctorId);
        viewModel.getDoctorEvaluationInfo(doctorId, doctorType);
    }

    @Override
    public void onUpdate(Object object) {
        super.onUpdate(object);
        if (object instanceof DoctorInfoResponse) {
            doctorInfoResponse = (DoctorInfoResponse) object;
            DoctorInfoResponse.Data data = ((DoctorInfoResponse) object).getData();
            // All four organization badges are hidden first so a repeated update leaves none
            // stale; type 1 then shows the hospital pair, type 3 the community pair, and any other
            // type none.
            binding.layoutCardDoctor.ivHospital.setVisibility(View.GONE);
            binding.layoutCardDoctor.ivHospitalBg.setVisibility(View.GONE);
            binding.layoutCardDoctor.ivCommunity.setVisibility(View.GONE);
            binding.layoutCardDoctor.ivCommunityBg.setVisibility(View.GONE);
            if (data.getDoctorType() == 1) {
                binding.layoutCardDoctor.ivHospital.setVisibility(View.VISIBLE);
                binding.layoutCardDoctor.ivHospitalBg.setVisibility(View.VISIBLE);
            } else if (data.getDoctorType() == 3) {
                binding.layoutCardDoctor.ivCommunity.setVisibility(View.VISIBLE);
                binding.layoutCardDoctor.ivCommunityBg.setVisibility(View.VISIBLE);
            }
            Image.headDisplayImageByApi(this, data.getImage(), binding.layoutCardDoctor.ivHeadIcon);
            binding.layoutCardDoctor.tvName.setText(data.getName());
            binding.layoutCardDoctor.tvDepartment.setText(data.getDepartment());
            binding.layoutCardDoctor.tvTitle.setText(data.getLevel());
            binding.layoutCardDoctor.tvOrganizationName.setText(data.getHospitalName());
            setIntroduction(data.getIntroduction());
            // The consult row is shown only when the response grants doctor access.
            if (data.isHasDoctorAccess()) {
                binding.llInquire.setVisibility(View.VISIBLE);
            } else {
                binding.llInquire.setVisibility(View.GONE);
            }
        } else if (object instanceof DoctorEvaluationInfo) {
            DoctorEvaluationInfo.Data data = ((DoctorEvaluationInfo) object).getData();
            // Zero evaluations shows the no-evaluation text and hides the stars and score; any
            // other count shows the star rating and score text.
            if (data.getEvaluationCount() == 0) {
                binding.layoutCardDoctor.tvNoEvaluation.setVisibility(View.VISIBLE);
                binding.layoutCardDoctor.rbPStar.setVisibility(View.GONE);
                binding.layoutCardDoctor.tvRate.setVisibility(View.GONE);
            } else {
                binding.layoutCardDoctor.tvNoEvaluation.setVisibility(View.GONE);
                binding.layoutCardDoctor.rbPStar.setVisibility(View.VISIBLE);
                binding.layoutCardDoctor.tvRate.setVisibility(View.VISIBLE);
                binding.layoutCardDoctor.rbPStar.setRating(data.getStar());
                binding.layoutCardDoctor.tvRate.setText(data.getStarScore());
            }
        }
    }

    private void setIntroduction(String introduction) {
        // A null or empty introduction shows a fixed placeholder text.
        if (introduction == null || introduction.isEmpty()) {
            binding.tvIntroduction.setText("暂无医生简介");
        } else {
            binding.tvIntroduction.setText(introduction);
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }
}
