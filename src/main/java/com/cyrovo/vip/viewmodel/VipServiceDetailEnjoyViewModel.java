/*
 * Requests the same pack detail as the care variant, building a THPackDetailBean and handing the
 * ServiceGroupComboDetailAnotherResponse to refresh. The pack ID is kept so restoreData can repeat
 * the call. On failure it only calls showRestoreView and leaves the progress bar as it is.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.vip.model.ServicePackModel;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;

public class VipServiceDetailEnjoyViewModel extends HealthBaseViewModel {
    /**
     * Pack ID of the latest request; it is null until the first getTHServicePackDetail call.
     */
    private String tmpPackID;
    private ServicePackModel servicePackModel;

    public VipServiceDetailEnjoyViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public VipServiceDetailEnjoyViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        servicePackModel = getModel(ServicePackModel.class);
    }

    @Override
    protected void restoreData() {
        getTHServicePackDetail(tmpPackID);
    }

    /**
     * The ID is saved before the request goes out, so restoreData replays this exact request even
     * if no response has arrived yet.
     */
    public void getTHServicePackDetail(String packID) {
        tmpPackID = packID;
        ServicePackModel.THPackDetailBean thPackDetailBean = new ServicePackModel.THPackDetailBean(packID);
        servicePackModel.request(
                new RequestConfig(thPackDetailBean),
                new OnResponseListener<ServiceGroupComboDetailAnotherResponse>() {
                    @Override
                    public void onResponse(ServiceGroupComboDetailAnotherResponse response) {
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
