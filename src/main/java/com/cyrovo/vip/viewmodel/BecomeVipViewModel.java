/*
 * Fetches two kinds of VIP data, the service list and the server time, through VIPModel. Each
 * result or failure goes to the view through refresh, so the view must tell responses and
 * exceptions apart by type. No state is kept, and the model is looked up again on every request.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.vip.model.VIPModel;

public class BecomeVipViewModel extends HealthBaseViewModel {

    public BecomeVipViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    @Override
    public void init() {

    }

    /**
     * isSaved travels inside the request description. No block is set, so none is released, and a
     * failure reaches the view as the exception itself.
     */
    public void requestServiceListById(boolean isSaved) {
        getBecomeVIPModel().request(new RequestConfig(new VIPModel.ServiceList(isSaved)), new OnResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                refresh(e);
            }
        });
    }

    public void getServerTime(boolean isSaved) {
        getBecomeVIPModel().request(new RequestConfig(new VIPModel.ServiceTime(isSaved)), new OnResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                refresh(e);
            }
        });
    }

    /**
     * Uses the two-argument getModel with false, where the other view models call getModel with
     * one argument.
     */
    protected VIPModel getBecomeVIPModel() {
        return (VIPModel) getModel(VIPModel.class, false);
    }
}
