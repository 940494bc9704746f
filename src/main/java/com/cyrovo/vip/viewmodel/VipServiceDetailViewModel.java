/*
 * Fetches one service pack's detail with a PackDetailBean and hands the resulting
 * ServiceGroupComboDetailResponse to refresh, then hides the progress bar. The last pack ID is
 * stored so restoreData can resend the request; a failure only calls showRestoreView.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.vip.model.ServicePackModel;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;

public class VipServiceDetailViewModel extends HealthBaseViewModel {
    /**
     * Pack ID of the most recent getServicePackDetail call, read by restoreData; null before the
     * first call.
     */
    private String tmpPackID;
    private ServicePackModel servicePackModel;

    public VipServiceDetailViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public VipServiceDetailViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        servicePackModel = getModel(ServicePackModel.class);
    }

    @Override
    protected void restoreData() {
        getServicePackDetail(tmpPackID);
    }

    /**
     * Saves the ID first, so a retry through restoreData targets the same pack even when this
     * request fails.
     */
    public void getServicePackDetail(String packID) {
        tmpPackID = packID;
        ServicePackModel.PackDetailBean packDetailBean = new ServicePackModel.PackDetailBean(packID);
        servicePackModel.request(
                new RequestConfig(packDetailBean),
                new OnResponseListener<ServiceGroupComboDetailResponse>() {
                    @Override
                    public void onResponse(ServiceGroupComboDetailResponse response) {
                        refresh(response);
                        progressBarIsVisible(false);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        showRestoreView();
                    }
                }
        );
    }

}
