/*
 * Fetches a doctor's profile and evaluation summary through two models and hands each response to
 * refresh for the bound view. Both constructors call init, so both model fields are set before
 * either request method can run. The profile request blocks the screen until it returns or fails.
 * The evaluation request runs without blocking and ignores failures.
 */
package com.cyrovo.familydr.viewModel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.familydr.model.CommunityDocModel;
import com.cyrovo.familydr.model.DoctorModel;
import com.cyrovo.familydr.response.DoctorEvaluationInfo;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;

public class DoctorIntroductionViewModel extends HealthBaseViewModel {
    private DoctorModel doctorModel;
    private CommunityDocModel communityDocModel;

    public DoctorIntroductionViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public DoctorIntroductionViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        doctorModel = (DoctorModel) getModel(DoctorModel.class);
        communityDocModel = (CommunityDocModel) getModel(CommunityDocModel.class);
    }

    public void getDoctorIntroduction(long doctorId) {
        // onBlock is paired with onCancelBlock in both callbacks, so the blocking indicator is
        // released whichever way the request ends.
        onBlock();
        DoctorModel.DoctorInfoBean doctorInfoBean = new DoctorModel.DoctorInfoBean(doctorId);
        doctorModel.getDoctorInfo(doctorInfoBean, new OnResponseListener<DoctorInfoResponse>() {
            @Override
            public void onResponse(DoctorInfoResponse response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
            }
        });
    }

    /**
     * Unlike getDoctorIntroduction, a failure here produces no refresh and no message, so the view
     * simply receives nothing.
     */
    public void getDoctorEvaluationInfo(long DocId, long docType) {
        communityDocModel.request(new RequestConfig(new CommunityDocModel.DocEvaluationInfo(DocId, docType)), new OnResponseListener<DoctorEvaluationInfo>() {
            @Override
            public void onResponse(DoctorEvaluationInfo response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
