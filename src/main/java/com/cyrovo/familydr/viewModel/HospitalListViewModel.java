/*
 * Holds a hospital list response supplied from outside and replays it to the view on demand. Until
 * setHospitalListResponse has been called, getHospitalListResponse does nothing.
 */
package com.cyrovo.familydr.viewModel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.response.HospitalListResponse;

public class HospitalListViewModel extends HealthBaseViewModel {

    private HospitalListResponse hospitalListResponse;

    public HospitalListViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public HospitalListViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
    }

    public void setHospitalListResponse(HospitalListResponse hospitalListResponse) {
        this.hospitalListResponse = hospitalListResponse;
    }

    /**
     * Returns nothing. It pushes the stored response through refresh when it has data, and
     * finishes the hosting activity when the data payload is null.
     */
    public void getHospitalListResponse() {
        if (hospitalListResponse != null) {
            if (hospitalListResponse.getData() != null) {
                refresh(hospitalListResponse);
            } else {
                getActivity().finish();
            }
        }
    }
}
