/*
 * Loads the service list, the server time and the coupon list from VIPModel and passes the results
 * to observers with refresh. The list and coupon loads block the view while in flight and unblock
 * on every outcome. The list is requested again whenever the base class restores data.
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

public class ServiceSerctorViewModel extends HealthBaseViewModel {
    private List<Items> normalItemses = Lists.newArrayList();
    private List<Items> notnormalItemses = Lists.newArrayList();
    private List<Items> normalItemsess = Lists.newArrayList();
    private List<FamilyItems> familyItemsess = Lists.newArrayList();
    public ServiceSerctorViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public ServiceSerctorViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Requests the list again, with false as isSaved, once the base restoration has run.
     */
    @Override
    protected void restoreData() {
        super.restoreData();
        requestServiceListById(false);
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
     * The block is lifted before refresh or showRestoreView runs, so it is gone by the time
     * observers or the restore view react. A failure shows the restore view instead of notifying
     * observers.
     */
    public void requestServiceListById(boolean isSaved) {
        onBlock();
        getVIPModel().request(new RequestConfig(new VIPModel.ServiceList(isSaved)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                showRestoreView();
            }
        });
    }



    public void getServerTime(boolean saved) {
        getVIPModel().request(new RequestConfig(new VIPModel.ServiceTime(saved)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            // A failed time request is ignored, and no refresh is sent.
            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    public void getCounponList() {
        onBlock();
        getVIPModel().request(new RequestConfig(new VIPModel.Counpon()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                onCancelBlock();
                refresh(response);
            }
            // A failure only lifts the block; observers receive no error.
            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
            }
        });
    }


    /**
     * Looked up through getModel on each call and cast to VIPModel.
     */
    protected VIPModel getVIPModel() {
        return (VIPModel) getModel(VIPModel.class, false);
    }
}
