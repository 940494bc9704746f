/*
 * Fetches vaccination notice data for a string of vaccine ids through InoculatePlanModel. It sends
 * either the response or the failure Exception to observers through refresh, so they must check
 * the type of what they receive.
 */
package com.cyrovo.childcare.viewmodel;

import com.cyrovo.childcare.model.InoculatePlanModel;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;

public class VacNoticeViewModel extends HealthBaseViewModel {
    public VacNoticeViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    @Override
    public void init() {

    }


    public void getVacInfo(String vacIds) {
        // The whole vacIds string is wrapped in a single ChildVacNotice request; this class does
        // not split or check it.
        getInoculatePlanModel().request(new RequestConfig<InoculatePlanModel.ChildVacNotice>(new InoculatePlanModel.ChildVacNotice(vacIds)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // No message is shown here; reporting the error is left to the observers.
                refresh(e);
            }
        });
    }


    protected InoculatePlanModel getInoculatePlanModel() {
        return getModel(InoculatePlanModel.class, false);
    }
}
