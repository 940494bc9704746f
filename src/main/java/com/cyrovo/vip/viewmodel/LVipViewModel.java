/*
 * Thin view model for the VIP screen. It asks VIPModel for the service list and the server time,
 * and passes each result to observers through refresh. The four list getters read straight from
 * VIPModel, so they return whatever that model currently holds.
 */
package com.cyrovo.vip.viewmodel;

import com.google.common.collect.Lists;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.response.FamilyItems;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.vip.model.VIPModel;

import java.util.List;

public class LVipViewModel extends HealthBaseViewModel {

    private List<Items> normalItemses = Lists.newArrayList();
    private List<Items> notnormalItemses = Lists.newArrayList();
    private List<Items> normalItemsess = Lists.newArrayList();
    private List<FamilyItems> familyItemsess = Lists.newArrayList();
    public LVipViewModel(BaseActivity activity) {
        super(activity);
        init();
    }
    public LVipViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {

    }

    public List<FamilyItems> getFamilyItemsess() {
        return getVIPModel().getFamilyItemsess();
    }

    public List<Items> getNormalItemsess() {
        return getVIPModel().getNormalItemsess();
    }

    public List<Items> getNormalItemses() {
        return getVIPModel().getNormalItemses();
    }

    public List<Items> getNotnormalItemses() {
        return getVIPModel().getNotnormalItemses();
    }

    /**
     * Both the success and the failure path call refresh. Observers therefore receive either the
     * response object or the Exception itself, and must tell them apart by type. isSaved goes
     * unchanged into the ServiceList request, and getServerTime handles its ServiceTime request
     * the same way.
     */
    public void requestServiceListById(boolean isSaved) {
        getVIPModel().request(new RequestConfig(new VIPModel.ServiceList(isSaved)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                refresh(exception);
            }
        });
    }

    public void getServerTime(boolean isSaved) {
        getVIPModel().request(new RequestConfig(new VIPModel.ServiceTime(isSaved)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                refresh(exception);
            }
        });
    }

    /**
     * Looked up through getModel on each call instead of being kept in a field. The cast assumes
     * getModel returns a VIPModel when asked for VIPModel.class.
     */
    protected VIPModel getVIPModel() {
        return (VIPModel) getModel(VIPModel.class, false);
    }
}
