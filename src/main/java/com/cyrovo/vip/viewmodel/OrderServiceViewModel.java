/*
 * View model for booking services. It loads the service list, books or cancels a service and loads
 * the coupon list, all through VIPModel requests whose results reach observers via refresh.
 * Booking and cancelling wrap their BoolResponse in a BackResponse tagged "BOOK" or "Cancel", so
 * observers can tell which action finished. When the base class restores data, the service list is
 * requested again. A failed list request shows the restore view instead of refreshing. The
 * FriendVMHelper it owns is released in onDestroy.
 */
package com.cyrovo.vip.viewmodel;

import com.google.common.collect.Lists;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.FamilyItems;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.viewmodel.FriendVMHelper;
import com.cyrovo.vip.model.VIPModel;

import java.util.List;

public class OrderServiceViewModel extends HealthBaseViewModel {
    private List<Items> normalItemses = Lists.newArrayList();
    private List<Items> notnormalItemses = Lists.newArrayList();
    private List<Items> normalItemsess = Lists.newArrayList();
    private List<FamilyItems> familyItemsess = Lists.newArrayList();
    /**
     * Created during field initialisation, after the superclass constructor returns and before
     * init() runs. It is released in onDestroy.
     */
    public FriendVMHelper mFriendVMHelper = new FriendVMHelper(this);
    public OrderServiceViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public OrderServiceViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Requests the service list again, with false as isSaved, once the base restoration has run,
     * so the screen is repopulated.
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

    public void requestServiceListById(boolean isSaved) {
        getVIPModel().request(new RequestConfig(new VIPModel.ServiceList(isSaved)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                    refresh(response);
            }

            // Unlike the other requests here, a failed list load is not passed to refresh; only
            // the restore view is shown.
            @Override
            public void onFailure(Exception exception) {
                showRestoreView();
            }
        });
    }

    public void CancelService(String workflowID) {
        getVIPModel().request(new RequestConfig(new VIPModel.CancelService(workflowID)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The cast assumes the cancel request answers with a BoolResponse. The "Cancel"
                // tag separates this result from the "BOOK" one, which carries the same response
                // type.
                refresh(new BackResponse("Cancel",(BoolResponse)response));
            }
            @Override
            public void onFailure(Exception exception) {
                // A null exception is dropped, so observers get no callback at all for that
                // failure. The coupon, list and booking requests below follow the same rule.
                if (exception!=null) {
                    refresh(exception);
                }
            }
        });
    }

    public void getCounponList() {
        getVIPModel().request(new RequestConfig(new VIPModel.Counpon()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }
            @Override
            public void onFailure(Exception exception) {
                if (exception!=null) {
                    refresh(exception);
                }
            }
        });
    }

    public void getBookServiceList(String memberServiceItemID) {
        getVIPModel().request(new RequestConfig(new VIPModel.RequestServiceList(memberServiceItemID)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                if (exception!=null) {
                    refresh(exception);
                }
            }
        });
    }

    /**
     * memberServiceItemID, familyuserid, isForFamily and contactIsOwner go unchanged into the
     * BookService request. The reply is tagged "BOOK" the same way cancellation is tagged.
     */
    public void getBookService(String memberServiceItemID, String familyuserid, boolean isForFamily, boolean contactIsOwner) {
        getVIPModel().request(new RequestConfig(new VIPModel.BookService(memberServiceItemID, familyuserid, isForFamily, contactIsOwner)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(new BackResponse("BOOK",(BoolResponse)response));
            }

            @Override
            public void onFailure(Exception exception) {
                if (exception!=null) {
                    refresh(exception);
                }
            }
        });
    }



    protected VIPModel getVIPModel() {
        return (VIPModel) getModel(VIPModel.class, false);
    }

    /**
     * Releases the helper created at field initialisation, after the base teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mFriendVMHelper.onDestory();
    }
}
