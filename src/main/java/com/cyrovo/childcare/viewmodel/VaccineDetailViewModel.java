/*
 * Fetches the details of one vaccination for a given baby through InoculatePlanModel. It sends
 * either the response or the failure Exception to observers through refresh.
 */
package com.cyrovo.childcare.viewmodel;

import com.cyrovo.childcare.model.InoculatePlanModel;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;

public class VaccineDetailViewModel extends HealthBaseViewModel {
    public VaccineDetailViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    @Override
    public void init() {

    }

    public void getVacInfo(int babyId,int InoculationID) {
        // The baby id and inoculation id are sent together in one ChildVaccineDetailInfo request.
        getInoculatePlanModel().request(new RequestConfig<InoculatePlanModel.ChildVaccineDetailInfo>(new InoculatePlanModel.ChildVaccineDetailInfo(babyId,InoculationID)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // The Exception goes to observers unchanged, and no message is shown, so observers
                // must check whether refresh carried a response or an error.
                refresh(e);
            }
        });
    }

    protected InoculatePlanModel getInoculatePlanModel() {
        return getModel(InoculatePlanModel.class, false);
    }
}
