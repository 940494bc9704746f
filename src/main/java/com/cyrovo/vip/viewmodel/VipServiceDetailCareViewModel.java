/*
 * Loads the detail of one service pack through ServicePackModel and passes the
 * ServiceGroupComboDetailAnotherResponse to refresh. The pack ID is kept so restoreData can send
 * the same request again. Both constructors call init, so servicePackModel is set before any
 * request.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.vip.model.ServicePackModel;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;

public class VipServiceDetailCareViewModel extends HealthBaseViewModel {
    /**
     * Pack ID of the latest request; it stays null until getTHServicePackDetail runs, so an
     * earlier restoreData builds its request from null.
     */
    private String tmpPackID;
    private ServicePackModel servicePackModel;

    public VipServiceDetailCareViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public VipServiceDetailCareViewModel(BaseFragment fragment) {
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
     * Stores the ID before the request so a later restoreData repeats exactly this call; on
     * success refresh runs before the progress bar is hidden, while on failure the bar is hidden
     * first and then showRestoreView is called.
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
                        progressBarIsVisible(false);
                        showRestoreView();
                    }
                }
        );
    }

}
