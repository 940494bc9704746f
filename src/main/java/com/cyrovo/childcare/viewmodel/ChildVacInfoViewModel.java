/*
 * Fetches the details of one vaccination through VacApi and hands the result straight to the
 * caller's listener.
 */
package com.cyrovo.childcare.viewmodel;

import com.cyrovo.childcare.api.VacApi;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.http.IHttpListener;

public class ChildVacInfoViewModel extends HealthBaseViewModel {
    public ChildVacInfoViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {

    }

    public void getVacInfo(int babyId,int inoculationID,IHttpListener listener) {
        // The request skips the model layer and refresh entirely, so the result reaches only the
        // listener passed in.
        VacApi.getVacDetail(babyId,inoculationID,listener);
    }

}
