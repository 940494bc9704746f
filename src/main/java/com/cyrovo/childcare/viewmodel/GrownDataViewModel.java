/*
 * Loads a child's growth list through ChildGrownModel, caches it in that model and passes it to
 * observers. Both constructors call init, so model is set before any request can run.
 */
package com.cyrovo.childcare.viewmodel;

import com.cyrovo.childcare.bean.GetChildDataResponse;
import com.cyrovo.childcare.bean.GetGrowthDataBean;
import com.cyrovo.childcare.model.ChildGrownModel;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;

public class GrownDataViewModel extends HealthBaseViewModel {
    ChildGrownModel model;

    public GrownDataViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public GrownDataViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        model = getModel(ChildGrownModel.class);
    }

    public void getChildGrownListInfo(GetGrowthDataBean bean) {
        // The progress bar is shown before the request goes out and hidden again in both
        // callbacks.
        progressBarIsVisible(true);
        model.getChildGrownListInfo(bean, new OnResponseListener<GetChildDataResponse>() {
            @Override
            public void onResponse(GetChildDataResponse getChildDataResponse) {
                progressBarIsVisible(false);
                // The response is stored in the model before refresh, so code reading the model's
                // cached data during refresh gets the new list.
                model.setChildGrownData(getChildDataResponse);
                refresh(getChildDataResponse);
            }

            @Override
            public void onFailure(Exception e) {
                progressBarIsVisible(false);
                showMessage(e.getMessage());
            }
        });
    }
}
