/*
 * Loads one doctor's details for the team web page. getFamilyDoctor records the id and type, picks
 * the PreDoc request for type 2 and FamilyDoc otherwise, and shows the activity's progress bar
 * while the request runs. It forwards either the response or a BackException tagged FamilyDoc to
 * refresh. The model is fetched once in init, which both constructors call.
 */
package com.cyrovo.familydr.viewModel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.familydr.model.CommunityDocModel;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackException;

public class DocTeamWebViewModel extends HealthBaseViewModel {


    private long docType;
    private long docId;
    private CommunityDocModel communityDocModel;
    /**
     * Last doctor response, kept after a successful load.
     */
    DoctorInfoResponse doctor;


    public DocTeamWebViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        init();
    }

    public DocTeamWebViewModel(BaseFragment baseFragment) {
        super(baseFragment);
        init();
    }

    @Override
    public void init() {
        communityDocModel = getModel(CommunityDocModel.class);
    }

    public void getFamilyDoctor(long type, long docId) {
        this.docId = docId;
        this.docType = type;
        getActivity().progressBarIsVisible(true);

        RequestConfig requestConfig;
        if (docType == 2) {
            requestConfig = new RequestConfig(new CommunityDocModel.PreDoc(this.docId));
        } else
            requestConfig = new RequestConfig(new CommunityDocModel.FamilyDoc(this.docId));

        communityDocModel.request(requestConfig, new OnResponseListener<DoctorInfoResponse>() {
            @Override
            public void onResponse(DoctorInfoResponse response) {
                getActivity().progressBarIsVisible(false);
                doctor = response;
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // The progress bar is hidden in both callbacks; a failure is only refreshed and
                // does not show the restore view.
                getActivity().progressBarIsVisible(false);
                refresh(new BackException("FamilyDoc", e));
            }
        });
    }
}
