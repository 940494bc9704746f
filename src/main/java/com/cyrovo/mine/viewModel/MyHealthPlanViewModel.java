/*
 * Loads the user's health management plan through MineModel, hands it to the view with refresh and
 * shows the restore view when the request fails; restoreData reruns the same load.
 */
package com.cyrovo.mine.viewModel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.HealthManagementPlanResponse;
import com.cyrovo.healthbase.mine.model.MineModel;

public class MyHealthPlanViewModel extends HealthBaseViewModel {
    MineModel mineModel;

    public MyHealthPlanViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public MyHealthPlanViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        mineModel = getModel(MineModel.class);
    }

    @Override
    protected void restoreData() {
        super.restoreData();
        // The parent's restore work runs first, then the plan is requested again.
        getMyHealthManagePlan();
    }

    public void getMyHealthManagePlan() {
        HealthManagementPlanResponse fakeData = new HealthManagementPlanResponse();
        // An empty response is refreshed before the request, so the view has an object before the
        // server answers; the block set next is lifted on either callback.
        refresh(fakeData);
        onBlock();
        mineModel.getMyHealthManagementPlan(new OnResponseListener<HealthManagementPlanResponse>() {
            @Override
            public void onResponse(HealthManagementPlanResponse response) {
                refresh(response);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception ex) {
                showRestoreView();
                onCancelBlock();
            }
        });
    }
}
